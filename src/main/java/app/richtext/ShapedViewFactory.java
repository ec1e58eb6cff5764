package app.richtext;

import javax.swing.text.AbstractDocument;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/** Builds the views of a {@link ShapedTextPane}: its section aligned by
  * {@link AlignedBoxView} and its paragraphs laid out by {@link ShapedParagraphView}. */
class ShapedViewFactory implements ViewFactory {
    final ShapedTextPane owner;

    ShapedViewFactory(ShapedTextPane owner) {
        this.owner = owner;
    }

    @Override
    public View create(Element elem) {
        String kind = elem.getName();
        if (AbstractDocument.ContentElementName.equals(kind)) {
            return new LabelView(elem);
        } else if (AbstractDocument.ParagraphElementName.equals(kind)) {
            return new ShapedParagraphView(owner, elem);
        } else if (AbstractDocument.SectionElementName.equals(kind)) {
            return new AlignedBoxView(owner, elem, View.Y_AXIS);
        } else if (StyleConstants.ComponentElementName.equals(kind)) {
            return new ComponentView(elem);
        } else if (StyleConstants.IconElementName.equals(kind)) {
            return new IconView(elem);
        }
        return new LabelView(elem);
    }
}
