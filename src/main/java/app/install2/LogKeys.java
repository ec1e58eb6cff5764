/*
 * Names of the group elements in files.log; UninstallLogCleaner appends entries under createdFiles
 * and createdDirs.
 */
package app.install2;

class LogKeys {
    // files.log
    public static final String FILE_LOG = "fileLog";
    public static final String CREATED_FILES = "createdFiles";
    public static final String CREATED_DIRS = "createdDirs";
    public static final String ENTRY = "entry";

    private LogKeys() {
    }
}
