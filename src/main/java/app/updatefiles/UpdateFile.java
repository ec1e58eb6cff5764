/*
 * Describes one file of an update: its relative path, checksum, download location, size, time and
 * a required flag. shouldInstall maps the relative path to a boolean using operating-system and
 * architecture checks, falling back to the required flag. Through isJxBrowserLibrary, that
 * decision also depends on the quiet option of the current installer session. A file can be linked
 * to a parent UpdateFile, and it can carry FileDetails created on first request.
 */
package app.updatefiles;

import app.install2.InstallerConfig;
import app.installer3.InstallationServices;
import app.util.SystemUtil;

public class UpdateFile
{
    private final String name;
    private final String relativePath;
    private final String checksum;
    private final String downloadUrl;
    private long size;
    private long modifiedTime;
    private final boolean required;
    /**
     * Null until setParent is called.
     */
    private UpdateFile parent;
    /**
     * Stays null until getDetails first runs.
     */
    private FileDetails details;

    public UpdateFile(String name, String relativePath, String checksum, String downloadUrl, long size, long modifiedTime, boolean required)
    {
        this.name = name;
        this.relativePath = relativePath;
        this.checksum = checksum;
        this.downloadUrl = downloadUrl;
        this.size = size;
        this.modifiedTime = modifiedTime;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getSize() {
        return size;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    // ========
    // methods for identifying server archives
    
    public static boolean isServerArchivePath(String path) {
        // Exact, case-sensitive matches; path must not be null, since equals is called on it.
        return path.equals("resources/VP_Server_Win64.zip")
                || path.equals("resources/VP_Server_Linux64.tar.gz")
                || path.equals("resources/VP_Server_OSX.tgz");
    }

    public boolean isServerArchive() {
        return isServerArchivePath(relativePath);
    }

    /**
     * Despite the name, this matches the server archive for the current OS. The checks run
     * Windows, then Unix, then macOS, and the first true check decides which path is compared.
     */
    public boolean isWindowsServerArchive() {
        if (SystemUtil.isWindows()) {
            return relativePath.equals("resources/VP_Server_Win64.zip");
        }
        else if (SystemUtil.isUnix()) {
            return relativePath.equals("resources/VP_Server_Linux64.tar.gz");
        }
        else if (SystemUtil.isMacOsX()) {
            return relativePath.equals("resources/VP_Server_OSX.tgz");
        }
        // On any other OS no archive matches.
        return false;
    }
    
    public boolean isJxBrowserLibrary()
    {
        // In quiet sessions no path counts as a JxBrowser library. In shouldInstall those jars
        // then skip the library branch and, since they match no later rule, return required.
        if (InstallationServices.getInstance().getSession().getOptions().isQuiet()) {
            return false;
        }
        
        String path = this.relativePath;
        // The null check keeps equals from failing on files without a path.
        return path != null 
                && (path.equals("lib/jxbrowser-linux64.jar")
                        || path.equals("lib/jxbrowser-mac.jar")
                        || path.equals("lib/jxbrowser-mac-arm.jar")
                        || path.equals("lib/jxbrowser-win64.jar")
                        || path.equals("lib/jxbrowser-win.jar"));
    }
    
    public boolean shouldInstall()
    {
        String path = this.relativePath;
        // A file without a path is decided by the required flag alone, before any string method is
        // called on the path.
        if (path == null) {
            return this.required;
        }
        if (isJxBrowserLibrary()) {
            if (path.equals("lib/jxbrowser-linux64.jar")) {
                // Example: on 64-bit Unix this returns false; on any other platform it returns
                // true.
                return !SystemUtil.isUnix() || !InstallerConfig.is64Bit();
            }
            if (path.equals("lib/jxbrowser-mac.jar")) {
                // Returns false only on macOS without an ARM processor; the ARM jar below is the
                // mirror case.
                return !SystemUtil.isMacOsX() || InstallerConfig.isMacArm();
            }
            if (path.equals("lib/jxbrowser-mac-arm.jar")) {
                return !SystemUtil.isMacOsX() || !InstallerConfig.isMacArm();
            }
            if (path.equals("lib/jxbrowser-win64.jar")) {
                return !SystemUtil.isWindows() || !InstallerConfig.is64Bit();
            }
            /* The remaining library is lib/jxbrowser-win.jar. */
            return !SystemUtil.isWindows() || InstallerConfig.is64Bit();
        }
        // Prefix matches, so every file below these folders is covered, not only the folders
        // themselves.
        if (path.startsWith("bin/vp_windows/svn")
                || path.startsWith("bin/vp_windows/cvs")
                || path.startsWith("sde/sdevs")
                || path.startsWith("dbva/dbvavs")) {
            /* These files are only relevant on Windows. */
            return !SystemUtil.isWindows();
        }
        /* The Aspose license is windows-specific. */
        if (path.equals("bin/vp_windows/Aspose.Words.6393.lic")) {
            return !SystemUtil.isWindows();
        }
        /* The Visio filter is windows-specific. */
        if (path.equals("bundled/VisioSendToVP.msi")) {
            return !SystemUtil.isWindows();
        }
        // Lower-casing makes the extension test case-insensitive, so "bin/vp_windows/Foo.DLL" also
        // matches.
        if (path.toLowerCase().endsWith(".dll") || path.toLowerCase().endsWith(".exe")) {
            // The x64 prefix is tested first because x64 paths also start with "bin/vp_windows/"
            // and would otherwise take the general branch.
            if (path.startsWith("bin/vp_windows/x64/")) {
                // The search starts right after the 19-character prefix.
                // "bin/vp_windows/x64/a.dll" has no further slash and matches;
                // "bin/vp_windows/x64/sub/a.dll" has one and falls through to required.
                if (path.indexOf("/", "bin/vp_windows/x64/".length()) == -1) {
                    /* Binaries directly inside the x64 folder. */
                    return !SystemUtil.isWindows();
                }
            }
            else if (path.startsWith("bin/vp_windows/")) {
                // The same test with the 15-character prefix: "bin/vp_windows/tools/a.exe"
                // contains a slash after it, so it is not matched here.
                if (path.indexOf("/", "bin/vp_windows/".length()) == -1) {
                    /* Binaries directly inside the vp_windows folder. */
                    return !SystemUtil.isWindows();
                }
            }
        }
        // Any path that no rule above matched is decided by the required flag.
        return required;
    }

    // ========
    // methods for linking files to other (parent) files
    
    public void setParent(UpdateFile aParent) {
        parent = aParent;
    }
    
    public UpdateFile getParent() {
        return parent;
    }
    
    // ========
    // methods for accessing details, created on first use
    
    public FileDetails getDetails() {
        // Created on the first call; later calls return the same instance, so changes made through
        // the setters persist.
        if (details == null) {
            details = new FileDetails();
        }
        return details;
    }
}
