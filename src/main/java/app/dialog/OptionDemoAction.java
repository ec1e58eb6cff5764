/*
 * Button handler that shows a yes/no/cancel option dialog with an icon and no custom options. It
 * then prints the returned Integer option code, or CLOSED_OPTION (-1) if the window was closed.
 */
package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class OptionDemoAction implements ActionListener {
	final JFrame frame;
	OptionDemoAction(JFrame frame) {
	    this.frame = frame;
	}
	public void actionPerformed(ActionEvent e) {

		int result = OptionDialog.askOptionDialog(frame, "aaa", "Example 5", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon("D:/whitehole/graphics/VPUMLFile32.gif"), null, null);
                System.out.println(result);
	}
    }
