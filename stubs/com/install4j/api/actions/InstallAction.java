// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.actions;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

public interface InstallAction {
    boolean install(InstallerContext context) throws UserCanceledException;

    int getPercentOfTotalInstallation();
}
