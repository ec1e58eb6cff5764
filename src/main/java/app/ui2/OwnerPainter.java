/*
 * Supplies the content step of the base painter by running the owning label's ordinary JLabel
 * paint.
 */
package app.ui2;

import java.awt.Graphics;

class OwnerPainter extends HintedPainter {
    final RotatableBorderLabel owner;

    OwnerPainter(final RotatableBorderLabel owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void paintContent(final Graphics g) {
        owner.paintBase(g);
    }
}
