/*
 * Gives a component link behaviour for a fixed URL. The hand cursor shows while the mouse is over
 * the component, the default cursor returns on exit, and releasing the mouse opens the URL in the
 * system browser. If launching throws, a warning is logged and a dialog shows the address instead.
 */
package p.swingui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.browser.BrowserLauncher;
import app.util.Log;

final class LinkHoverListener implements MouseListener {
    final String url;

    LinkHoverListener(String url) {
        this.url = url;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {
        e.getComponent().setCursor(Cursor.getDefaultCursor());
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        try {
            BrowserLauncher.launch(url);
        } catch (Exception ex) {
            Log.warn("Cannot open browser: " + ex);

            // show URL on dialog, instead
            JTextArea address = SwingHelper.newTextArea(url);
            // These calls undo the read-only styling from newTextArea, so the address can be
            // selected and copied from the dialog.
            address.setFocusable(true);
            address.setOpaque(true);

            JPanel area = new JPanel(new BorderLayout());
            // The fixed 400 by 150 size keeps a long address scrollable inside the dialog rather
            // than stretching it.
            area.setPreferredSize(new Dimension(400, 150));
            area.add(new JLabel("Please visit at:"), BorderLayout.NORTH);
            area.add(new JScrollPane(address), BorderLayout.CENTER);

            JOptionPane.showMessageDialog(SwingUtilities.getRoot(e.getComponent()), area);
        }
    }

}
