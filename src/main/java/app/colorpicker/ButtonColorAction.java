package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

import app.dialog3.AppDialog;

/** Opens color dialog to allow color change. */
final class ButtonColorAction implements ActionListener {
	/** the dialog frame */
	final JFrame frame;

	/** the button */
	final JButton button;


	/**
	 * Initialize action.
	 *
	 * @param frame the dialog frame
	 * @param button the button
	 */
	ButtonColorAction(JFrame frame, JButton button)
	{
		this.frame = frame;
		this.button = button;
	}


	/** Action, opens color dialog. */
	public void actionPerformed(ActionEvent e)
	{
			// A new dialog is built on each click, seeded with the button's current background.
			AppDialog box = AppDialog.createDialog(frame, true);
			ColorSelectionDialog colorDialog = new ColorSelectionDialog(
				"Please Select Button Color", button.getBackground(),
				true, 4);
			box.setPanel(colorDialog);
			box.pack2();

			// The background changes only when getWidth2 returns 0; otherwise the button keeps its
			// color.
			if (box.getWidth2() == 0)
			{
				button.setBackground(colorDialog.getSelectedColor());
			}
	}
}
