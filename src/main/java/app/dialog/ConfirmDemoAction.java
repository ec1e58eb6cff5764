/*
 * Button handler that opens a yes/no/cancel confirmation over the given frame and prints the
 * returned option code to standard output.
 */
package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class ConfirmDemoAction implements ActionListener {
	final JFrame frame;
	 ConfirmDemoAction(JFrame frame)
                { this.frame = frame; }
	public void actionPerformed(ActionEvent e) {
	    int choice = OptionDialog.askConfirm(frame,
		  "Are you sure?",
		   "Example 4",
		   JOptionPane.YES_NO_CANCEL_OPTION);
            // The printed value is CLOSED_OPTION when the window was closed instead of answered.
            System.out.println("Confirm dialog value = " + choice);
	}
}
