// Stand-in for outside code (the uiwidgets HTML text pane library) that no registry serves: only the members this suite uses.
package uiwidgets.htmltextpane;

import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/** An HTML kit for the given editor pane whose documents show every font scaled by a factor. */
public class SimpleScaledHTMLEditorKit extends HTMLEditorKit {
    private final float scale;

    public SimpleScaledHTMLEditorKit(float scale, JEditorPane pane) {
        this.scale = scale;
    }

    @Override
    public Document createDefaultDocument() {
        StyleSheet styles = new StyleSheet() {
            @Override
            public Font getFont(AttributeSet a) {
                Font font = super.getFont(a);
                return font.deriveFont(font.getSize2D() * scale);
            }
        };
        styles.addStyleSheet(getStyleSheet());
        HTMLDocument doc = new HTMLDocument(styles);
        doc.setParser(getParser());
        doc.setAsynchronousLoadPriority(4);
        doc.setTokenThreshold(100);
        return doc;
    }
}
