// Stand-in for the install4j runtime (the host program is not available here): only the members this suite uses.
package com.install4j.runtime.installer.platform.win32;

public class FolderInfo {
    public static String getSpecialFolder(int folder, boolean allUsers) {
        return null;
    }
}
