package app.ui2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.i18n.TranslationManager;

/** Custom stack trace panel. */

class StackTracePanel extends JPanel
{
    /**
     * The Throwable must not be null, because its printed trace fills the text area.
     */
    public StackTracePanel(ErrorDialog d, Throwable t)
    {
        super();
			
        this.dialog = d;
			
        // Create the "Copy" button for copying the stack trace
        // to the Clipboard:
		
        JButton copyButton = new JButton();
        copyButton.setText(TranslationManager.getInstance().translate("Copy"));
        copyButton.setMnemonic('c');

        Dimension p = copyButton.getPreferredSize();
        // The button is at least 75 pixels wide. Its minimum size is raised too, so GridBagLayout
        // keeps that width when space runs short.
        if (p.width < 75) {
            copyButton.setPreferredSize(new Dimension(75, p.height));
            copyButton.setMinimumSize(copyButton.getPreferredSize());
        }
        copyButton.addActionListener(new CopyButtonListener(this, d));

        // Initialize the stack trace text area:

        traceArea = new JTextArea();
        traceArea.setEditable(false);
        // Eight rows set the scroll pane's preferred height, and with it the minimum below.
        traceArea.setRows(8);
        traceArea.setText(t.getMessage());

        // Put the text area into a scroll pane:

        JScrollPane scrollPane = new JScrollPane(traceArea);
        // Minimum equals preferred. GridBagLayout falls back to minimum sizes when short of space,
        // so the eight-row view is kept.
        scrollPane.setMinimumSize(scrollPane.getPreferredSize());

        // Initialize the stack trace:

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Printed into a byte buffer and decoded with the default charset; the output includes
        // causes.
        t.printStackTrace(new PrintStream(baos));
        // The full printed trace replaces the message set above.
        traceArea.setText(new String(baos.toString()));
						
        // Lay out the components of the panel:

        setLayout(new GridBagLayout());
	
        add(copyButton,
            new GridBagConstraints(0, 0,
                                   1, 1,
                                   0.0, 0.0,
                                   GridBagConstraints.EAST,
                                   GridBagConstraints.NONE,
                                   new Insets(3, 0, 1, 0),
                                   0, 0
                                   )
            );
	
        add(scrollPane,
            new GridBagConstraints(0, 1,
                                   1, 1,
                                   1.0, 1.0,
                                   GridBagConstraints.CENTER,
                                   GridBagConstraints.BOTH,
                                   new Insets(1, 0, 2, 0),
                                   0, 0
                                   )
            );
    }
	
    /** Copy the stack trace to the Clipboard. */

    final void copyToClipboard()
    {
        // Copies the area's current text, so it matches what is displayed.
        String text = traceArea.getText();

        // Create a new Transferable string reference:

        StringSelection stringSelection = new StringSelection(text);

        // Get the system Clipboard:

        Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        // The selection is also passed as owner, since StringSelection implements ClipboardOwner.
        Clipboard clipboard = defaultToolkit.getSystemClipboard();

        // Copy the Transferable string reference to the Clipboard:

        clipboard.setContents(stringSelection, stringSelection);
    }

    private JTextArea traceArea;
		
    final ErrorDialog dialog;
}
