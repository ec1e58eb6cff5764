// Stand-in for the install4j runtime (the host program is not available here): only the members this suite uses.
package com.install4j.runtime.installer.helper.fileinst;

import java.io.File;

public class FileInstaller {
    private static final FileInstaller INSTANCE = new FileInstaller();

    public static FileInstaller getInstance() {
        return INSTANCE;
    }

    public void createDirectory(File directory) {
        directory.mkdirs();
    }

    public void registerUninstallFile(File file) {
    }
}
