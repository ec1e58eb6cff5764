/*
 * Recognizes a NetBeans installation from the versioned ide and platform subdirectories it
 * contains, and encodes the result as a one-letter version code that every other check and file
 * operation here is derived from. detectVersionCode is the single source of that code: isInstalled
 * and detectVersion judge it, while getVersionString and getIdeDirName turn it into folder names.
 * addDummyJars fills an ide lib group with placeholder jars and records each one as installed.
 * clearCaches finds the user and cache directories, from netbeans.conf or a ~/.netbeans/<version>
 * folder, deletes cache and marker files there, and copies a module descriptor for 7.2-level
 * installs.
 */
package app.ide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.installer3.InstallationServices;
import app.product2.Product;
import app.util.Log;
import app.util.SystemUtil;

public class NetBeansLocator implements IdeProduct {

    /**
     * Version codes are letters in release order, with 7.2 jumping to 'n'. clearCaches relies on
     * this order by comparing codes with >=, so any new code must keep its letter in sequence.
     */
    @Deprecated
    public static final char VERSION_CODE_3_6 = 'a';
    @Deprecated
    public static final char VERSION_CODE_4_0 = 'b';
    @Deprecated
    public static final char VERSION_CODE_4_1 = 'c';
    @Deprecated
    public static final char VERSION_CODE_5_0 = 'd';
    @Deprecated
    public static final char VERSION_CODE_5_5 = 'e';
    @Deprecated
    public static final char VERSION_CODE_6_0 = 'f';
    @Deprecated
    public static final char VERSION_CODE_6_1 = 'g';
    @Deprecated
    public static final char VERSION_CODE_6_5 = 'h';
    public static final char VERSION_CODE_6_7 = 'i';
    public static final char VERSION_CODE_6_8 = 'j';
    public static final char VERSION_CODE_6_9 = 'k';
    public static final char VERSION_CODE_7_2 = 'n';
    /**
     * Returned by detectVersionCode when no known layout matches. Because 'u' sorts after 'n', a
     * test of version >= VERSION_CODE_7_2 also accepts it.
     */
    public static final char UNKNOWN_CODE = 'u';

    @Override
    public String getDisplayName() {
        return "NetBeans";
    }

    @Override
    public String getShortName() {
        return "NetBeans";
    }

    /**
     * Installed means the directory exists and its layout maps to some version code, including the
     * deprecated older ones; a null path yields false without any probing.
     */
    @Override
    public boolean isInstalled(File path) {
        boolean installed = (path == null ? false : path.exists());
        if (installed) {
            char versionCode = detectVersionCode(path);
            if (versionCode == UNKNOWN_CODE) {
                installed = false;
            }
        }
        return installed;
    }

    @Override
    public String getSupportedVersions() {
        return "NetBeans - 6.7, 6.8, 6.9, 7.0, 7.1, 7.2, 7.3";
    }

    /**
     * Only the 6.7, 6.8, 6.9 and 7.2 codes count as supported; older layouts, unknown layouts and
     * a null path give a negative result. For example, a directory holding ide10 and platform9
     * yields code 'j' and so a positive result.
     */
    @Override
    public DetectionResult detectVersion(File path) {
        if (path != null) {
            char versionCode = detectVersionCode(path);
            switch (versionCode) {
                case VERSION_CODE_6_7:
                case VERSION_CODE_6_8:
                case VERSION_CODE_6_9:
                case VERSION_CODE_7_2:
                    return new DetectionResult(true);
                default:
                    break;
            }
        }
        return new DetectionResult(false);
    }

