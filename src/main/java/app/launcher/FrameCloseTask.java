/*
 * Close action that hides the launcher frame and then ends the whole process with status 0.
 */
package app.launcher;

import javax.swing.JFrame;

final class FrameCloseTask implements Runnable {
	
	FrameCloseTask(JFrame frame) {
    	this.frame = frame;
	}

	final JFrame frame;
	
	@Override
	public void run() {
		frame.setVisible(false);
		System.exit(0);
	}
}
