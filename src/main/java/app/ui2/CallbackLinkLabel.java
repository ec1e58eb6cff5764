package app.ui2;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Custom label whose clicks are passed to the dialog's link callback
 *
 */
class CallbackLinkLabel extends JLabel {

    public CallbackLinkLabel(ErrorDialog d, String linkText) {
        super();
        this.dialog = d;

        setText(linkText);
        setForeground(Color.BLUE);
        // No border, so the underline at height minus 2 stays inside the label's own bounds.
        setBorder(null);
			
        addMouseListener(new LinkMouseListener(this, d));
    }
		
    // Paint the link-colored line under the text
		
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.BLUE);
        // The underline spans the whole label width, not just the text, two pixels above the
        // bottom edge.
        g.drawLine(0, getHeight()-2, getWidth(), getHeight()-2);
    }

    /**
     * Read by LinkMouseListener to reach the dialog's callback.
     */
    final ErrorDialog dialog;
}
