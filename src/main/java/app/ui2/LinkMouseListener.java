/*
 * Makes the link label act as a link: it shows a hand cursor while hovered, and on mouse release
 * the error dialog's callback receives the label's text.
 */
package app.ui2;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse event listener for the link label
 * 
 *
 */
class LinkMouseListener extends MouseAdapter {

    LinkMouseListener(CallbackLinkLabel label, ErrorDialog d) {
        this.linkLabel = label;
        this.dialog = d;
    }
		
    public void mouseReleased(MouseEvent e) {
        // The callback is read at release time through the label's dialog and is skipped when
        // null.
        LinkCallback cb = linkLabel.dialog.getCallback();
        if (cb != null)
            cb.onLinkClicked(linkLabel.getText());
    }

    public void mouseEntered(MouseEvent e) {
        linkLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
		
    public void mouseExited(MouseEvent e) {
        linkLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    final ErrorDialog dialog;
    final CallbackLinkLabel linkLabel;
}