    /**
     * Probes pairs of subdirectories in a fixed order and returns the code of the first pair that
     * matches, so the order matters: a tree with top-level modules and lib reports the 3.6 code
     * even if it also has ide12 and platform11. Nothing is read from disk except netbeans.conf,
     * and only in the final plain ide/platform case.
     */
    public static char detectVersionCode(File path) {
        char versionCode = UNKNOWN_CODE;
        // When Contents/Resources/NetBeans exists under the given path, probing moves into it. It
        // moves further into that folder's nested netbeans folder only when the nested folder has
        // ide, platform and etc while the outer one lacks at least one of them. Only the local
        // variable is reassigned; the caller's File is untouched.
        if (SystemUtil.isMacOsX()) {
            File contents = new File(path, "Contents");
            File resources = new File(contents, "Resources");
            File nb = new File(resources, "NetBeans");
            if (nb.exists()) {
                //need to go with .app/Contents/Resources/NetBeans/netbeans/
                path = nb;
                nb = new File(nb, "netbeans");
                if (nb.exists() && new File(nb, "ide").exists() && new File(nb, "platform").exists() && new File(nb, "etc").exists()) {
                    if (!new File(path, "ide").exists() || !new File(path, "platform").exists() || !new File(path, "etc").exists()) {
                        path = nb;
                    }
                }
            }
        }
        if (new File(path, "modules").exists() && new File(path, "lib").exists()) {
            versionCode = VERSION_CODE_3_6;
        } else if ((new File(path, "ide4").exists()) && (new File(path, "platform4").exists())) {
            versionCode = VERSION_CODE_4_0;
        } else if ((new File(path, "ide5").exists()) && (new File(path, "platform5").exists())) {
            versionCode = VERSION_CODE_5_0;
        } else if ((new File(path, "ide6").exists()) && (new File(path, "platform6").exists())) {
            versionCode = VERSION_CODE_6_0;
        } else if ((new File(path, "ide7").exists()) && (new File(path, "platform6").exists())) {
            versionCode = VERSION_CODE_6_1;
        } else if ((new File(path, "ide8").exists()) && (new File(path, "platform7").exists())) {
            versionCode = VERSION_CODE_6_5;
        } else if ((new File(path, "ide9").exists()) && (new File(path, "platform8").exists())) {
            versionCode = VERSION_CODE_6_7;
        } else if ((new File(path, "ide10").exists()) && (new File(path, "platform9").exists())) {
            versionCode = VERSION_CODE_6_8;
        } else if ((new File(path, "ide11").exists()) && (new File(path, "platform10").exists())) {
            versionCode = VERSION_CODE_6_9;
        }else if ((new File(path, "ide12").exists()) && (new File(path, "platform11").exists())) {
            versionCode = VERSION_CODE_7_2;
        } else if ((new File(path, "ide").exists()) && (new File(path, "platform").exists())) {
            Properties conf = readConf(path);
            if ((conf != null) && (conf.getProperty("netbeans_default_cachedir") != null)) {
                versionCode = VERSION_CODE_7_2;
            } else {
                versionCode = VERSION_CODE_6_9;
            }
        }
        return versionCode;
    }

    /**
     * Fixed per-platform fallback, returned without checking that it exists.
     */
    @Override
    public String getDefaultPath() {
        if (SystemUtil.isWindows()) {
            return "C:" + File.separator + "netbeans";
        } else if (SystemUtil.isMacOsX()) {
            return "/Applications/netbeans";
        } else {
            return "/opt/netbeans";
        }
    }

    /**
     * A search is attempted only on Windows, through PrefixFilter.findInstallation with this
     * locator as the product. A null result or a failure to canonicalize falls back to
     * getDefaultPath, and every other platform goes straight to that default.
     */
    @Override
    public String findInstallPath() {
        if (SystemUtil.isWindows()) {
            String dir = "netbeans";
            File f = PrefixFilter.findInstallation(null, dir, this);
            if (f != null) {
                try {
                    return f.getCanonicalPath();
                } catch (Exception e) {
                }
            }
        }
        return getDefaultPath();
    }

