/*
 * Button handler that shows an information message with an icon loaded from a fixed file path,
 * then prints a line once the dialog returns.
 */
package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class MessageDemoAction implements ActionListener {
final JFrame frame;
 MessageDemoAction(JFrame frame)
            { this.frame = frame; }

     public void actionPerformed(ActionEvent e) {
					
		OptionDialog.showMessage(frame, "Have a nice day.",
					  "Example 3", JOptionPane.INFORMATION_MESSAGE,
					 new ImageIcon("D:/whitehole/graphics/VPUMLFile32.gif"));
	    System.out.println("Message dialog");
	}
}
