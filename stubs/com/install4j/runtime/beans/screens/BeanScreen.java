// Stand-in for the install4j runtime (the host program is not available here): what its screen beans share.
package com.install4j.runtime.beans.screens;

import com.install4j.api.screens.AbstractInstallerScreen;

import javax.swing.JComponent;
import javax.swing.JPanel;

abstract class BeanScreen extends AbstractInstallerScreen {
    public String getTitle() {
        return "";
    }

    public String getSubTitle() {
        return "";
    }

    public boolean isFillVertical() {
        return false;
    }

    public boolean isFillHorizontal() {
        return false;
    }

    public JComponent createComponent() {
        return new JPanel();
    }
}
