/*
 * Action listener that ends the whole JVM with exit status 0 when the proxy page's Cancel button
 * is pressed.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelExitListener implements ActionListener {
    final ProxySettingPage page;

    CancelExitListener(ProxySettingPage page) {
        super();
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        System.exit(0);
    }
}
