/*
 * Collects the files and directories created during installation. Each path is made canonical and
 * kept once per kind. If the installer service supports shortcuts, the file is registered with
 * that service straight away. Otherwise the path and depth are kept here, and UninstallLogCleaner
 * later reads them through getCreatedFiles and getCreatedDirs.
 */
package app.install2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import app.installer3.InstallationServices;
import app.installer3.InstallerService;

public class CreatedPathTracker {

    /**
     * Entries kept only when the installer service does not support shortcuts; the recorded path
     * sets below hold every path seen either way.
     */
    private Collection<CreatedPath> createdFileEntries = new ArrayList<>();
    private Collection<CreatedPath> createdDirEntries = new ArrayList<>();
    private Collection<String> recordedFilePaths = new HashSet<>();
    private Collection<String> recordedDirPaths = new HashSet<>();

    /**
     * Records the path with depth 0.
     */
    public void trackPath(File file) {
        recordPath(file, 0);
    }

    public void recordPath(File file, int depth) {
        String path;
        try {
            // If canonical resolution throws, for example on an I/O error, the absolute path is
            // used instead, so a path is always recorded.
            path = file.getCanonicalPath();
        } catch (Exception e) {
            path = file.getAbsolutePath();
        }
        final Collection pathCollector;
        final Collection<CreatedPath> entries;
        // The kind is checked when the call is made, so a path that does not exist yet is not a
        // directory and lands in the file group.
        if (file.isDirectory()) {
            pathCollector = recordedDirPaths;
            entries = createdDirEntries;
        } else {
            pathCollector = recordedFilePaths;
            entries = createdFileEntries;
        }
        // A path already seen in its group is skipped, so repeated calls record it once. The same
        // path can still end up in both groups if its kind changed between calls.
        if (!pathCollector.contains(path)) {
            pathCollector.add(path);
            InstallerService service = InstallationServices.getInstance().getInstallerService();
            // The service is looked up on each call. A registered file is not added to the
            // entries, so it never reaches files.log through this tracker.
            if (service.isShortcutSupported()) {
                service.registerUninstallFile(file);
            } else {
                entries.add(new CreatedPath(path, depth));
            }
        }
    }

    final CreatedPath[] getCreatedFiles() {
        return createdFileEntries.toArray(new CreatedPath[createdFileEntries.size()]);
    }

    final CreatedPath[] getCreatedDirs() {
        return createdDirEntries.toArray(new CreatedPath[createdDirEntries.size()]);
    }
}
