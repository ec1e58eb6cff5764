// Stand-in for outside code (the uiwidgets HTML text pane library) that no registry serves: only the members this suite uses.
package uiwidgets.htmltextpane;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import uiwidgets.htmleditor.services.impl.DefaultTempFSService;

/** A panel showing HTML in a see-through editor pane, so the panel's background and border frame the text. */
public class EHTMLTextPane extends JPanel {
    private final JEditorPane editor = new JEditorPane("text/html", "");

    public EHTMLTextPane(DefaultTempFSService tempFs, DummyDefaultStyleService styleService) {
        super(new BorderLayout());
        editor.setOpaque(false);
        add(editor, BorderLayout.CENTER);
    }

    public JTextComponent getTextComponent() {
        return editor;
    }

    public void setText(String html) {
        editor.setText(html);
    }

    public void setEditable(boolean editable) {
        editor.setEditable(editable);
    }

    /** The text without its markup, trimmed. */
    public String getPlainText() {
        Document doc = editor.getDocument();
        try {
            return doc.getText(0, doc.getLength()).trim();
        } catch (BadLocationException e) {
            return "";
        }
    }
}
