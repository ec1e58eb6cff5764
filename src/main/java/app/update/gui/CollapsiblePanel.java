/*
 * Builds a panel with a header component, a toggle button and a collapsible content area, and
 * animates the content open or closed when the button is pressed. The static factories pick a
 * layout mode, given directly or derived from the header type, and most return only the built
 * JPanel. Pressing the button calls toggle, which uses a shared BusyFlag to reject presses while
 * an animation runs. Opening shows the content and lets ExpandOnShow start an ExpandAnimator;
 * closing starts a CollapseAnimator directly. Both animators run on their own threads and clear
 * the flag when done.
 */
package app.update.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.db.StatefulButton;
import app.ui2.UrlLabel;
import app.ui3.GridBagBuilder;
import app.util.ScaleManager;
import p.swingui.SwingHelper;

public class CollapsiblePanel 
{
	private final JPanel panel;

	/**
	 * The wrapper around the body; package-visible so ExpandOnShow can hand it to ExpandAnimator.
	 */
	final CollapsePane content;

    public static final int LAYOUT_TEXTAREA = 1;
    public static final int LAYOUT_CENTERED = 2;
    public static final int LAYOUT_INLINE = 3;
    public static final int LAYOUT_ARROW = 4;

    /**
     * A JTextArea header, or a JTextField with no column count set (columns <= 0), gets the
     * full-width LAYOUT_TEXTAREA mode; any other header is laid out inline.
     */
    public static JPanel wrapLabel(JComponent headerComp, String content) {
        boolean bFullSize = false;
        if (headerComp instanceof JTextArea) {
        	bFullSize = true;
        } else if (headerComp instanceof JTextField) {
        	JTextField headerTF = (JTextField) headerComp;
        	int nColumns = headerTF.getColumns();
        	bFullSize = nColumns <= 0;
        }
    	return wrapLabelSized(headerComp, content, bFullSize);
    }
    /**
     * Wraps the text in a new text area that becomes the body; bFullSize picks LAYOUT_TEXTAREA,
     * otherwise LAYOUT_INLINE.
     */
    public static JPanel wrapLabelSized(JComponent headerComp, String content, boolean bFullSize) {
		JTextArea bodyComp = SwingHelper.newTextArea(content);
		int layout = CollapsiblePanel.LAYOUT_INLINE;
		if (bFullSize) 
			layout = CollapsiblePanel.LAYOUT_TEXTAREA;
    	return new CollapsiblePanel(headerComp, bodyComp, layout).getPanel();
    }
    public static JPanel wrapLabelMode(JComponent headerComp, String content, int layoutMode) {
		JTextArea bodyComp = SwingHelper.newTextArea(content);
    	return new CollapsiblePanel(headerComp, bodyComp, layoutMode).getPanel();
    }

    /**
     * Same header rule as wrapLabel, but the caller supplies the body component.
     */
    public static JPanel wrapAuto(JComponent headerComp, JComponent bodyComp) {
        int layout = LAYOUT_INLINE;
        if (headerComp instanceof JTextArea) {
        	layout = LAYOUT_TEXTAREA;
        } else if (headerComp instanceof JTextField) {
        	JTextField headerTF = (JTextField) headerComp;
        	int nColumns = headerTF.getColumns();
        	if (nColumns <= 0)
        		layout = LAYOUT_TEXTAREA;
        }
    	return wrapWithMode(headerComp, bodyComp, layout);
    }

    public static JPanel wrapWithMode(JComponent headerComp, JComponent content, int layoutMode) {
    	return newCollapsible(headerComp, content, layoutMode).getPanel();
    }

    public static CollapsiblePanel newCollapsible(JComponent headerComp, JComponent content, int layoutMode) {
    	return new CollapsiblePanel(headerComp, content, layoutMode);
    }

    public static CollapsiblePanel newArrowCollapsible(JComponent headerComp, JComponent content) {
    	return new CollapsiblePanel(headerComp, content, CollapsiblePanel.LAYOUT_ARROW);
    }
    
