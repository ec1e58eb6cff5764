/*
 * Action listener for the proxy page's Confirm button that tells the hosting update frame to show
 * its main section again.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener {
    final ProxySettingPage page;

    ConfirmListener(ProxySettingPage page) {
        super();
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        page.host.showMainSection();
    }
}
