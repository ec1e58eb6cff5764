package app.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import app.ui2.BevelSortArrowIcon;
import app.ui2.TriangleIcon;

public class GroupedHeaderRenderer implements TableCellRenderer {

    /**
     * Decides whether the header buttons fill their content area.
     *
     * @see #isNimbusEnabled
     * @see #setNimbusEnabled
     */
    private static boolean nimbusEnabled;

    /**
     * Indicates that the sort order is ascending.
     */
    public static final int ICON_ASCENDING = 0;

    /**
     * Text is to the left of the icon.
     */
    public static final int TEXT_LEFT = 2;

    /**
     * Indicates that the sort order is descending.
     */
    public static final int ICON_DESCENDING = 1;

    // Look & feel table header renderer, only set on Nimbus
    private final TableCellRenderer defaultRenderer;

    /**
     * Which column is currently being pressed?
     */
    protected int pressedColumn;

    // The button for a column that is not sorted.
    HeaderCellButton plainButton;
    // The button for displaying SORT ASCENDING
    HeaderCellButton ascendingButton;
    /**
     * Exactly one of the three buttons is returned per cell, chosen by the sort state.
     */
    HeaderCellButton descendingButton; // For sorting DESCENDING

    public GroupedHeaderRenderer() {
        // Without a table there is no default renderer, so the non-Nimbus icons and layout are
        // always used.
        this(null);
    }

    /**
     * Do we use the NON-Nimbus layout?
     * @return true if the current look & feel is not Nimbus.
     */
    public static boolean isNonNimbusLookAndFeel() {
        // A substring match on the class name, so any look & feel whose class name contains
        // NimbusLookAndFeel counts as Nimbus.
        return UIManager.getLookAndFeel().getClass().getName().indexOf("NimbusLookAndFeel") < 0;
    }