    /**
     * Turns the detected code into the version text that clearCaches uses to name a per-version
     * folder under ~/.netbeans; a code with no case here, such as UNKNOWN_CODE, leaves null.
     */
    private static String getVersionString(File path) {
        String rt = null;
        char version = detectVersionCode(path);
        switch (version) {
            case VERSION_CODE_3_6:
                rt = "3.6";
                break;
            case VERSION_CODE_4_0:
                rt = "4.0";
                break;
            case VERSION_CODE_4_1:
                rt = "4.1";
                break;
            case VERSION_CODE_5_0:
                rt = "5.0";
                break;
            case VERSION_CODE_5_5:
                rt = "5.5";
                break;
            case VERSION_CODE_6_0:
                rt = "6.0";
                break;
            case VERSION_CODE_6_1:
                rt = "6.1";
                break;
            case VERSION_CODE_6_5:
                rt = "6.5";
                break;
            case VERSION_CODE_6_7:
                rt = "6.7";
                break;
            case VERSION_CODE_6_8:
                rt = "6.8";
                break;
            case VERSION_CODE_6_9:
                rt = "6.9";
                break;
            case VERSION_CODE_7_2:
                rt = "7.2";
                break;
        }
        return rt;
    }

    /**
     * Names the ide directory that addDummyJars writes into. Only the four supported codes map to
     * a directory, so for any other code the caller creates nothing.
     */
    private static String getIdeDirName(char version) {
        String rt = null;
        switch (version) {
            case NetBeansLocator.VERSION_CODE_6_7:
                rt = "ide9";
                break;
            case NetBeansLocator.VERSION_CODE_6_8:
                rt = "ide10";
                break;
            case NetBeansLocator.VERSION_CODE_6_9:
                rt = "ide";
                break;
            case NetBeansLocator.VERSION_CODE_7_2:
                rt = "ide";
                break;
        }
        return rt;
    }

    /**
     * Creates each listed jar that is missing in the install's ide lib group and records it in the
     * product's install record. Existing files are left alone, so repeated calls only fill in what
     * is missing.
     */
    public static void addDummyJars(String dirName, String inGroup, Product product) {
        File nbd = new File(dirName);
        char version = detectVersionCode(nbd);
        String dname = getIdeDirName(version);
        if (dname != null) {
            String[] dlls = new String[]{"d1.jar", "d2.jar", "lib06.jar"
                        , "lib07.jar", "lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar"
                        , "lib14.jar", "lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar"
                    };
            // For example, dirName /opt/netbeans detected with code 'n' and inGroup ext gives
            // /opt/netbeans/ide/lib/ext, holding d1.jar, d2.jar and lib06.jar through lib20.jar.
            File nbLibsGrp = new File(dirName, dname + File.separator + "lib" + File.separator + inGroup);
            // A failure on one file is logged, and the loop moves on to the next name without
            // recording that file.
            for (String dll : dlls) {
                File lib = new File(nbLibsGrp, dll);
                if (!lib.exists()) {
                    try {
                        // Each jar is built in memory as a zip archive with a single dummy.txt
                        // entry and then written in one go.
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        try {
                            ZipOutputStream jar = new ZipOutputStream(os);
                            try {
                                jar.putNextEntry(new ZipEntry("dummy.txt"));
                                jar.write("This .jar file is used to make sure NetBeans find the jar."
                                        .getBytes());
                                // Closing the zip stream writes its central directory, which must
                                // happen before toByteArray so that the bytes form a complete
                                // archive.
                                jar.close();
                            } finally {
                                jar.close();
                            }
                        } finally {
                            os.close();
                        }
                        // The file is recorded in the install record only after writeBytes returns
                        // without throwing.
                        InstallationServices.getInstance().writeBytes(os.toByteArray(), lib);
                        product.getInstallRecord().recordInstalledFile(lib);
                    } catch (Exception e) {
                        Log.info(e);
                    }
                }
            }
        }
    }

