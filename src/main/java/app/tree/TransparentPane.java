/*
 * See-through, layout-free overlay that contains no point, so mouse hit testing passes through it
 * to components beneath.
 */
package app.tree;

import java.awt.Point;

import javax.swing.JComponent;

class TransparentPane extends JComponent {

    public TransparentPane() {
        setOpaque( false );
        this.setLayout( null );
    }

    @Override
    public boolean contains( int x, int y ) {
        return false;
    }

    @Override
    public boolean contains( Point p ) {
        return false;
    }
}
