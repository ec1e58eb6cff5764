// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.context;

import java.io.File;

public interface InstallerContext extends Context {
    File getInstallerFile();

    boolean installFile(File sourceFile, File destFile) throws UserCanceledException;

    void registerUninstallFile(File file);
}
