package app.ui3;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import javax.swing.AbstractButton;
import javax.swing.Icon;

/**
 * A scalable arrow icon implementing the {@link Icon} interface, drawn programmatically as a filled
 * triangle pointing in one of four {@link Direction} values.
 * <p>
 * When the size is given as {@code null}, the icon size tracks the font size of the component in
 * which it is painted, updated on every {@code paintIcon} call. When an explicit size is supplied,
 * that value is fixed.
 * <p>
 * Rendering details:
 * <ul>
 * <li>The triangle is half the icon size, centered in the icon, and built by the private
 * {@code createArrow} helper as a closed {@link java.awt.geom.GeneralPath}.</li>
 * <li>Antialiasing is enabled during the fill and the previous hint is restored afterwards.</li>
 * <li>When the painted component is an {@link javax.swing.AbstractButton}, the arrow points in
 * {@code expandedDirection} when the button is selected and {@code collapsedDirection} when it is
 * not; for all other component types only {@code expandedDirection} is used.</li>
 * <li>The arrow is filled with the component's foreground color.</li>
 * </ul>
 * The default constructor uses a fixed 16 px size, {@link Direction#right} for the collapsed state, and
 * {@link Direction#down} for the expanded state.
 */
public class ArrowIcon implements Icon {
    private int size;
    private boolean autoSize;
    private final Direction collapsedDirection, expandedDirection;

    /**
     * This icon has a fixed size of 16, pointing right when collapsed and down when expanded.
     */
    public ArrowIcon() {
        this(16, Direction.right, Direction.down);
    }

    /**
     * This icon keeps the specified size.
     * Note: supply null for size to get it from the font size.
     */
    public ArrowIcon(Integer size) {
        this(size, Direction.right, Direction.down);
    }

    /**
     * This icon keeps the specified size.
     * Note: supply null for size to get it from the font size.
     */
    public ArrowIcon(Integer size, Direction collapsed, Direction expanded) {
        if (size == null) {
            autoSize = true;
            // 16 is used until paintIcon or updateSize reads a component font.
            this.size = 16;
        } else {
            autoSize = false;
            this.size = size;
        }
        this.collapsedDirection = collapsed;
        this.expandedDirection = expanded;
    }

    /**
     * (Re)calculates the size of this icon based on the font size used for the specified component.
     */
    public void updateSize(Component comp) {
        if (autoSize) {
            Font font = comp.getFont();
            // A component without a font keeps the previous size.
            if (font != null) size = font.getSize();
        }
    }

    /**
     * The triangle fits a width x height box anchored at the origin. Callers translate the
     * graphics to position it.
     */
    private static GeneralPath createArrow(Direction dir, int width, int height) {
        float[] x, y;
        switch(dir) {
            case down : {
                // Base along the top edge, tip at the bottom centre.
                x = new float[] { 0, width, width / 2.0f };
                y = new float[] { 0, 0, height };
                break;
            }
            case up : {
                x = new float[] { 0, width, width / 2.0f };
                y = new float[] { height, height, 0 };
                break;
            }
            case right : {
                x = new float[] { 0, width, 0 };
                // height / 2 is integer division, so height 7 puts the tip at 3. The up and down
                // cases use width / 2.0f and would give 3.5.
                y = new float[] { 0, height / 2, height };
                break;
            }
            // Covers left: the tip is at x = 0.
            default : {
                x = new float[] { width, 0, width };
                y = new float[] { 0, height / 2, height };
            }
        }

        GeneralPath res = new GeneralPath();

        // Appending with connect = true joins the three segments into one path, so fill covers the
        // triangle.
        res.append(new Line2D.Float(x[0], y[0], x[1], y[1]), true);
        res.append(new Line2D.Float(x[1], y[1], x[2], y[2]), true);
        res.append(new Line2D.Float(x[2], y[2], x[0], y[0]), true);
        return res;
    }

    @Override
    public void paintIcon(Component comp, Graphics g, int x, int y) {
        // The size is refreshed before getIconWidth and getIconHeight are read below.
        if (autoSize) {
            Font font = comp.getFont();
            if (font != null) size = font.getSize();
        }

        Boolean selected;
        if (comp instanceof AbstractButton) {
            AbstractButton b = (AbstractButton)comp;
            selected = b.isSelected();
        } else {
            // null means the component is not a button. It is treated like selected below, so
            // expandedDirection is used.
            selected = null;
        }

        int cWidth = getIconWidth();
        int cHeight = getIconHeight();
        // For example, size 16 gives an 8x8 arrow offset by (16 - 8) / 2 = 4 from x and y.
        int width = cWidth / 2;
        int height = cHeight / 2;
        int posX = x + (cWidth - width) / 2;
        int posY = y + (cHeight - height) / 2;
        AntialiasedGraphics ag = new AntialiasedGraphics(g);
        // The translation is undone at the end, before the hint is restored.
        g.translate(posX, posY);
        GeneralPath arrow;
        if ((selected == null) || selected) {
            arrow = createArrow(expandedDirection, width, height);
        } else {
            arrow = createArrow(collapsedDirection, width, height);
        }
        g.setColor(comp.getForeground());
        ((Graphics2D)g).fill(arrow);
        g.translate(-posX, -posY);
        ag.restore();
    }

    @Override
    public int getIconWidth() {
        return size;
    }

    @Override
    public int getIconHeight() {
        return size;
    }

}
