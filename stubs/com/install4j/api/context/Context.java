// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.context;

import com.install4j.api.events.InstallerEventListener;
import com.install4j.api.screens.InstallerScreen;

import java.io.File;
import java.io.Serializable;

public interface Context {
    void addInstallerEventListener(InstallerEventListener listener);

    File getInstallationDirectory();

    boolean isUnattended();

    WizardContext getWizardContext();

    Object getVariable(String variableName);

    void setVariable(String variableName, Object value);

    boolean getBooleanVariable(String variableName);

    String getCompilerVariable(String variableName);

    Serializable runElevated(RemoteCallable remoteCallable, boolean fallback);

    void gotoScreen(InstallerScreen screen);

    InstallerScreen getFirstScreen(Class<? extends InstallerScreen> screenClass);

    boolean goForward(int count, boolean checkCondition, boolean executeActions);
}
