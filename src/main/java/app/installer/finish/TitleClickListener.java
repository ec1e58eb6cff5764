package app.installer.finish;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Runs the help of a {@link BorderedPanel} when its title is clicked.
 */
class TitleClickListener extends MouseAdapter {
	final BorderedPanel panel;
	final Runnable help;

	TitleClickListener(BorderedPanel panel, Runnable help) {
		this.panel = panel;
		this.help = help;
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getY() < this.panel.getInsets().top) {
			this.help.run();
		}
	}
}
