// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.screens;

import com.install4j.api.context.InstallerContext;

public interface InstallerScreen {
    String getTitle();

    String getSubTitle();

    boolean isFillVertical();

    boolean isFillHorizontal();

    void setInstallerContext(InstallerContext installerContext);
}
