/*
 * Draws a fixed-width button with two right-pointing chevrons and an edge that shows its state.
 * DropdownMouseListener sets the state on hover and press, PopupCloseListener resets it when the
 * overflow menu closes, and paint reads it on each repaint they request.
 */
package app.toolbar;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

class DropdownButton extends JComponent {

    /**
     * Preferred, minimum and maximum widths all use this, so the width stays fixed, while height
     * starts at 0 and may grow without bound.
     */
    private static final int WIDTH = 17;

    /**
     * Listeners in this package write these states as the literals 0, 1 and 2, so the values must
     * stay in step.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_HOVER = 1;
    private static final int STATE_PRESSED = 2;

    int state = STATE_IDLE;
    final OverflowToolBar owner;

    DropdownButton(OverflowToolBar owner) {
        this.owner = owner;
        addMouseListener( new DropdownMouseListener( this, owner ) );
        setPreferredSize( new Dimension( WIDTH, 0 ) );
        setMaximumSize( new Dimension( WIDTH, Integer.MAX_VALUE ) );
        setMinimumSize( new Dimension( WIDTH, 0 ) );
    }

    @Override
    public void paint(Graphics g) {
        Dimension dim = getSize();
        int width = dim.width;
        int height = dim.height;

        // Hover puts the highlight color on the top and left edges and the shadow color on the
        // right two columns and the bottom; pressed swaps the two colors; idle draws no edge.
        if (state == STATE_HOVER) {
            g.setColor( UIManager.getColor( "Separator.highlight" ) );
            g.drawLine( 0, 0, width - 3, 0 );
            g.drawLine( 0, 1, 0, height - 2 );
            g.setColor( UIManager.getColor( "Separator.shadow" ) );
            g.drawLine( width - 2, 0, width - 2, height - 2 );
            g.drawLine( width - 1, 0, width - 1, height - 2 );
            g.drawLine( 0, height - 1, width - 1, height - 1 );
        } else if (state == STATE_PRESSED) {
            g.setColor( UIManager.getColor( "Separator.shadow" ) );
            g.drawLine( 0, 0, width - 2, 0 );
            g.drawLine( 0, 1, 0, height - 2 );
            g.setColor( UIManager.getColor( "Separator.highlight" ) );
            g.drawLine( width - 1, 0, width - 1, height - 1 );
            g.drawLine( 0, height - 1, width - 2, height - 1 );
        }

        g.setColor( UIManager.getColor( "Button.foreground" ) );

        g.drawLine(4, 5, 5, 5);
        g.drawLine(5, 6, 6, 6);
        g.drawLine(6, 7, 7, 7);
        g.drawLine(5, 8, 6, 8);
        g.drawLine(4, 9, 5, 9);

        g.drawLine(8, 5, 9, 5);
        g.drawLine(9, 6, 10, 6);
        g.drawLine(10, 7, 11, 7);
        g.drawLine(9, 8, 10, 8);
        g.drawLine(8, 9, 9, 9);
    }
}
