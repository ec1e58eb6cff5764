/*
 * Item listener that re-applies which proxy fields are editable whenever the Use proxy server
 * check box changes.
 */
package app.update.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProxyEnableListener implements ItemListener {
    final ProxySettingPage page;

    ProxyEnableListener(ProxySettingPage page) {
        super();
        this.page = page;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        page.updateFieldStates();
    }
}
