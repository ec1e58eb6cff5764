/*
 * Button handler that asks for a name in a text input dialog prefilled with a default, then prints
 * the entered text, or null if cancelled.
 */
package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class InputDemoAction implements ActionListener {
	final JFrame frame;
	InputDemoAction(JFrame frame) {
	    this.frame = frame;
	}
	public void actionPerformed(ActionEvent e) {
	    Object s=OptionDialog.promptInDialog(frame, "Please enter your name",
					  "Example 2", JOptionPane.QUESTION_MESSAGE,
					  null, null, "Robin");
	    System.out.println("Input dialog value  = " + s);
	}
    }
