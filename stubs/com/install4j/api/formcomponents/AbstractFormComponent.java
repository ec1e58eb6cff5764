// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.formcomponents;

import javax.swing.JComponent;

public abstract class AbstractFormComponent {
    public abstract JComponent createCenterComponent();

    public boolean isFillCenterHorizontal() {
        return false;
    }

    public void formWillActivate() {
    }

    public void formActivated() {
    }

    public boolean checkCompleted() {
        return true;
    }
}
