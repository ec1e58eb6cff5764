// Stand-in for outside code (the installer build tool's file set) that no registry serves: only the members this suite uses.
package platform.installer.task;

import java.io.File;
import java.util.Collection;

/** The files of a build folder to list in the product installation XML, and those left out. */
public class FilesInfo {
    private final File dir;
    private final File[] files;
    private final Collection<String> excludedFiles;

    public FilesInfo(File dir, File[] files, Collection<String> excludedFiles) {
        this.dir = dir;
        this.files = files;
        this.excludedFiles = excludedFiles;
    }

    public File getDir() {
        return dir;
    }

    public File[] getFiles() {
        return files;
    }

    public Collection<String> getExcludedFiles() {
        return excludedFiles;
    }
}
