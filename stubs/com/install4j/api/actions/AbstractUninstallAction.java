// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.actions;

import com.install4j.api.context.UninstallerContext;
import com.install4j.api.context.UserCanceledException;

public abstract class AbstractUninstallAction {
    public abstract boolean uninstall(UninstallerContext context) throws UserCanceledException;

    public abstract int getPercentOfTotalInstallation();
}
