package app.installer.finish;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * Copies the administration URL of the {@link ServerStartPage} to the clipboard.
 */
class CopyUrlListener implements ActionListener {
	final JTextField field;
	final ServerStartPage owner;

	CopyUrlListener(ServerStartPage owner, JTextField field) {
		this.owner = owner;
		this.field = field;
	}

	public void actionPerformed(ActionEvent event) {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(this.field.getText()), null);
	}
}
