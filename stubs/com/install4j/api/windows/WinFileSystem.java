// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.windows;

import java.io.File;

public class WinFileSystem {
    public static File getSpecialFolder(SpecialFolder specialFolder, boolean allUsers) {
        return null;
    }

    public static void createShellLink(File linkFile, File target, File icon) {
    }

    public static void createStartMenuEntry(String group, String entryName, File target, boolean allUsers, File icon) {
    }
}
