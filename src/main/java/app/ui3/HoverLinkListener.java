/*
 * Mouse listener that makes a component behave like a link: the pointer becomes a hand cursor on
 * entry and returns to the default cursor on exit, and a mouse release tries to open the stored
 * URL in a browser. If opening fails, the error is logged and a dialog over the component's root
 * window shows the URL in a scrolling text area so the user can still copy it.
 */
package app.ui3;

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

final class HoverLinkListener implements MouseListener {

    HoverLinkListener(String url) {
        this.url = url;
    }

    final String url;

    @Override
    public void mouseClicked(MouseEvent event) {
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        event.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent event) {
        event.getComponent().setCursor(Cursor.getDefaultCursor());
    }

    @Override
    public void mousePressed(MouseEvent event) {
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        try {
            // Opens on release rather than on click, so a press followed by a small drag still
            // opens the URL.
            BrowserLauncher.openUrl(url);
        } catch (Exception e) {
            Log.error("Cannot open browser: " + e);
            // Show the URL in a selectable text area instead
            JTextArea area = ComponentUtils.newTextArea(url);
            // newTextArea makes the area non-focusable and transparent; both are undone here so
            // the URL can be selected and copied against a solid background.
            area.setFocusable(true);
            area.setOpaque(true);

            JPanel panel = new JPanel(new BorderLayout());
            // A fixed 400 by 150 panel keeps a long URL inside the scroll pane rather than
            // stretching the dialog.
            panel.setPreferredSize(new Dimension(400, 150));
            panel.add(new JLabel("Please visit at:"), BorderLayout.NORTH);
            panel.add(new JScrollPane(area), BorderLayout.CENTER);
            JOptionPane.showMessageDialog(SwingUtilities.getRoot(event.getComponent()), panel);
        }
    }
}
