/*
 * Styled editor kit whose views come from a ShapedViewFactory bound to the owning pane; each
 * getViewFactory call builds a new factory.
 */
package app.richtext;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

class ShapedEditorKit extends StyledEditorKit {
    final ShapedTextPane owner;

    ShapedEditorKit(ShapedTextPane owner) {
        this.owner = owner;
    }

    @Override
    public ViewFactory getViewFactory() {
        return new ShapedViewFactory(owner);
    }
}
