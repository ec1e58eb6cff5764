package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Sets the handle's hover state while the mouse is over the owner.
//
class HandleHoverListener extends MouseAdapter {
	final ScalablePanel owner;
	final ScaleHandle handle;
	
	HandleHoverListener (ScaleHandle handle, ScalablePanel owner) {
		super();
		this.handle = handle;
		this.owner = owner;
	}
	
	/**
	 * Hover follows the whole owner panel, not the small handle, so the dot shows whenever the
	 * mouse is over the panel.
	 */
	@Override
	public void mouseEntered (MouseEvent evt) {
		handle.setHovered (true);
	}

	@Override
	public void mouseExited (MouseEvent evt) {
		handle.setHovered (false);
	}
}
