/*
 * Switches the proxy password field between masked and plain text, following the Show password
 * check box.
 */
package app.update.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PasswordEchoListener implements ItemListener {
    private char savedEchoChar;
    final ProxySettingPage page;

    PasswordEchoListener(ProxySettingPage page) {
        super();
        this.page = page;
        this.savedEchoChar = '*';
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        boolean showPwd = page.chkShowPwd.isSelected();
        if (showPwd) {
            // The current mask character is saved before the echo character is set to 0, which
            // shows plain text. Unchecking the box restores that same character, which starts out
            // as '*'.
            savedEchoChar = page.pwdField.getEchoChar();
            page.pwdField.setEchoChar((char) 0);
        } else {
            page.pwdField.setEchoChar(savedEchoChar);
        }
    }
}
