// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.screens;

import com.install4j.api.context.InstallerContext;

import javax.swing.JComponent;

public abstract class AbstractInstallerScreen implements InstallerScreen {
    private InstallerContext installerContext;

    public void setInstallerContext(InstallerContext installerContext) {
        this.installerContext = installerContext;
    }

    public InstallerContext getInstallerContext() {
        return installerContext;
    }

    public abstract JComponent createComponent();

    public void activated() {
    }

    public void deactivated() {
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isHiddenForNext() {
        return isHidden();
    }

    public boolean isHiddenForPrevious() {
        return isHidden();
    }

    public boolean isNextVisible() {
        return true;
    }

    public boolean isPreviousVisible() {
        return true;
    }

    public boolean isCancelVisible() {
        return true;
    }

    public boolean next() {
        return true;
    }

    public boolean previous() {
        return true;
    }

    public boolean cancel() {
        return true;
    }
}
