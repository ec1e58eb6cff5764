/*
 * Holds one child component and suppresses painting it while closed, or while a step height is
 * pending. Its boolean flag is true in the closed state: collapse() sets it and startClipping and
 * finishClipping clear it. CollapsiblePanel.toggle reads that flag to decide whether to open or
 * close.
 */
package app.update.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.JPanel;

class CollapsePane extends JPanel {

	/**
	 * Starts true, so a newly built pane counts as closed and the first toggle opens it.
	 */
	private boolean expanded = true;
	private boolean animating = false;

	private int clipHeight = 0;

	public CollapsePane(Component c) {
		super(new BorderLayout());
		setOpaque(false);

		add(c, BorderLayout.CENTER);

	}
	
	public void startClipping(int clipHeight) {
		animating = true;
		this.clipHeight = clipHeight;
		expanded = false;
	}

	public void finishClipping() {
		animating = false;
		expanded = false;
	}
	
	public void collapse() {
		animating = false;
		expanded = true;

	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	protected void paintChildren(Graphics g) {
		// Children are painted only when the flag is false and either no animation is running or
		// the current height equals the step height last requested, for example not between
		// startClipping and the matching setSize.
		boolean clipping = expanded || (animating && getHeight() != clipHeight);
		Shape originalClip = null;
		if (clipping) {
			originalClip = g.getClip();
			// An empty clip rectangle makes super.paintChildren draw nothing; the saved clip is
			// put back afterwards.
			g.setClip(0, 0, 0, 0);
		}
		super.paintChildren(g);
		if (clipping) {
			g.setClip(originalClip);
		}
	}
}
