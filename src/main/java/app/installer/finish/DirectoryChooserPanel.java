package app.installer.finish;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * A labelled path field with a browse button; the browsing itself is left to
 * the listener given to {@link #addBrowseListener}.
 */
public class DirectoryChooserPanel {
	private final JComponent panel;
	private final JTextField field;
	private final JButton browseButton;

	public DirectoryChooserPanel(String label) {
		JPanel panel = new JPanel(new BorderLayout(5, 0));
		panel.setOpaque(false);
		this.field = new InfoTextField();
		this.browseButton = new StyledButton("Browse...");
		panel.add(new JLabel(label), BorderLayout.WEST);
		panel.add(this.field, BorderLayout.CENTER);
		panel.add(this.browseButton, BorderLayout.EAST);
		this.panel = panel;
	}

	public JComponent getComponent() {
		return this.panel;
	}

	public JTextField getInputComponent() {
		return this.field;
	}

	public String getPath() {
		return this.field.getText();
	}

	public void setPath(String path) {
		this.field.setText(path);
	}

	public void setEnabled(boolean enabled) {
		this.field.setEnabled(enabled);
		this.browseButton.setEnabled(enabled);
	}

	public void addDocumentListener(DocumentListener listener) {
		this.field.getDocument().addDocumentListener(listener);
	}

	public void addBrowseListener(ActionListener listener) {
		this.browseButton.addActionListener(listener);
	}
}
