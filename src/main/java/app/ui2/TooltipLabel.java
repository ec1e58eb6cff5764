package app.ui2;

import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 *
 * A JLabel that ONLY shows a tooltip when the text of the label is
 * visibly clipped.  So if given extra/wider space in the JComponent's
 * viewport, this label will not display a tooltip.
 */
public class TooltipLabel extends JLabel
{
	
	public TooltipLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        initTooltip();
	}

    /**
     * Returns the full text only when the visible width is less than the text's pixel width, and
     * null means no tooltip. The icon and the gap are not counted.
     */
    public String getToolTipText(MouseEvent e) {
        // NOTE: for more graceful typography, we could computeStringWidth on
        // the actual display string w/position offset if the label has links.
        String text = getText();
        String ttt = null;
        FontMetrics fm = getFontMetrics(getFont());
        int width = SwingUtilities.computeStringWidth(fm, text);

        // Is the panel displaying the full text?  If so, no tooltip.
        if (getVisibleRect().width < width)
            ttt = text;
        return ttt;
    }
	
    @Override public Point getToolTipLocation(MouseEvent e) {
        // The tip is placed at the point returned by the label's getLocation.
        return getLocation();
    }

	
	
	//------------------------------------------------------------------------------------------
	// Constructors
    //------------------------------------------------------------------------------------------

    // The following are all simply copied from JLabel so calling a constructor
    // will only cascade to our super's constructor.

	public TooltipLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        initTooltip();
	}

	public TooltipLabel(String text) {
        super(text);
        initTooltip();
	}
	
	public TooltipLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
        initTooltip();
	}
	
	public TooltipLabel(Icon image) {
        super(image);
        initTooltip();
	}
	
	public TooltipLabel() {
        initTooltip();
	}

	/**
	 * Any non-null tooltip text registers the label with ToolTipManager. The manager then calls
	 * getToolTipText(MouseEvent) on each hover, and each constructor relies on this.
	 */
	private void initTooltip() {
        // Force the tool-tip manager to query us for a tooltip:
        setToolTipText("");
	}
	
}
