/*
 * Action listener for the Test proxy server button that saves the entered settings and then runs
 * the connection test.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestProxyListener implements ActionListener {
    final ProxySettingPage page;

    TestProxyListener(ProxySettingPage page) {
        super();
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        page.testConnection();
    }
}
