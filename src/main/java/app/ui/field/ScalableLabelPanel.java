package app.ui.field;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.ui2.ScaledIcon;
import app.util.ScaleManager;

/**
 * A panel containing a highlightable, scalable label with click handling.
 * <p>
 * This panel manages a label with automatic focus highlighting, keyboard navigation,
 * and scaling support. Subclasses can override {@link #addClickListener(MouseListener)}
 * to add further components to the panel.
 * </p>
 * <p>
 * Features:
 * <ul>
 *   <li>Scalable font and icon sizing</li>
 *   <li>Mouse hover and click highlighting</li>
 *   <li>Focus management with visual feedback</li>
 *   <li>Arrow key navigation</li>
 * </ul>
 * </p>
 */
abstract class ScalableLabelPanel extends JPanel {

    /** The internal label component */
    private JLabel label;

    double scale = 1.0;

    /**
     * Sets the scale factor and lays the panel out again.
     *
     * @param scaleFactor The new scale factor
     */
    public final void setScale(double scaleFactor) {
        // The old scale is passed before applyScale overwrites it, so the font can be converted
        // back to its unscaled size.
        applyScale( scaleFactor, scale );
        doLayout();
    }

    /**
     * Returns the current scale factor.
     *
     * @return The scale factor
     */
    public double getScale() {
        return scale;
    }

    /**
     * Applies the scale factor to a component.
     *
     * @param scaleFactor the new scale factor
     * @param oldScale the previous scale factor
     */
    protected void applyScale(double scaleFactor, double oldScale) {
        scale = scaleFactor;

        Font font = label.getFont();
        // Divides out the old scale before applying the new one: 12 at 1.0 becomes 18 at 1.5 and
        // returns to 12. The old scale must not be 0.
        float fontSize = (float)((font.getSize2D() / oldScale) * scale);
        font = font.deriveFont( fontSize );
        label.setFont( font );
        // Truncated, so scale 1.5 gives a gap of 6.
        label.setIconTextGap( (int) (4.0 * scale) );

        updateIconSize();
    }

    /**
     * Updates the icon size based on the current scale factor.
     */
    protected void updateIconSize() {
        // The first call wraps a plain icon. Later calls size from the wrapped base icon, so
        // scaling never compounds: a 16×16 icon at 1.5 becomes 24×24.
        Icon icon = label.getIcon();
        if (icon != null) {
            ScaledIcon scaled;

            if (icon instanceof ScaledIcon) {
                scaled = (ScaledIcon) icon;
                icon = scaled.getBaseIcon();
            } else {
                // The 0×0 size is replaced below.
                scaled = new ScaledIcon( icon, 0.0, 0.0 );
                label.setIcon( scaled );
            }

            double d = scale * icon.getIconWidth();
            double openDbIconHeight = scale * icon.getIconHeight();
            scaled.setSize( d, openDbIconHeight );
        }
    }


    /**
     * Returns the internal label component.
     *
     * @return The label
     */
    public final JLabel getLabel() {
        return label;
    }

    /**
     * Sets the label foreground to the selected text color.
     */
    public void useSelectedForeground() {
        label.setForeground( UIManager.getColor( "TextField.selectionForeground" ) );
    }

    /**
     * Sets the label foreground to the normal text color.
     */
    public void useNormalForeground() {
        label.setForeground( UIManager.getColor( "TextField.foreground" ) );
    }

    /**
     * Handles mouse exit to reset the highlight state.
     *
     * @param evt The mouse event
     */
    protected void resetOnExit(MouseEvent evt) {
        // Missing insets count as zero.
        Insets insets = getInsets();
        if (insets == null) {
            insets = new Insets( 0, 0, 0, 0 );
        }

        // Event coordinates are relative to the source, such as the label or a button. Adding its
        // position gives panel coordinates when the source is a direct child.
        int x = evt.getComponent().getX() + evt.getX();
        int y = evt.getComponent().getY() + evt.getY();
        int w = this.getWidth();
        int h = this.getHeight();

        // Check if mouse exited in the border area
        if (x <= insets.left || x >= w - insets.right || y <= insets.top || y >= h - insets.bottom) {
            // Example: width 100 and right inset 2 reset only when x is at least 98. Moving from
            // the label onto the button keeps the highlight.
            setOpaque( false );
            useNormalForeground();
            this.repaint();
        }
    }

    /**
     * Highlights this panel with the selection background color.
     */
    public void highlight() {
        // Unlike focus gain, highlighting does not change the border.
        setOpaque( true );
        setBackground( UIManager.getColor( "TextField.selectionBackground" ) );
        useSelectedForeground();
        this.repaint();
    }

    /**
     * Handles arrow key presses for navigation.
     *
     * @param evt The key event
     */
    protected void onKeyPressed(KeyEvent evt) {
        int key = evt.getKeyCode();

        if (key == KeyEvent.VK_LEFT) {
            // Consumed so later listeners skip it. Focus moves back or forward in traversal order.
            evt.consume();
            transferFocusBackward();
        } else if (key == KeyEvent.VK_RIGHT) {
            evt.consume();
            transferFocus();
        }
    }

    protected ScalableLabelPanel() {
        // The label must exist before addClickListener runs below, because overrides use it.
        label = new ScalableLabel(this);
        ScaleManager.getInstance().scaleComponentFont( label );

        addKeyListener( new ArrowKeyListener( this ) );

        setLayout( new BorderLayout(0, 0) );
        add( label, BorderLayout.CENTER );
        this.setOpaque( false );
        // Subclass overrides run before the subclass constructor body and field initializers, so
        // they must not rely on either.
        addClickListener( new HoverClickListener( this ) );
        // An empty border with the focus border's insets keeps the content from shifting when
        // focus swaps in the real border. If the look and feel lacks that border, none is set.
        Border border = UIManager.getBorder( "Table.focusCellHighlightBorder" );
        if (border != null) {
            Insets insets = border.getBorderInsets( this );
            if (insets != null) {
                setBorder( BorderFactory.createEmptyBorder( insets.top, insets.left, insets.bottom, insets.right ) );
            }
        }

        // Must be focusable, because the key listener only gets events while the panel holds
        // focus.
        setFocusable( true );
        addFocusListener( new FocusStateListener(this) );
    }

    /**
     * Handles focus lost event to clear highlighting.
     */
    protected void onFocusLost() {
        // Swaps the focus border for an empty one of the same insets, so the layout stays put.
        Border border = getBorder();
        Insets insets;
        if (border != null) {
            insets = border.getBorderInsets( this );
            if (insets != null) {
                setBorder( BorderFactory.createEmptyBorder( insets.top, insets.left, insets.bottom, insets.right ) );
            } else {
                setBorder( null );
            }
        } else {
            setBorder( null );
        }

        setOpaque( false );
        useNormalForeground();
        this.repaint();
    }

    /**
     * Handles focus gained event to set highlighting.
     */
    public void onFocusGained() {
        // Becomes null if the look and feel defines no such border.
        this.setBorder( UIManager.getBorder( "Table.focusCellHighlightBorder" ) );
        this.setOpaque( true );
        this.setBackground( UIManager.getColor( "TextField.selectionBackground" ) );
        useSelectedForeground();
        this.repaint();
    }

    /**
     * Adds a mouse click listener to the label.
     *
     * @param listener The mouse listener
     */
    protected void addClickListener(MouseListener listener) {
        // Only the label gets the listener here, not the panel itself.
        label.addMouseListener( listener );
    }

    /**
     * Sets the text of this panel's label.
     *
     * @param t The text to display
     */
    public final void setText(String t) {
        label.setText( t );
    }
}
