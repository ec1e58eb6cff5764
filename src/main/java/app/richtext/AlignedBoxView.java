/*
 * Shifts a box view's children along its major axis so that the whole block sits at the top,
 * middle or bottom of the available span, as chosen by the owning pane's getLineSpacing value.
 */
package app.richtext;

import javax.swing.SwingConstants;
import javax.swing.text.BoxView;
import javax.swing.text.Element;

class AlignedBoxView extends BoxView {
    final ShapedTextPane owner;

    public AlignedBoxView(ShapedTextPane owner, Element elem, int axis) {
        super(elem, axis);
        this.owner = owner;
    }

    @Override
    protected void layoutMajorAxis(int targetSpan, int axis, int[] offsets,
                                   int[] spans)
    {
        // The superclass fills offsets and spans first. The code below only moves that finished
        // layout as a whole and never resizes a child.
        super.layoutMajorAxis(targetSpan, axis, offsets, spans);

        // Calculate total span
        int total = 0;
        for (int span : spans) {
            total += span;
        }

        // Calculate shift offset
        final int offset;
        // Example: a targetSpan of 100 with children totalling 60 gives a shift of 40 for BOTTOM
        // and 20 for CENTER. The pane's default of 1 equals SwingConstants.TOP and takes the
        // default branch, so nothing moves. If the children exceed the target, the shift is
        // negative.
        switch (owner.getLineSpacing()) {
        case SwingConstants.BOTTOM :
            offset = targetSpan - total; break;
        case SwingConstants.CENTER :
            offset = (targetSpan - total) / 2; break;
        default : offset = 0; break;
        }

        // shift offsets to align
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] += offset;
        }
    }
}
