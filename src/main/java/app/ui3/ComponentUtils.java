package app.ui3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.DefaultCaret;
import javax.swing.text.JTextComponent;
import javax.swing.text.Utilities;
import javax.swing.text.View;

import app.dialog.Dialogs;
import app.richtext.TextLayoutUtil;
import app.textlink.LinkTextArea;
import app.textlink.LinkTextField;
import app.ui2.UrlLabel;
import app.util.Log;
import app.util.ScaleManager;

/**
 * Static helpers for building, styling and sizing Swing components.
 */
public class ComponentUtils {
    public static final boolean DEBUG = false;
    public static final int DEFAULT_LEVEL = 0;
    
    public static final int DEFAULT_FONT_SIZE = 11;
    
    /**
     * Resets the applicable Swing font defaults to a plain font of DEFAULT_FONT_SIZE,
     * keeping each font's name, and sets the split pane divider size.
     */
    public static void setFontDefaults() {

        // Must run before components are created, because a component reads the UIManager defaults
        // when it installs its UI.
        UIManager.put("SplitPane.dividerSize", new Integer(3));

        overrideFontKey("ToolTip.font");
        overrideFontKey("Table.font");
        overrideFontKey("TextField.font");
        overrideFontKey("TextArea.font");
        overrideFontKey("TextPane.font");
        overrideFontKey("Label.font");
        overrideFontKey("RadioButtonMenuItem.font");
        overrideFontKey("TableHeader.font");
        overrideFontKey("CheckBoxMenuItem.font");
        overrideFontKey("TabbedPane.font");
        overrideFontKey("CheckBox.font");
        overrideFontKey("RadioButton.font");
        overrideFontKey("Button.font");
        overrideFontKey("ComboBox.font");
        overrideFontKey("ToggleButton.font");
        overrideFontKey("PopupMenu.font");
        overrideFontKey("MenuItem.font");
        overrideFontKey("Menu.font");
        overrideFontKey("List.font");
        overrideFontKey("Tree.font");
    }
  
    /**
     * Keeps only the font name: the style is forced to plain and the size to DEFAULT_FONT_SIZE. A
     * key with no font in the look and feel throws a NullPointerException here.
     */
    private static void overrideFontKey(String key) {
       Font font = UIManager.getFont(key);
       UIManager.put(key, new Font(font.getName(), Font.PLAIN, DEFAULT_FONT_SIZE));
    }

    /**
     * Fixes the size of the component to its preferred width and the preferred
     * height of the reference component.
     */
    public static void fitButtonSize(JComponent component, JComponent referenceComponent) {
        // Setting preferred, minimum and maximum to one size pins the component, so layout
        // managers cannot stretch or shrink it. A null argument is only logged, and no size is
        // changed.
        Dimension dimension = null;
        try {
            dimension = new Dimension(component.getPreferredSize().width,
                    referenceComponent.getPreferredSize().height);
            component.setPreferredSize(dimension);
            component.setMinimumSize(dimension);
            component.setMaximumSize(dimension);
        } catch (Exception e) {
            Log.warn("failed on fit button size: component: "
                    + component
                    + ", ref component: "
                    + referenceComponent);
        }
    }
    
    public static JTextArea newTextArea() {
        return newTextArea(null);
    }
    
    /**
     * A null lines value leaves the area empty.
     */
    public static JTextArea newTextArea(String lines) {
        JTextArea area = new JTextArea();
        configureTextArea(area, lines);
        return area;
    }
    
    /**
     * Same label-like setup as newTextArea, on a LinkTextArea.
     */
    public static LinkTextArea newWrappingTextArea() {
        return newWrappingTextArea(null);
    }
    
    public static LinkTextArea newWrappingTextArea(String lines) {
        LinkTextArea area = new LinkTextArea();
        configureTextArea(area, lines);
        return area;
    }
    
