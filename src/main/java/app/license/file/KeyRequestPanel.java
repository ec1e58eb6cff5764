/*
 * Shows an evaluation key request button and, when it is clicked, opens a browser on a request
 * URL. Subclasses supply the base URL and how each product adds to the query. If the browser
 * cannot be opened, the full URL is shown in a selectable text area so the user can copy it.
 */
package app.license.file;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.browser.BrowserLauncher;
import app.util.Log;
import app.product2.Product;
import app.installer3.InstallationServices;
import app.installer.finish.StyledButton;
import p.swingui.SwingHelper;

abstract public class KeyRequestPanel {
    private final JComponent panel;

    public KeyRequestPanel() {
        JComponent panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);

        final JButton btn = new StyledButton("Request Evaluation Key");
        btn.setOpaque(false);
        btn.addActionListener(new KeyRequestListener(this));
        btn.setMnemonic('r');

        panel.add(btn, BorderLayout.EAST);

        this.panel = panel;
    }

    /**
     * Passes one shared buffer through appendProductParam once per enabled product, in array
     * order. For example, two products give "?version=18.1&product=X&product=Y" after the base
     * URL. With no products a message is shown, but the base URL is still opened with an empty
     * query.
     */
    final void requestKey() {
        StringBuffer buffer = new StringBuffer(256);

        Product[] products = InstallationServices.getInstance().getInstallerMode().getEnabledProducts();
        int count = products == null ? 0 : products.length;
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                appendProductParam(products[i], buffer);
            }

        } else
            Dialogs.showMessageDialog2(SwingUtilities.getRoot(getPanel()),
                "No selected products requires license key");

        String url = getRequestUrl() + buffer.toString();
        try {
            BrowserLauncher.openUrl(url);

        } catch (Exception ex) {
            Log.error("Cannot open browser to request license key: " + ex);

            // The text area is made focusable so the user can select and copy the URL.
            JTextArea tarea = SwingHelper.newTextArea();
            tarea.setFocusable(true);
            tarea.setOpaque(true);
            tarea.setText(url);

            JLabel msg_label = new JLabel("Please visit at:");
            JPanel panel = new JPanel(new BorderLayout());
            panel.setPreferredSize(new Dimension(400, 150));
            panel.add(msg_label, BorderLayout.NORTH);
            panel.add(new JScrollPane(tarea), BorderLayout.CENTER);

            JOptionPane.showMessageDialog(getPanel(), panel);
        }
    }

    abstract protected String getRequestUrl();

    abstract protected void appendProductParam(Product product, StringBuffer buffer);

    public JComponent getPanel() {
        return panel;
    }
}
