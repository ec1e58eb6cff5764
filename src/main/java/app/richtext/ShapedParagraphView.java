/*
 * Paragraph view that takes its default tab spacing and its wrapping behaviour from the owning
 * ShapedTextPane instead of from fixed values.
 */
package app.richtext;

import javax.swing.text.Element;
import javax.swing.text.ParagraphView;

class ShapedParagraphView extends ParagraphView {
    final ShapedTextPane owner;

    public ShapedParagraphView(ShapedTextPane owner, Element elem) {
        super(elem);
        this.owner = owner;
    }

    @Override 
    public float nextTabStop(float x, int tabOffset) {
        final float result;
        if (getTabSet() == null) {
            // Figure out tab size
            float tabWidth = (float)
                (owner.getFont().getSize2D() *
                 owner.getTabWidth() *
                 owner.getScale());
            // Stops fall on whole multiples of font size × tabWidth × scale. Example: 12pt, width
            // 8 and scale 1.5 give 144, so x = 150 gives (1 + 1) × 144, which is tabBase + 288.
            result = getTabBase() + ((int) (x / tabWidth) + 1.0F) * tabWidth;
        } else {
            result = super.nextTabStop(x, tabOffset);
        }
        return result;
    }

    @Override
    public float getMinimumSpan(int axis) {
        // With wrapping off, the minimum span reports the preferred span, so the enclosing layout
        // cannot give the paragraph less than its natural size.
        if (owner.isWrapping()) {
            return super.getMinimumSpan(axis);
        } else {
            return super.getPreferredSpan(axis);
        }
    }
}