    /**
     * Makes the area look and act like a multi-line label. It uses the label font so it matches
     * neighbouring JLabels.
     */
    public static JTextArea configureTextArea(JTextArea area, String lines) {
        // Not focusable, so keyboard focus traversal skips it.
        area.setFocusable(false);
        area.setFont(UIManager.getFont("Label.font"));
        
        // Read-only, transparent and word-wrapping, like a label
        area.setOpaque(false);
        area.setEditable(false);
        area.setWrapStyleWord(true);
        area.setLineWrap(true);
        // Only DefaultCaret has an update policy; other carets are left as they are.
        if (area.getCaret() instanceof DefaultCaret) {
            // keeps the caret from scrolling the area
            ((DefaultCaret) area.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
        }
        // The text is set after NEVER_UPDATE, so setting it does not move the caret or scroll an
        // enclosing scroll pane.
        if (lines != null) area.setText(lines);
        return area;
    }
    
    /**
     * A non-null posWidthScale is added to the preferred width in pixels, as given. Null gives a
     * plain LinkTextField.
     */
    public static LinkTextField createLabel(String text, Integer posWidthScale) {
        LinkTextField label;
        if (posWidthScale != null) {
            label = new WidthPaddedLabel(text, posWidthScale);
        } else {
            label = new LinkTextField(text);
        }
        
        styleTextField(label);
        return label;
    }
    
    /**
     * Makes a text field read-only, unfocusable and transparent so it reads as a label. Returns
     * the same field for chaining.
     */
    public static JTextField styleTextField(JTextField label) {
        label.setFocusable(false);
        label.setFont(UIManager.getFont("Label.font")); // same font as regular labels
        label.setOpaque(false);
        label.setEditable(false);
        return label;
    }
    
    /**
     * Strips fill, focus and border so only the text or icon shows, with a hand cursor as a link
     * hint. Returns the same button.
     */
    public static AbstractButton styleButton(AbstractButton button) {
      button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      
      button.setContentAreaFilled(false); // force to off, i.e. no area filled.
            
      // Removes focus and the default button border
      button.setFocusable(false);
      button.setBorder(BorderFactory.createEmptyBorder());
      
      return button;
    }
    
    /**
     * Creates a banner
     * 
     * @return JComponent 
     */
    public static JComponent createBannerLabel(String bannerText) {
        JLabel label = new AntialiasedLabel(bannerText);

        // Opaque so the background colour is painted, since a JLabel is transparent by default.
        label.setOpaque(true);
        label.setForeground(Color.WHITE);
        label.setBackground(new Color(43,135,206));

        // Vertical padding is half the horizontal: 5 px top and bottom, 10 px left and right.
        int padding = 10;
        label.setBorder(BorderFactory.createEmptyBorder(padding/2,padding,padding/2,padding));
        
        Font defaultFont = label.getFont();
        // Keeps the default style, adds bold, and truncates the scaled size. For example, an 11 pt
        // default gives 18 pt (18.7 truncated).
        label.setFont(new Font("Arial", defaultFont.getStyle() | Font.BOLD, (int) (defaultFont.getSize2D() * 1.7)));
        return label;
    }

    public static TitledBorder createTitledBorder(String title) {
        return new AntialiasedTitledBorder(title);
    }
    
    /**
     * No is the initial choice, so only an explicit Yes returns true. Any other result returns
     * false.
     */
    public static final boolean confirmYesNo(String msg, String title, Component parent) {
       ValueKey yesValue = new ValueKey("Yes", JOptionPane.YES_OPTION);
       ValueKey noValue = new ValueKey("No", JOptionPane.NO_OPTION);
       int option = Dialogs.showOptionDialog2(parent, msg, title, JOptionPane.YES_NO_OPTION, 
             JOptionPane.QUESTION_MESSAGE, null, new Object[] { yesValue, noValue }, noValue);
       return option == JOptionPane.YES_OPTION;
    }
    
    public static final UrlLabel createLink(String label) {
       // Use the label itself as the URL
       return createLink(label, label);
    }

    /**
     * The listener opens the URL on mouse release, not on click.
     */
    public static final UrlLabel createLink(String label, String url) {
       UrlLabel urlLabel = new UrlLabel(label);
       urlLabel.addMouseListener(new LinkClickListener(url));
       return urlLabel;
    }

    public static final JTextArea createHighlightedText(String text) {
       // Use the text itself as the URL
       return createHighlightedText(text, text);
    }

    /**
     * Underlines the whole text, colours it blue and opens url on mouse release. If the highlight
     * fails, for example on null text, this is only logged and the area is still returned.
     */
    public static final JTextArea createHighlightedText(String text, String url) {
       JTextArea area = newTextArea(text);
       try {
          area.getHighlighter().addHighlight(
             0, text.length(), new UnderlinePainter());  
       } catch (Exception e) {
          Log.warn(e);
       }
       area.setForeground(Color.blue);
       
       area.addMouseListener(new HoverLinkListener(url));
       return area;
    }

    /**
     * @param text
     *            The text to lay out
     * @param graphics2D
     *            The graphics used for measuring
     * @param availWidth
     *            The wrap width
     * @param font
     *            The specific font to be used
     * @return The width, height and lines of the wrapped text.
     */
    public static TextLayoutInfo layoutText(String text, Graphics2D graphics2D, double availWidth, Font font) {
        // Width is the widest line and height is the sum of the line heights, each rounded up.
        int width = 0;
        int height = 0;
        TextLayout[] layouts = TextLayoutUtil.wrapLines(text, graphics2D, 
                availWidth, font);
        for (TextLayout layout : layouts) {
            double layoutWidth = layout.getAdvance();
            // Each metric is rounded up separately, so lines never overlap. For example, ascent
            // 9.2, descent 2.1 and leading 0.4 give 10 + 3 + 1 = 14 px.
            double layoutHeight = Math.ceil(layout.getAscent())
                    + Math.ceil(layout.getDescent()) + Math.ceil(layout.getLeading());
            width = (int) Math.max(width, Math.ceil(layoutWidth));
            height += (int) Math.ceil(layoutHeight);
        }
        return new TextLayoutInfo(width, height, layouts);
    }

    /**
     * Overload that leaves the line-wrap setting of a JTextArea unchanged.
     */
    public static void fitTextComponent(String text, JTextComponent textComponent, int width,
            Dimension maxPreferredSize) {
        fitTextComponent(text, textComponent, width, maxPreferredSize, false);
    }

    /**
     * Sets the preferred size of the text component to fit the text wrapped at the
     * given width. With useLineWrap, a JTextArea wraps only when the text takes
     * more than one line.
     */
    public static void fitTextComponent(String text, JTextComponent textComponent, int width,
            Dimension maxPreferredSize, boolean useLineWrap) {
        ScaleManager sm = ScaleManager.getInstance();
        // Fallback size, used when the text cannot be measured
        maxPreferredSize = sm.scale(maxPreferredSize);
        // Any failure here, including a null text or font, falls back to the scaled
        // maxPreferredSize.
        try {
            // width and maxPreferredSize are given in unscaled units and scaled here. The measured
            // text size is already in device pixels and is not scaled again.
            width = sm.scale(width);
            int extraWidth = 0;
            Insets insets = textComponent.getInsets();
            if (insets != null) {
                extraWidth += insets.left + insets.right;
            }
            Insets margin = textComponent.getMargin();
            if (margin != null) {
                extraWidth += margin.left + margin.right;
            }
            // The wrap width excludes horizontal insets and margin. For example, 300 wide with
            // insets 2 + 2 and margin 3 + 3 wraps at 290.
            double availWidth = width - extraWidth;

            // Measure on the component's graphics, or on an offscreen one
            boolean disposeGraphics = false;
            // getGraphics() is null while the component is not displayable, hence the offscreen
            // fallback.
            Graphics2D graphics2D = (Graphics2D) textComponent.getGraphics();
            if (graphics2D == null) {
                graphics2D = (Graphics2D) new BufferedImage(1, 1,
                        BufferedImage.TYPE_INT_RGB).getGraphics();
                disposeGraphics = true;
            }
            try {
                TextLayoutInfo layoutInfo = ComponentUtils.layoutText(
                        text, graphics2D, availWidth, textComponent.getFont());
                if (useLineWrap && (textComponent instanceof JTextArea)) {
                    if (layoutInfo.layouts.length == 1) {
                        ((JTextArea) textComponent).setLineWrap(false);
                    } else {
                        ((JTextArea) textComponent).setLineWrap(true);
                    }
                }

                // Insets and margin are added back on all four sides, so the preferred size covers
                // the border around the text.
                Insets insets2 = textComponent.getInsets();
                if (insets2 != null) {
                    layoutInfo.width += insets2.left + insets2.right;
                    layoutInfo.height += insets2.top + insets2.bottom;
                }
                Insets margin2 = textComponent.getMargin();
                if (margin2 != null) {
                    layoutInfo.width += margin2.left + margin2.right;
                    layoutInfo.height += margin2.top + margin2.bottom;
                }

                textComponent.setPreferredSize(new Dimension(layoutInfo.width, layoutInfo.height));
            } finally {
                if (disposeGraphics) graphics2D.dispose();
            }
        } catch (Exception e) {
            // Just use the max instead
            textComponent.setPreferredSize(maxPreferredSize);
        }
    }

    /**
     * Returns the size of an html label laid out at the given width, or its
     * preferred size if it has no html view.
     */
    public static Dimension htmlLabelSize(JLabel poplabel, int size) {
        try {
            // Swing keeps the View of an HTML label under the "html" client property; it is null
            // for plain text.
            View view = (View) poplabel.getClientProperty("html");
            // size is the wrap width in pixels.
            if (view != null) {
                // Lay out at the given width with practically unbounded height
                float availWidth = size;
                view.setSize(availWidth, 2.1474836E9f);
                float htmlWidth = view.getPreferredSpan(View.X_AXIS);
                float htmlHeight = view.getPreferredSpan(View.Y_AXIS);
                // Spans are rounded up so a fractional pixel does not clip the text.
                return new Dimension((int) Math.ceil(htmlWidth), (int) Math.ceil(htmlHeight));
            }
        } catch (Exception e) {
            Log.warn(e);
        }
        return poplabel.getPreferredSize();
    }
    
    /**
     * Fixes the width of the column to fit the given header text.
     * 
     * @param headerValue   the text to measure; the column name is used if null
     * @return the width set on the column
     */
    public static int fitColumnHeader(JTable table, int col, String headerValue) {
        TableCellRenderer headerRenderer = table
                .getTableHeader().getDefaultRenderer();

        // The renderer is asked with a null value only to get its component, font and insets. The
        // header text is measured separately below.
        Component comp = headerRenderer
                .getTableCellRendererComponent(
                        table, null,
                        false, false, 0,
                        col);

        Insets insets = null;
        if (comp instanceof JComponent) {
            insets = ((JComponent) comp).getInsets();

        }
        // A renderer that is not a JComponent gets a default of 5 px on the right.
        if (insets == null) {
            insets = new Insets(0, 0, 0, 5);
        }
        int preferredWidth = 0;
        TableColumn column = table.getColumnModel().getColumn(col);

        if (headerValue == null) headerValue = table.getColumnName(col);
        // Example: text 60 px wide with insets 2 and 2 gives 64, and 68 after the padding below.
        preferredWidth = comp
                .getFontMetrics(comp.getFont())
                .stringWidth(headerValue)
                + insets.left + insets.right;

        // Extra for padding and rounding
        preferredWidth += 4;
        
        // Also set max width.
        column.setMaxWidth((int) (preferredWidth));
        // Preferred width equals max width, so the column never grows wider than its header text,
        // even when the table is resized.
        column.setPreferredWidth((int) (preferredWidth));
        
        return preferredWidth;
    }
    
    /**
     * Only raises row heights to the tallest rendered cell and never shrinks a row. This makes one
     * renderer call per cell.
     */
    public static void fitRowHeights(JTable table) {
        // now set the full height of rows in the table
        int rowcount = table.getRowCount();
        int colcount = table.getColumnCount();
        for (int i = 0; i < rowcount; i++) {
            for (int j = 0; j < colcount; j++) {
                Object value = table.getValueAt(i, j);

                // render unselected and unfocused, without mutating the table
                TableCellRenderer tableCellRenderer = table.getCellRenderer(i, j);
                Component comp = tableCellRenderer.getTableCellRendererComponent(table, value, false, false, i, j);
                // then raise the row height if needed
                if (comp instanceof JComponent) {
                    int rowHeight = (int) ((JComponent) comp).getPreferredSize().height;
                    if (rowHeight > table.getRowHeight(i)) {
                        table.setRowHeight(i, rowHeight);
                    }

                }
            }
        }
    }
    
    /**
     * Sets the preferred width of the column to the widest rendered cell,
     * including the renderer's insets.
     * 
     * @param table the table
     * @param col the column to fit
     */
    public static void fitColumnWidth(JTable table, int col) {
        // An empty table, or one with no JComponent renderers, leaves the column width unchanged.
        int rows = table.getRowCount();
        int maxWidth = 0;
        for (int row = 0; row < rows; row++) {
            Object value = table.getValueAt(row, col);

            // render unselected and unfocused, without mutating the table
            TableCellRenderer tableCellRenderer = table.getCellRenderer(row, col);
            Component comp = tableCellRenderer.getTableCellRendererComponent(table, value, false, false, row, col);

            int comppreferredwidth = 0;
            if (comp instanceof JComponent) {
                int comppreferredwidth0 = (int) ((JComponent) comp).getPreferredSize().width;
                Insets insets = ((JComponent) comp).getInsets();
                if (insets != null) {
                    comppreferredwidth0 += insets.left + insets.right;
                }
                comppreferredwidth += comppreferredwidth0;
            }
            if (comppreferredwidth > maxWidth) {
                maxWidth = comppreferredwidth;
            }
        }
        // set col width to the widest cell
        if (maxWidth > 0) { // a width of 0 would hide the column
            table.getColumnModel().getColumn(col).setPreferredWidth(maxWidth);
        }
    }

    /**
     * Iterates through an array of components and returns the index of the
     * matching component.
     * 
     * @param container
     *            The component that contains the supplied component.
     * @param component
     *            The component to look for.
     * @return The index of the component.  If not exist, -1 is returned! 
     */
    public static int indexOfComponent(Container container, Component component) {
        // Compares by identity, not equals(), and returns the first match.
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (component == components[i]) {
                return i;
            }
        }
        
        return -1;
    }
    