    public GroupedHeaderRenderer(JTable table) {
        if (!isNonNimbusLookAndFeel()) {
            JTableHeader tableHeader = (table != null ? table.getTableHeader() : null);
            defaultRenderer = (tableHeader != null ? tableHeader.getDefaultRenderer() : null);
        } else {
            defaultRenderer = null;
        }
        // -1 means no column is pressed; model indices are never negative.
        pressedColumn = -1;
        /* Indicates the column that is pressed */
        plainButton = new HeaderCellButton(this);
        plainButton.setMargin(new Insets(0, 0, 0, 0));
        plainButton.setHorizontalAlignment(SwingConstants.LEADING);
        // The plain button gets no icon; only sorted columns show one.
        plainButton.setContentAreaFilled(isNimbusEnabled());

        ascendingButton = new HeaderCellButton(this);
        ascendingButton.setMargin(new Insets(0, 0, 0, 0));
        ascendingButton.setHorizontalAlignment(SwingConstants.LEADING);
        ascendingButton.setHorizontalTextPosition(TEXT_LEFT);

        // With a Nimbus default renderer the triangle icons are used, otherwise the bevel arrows.
        // Each button has a separate pressed icon.
        if (defaultRenderer != null) {
            ascendingButton.setIcon(new TriangleIcon(0));
            ascendingButton.setPressedIcon(new TriangleIcon(0));
        } else {
            ascendingButton.setIcon(new BevelSortArrowIcon(ICON_ASCENDING, false, false));
            ascendingButton.setPressedIcon(new BevelSortArrowIcon(ICON_ASCENDING, false, true));
        }
        ascendingButton.setContentAreaFilled(isNimbusEnabled());

        descendingButton = new HeaderCellButton(this);
        descendingButton.setMargin(new Insets(0, 0, 0, 0));
        descendingButton.setHorizontalAlignment(SwingConstants.LEADING);
        descendingButton.setHorizontalTextPosition(TEXT_LEFT);

        if (defaultRenderer != null) {
            descendingButton.setIcon(new TriangleIcon(1));
            descendingButton.setPressedIcon(new TriangleIcon(1));
        } else {
            descendingButton.setIcon(new BevelSortArrowIcon(ICON_DESCENDING, false, false));
            descendingButton.setPressedIcon(new BevelSortArrowIcon(ICON_DESCENDING, false, true));
        }
        descendingButton.setContentAreaFilled(isNimbusEnabled());

        // All three buttons share the table header cell border.
        Border buttonBorder = UIManager.getBorder("TableHeader.cellBorder");
        // The border is read once here, so a later look & feel switch does not reach these
        // buttons.
        plainButton.setBorder(buttonBorder);
        ascendingButton.setBorder(buttonBorder);
        descendingButton.setBorder(buttonBorder);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // The same three buttons are reused for every header cell. Text, colors and pressed state
        // are reset on each call, so nothing from a previous cell carries over.
        HeaderCellButton b = plainButton;
        // Needs a non-null table whose model is a HeaderTableModel. Sort column and pressed column
        // are compared as model indices, so both survive column reordering.
        int modelColumn = table.convertColumnIndexToModel(column);
        if (table != null) {
            HeaderTableModel model = (HeaderTableModel) table.getModel();
            if (model.getSortColumn() == modelColumn) {
                if (isAscending(model))
                    b = ascendingButton;
                else
                    b = descendingButton;
            }
        }
        final JTableHeader tableHeader = table.getTableHeader();
        if (tableHeader != null) {
            b.setForeground(tableHeader.getForeground());
            b.setBackground(tableHeader.getBackground());
            b.setFont(tableHeader.getFont());
        }
        b.setText((value == null) ? "" : value.toString());
        final boolean pressed = (modelColumn == pressedColumn);
        // Setting both pressed and armed makes the button paint as pushed in.
        b.getModel().setPressed(pressed);
        b.getModel().setArmed(pressed);
        if (defaultRenderer != null) {
            // The look & feel renderer gets empty text. It supplies only the background and border
            // painted behind the button, which draws text and icon itself.
            Component renderer = defaultRenderer.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
            b.setRendererComponent(renderer);
            if ((renderer instanceof JComponent)) {
                JComponent comp = (JComponent)renderer;
                // The renderer's border is borrowed only when the UIManager gave no cell border.
                if (b.getBorder() == null) {
                    b.setBorder(comp.getBorder());
                }
                Dimension dims = comp.getSize();
                Dimension bdims = b.getSize();
                if (dims == null) dims = new Dimension(0, 0);
                if (bdims == null) bdims = new Dimension(0, 0);
                // Size only ever grows. A button of 80x20 with a renderer of 70x24 becomes 80x24.
                if (dims.width > bdims.width || dims.height > bdims.height) {
                    b.setSize(new Dimension(Math.max(dims.width, bdims.width),
                            Math.max(dims.height, bdims.height)));
                }
                dims = comp.getPreferredSize();
                bdims = b.getPreferredSize();
                if (dims == null) dims = new Dimension(0, 0);
                if (bdims == null) bdims = new Dimension(0, 0);
                if (dims.width > bdims.width || dims.height > bdims.height) {
                    b.setPreferredSize(new Dimension(Math.max(dims.width, bdims.width),
                            Math.max(dims.height, bdims.height)));
                }
            }
        }
        return b;
    }

    /**
     * Is the sorting order assuming ASCENDING?
     * @param model The model that holds the sorting order.
     * @return true if ascending, false if descending.
     */
    protected boolean isAscending(HeaderTableModel model) {
        // Subclasses may override this to derive the direction differently from the model.
        return model.isAscending();
    }

    /**
     * Sets the pressedColumn state.
     * @param col The model index of the pressed column, or -1 for none.
     */
    public void setPressedColumn(int col) {
        // Expects a model index, since getTableCellRendererComponent compares it with the
        // converted column index.
        pressedColumn = col;
    }

    /**
     * Assigns the horizontal alignment of the ascending/descending sorting
     * button that is drawn above the according column header.
     * Choose a constant from SwingConstants.
     * @param alignment SwingConstants.LEFT / CENTER / RIGHT / LEADING / TRAILING
     */
    public void setAlignment(int alignment) {
        ascendingButton.setHorizontalAlignment(alignment);
        descendingButton.setHorizontalAlignment(alignment);
        plainButton.setHorizontalAlignment(alignment);
    }

    /**
     * Returns the flag that decides whether the header buttons
     * fill their content area.
     *
     * @see #setNimbusEnabled
     */
    public static boolean isNimbusEnabled() {
        return nimbusEnabled;
    }

    /**
     * Sets the flag that decides whether the header buttons
     * fill their content area.
     *
     * @param onFlag the new flag value.
     * @see #isNimbusEnabled
     */
    public static void setNimbusEnabled(boolean onFlag) {
        nimbusEnabled = onFlag;
    }

}
