/*
 * A label whose tooltip shows its full text only while the label is drawn smaller than its
 * preferred size.
 */
package app.ui2;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;

public class TruncatingLabel extends JLabel {
    public TruncatingLabel() {
        enableTooltip();
    }

    public TruncatingLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
        enableTooltip();
    }

    public TruncatingLabel(Icon image) {
        super(image);
        enableTooltip();
    }

    public TruncatingLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        enableTooltip();
    }

    public TruncatingLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        enableTooltip();
    }

    public TruncatingLabel(String text) {
        super(text);
        enableTooltip();
    }

    private void enableTooltip() {
        // Any non-null tooltip text registers the label with Swing's tooltip manager, which is
        // what makes Swing call getToolTipText on hover.
        setToolTipText("");
    }

    /**
     * Show the tooltip only when there was an overflow.
     */
    @Override
    public String getToolTipText() {
        Dimension preferredSize = getPreferredSize();
        // A shortfall in either width or height counts as truncated; otherwise returning null
        // suppresses the tooltip.
        if (getWidth() < preferredSize.width || getHeight() < preferredSize.height) {
            return getText();
        }
        return null;
    }
}