    /**
     * Given an offset, returns the row/col information.
     * 
     * @return The col/row of the offset. Both are NOT zero-based! Rows are counted
     * as displayed, so wrapped lines count as separate rows.
     */
    public static Point positionToRowCol(JTextComponent component, int position) {
        // Negative positions give (0, 0), as does any layout failure. Position 0 gives (1, 1)
        // without consulting the view.
        if (position < 0) {
            return new Point(0, 0);
        } else if (position == 0) {
            return new Point(1, 1);
        }
        
        try {
            int row = 1;
            int startPos = Utilities.getRowStart(component, position);
            int col = position - startPos + 1;
            // Counts rows by stepping back one displayed row at a time to offset 0, so the cost
            // grows with the rows before the position. For example, position 25 on a third row
            // that starts at 20 gives col 6, row 3.
            while (startPos > 0) {
                startPos--; // moves to the end of the previous row.
                startPos = Utilities.getRowStart(component, startPos); // navigates
                                                                   // to the
                                                                   // start of the
                                                                   // row.
                row++;
            }
            return new Point(col, row);
        } catch (Exception e) {
            Log.warn(e);
            return new Point(0, 0);
        }
    }
    
    /**
     * Returns the text shortened with a trailing "..." to fit the given width,
     * or null if it already fits.
     */
    public static String ellipsize(FontMetrics metrics, String origText, float spaceWidth) {
       // Returns null, not the original text, when the text fits, so callers must handle null.
       String ellipsized = null;
       float strWidth = metrics.stringWidth(origText);
       if (strWidth > spaceWidth) {
          // Estimate the length that fits, then strip characters until the ellipsis fits too.
          int length = (int) ((origText.length() * spaceWidth) / strWidth);
          String truncatedText = origText.substring(0, length);

          strWidth = metrics.stringWidth(truncatedText + "...");
          // Can shrink to an empty prefix, giving just "..." even if that alone is too wide.
          while (strWidth > spaceWidth && truncatedText.length() > 0) {
             truncatedText = truncatedText.substring(0, truncatedText.length() - 1);
             strWidth = metrics.stringWidth(truncatedText + "...");
          }

          ellipsized = truncatedText + "...";
       }
       return ellipsized;
    }
}
