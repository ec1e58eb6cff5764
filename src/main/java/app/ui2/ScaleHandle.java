package app.ui2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

// A handle for scaling mode.
//
class ScaleHandle extends JComponent {
	// Dimensional constants.
	//
	private final double handleSize = 10.0;
	private final double dotSize = 8.0;
	
	// A model to be set by the caller.
	//
	final ScaleModel model;
	
	// Listener installed on the owner; removed on detach.
	//
	private final MouseAdapter parentHoverListener;
	
	// Basic states.
	//
	private boolean hovered, dragging, active;
	
	// Used for moving events, initial values.
	//
	Double lowValue;
	Double highValue;
	Double pressValue;

	// Component-global owner.
	//
	final ScalablePanel owner;

	// Constructor.
	//
	public ScaleHandle (ScalablePanel owner, ScaleModel model) {
		super();
		this.owner = owner;
		this.model = model;
		// Setup the parent listener and attach.
		parentHoverListener = new HandleHoverListener (this, owner);
		owner.addMouseListener (parentHoverListener);
		// Self-installed listener
		DividerDragListener dividerDragListener = new DividerDragListener (this, owner);
		addMouseListener (dividerDragListener);
		addMouseMotionListener (dividerDragListener);
		setOpaque (false);
		setCursor (Cursor.getPredefinedCursor (Cursor.S_RESIZE_CURSOR));
		owner.add (this);
		updateBounds();
	}
	
	
	public ScaleModel getModel() {
		return model;
	}
	
	
	// Repainting the component for hover changes.
	//
	void setHovered (boolean flag) {
		if (hovered != flag) {
			hovered = flag;
			repaint();
		}
	}


	private boolean isHovered() {
		return hovered;
	}
	

	// Repainting the component for dragging changes.
	//
	final void setDragging (boolean flag) {
		if (dragging != flag) {
			dragging = flag;
			repaint();
		}
	}


	private boolean isDragging() {
		return dragging;
	}

	// Repainting the component for active changes.
	//
	final void setActive (boolean flag) {
		if (active != flag) {
			active = flag;
			repaint();
		}
	}


	private boolean isActive() {
		return active;
	}

	// Positions the handle at the horizontal center and bottom of the owner's bounds.
	//
	public void updateBounds() {
		Rectangle bounds = owner.getBounds();
		double x = bounds.getWidth() / 2.0 - this.handleSize / 2.0;
		double y = bounds.getHeight() - this.handleSize;
		setBounds (round (x), round (y), round (this.handleSize), round (this.handleSize));
	}

	// Answers Math.round asap for the passed value.
	//
	private int round (double arg) {
		return (int)Math.round (arg);
	}

	@Override
	public void paint (Graphics g) {
		if (! this.owner.inPaint) {
			if (isHovered() || isDragging() || isActive()) {
				g.setColor (Color.BLACK);
				// A dot, centered horizontally at the bottom of the bounds.
				Rectangle bounds = new Rectangle (getSize ());
				double x = bounds.getCenterX() - this.dotSize / 2.0;
				double y = bounds.getMaxY() - this.dotSize;
				g.fillRect (round (x), round (y), round (dotSize), round (dotSize));
			}
		}
	}

	// Removes the hover listener and the handle from the owner.
	//
	public void detach() {
		owner.removeMouseListener (parentHoverListener);
		owner.remove (this);
	}
}