    /**
     * Parses etc/netbeans.conf with java.util.Properties, so shell-style lines such as key="value"
     * keep their quotes in the value, and callers strip them. A missing or unreadable file is
     * logged and null is returned.
     */
    private static Properties readConf(File path) {
        try {
            File confFile = new File(path, "etc" + File.separator + "netbeans.conf");
            if (confFile == null) {
                return null;
            }
            InputStream is = new FileInputStream(confFile);
            try {
                Properties props = new Properties();
                props.load(is);
                return props;
            } finally {
                is.close();
            }
        } catch (Exception x) {
            Log.info(x);
        }
        return null;
    }

    /**
     * Resolves the user and cache directories for the installation at netbeansHome, then deletes a
     * fixed set of cache files and module marker files. Nothing is deleted unless both directories
     * are found and exist; otherwise an error is logged.
     */
    public static void clearCaches(String netbeansHome) {
        //to detect new NB 7.2 or later
        File nbd = new File(netbeansHome);
        char version = detectVersionCode(nbd);
        File cacheDir = null;
        File userDir = null;
        // Codes from 7.2 up read both locations from netbeans.conf. Since UNKNOWN_CODE 'u' also
        // compares greater, an unrecognized layout takes this branch too.
        if (version >= VERSION_CODE_7_2) {
            Properties nbLocation = readConf(nbd);
            if (nbLocation != null) {
                String userDirName = nbLocation.getProperty("netbeans_default_userdir");
                if (userDirName != null) {
                    // Every occurrence of ${DEFAULT_USERDIR_ROOT} is replaced with the per-OS
                    // root. For example, on Linux with user.home /home/user,
                    // "${DEFAULT_USERDIR_ROOT}/7.2" becomes "/home/user/.netbeans/7.2", and after
                    // the quote stripping below it becomes /home/user/.netbeans/7.2.
                    if (userDirName.indexOf("${DEFAULT_USERDIR_ROOT}") > -1) {
                        String defaultUserdirRoot = null;
                        if (SystemUtil.isWindows()) {
                            //User dir (${DEFAULT_USERDIR_ROOT}) is %APPDATA%\NetBeans.
                            defaultUserdirRoot = System.getenv("APPDATA") + "\\NetBeans";
                        } else {
                            // If user.home is unset, no root is computed and the placeholder stays
                            // in the name, leaving the existence check below to decide.
                            String home = System.getProperty("user.home");
                            //User dir (${DEFAULT_USERDIR_ROOT}) is
                            if (home != null) {
                                if (SystemUtil.isMacOsX()) {
                                    //Users/<username>/Library/Application Support/NetBeans on Mac
                                    defaultUserdirRoot = home + "/Library/Application Support/NetBeans";
                                } else {
                                    //${user.home}/.netbeans/ elsewhere.
                                    defaultUserdirRoot = home + "/.netbeans";
                                }
                            }
                        }
                        if (defaultUserdirRoot != null) {
                            int paramIndex = userDirName.indexOf("${DEFAULT_USERDIR_ROOT}");
                            // Each pass rescans from the start of the rebuilt string and stops
                            // once no placeholder remains.
                            while (paramIndex > -1) {
                                userDirName = userDirName.substring(0, paramIndex) + defaultUserdirRoot
                                        + userDirName.substring(paramIndex + "${DEFAULT_USERDIR_ROOT}".length());
                                paramIndex = userDirName.indexOf("${DEFAULT_USERDIR_ROOT}");
                            }
                        }
                    }
                    // Removes quotes only when the same quote character is at both ends; a value
                    // quoted on one side only is kept as is.
                    if ((userDirName.startsWith("\"") && userDirName.endsWith("\""))
                            || (userDirName.startsWith("'") && userDirName.endsWith("'"))) {
                        userDirName = userDirName.substring(1, userDirName.length() - 1);
                    }
                    File userFile = new File(userDirName);
                    // userDir is set only when the resolved directory already exists.
                    if (userFile.exists()) {
                        userDir = new File(userDirName);
                    }
                }
                String cacheDirName = nbLocation.getProperty("netbeans_default_cachedir");
                if (cacheDirName != null) {
                    if (cacheDirName.indexOf("${DEFAULT_CACHEDIR_ROOT}") > -1) {
                        String defaultCachedirRoot = null;
                        if (SystemUtil.isWindows()) {
                            String localAppData = System.getenv("LOCALAPPDATA");
                            // When LOCALAPPDATA is unset, the root falls back to Local
                            // Settings\Application Data under user.home.
                            if (localAppData == null) {
                                String home = System.getProperty("user.home");
                                localAppData = home + "\\Local Settings\\Application Data";
                            }
                            //Cache dir (${DEFAULT_CACHEDIR_ROOT}) is %LOCALAPPDATA%\NetBeans\Cache.
                            defaultCachedirRoot = localAppData + "\\NetBeans\\Cache";
                        } else {
                            String home = System.getProperty("user.home");
                            //Cache dir (${DEFAULT_CACHEDIR_ROOT}) is
                            if (home != null) {
                                if (SystemUtil.isMacOsX()) {
                                    //Users/<username>/Library/Caches/NetBeans on Mac
                                    defaultCachedirRoot = home + "/Library/Caches/NetBeans";
                                } else {
                                    //${user.home}/.cache/netbeans/ elsewhere.
                                    defaultCachedirRoot = home + "/.cache/netbeans";
                                }
                            }
                        }
                        if (defaultCachedirRoot != null) {
                            int paramIndex = cacheDirName.indexOf("${DEFAULT_CACHEDIR_ROOT}");
                            while (paramIndex > -1) {
                                cacheDirName = cacheDirName.substring(0, paramIndex) + defaultCachedirRoot
                                        + cacheDirName.substring(paramIndex + "${DEFAULT_CACHEDIR_ROOT}".length());
                                paramIndex = cacheDirName.indexOf("${DEFAULT_CACHEDIR_ROOT}");
                            }
                        }
                    }
                    if ((cacheDirName.startsWith("\"") && cacheDirName.endsWith("\""))
                            || (cacheDirName.startsWith("'") && cacheDirName.endsWith("'"))) {
                        cacheDirName = cacheDirName.substring(1, cacheDirName.length() - 1);
                    }
                    File cacheFile = new File(cacheDirName);
                    // As with the user directory, cacheDir is kept only if it exists.
                    if (cacheFile.exists()) {
                        cacheDir = new File(cacheDirName);
                    }
                }
            }
        } else {
            //try to find .netbeans\nb.version\var\cache
            File userDirFile = null;
            // Pre-7.2 codes read netbeans.conf directly and expand only ${HOME}, to user.home. A
            // conf failure is logged and falls through to the home-folder search below.
            try {
                File confFile = new File(nbd, "etc" + File.separator + "netbeans.conf");
                if (confFile != null) {
                    InputStream is = new FileInputStream(confFile);
                    try {
                        Properties props = new Properties();
                        props.load(is);
                        String userDirName = props.getProperty("netbeans_default_userdir");
                        if (userDirName != null) {
                            if (userDirName.indexOf("${HOME}") > -1) {
                                String userHome = System.getProperty("user.home");
                                if (userHome != null) {
                                    int paramIndex = userDirName.indexOf("${HOME}");
                                    while (paramIndex > -1) {
                                        userDirName = userDirName.substring(0, paramIndex) + userHome
                                                + userDirName.substring(paramIndex + "${HOME}".length());
                                        paramIndex = userDirName.indexOf("${HOME}");
                                    }
                                }
                            }
                            if ((userDirName.startsWith("\"") && userDirName.endsWith("\""))
                                    || (userDirName.startsWith("'") && userDirName.endsWith("'"))) {
                                userDirName = userDirName.substring(1, userDirName.length() - 1);
                            }
                            if (new File(userDirName).exists()) {
                                userDirFile = new File(userDirName);
                            }
                        }
                    } finally {
                        is.close();
                    }
                }
            } catch (Exception ex) {
                Log.info(ex);
            }
            // Without a usable conf entry, the user directory is guessed as ~/.netbeans/<version>,
            // for example ~/.netbeans/6.8 for code 'j'.
            if (userDirFile == null) {
                String userHome = System.getProperty("user.home");
                if (userHome != null) {
                    File d = new File(userHome, ".netbeans");
                    if (d.exists()) {
                        String n = getVersionString(nbd);
                        if (n != null) {
                            if (!new File(d, n).exists()) {
                                //no exact version folder: take the first one starting with the version
                                File[] subfolders = d.listFiles();
                                // listFiles gives no defined order, so with several prefix matches
                                // such as 6.9beta and 6.9.1 either may be taken. If nothing
                                // matches, n keeps the plain version and the exists check below
                                // rejects that folder.
                                for (int i = 0, I = (subfolders == null ? 0 : subfolders.length); i < I; i++) {
                                    if (subfolders[i].getName().startsWith(n)) {
                                        n = subfolders[i].getName();
                                        break;
                                    }
                                }
                            }
                            userDirFile = new File(d, n);
                        }
                    }
                }
            }
            // For these versions the cache is always var/cache inside the user directory; whether
            // that cache folder exists is tested only in the cleanup condition.
            if ((userDirFile != null) && userDirFile.exists()) {
                cacheDir = new File(userDirFile, "var" + File.separator + "cache");
                userDir = userDirFile;
            }
        }
        Log.info("NetBeans dirs: " + version + ", " + cacheDir + ", " + userDir);
        // Each listed file is deleted only if present, and the deletion goes through
        // InstallationServices.
        if ((cacheDir != null) && cacheDir.exists()
                && (userDir != null) && userDir.exists()) {
            File cdir = cacheDir;
            String[] fns = new String[]{"all-modules.dat", "all-manifest.dat", "all-manifests.dat", "all-resources.dat",
                "localeVariants"};
            for (int i = 0, I = (fns == null ? 0 : fns.length); i < I; i++) {
                File f = new File(cdir, fns[i]);
                if (f.exists()) {
                    InstallationServices.getInstance().delete(f);
                }
            }
            //clear the hidden module markers in <NetBeans user dir>\config\Modules\
            cdir = new File(userDir, "config" + File.separator + "Modules");
            // Only marker files that exist are deleted. cdir now points to the user directory's
            // config/Modules and is reused by the copy step below.
            String[] ns = new String[]{"com-vp-vpsde-nb.xml_hidden", "com-vp-vpuml-netbeansintegration.xml_hidden"};
            for (int i = 0, I = (ns == null ? 0 : ns.length); i < I; i++) {
                File f = new File(cdir, ns[i]);
                if (f.exists()) {
                    InstallationServices.getInstance().delete(f);
                }
            }

            // For 7.2-level codes, the module descriptor shipped under the installation's
            // ide/config/Modules is copied into the user directory only when that copy is absent,
            // so an existing file is never overwritten.
            if (version >= VERSION_CODE_7_2) {
                //copy the module .xml to <NetBeans user dir>\config\Modules\
                File ff = new File(nbd, "ide/config/Modules/com-vp-vpsde-nb.xml");
                Log.info(">>>> NetBeans make sure module .xml (1): " + ff);
                if (ff.exists()) {
                    File f = new File(cdir, "com-vp-vpsde-nb.xml");
                    Log.info(">>>> NetBeans make sure module .xml (2): " + f);
                    if (!f.exists()) {
                        // mkdir creates only the last path level, so this needs the user
                        // directory's config folder to exist already. A failed copy is logged and
                        // the method still returns normally.
                        if (!cdir.exists()) {
                            cdir.mkdir();
                        }
                        try {
                            InstallationServices.getInstance().copyFile(ff, f);
                            Log.info(">>>> NetBeans make sure module .xml (3): Copied");
                        } catch (Exception ex) {
                            Log.info(ex);
                        }
                    }
                }
            }
        } else {
            // Reached when either directory could not be resolved or does not exist.
            Log.error("Failed to find .netbeans/{nb.version} folder to clear NetBeans's caches for "
                    + netbeansHome);
        }
    }
}
