/*
 * Draws a rounded chip from a ChipModel, with an optional icon, a label and a trailing " x" close
 * mark, and reports clicks on that mark to a ChipCallback. The static paintChipContent does all
 * the painting and other components can reach it through paintChip and paintChipArea, so its
 * geometry has to agree with computeSize and with the hit area built in the constructor. Mouse
 * input arrives through ChipMouseListener, which calls handleHover and handleClick and may pass
 * events on to the parent. The callback's isClosable decides whether the close mark is active; the
 * closable field only decides whether it is drawn.
 */
package app.ui2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

import app.util.ScaleManager;

public class ChipComponent extends JComponent {
    /**
     * Corner diameter shared by the chip and the hover highlight, scaled once when the class
     * loads.
     */
    private static final int ARC = scale(8);

    /**
     * Close-mark region in component coordinates; it is set only when a callback exists, and it is
     * read only after handleClick or handleHover has checked for one.
     */
    private Rectangle hitArea;

    private ChipModel model;
    /**
     * If false, the close button is not painted.
     */
    private boolean closable = true;
    /**
     * True while the pointer is inside the close area; painting uses it to highlight the close
     * mark.
     */
    private boolean hovered;
    private ChipCallback callback;

    /**
     * ChipMouseListener reads this to decide whether mouse events nobody consumed are
     * re-dispatched to the parent.
     */
    boolean forwardEvents = false;

    public ChipComponent(ChipModel model) {
        this(model, null);
    }

    public ChipComponent(String label, ChipCallback callback) {
        this(new ChipModel(label).makeTransparent(), callback);
    }

    public ChipComponent(ChipModel model, ChipCallback callback) {
        this.model = model;
        this.callback = callback;

        setOpaque(false);
        // The font must be set before anything is measured, because computeSize and the hit area
        // below use its metrics.
        setFont(UIManager.getFont("Label.font").deriveFont(ScaleManager.getInstance().scaleFloat(11)));
        // An icon-only chip hides its label, so the label becomes the tooltip instead; a null or
        // empty label gives no tooltip.
        if (this.model.isIconOnly() && this.model.getLabel() != null && this.model.getLabel().length() > 0) {
            setToolTipText(this.model.getLabel());
        }
        if (this.callback != null) {
            FontMetrics metrics = getFontMetrics(getFont());
            Dimension fullSize = computeSize(true);
            // The close area starts where paintChipContent places the mark: left inset, then
            // scale(4) padding plus the label and one space, then the icon width. It runs to the
            // right edge of computeSize(true).
            int x = getInsets().left;
            if (!model.isIconOnly()) {
                x += scale(4) + metrics.stringWidth(model.getLabel() + " ");
            }
            if (this.model.getIcon() != null) {
                x += this.model.getIcon().getIconWidth();
            }
            hitArea = new Rectangle(x, 0, fullSize.width - x, fullSize.height);
            
            // Listeners are added only when there is a callback, so a chip without one ignores the
            // mouse and never forwards events.
            ChipMouseListener listener = new ChipMouseListener(this);
            addMouseListener(listener);
            addMouseMotionListener(listener);
        }
    }

    static int scale(int x) {
        return ScaleManager.getInstance().scaleInt(x);
    }
    
    public void setForwardEvents(boolean forwardEvents) {
        this.forwardEvents = forwardEvents;
    }

    protected void handleClick(MouseEvent e) {
        // Clicks do nothing unless a callback exists and reports this chip as closable right now.
        if (!(callback != null && callback.isClosable(this))) {
            return;
        }
        if (hitArea.contains(e.getPoint())) {
            fireClose();
            // Consuming the click stops ChipMouseListener from forwarding it to the parent.
            e.consume();
        }
    }

    private void fireClose() {
        callback.onClose(this);
    }

