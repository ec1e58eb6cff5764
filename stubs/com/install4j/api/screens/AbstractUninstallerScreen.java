// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.screens;

import com.install4j.api.context.UninstallerContext;

import javax.swing.JComponent;

public abstract class AbstractUninstallerScreen {
    private UninstallerContext uninstallerContext;

    public void setUninstallerContext(UninstallerContext uninstallerContext) {
        this.uninstallerContext = uninstallerContext;
    }

    public UninstallerContext getUninstallerContext() {
        return uninstallerContext;
    }

    public abstract String getTitle();

    public abstract String getSubTitle();

    public abstract boolean isFillVertical();

    public abstract boolean isFillHorizontal();

    public abstract JComponent createComponent();

    public void activated() {
    }

    public boolean next() {
        return true;
    }
}
