package app.ui3;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

class WindowFrontTask
implements
		Runnable {

	WindowFrontTask(FocusRetryTask task) {
		this.task = task;
	}

	final FocusRetryTask task;

	/**
	 * Bring the top-level owner window to front, then the component's own window.
	 */
	private void sendModalOnTop() {
		// Determine root component.
		final Component root = SwingUtilities.getRoot(task.task.component);
		if (root instanceof Window) {
			// Determine root window.
			Window owner = (Window)root;
			// Walks up to the outermost owner, so a dialog's frame is raised first and the dialog
			// ends up on top of it.
			while (null != owner.getOwner()) {
				owner = owner.getOwner();
			}
			// Bring owner to front.
			owner.toBack();
			owner.toFront();
			// Then bring the component's window in front of it.
			((Window)root).toBack();
			((Window)root).toFront();
		}
	}

	@Override
	public void run() {
		// Does nothing if focus arrived in the meantime or the component is no longer showing.
		if (task.task.component.isShowing()  &&  ! task.task.component.isFocusOwner()) {
			sendModalOnTop();
		}
	}


}