    protected void handleHover(MouseEvent e) {
        if (!(callback != null && callback.isClosable(this))) {
            return;
        }
        boolean oldHover = hovered;
        hovered = hitArea.contains(e.getPoint());
        // The cursor changes only when the pointer crosses the edge of the close area; repaint
        // still runs on every event.
        if (oldHover != hovered) {
            setCursor(Cursor.getPredefinedCursor(hovered ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
        }
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        // Room for the close mark is reserved only while the callback reports the chip closable,
        // so the preferred width can change from one layout to the next.
        return computeSize(callback != null && callback.isClosable(this));
    }

    private Dimension computeSize(boolean closable) {
        FontMetrics metrics = getFontMetrics(getFont());
        Insets insets = getInsets();

        int minimumWidth = 0;
        // Example at scale 1 with a 40 px label, a 16 px icon and a 14 px font height: width is 40
        // + 8 + 16 = 64 and height is max(14 + 4, icon height); the close mark and insets are
        // added after that.
        int minimumHeight = metrics.getHeight() + scale(4);
        if (!model.isIconOnly()) {
            minimumWidth += metrics.stringWidth(model.getLabel()) + scale(8);
        }
        if (model.getIcon() != null) {
            minimumWidth += model.getIcon().getIconWidth();
            minimumHeight = Math.max(minimumHeight, model.getIcon().getIconHeight());
        }
        // A full-width chip puts a colour bar above its text, so the bar, the margin and the top
        // and bottom padding are added to the height.
        if (model.isFullWidth()) {
            ChipInsets chipInsets = computeInsets(this);
            minimumHeight += chipInsets.barHeight + chipInsets.margin + chipInsets.topInset + chipInsets.bottomInset;
        }
        if (closable) {
            minimumWidth += metrics.stringWidth("  x");
        }
        return new Dimension(minimumWidth + insets.left + insets.right, minimumHeight + insets.top + insets.bottom);
    }

    /**
     * Tops each vertical inset up to scale(5). With scale(5) = 5 and insets.top = 2, topInset is
     * 3; an inset of 5 or more adds nothing. Null insets give the full scale(5) on both sides.
     */
    public static ChipInsets computeInsets(JComponent component) {
        Insets insets = component.getInsets();
        int topInset;
        int bottomInset;
        if (insets == null) {
            topInset = scale(5);
            bottomInset = scale(5);
        } else {
            if (insets.top >= scale(5)) {
                topInset = 0;
            } else {
                topInset = scale(5) - insets.top;
            }
            if (insets.bottom >= scale(5)) {
                bottomInset = 0;
            } else {
                bottomInset = scale(5) - insets.bottom;
            }
        }
        return new ChipInsets(topInset, bottomInset);
    }

    @Override
    public Dimension getMinimumSize() {
        FontMetrics metrics = getFontMetrics(getFont());
        Insets insets = getInsets();
        int width = 0;
        int height = 0;
        // The minimum size leaves out the close mark and the full-width bar. When a label is
        // shown, its width plus scale(8) replaces the icon width; otherwise the icon width is
        // used.
        if (model.getIcon() != null) {
            width = model.getIcon().getIconWidth();
            height = Math.max(model.getIcon().getIconHeight(), height);
        }
        if (!model.isIconOnly()) {
            width = metrics.stringWidth(model.getLabel()) + scale(8);
            height = Math.max(metrics.getHeight(), height);
        }
        width += insets.left + insets.right;
        height += scale(4) + insets.top + insets.bottom;
        return new Dimension(width, height);
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    @Override
    public void paint(Graphics g) {
        boolean closable = this.callback != null && this.callback.isClosable(this);
        // Width is the actual component width but height is the preferred height. The callback
        // decides whether the close mark is active, and the closable field decides whether it is
        // drawn.
        paintChipContent(g, this, model, getWidth(), getPreferredSize().height, closable, this.closable, hovered, null);
    }

    public static void paintChip(Graphics g, JComponent component, ChipModel model, int height, boolean closable, boolean hovered) {
        paintChipContent(g, component, model, null, height, closable, true, hovered, null);
    }

    public static Rectangle paintChipArea(Graphics g, JComponent component, ChipModel model, Integer chipWidth, int height, boolean closable, boolean closeButton, boolean hovered) {
        return paintChipContent(g, component, model, chipWidth, height, closable, closeButton, hovered, null);
    }

    /**
     * Returns the bounds from computeChipBounds. A null chipWidth sizes the chip from its content;
     * textOverride replaces the model label.
     */
    public static Rectangle paintChipContent(Graphics g, JComponent component, ChipModel model, Integer chipWidth, int height, boolean closable, boolean closeButton, boolean hovered, String textOverride) {
        boolean transparent = model.isTransparent();
        String fillColor = model.getFillColor();
        String borderColor = model.getBorderColor();
        Icon icon = model.getIcon();
        boolean iconOnly = model.isIconOnly();
        boolean fullWidth = model.isFullWidth();
        String text = model.getLabel(); 
        boolean forceSquare = false;
        if (textOverride != null) {
            // An override text also squares off the right half of the chip.
            forceSquare = true;
            text = textOverride;
        }

        Color oldColor = g.getColor();
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        FontMetrics metrics = g.getFontMetrics();
        Rectangle chipArea = computeChipBounds(component, metrics, text, icon, iconOnly, chipWidth, height, closable);
        int x = chipArea.x;
        int y = chipArea.y;
        
        // A transparent chip gets no fill, so its text is drawn in whatever colour the graphics
        // context already had.
        if (!transparent) {
            if (fillColor != null) {
                // Color.decode parses the model's colour strings and throws NumberFormatException
                // on text it cannot parse.
                g.setColor(Color.decode(fillColor));
            } else {
                g.setColor(Color.LIGHT_GRAY);
            }
            if (fullWidth) {
                int closeButtonWidth = 0;
                if (closable) {
                    closeButtonWidth = metrics.stringWidth("  x");
                }
                // The bar stops short of the close mark. It is placed below the component's top
                // inset plus the padding from computeInsets, and the original colour is restored
                // afterwards so the text is drawn in it.
                int barWidth = chipArea.width - closeButtonWidth;
                int y2 = 0;
                Insets insets = component.getInsets();
                if (insets != null) {
                    y2 += insets.top;
                }
                ChipInsets chipInsets = computeInsets(component);
                y2 += chipInsets.topInset;
                g.fillRect(chipArea.x, y2, barWidth, chipInsets.barHeight);

                g.setColor(oldColor);
            } else {
                g.fillRoundRect(chipArea.x, chipArea.y, chipArea.width, chipArea.height, ARC, ARC);
                if (forceSquare) {
                    // Fill right side with square corners.
                    g.fillRect(chipArea.x + chipArea.width / 2, chipArea.y, (int) Math.ceil(chipArea.width / 2f), chipArea.height);
                }
                // For a rounded chip the border colour stays set, so the icon pass, the label and
                // the close mark all use it; no outline is stroked.
                if (borderColor != null) {
                    g.setColor(Color.decode(borderColor));
                } else {
                    g.setColor(Color.DARK_GRAY);
                }
            }
        }
        if (icon != null) {
            // The icon is centred vertically in the chip bounds, and x moves past it before the
            // text is drawn.
            icon.paintIcon(component, g, x, y + (chipArea.height - icon.getIconHeight()) / 2);
            x += icon.getIconWidth();
        }
        // Text is centred in the given height, nudged by scale(1). Afterwards x has advanced by
        // the padding, the text and one space, which is where the constructor's close area begins.
        int textY = y + (height - metrics.getHeight() + scale(1)) / 2;
        if (!iconOnly) {
            int textPadding = scale(4);
            g.drawString(text, x + textPadding, textY + metrics.getAscent());
            x += textPadding;
            x += metrics.stringWidth(text);
            x += metrics.stringWidth(" ");
        }
        // Both flags must hold: closable says whether the mark applies at all, and closeButton
        // says whether to draw it.
        if (closeButton && closable) { 
            if (hovered) {
                int y2;
                int height2;
                // For a full-width chip the hover highlight starts under the colour bar, and the
                // bar, margin and padding are taken off its height.
                if (fullWidth) {
                    ChipInsets chipInsets = computeInsets(component);
                    height2 = height - chipInsets.barHeight - chipInsets.margin - chipInsets.topInset - chipInsets.bottomInset;
                    y2 = chipInsets.topInset + chipInsets.barHeight;
                } else {
                    y2 = 0;
                    height2 = height;
                }
                g.setColor(component.getForeground());
                // The rounded highlight runs to the component's right edge. The square fill stops
                // scale(4) short of that edge, which flattens the left corners and keeps the right
                // ones rounded.
                g.fillRoundRect(x, y2, component.getWidth() - x, height2, ARC, ARC);
                g.fillRect(x, y2, component.getWidth() - x - scale(4), height2);
                // The " x" is drawn in the background colour so it stands out against the
                // foreground-coloured highlight.
                g.setColor(component.getBackground());
            }
            g.drawString(" x", x, textY + metrics.getAscent());
        }
        g.setColor(oldColor);
        return chipArea;
    }

    public static Rectangle computeChipBounds(JComponent component, FontMetrics metrics, String text, Icon icon, boolean iconOnly, Integer chipWidth, int height, boolean closeButton) {
        Insets insets = component.getInsets();

        int fullHeight = component.getHeight() - insets.top - insets.bottom;
        
        int x = insets.left;
        // Centres the chip vertically inside the insets. For example, component height 30, no
        // insets, height 20 and scale(1) = 1 give y = (30 - 20 + 1) / 2 = 5.
        int y = insets.top + (fullHeight - height + scale(1)) / 2;
        int width;
        // A given chipWidth takes priority. Otherwise the width is the sum of the label plus
        // scale(8), the icon and the close mark, the same sum computeSize uses.
        if (chipWidth != null) {
            width = chipWidth;
        } else {
            width = 0;
            if (!iconOnly) {
                width += metrics.stringWidth(text) + scale(8);
            }
            if (icon != null) {
                width += icon.getIconWidth();
            }
            if (closeButton) {
                width += metrics.stringWidth("  x");
            }
        }
        return new Rectangle(x, y, width, height);
    }
}
