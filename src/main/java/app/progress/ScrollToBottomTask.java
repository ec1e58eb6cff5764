/*
 * Moves the message log's vertical scroll bar to its maximum so the newest text is in view; queued
 * by showMessagePane.
 */
package app.progress;

import javax.swing.JScrollBar;

class ScrollToBottomTask implements Runnable {
	final ProgressDialog dialog;

	ScrollToBottomTask(ProgressDialog progressDialog) {
		this.dialog = progressDialog;
	}

	@Override
	public void run() {
		JScrollBar vScroll = dialog.messageScroll.getVerticalScrollBar();
		vScroll.setValue(vScroll.getMaximum());
	}
}