    private CollapsiblePanel(JComponent headerComp, JComponent content, int layoutMode) {
		JPanel panel = new JPanel();
		panel.setOpaque(false);

		// Every mode except LAYOUT_ARROW restyles the body's font and colour through applyStyle.
		if (layoutMode != LAYOUT_ARROW)
			applyStyle(content);

		CollapsePane scrollableContent = new CollapsePane(content);
		// The content starts hidden; ArrowIcon reads this visibility to choose its direction.
		scrollableContent.setVisible(false);

        Icon icon = layoutMode == LAYOUT_ARROW ? new ArrowIcon(scrollableContent) : new HelpIcon();
        StatefulButton toggle = new StatefulButton(icon);

        GridBagLayout layoutManager  = new GridBagLayout();
		panel.setLayout(layoutManager);

		// One builder is reused for all three components, so a setting stays in effect until
		// changed; for example, the left inset of 2 set for the toggle stays on the content row in
		// LAYOUT_CENTERED mode.
		GridBagBuilder gbc = new GridBagBuilder();

		// layout content area
		if (layoutMode == LAYOUT_CENTERED) {
			gbc.setWeightX(1.0);
			gbc.setAnchor(GridBagConstraints.EAST);
		} else if (layoutMode == LAYOUT_TEXTAREA) {
	        gbc.setWeightX(1.0);
			gbc.setFill(GridBagConstraints.HORIZONTAL);
		} else if (layoutMode == LAYOUT_ARROW) {
	        gbc.setWeightX(1.0);
			gbc.setFill(GridBagConstraints.HORIZONTAL);
	        gbc.setGridWidth(GridBagConstraints.REMAINDER);
		} else {
			gbc.setAnchor(GridBagConstraints.WEST);
		}

		layoutManager.setConstraints(headerComp, gbc.getConstraints());
		
		// layout toggle button
        gbc.insets.setLeft(2);
        
		if (layoutMode == LAYOUT_INLINE || layoutMode == LAYOUT_CENTERED) {
			gbc.setWeightX(1.0);
			gbc.setAnchor(GridBagConstraints.WEST);
		} else {
			gbc.setWeightX(0.0);
			gbc.setFill(GridBagConstraints.NONE);
		}
		// This anchor applies in every mode and replaces the WEST set just above.
		gbc.setAnchor(GridBagConstraints.NORTHWEST);

		// In arrow mode the toggle gets width -1 (GridBagConstraints.RELATIVE), making it
		// next-to-last in its row, and the header's REMAINDER ends that row; other modes end the
		// row at the toggle.
		if (layoutMode != LAYOUT_ARROW)
			gbc.setGridWidth(GridBagConstraints.REMAINDER);
		else
			gbc.setGridWidth(-1);
		
		layoutManager.setConstraints(toggle, gbc.getConstraints());

		// layout scrollable contents
		gbc.setFill(GridBagConstraints.BOTH);
		gbc.setWeightY(1.0);

		// The content takes the rest of the row and extra vertical space, indented 30 pixels
		// except in LAYOUT_CENTERED.
		if (layoutMode != LAYOUT_CENTERED)
			gbc.insets.setLeft(30);
		gbc.setGridWidth(GridBagConstraints.REMAINDER);

		layoutManager.setConstraints(scrollableContent, gbc.getConstraints());

		// Add order fixes placement within the row: the arrow toggle comes before the header, the
		// other toggles after it.
		if (layoutMode == LAYOUT_ARROW)
			panel.add(toggle);
		panel.add(headerComp);
		if (layoutMode != LAYOUT_ARROW)
			panel.add(toggle);
		panel.add(scrollableContent);

		this.panel = panel;
		this.content = scrollableContent;

		
		// configure toggle behavior
		ToggleAction action = new ToggleAction(this);
		toggle.addActionListener(action);

	}

	private ToggleListener listener;

	public void setListener(ToggleListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Set by toggle before any animation starts and cleared by whichever animator finishes it;
	 * while it is set, toggle returns at once.
	 */
	BusyFlag animationFlag = new BusyFlag();

    public void toggle() {
    	if (animationFlag.isBusy())
    		return;
    	
    	animationFlag.setBusy(true);
        // A true flag marks the closed state, so this branch opens the content. It registers
        // ExpandOnShow with the current size before showing the pane, so the show or resize event
        // starts the animation. onExpanded fires right away, before any animation.
        if (content.isExpanded()) {
			Dimension dimension = content.getSize();

			ExpandOnShow listener = new ExpandOnShow(this, dimension);
			content.addComponentListener(listener);
			content.setVisible(true);
			if (this.listener != null)
				this.listener.onExpanded();
        } else {
			// Closing runs entirely on a new thread, which clears animationFlag and calls
			// onCollapsed when it ends.
			new Thread(new CollapseAnimator(content, animationFlag, listener)).start();
        }
    }

    /**
     * Recursively sets a scaled 12-point font and gray text on the component and all its
     * descendants. UrlLabel instances and components whose foreground is exactly Color.blue are
     * skipped, but their children are still visited.
     */
    public static void applyStyle(Component comp) {
        if ((!(comp instanceof UrlLabel)) && (!Color.blue.equals( comp.getForeground()))) {
			Font font = comp.getFont();
			font = font.deriveFont(ScaleManager.getInstance().scaleFloat(12.0F));
			comp.setFont(font);

			comp.setForeground(new Color(81, 81, 81));
		}

		if (comp instanceof Container) {
			Component[] children = ((Container) comp).getComponents();
			if (children != null)
				for (Component child : children) {
					applyStyle(child);
				}
		}

	}

    public JPanel getPanel()
    {
    	return panel;
    	
    }

    /**
     * Shared by both animators: 20 steps with 10 ms sleeps give each animation at least about 200
     * ms. Each animator run reads them afresh, so a change affects the next animation.
     */
    static int animationSteps = 20;
    static int animationDelayMs = 10;
}
