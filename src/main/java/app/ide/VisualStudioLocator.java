/*
 * Detects Visual Studio installations through one shared instance, and derives version codes from
 * the suffix of an installation directory name without touching the file system. The first
 * installed or supported query runs ensureChecked, which extracts each bundled check program to a
 * temporary file, runs it under a ProcessTimeout, and caches a CheckResult per version in the
 * check fields. The path getters read those fields without triggering the checks. runInstaller and
 * runUninstaller launch external programs and wait for them to exit, logging any failure instead
 * of throwing.
 */
package app.ide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import app.process.BaseExecution;
import app.process.ExecutionManager;
import app.util.Log;
import app.util.SystemUtil;

public class VisualStudioLocator implements IdeProduct {

    /**
     * Version codes are consecutive letters from 'a' for 2003 to 'j' for 2022, the same order that
     * detectVersionCode and getVersionName follow.
     */
    @Deprecated
    public static final char VS_CODE_2003 = 'a';
    @Deprecated
    public static final char VS_CODE_2005 = 'b';
    @Deprecated
    public static final char VS_CODE_2008 = 'c';

    @Deprecated
    public static final char VS_CODE_2010 = 'd';

    /**
     * VS 2012
     */
    @Deprecated
    public static final char VS_CODE_2012 = 'e';

    /**
     * Visual Studio 2013
     */
    public static final char VS_CODE_2013 = 'f';

    /**
     * Visual Studio 2015
     */
    public static final char VS_CODE_2015 = 'g';

    /**
     * Visual Studio 2017
     */
    public static final char VS_CODE_2017 = 'h';

    /**
     * Visual Studio 2019
     */
    public static final char VS_CODE_2019 = 'i';

    /**
     * Visual Studio 2022
     */
    public static final char VS_CODE_2022 = 'j';

    /**
     * Returned by detectVersionCode when no known directory suffix matches.
     */
    public static final char UNKNOWN_CODE = 'u';

    /**
     * Created eagerly when the class loads. With the private constructor, getInstance is the only
     * way to obtain a locator, so all callers share one set of check results.
     */
    private static VisualStudioLocator INSTANCE = new VisualStudioLocator();

    /* Set once the Visual Studio checks have run; they run on first demand. */
    private boolean checked = false;

    public static VisualStudioLocator getInstance() {
        return INSTANCE;
    }

    /**
     * Defaults meaning not installed, not supported and no path. They stay until ensureChecked
     * replaces them, and stay for good on platforms where the checks are skipped.
     */
    private CheckResult check2003 = new CheckResult(false, false, null), check2005 = new CheckResult(false, false, null),
            check2008 = new CheckResult(false, false, null), check2010 = new CheckResult(false, false, null),
            check2012 = new CheckResult(false, false, null), check2013 = new CheckResult(false, false, null),
            check2015 = new CheckResult(false, false, null), check2017 = new CheckResult(false, false, null),
            check2019 = new CheckResult(false, false, null), check2022 = new CheckResult(false, false, null);

    private VisualStudioLocator() {
    }

    @Override
    public String getDisplayName() {
        return "Visual Studio";
    }

    @Override
    public String getShortName() {
        return "Visual Studio";
    }

    /**
     * Returns true for any path, including null; real detection goes through the per-version
     * accessors.
     */
    @Override
    public boolean isInstalled(File path) {
        return true;
    }

    @Override
    public String getSupportedVersions() {
        return "Visual Studio - 2013, 2015, 2017, 2019, 2022";
    }

    /**
     * Only 2013 and later are reported as supported; 2003 to 2012 come back unsupported but named,
     * and an unknown suffix or a null path gives no name. For example, getDefaultPath ends in
     * visualstudio, so it maps to the 2003 code and gives (false, "2003").
     */
    @Override
    public DetectionResult detectVersion(File path) {
        if (path != null) {
            char versionCode = detectVersionCode(path.getAbsolutePath());
            switch (versionCode) {
                case VS_CODE_2013:
                    return new DetectionResult(true, "2013");
                case VS_CODE_2015:
                    return new DetectionResult(true, "2015");
                case VS_CODE_2017:
                    return new DetectionResult(true, "2017");
                case VS_CODE_2019:
                    return new DetectionResult(true, "2019");
                case VS_CODE_2022:
                    return new DetectionResult(true, "2022");
                case VS_CODE_2012:
                    return new DetectionResult(false, "2012");
                case VS_CODE_2010:
                    return new DetectionResult(false, "2010");
                case VS_CODE_2008:
                    return new DetectionResult(false, "2008");
                case VS_CODE_2005:
                    return new DetectionResult(false, "2005");
                case VS_CODE_2003:
                    return new DetectionResult(false, "2003");
            }
        }
        return new DetectionResult(false, null);
    }

    /**
     * Compares only the final characters of the path text. A year-suffixed name can never end in
     * plain visualstudio, so the tests never overlap. A trailing separator or any other ending
     * gives UNKNOWN_CODE, and a null path throws NullPointerException.
     */
    public char detectVersionCode(String path) {
        char versionCode = UNKNOWN_CODE;
        if (path.endsWith("visualstudio")) {
            versionCode = VS_CODE_2003;
        } else if (path.endsWith("visualstudio_2005")) {
            versionCode = VS_CODE_2005;
        } else if (path.endsWith("visualstudio_2008")) {
            versionCode = VS_CODE_2008;
        } else if (path.endsWith("visualstudio_2010")) {
            versionCode = VS_CODE_2010;
        } else if (path.endsWith("visualstudio_2012")) {
            versionCode = VS_CODE_2012;
        } else if (path.endsWith("visualstudio_2013")) {
            versionCode = VS_CODE_2013;
        } else if (path.endsWith("visualstudio_2015")) {
            versionCode = VS_CODE_2015;
        } else if (path.endsWith("visualstudio_2017")) {
            versionCode = VS_CODE_2017;
        } else if (path.endsWith("visualstudio_2019")) {
            versionCode = VS_CODE_2019;
        } else if (path.endsWith("visualstudio_2022")) {
            versionCode = VS_CODE_2022;
        }
        return versionCode;
    }

    /**
     * Unknown codes fall back to the generic product name rather than null.
     */
    public String getVersionName(char versionCode) {
        switch (versionCode) {
            case VS_CODE_2003:
                return "Visual Studio .NET 2003";
            case VS_CODE_2005:
                return "Visual Studio 2005";
            case VS_CODE_2008:
                return "Visual Studio 2008";
            case VS_CODE_2010:
                return "Visual Studio 2010";
            case VS_CODE_2012:
                return "Visual Studio 2012";
            case VS_CODE_2013:
                return "Visual Studio 2013";
            case VS_CODE_2015:
                return "Visual Studio 2015";
            case VS_CODE_2017:
                return "Visual Studio 2017";
            case VS_CODE_2019:
                return "Visual Studio 2019";
            case VS_CODE_2022:
                return "Visual Studio 2022";
        }
        return "Visual Studio";
    }

    @Override
    public String getDefaultPath() {
        String path= "C:\\Program Files\\VP Suite 2.0\\visualstudio";        
        return path;
    }

    /**
     * Always the fixed default; no search is made.
     */
    @Override
    public String findInstallPath() {
        return getDefaultPath();
    }

    /**
     * Each installed and supported accessor calls ensureChecked first, so whichever is called
     * first blocks while all applicable check programs run.
     */
    @Deprecated
    public boolean isVs2003Installed() {
        ensureChecked();
        return check2003.installed;
    }

    @Deprecated
    public boolean isVs2005Installed() {
        ensureChecked();
        return check2005.installed;
    }

    @Deprecated
    public boolean isVs2008Installed() {
        ensureChecked();
        return check2008.installed;
    }

    @Deprecated
    public boolean isVs2010Installed() {
        ensureChecked();
        return check2010.installed;
    }

    @Deprecated
    public boolean isVs2012Installed() {
        ensureChecked();
        return check2012.installed;
    }

    /**
     * Check for Visual Studio 2013.
     *
     * @return true if installed
     */
    public boolean isVs2013Installed() {
        ensureChecked();
        return check2013.installed;
    }

    /**
     * Check for Visual Studio 2015.
     *
     * @return true if installed
     */
    public boolean isVs2015Installed() {
        ensureChecked();
        return check2015.installed;
    }

    /**
     * Check for Visual Studio 2017.
     *
     * @return true if installed
     */
    public boolean isVs2017Installed() {
        ensureChecked();
        return check2017.installed;
    }

    /**
     * Check for Visual Studio 2019.
     *
     * @return true if installed
     */
    public boolean isVs2019Installed() {
        ensureChecked();
        return check2019.installed;
    }

    /**
     * Check for Visual Studio 2022.
     *
     * @return true if installed
     */
    public boolean isVs2022Installed() {
        ensureChecked();
        return check2022.installed;
    }

    /**
     * supported can be true only when installed is also true, because it requires exit code 2,
     * which also sets installed.
     */
    public boolean isVs2003Supported() {
        ensureChecked();
        return check2003.supported;
    }

    public boolean isVs2005Supported() {
        ensureChecked();
        return check2005.supported;
    }

    public boolean isVs2008Supported() {
        ensureChecked();
        return check2008.supported;
    }

    public boolean isVs2010Supported() {
        ensureChecked();
        return check2010.supported;
    }

    public boolean isVs2012Supported() {
        ensureChecked();
        return check2012.supported;
    }

    /**
     * Check if Visual Studio 2013 supported.
     *
     * @return true if supported
     */
    public boolean isVs2013Supported() {
        ensureChecked();
        return check2013.supported;
    }

    /**
     * Check if Visual Studio 2015 supported.
     *
     * @return true if supported
     */
    public boolean isVs2015Supported() {
        ensureChecked();
        return check2015.supported;
    }

    /**
     * Check if Visual Studio 2017 supported.
     *
     * @return true if supported
     */
    public boolean isVs2017Supported() {
        ensureChecked();
        return check2017.supported;
    }

    /**
     * Check if Visual Studio 2019 supported.
     *
     * @return true if supported
     */
    public boolean isVs2019Supported() {
        ensureChecked();
        return check2019.supported;
    }

    /**
     * Check if Visual Studio 2022 supported.
     *
     * @return true if supported
     */
    public boolean isVs2022Supported() {
        ensureChecked();
        return check2022.supported;
    }

    /**
     * The path is whatever existing location the check program printed last. It can be set even
     * when the version is reported as neither installed nor supported.
     */
    public String getVs2003Path() {
        return check2003.path;
    }

    public String getVs2005Path() {
        return check2005.path;
    }

    public String getVs2008Path() {
        return check2008.path;
    }

    public String getVs2010Path() {
        return check2010.path;
    }

    public String getVs2012Path() {
        return check2012.path;
    }

    /**
     * Gets the Visual Studio 2013 path.
     *
     * @return the absolute path
     */
    public String getVs2013Path() {
        return check2013.path;
    }

    /**
     * Gets the Visual Studio 2015 path.
     *
     * @return the absolute path
     */
    public String getVs2015Path() {
        return check2015.path;
    }

    /**
     * Gets the Visual Studio 2017 path.
     *
     * @return the absolute path
     */
    public String getVs2017Path() {
        return check2017.path;
    }

    /**
     * Gets the Visual Studio 2019 path.
     *
     * @return the absolute path
     */
    public String getVs2019Path() {
        return check2019.path;
    }

    /**
     * Gets the Visual Studio 2022 path.
     *
     * @return the absolute path
     */
    public String getVs2022Path() {
        return check2022.path;
    }

    /**
     * Starts the program named link inside directory f, with a /JRE= argument for jreTempDir and a
     * /D= argument built from path, then blocks until it exits. The exit code is ignored, and any
     * exception is logged as a warning.
     */
    public void runInstaller(File f, String link, String path, File jreTempDir) {
        try {
            File fn = new File(f, link);
            String cmd = path;
            Log.info("vs installed: " + cmd);
            Collection<String> params = new ArrayList<String>();
            params.add(fn.getAbsolutePath());
            params.add("/JRE=" + jreTempDir.getAbsolutePath());
            // path is split at its first space: the part before it goes into /D=, and the rest, if
            // any, is passed as one separate argument. For example, "C:\Dir extra" gives /D=C:\Dir
            // and extra.
            int i = cmd.indexOf(" ");
            if (i > -1) {
                params.add("/D=" + cmd.substring(0, i));
                params.add(cmd.substring(i + 1));
            } else {
                params.add("/D=" + cmd);
            }
            String[] cmdArray = params.toArray(new String[params.size()]);
            Process process = Runtime.getRuntime().exec(cmdArray);
            process.waitFor();
        } catch (Exception x) {
            Log.warn(x);

        }
    }

    /**
     * Runs uninst.exe from the path directory with a _?= argument, split at the first space the
     * same way as in runInstaller, waits for it, then deletes uninst.exe. A failure anywhere skips
     * the delete and is logged as a warning.
     */
    public void runUninstaller(String path) {
        try {
            File fn = new File(path, "uninst.exe");
            Collection<String> params = new ArrayList<String>();
            params.add(fn.getAbsolutePath());
            String cmd = path;
            int i = cmd.indexOf(" ");
            if (i > -1) {
                params.add("_?=" + cmd.substring(0, i));
                params.add(cmd.substring(i + 1));
            } else {
                params.add("_?=" + cmd);
            }
            String[] cmdArray = params.toArray(new String[params.size()]);
            Process process = Runtime.getRuntime().exec(cmdArray);
            process.waitFor();
            fn.delete();
        } catch (Exception x) {
            Log.warn(x);
        }
    }

    private void ensureChecked() {
        if (!checked) {
            Log.info("start check VS ...2010/2012/2013/2015/2017/2019/2022...");
            // The flag is set before any check runs, so the checks happen at most once per
            // instance. runCheckExe logs its failures rather than throwing.
            checked = true;
            int os = SystemUtil.getOsType();
            // Checks run only on Windows, and only when getOsType is not 2, 3 or 4. Otherwise a
            // line is logged, and all ten results keep their not-installed defaults.
            if (SystemUtil.isWindows() && os != 2 && os != 3 && os != 4) {
                check2003 = runCheckExe("bin/CheckVS.exe");
                check2005 = runCheckExe("bin/CheckVS2005.exe");
                check2008 = runCheckExe("bin/CheckVS2008.exe");
                check2010 = runCheckExe("bin/CheckVS2010.exe");
                check2012 = runCheckExe("bin/CheckVS2012.exe");

                // 2013 will run only in windows 7 or later.
                if(os != 1 && os != 11 && os != 0 &&
                        os != 13 && os != 9) {
                    check2013 = runCheckExe("bin/CheckVS2013.exe");
                    check2015 = runCheckExe("bin/CheckVS2015.exe");
                    check2017 = runCheckExe("bin/CheckVS2017.exe");
                    check2019 = runCheckExe("bin/CheckVS2019.exe");
                    check2022 = runCheckExe("bin/CheckVS2022.exe");
                }
                else {
                    // For the excluded OS types, the five newer results are set explicitly to not
                    // installed, and a warning is logged for each.
                    check2013 = new CheckResult(false, false, null);
                    check2015 = new CheckResult(false, false, null);
                    check2017 = new CheckResult(false, false, null);
                    check2019 = new CheckResult(false, false, null);
                    check2022 = new CheckResult(false, false, null);
                    Log.warn("check visual studio result (bin/CheckVS2013.exe): VS 2013 are supported in Win7 or later only.");
                    Log.warn("check visual studio result (bin/CheckVS2015.exe): VS 2015 are supported in Win7 or later only.");
                    Log.warn("check visual studio result (bin/CheckVS2017.exe): VS 2017 are supported in Win7 or later only.");
                    Log.warn("check visual studio result (bin/CheckVS2019.exe): VS 2019 are supported in Win7 or later only.");
                    Log.warn("check visual studio result (bin/CheckVS2022.exe): VS 2022 are supported in Win7 or later only.");
                }
            } else {
                Log.info("Visual Studio does not support on this OS");
            }
        }
    }

    /**
     * Extracts the named classpath resource, runs it, and turns its exit code and printed path
     * into a CheckResult. Every failure is logged and yields whatever flags were set so far,
     * starting from false.
     */
    private CheckResult runCheckExe(String resname) {

        boolean installed = false, supported = false;

        // One-element array handed to CheckVsListener so that the listener can pass the printed
        // path back to this method.
        String[] path = new String[1];
        try {
            InputStream is = getClass().getClassLoader().
                    getResourceAsStream(resname);
            // A missing resource is logged and yields a not-installed, unsupported result with a
            // null path.
            if (is == null) {
                Log.error(resname + " not found");
            } else {
                try {
                    // The program is copied to a new temp file because a classpath resource cannot
                    // be executed directly. deleteOnExit removes the file at JVM exit if the
                    // delete after a completed run is never reached.
                    File f = File.createTempFile("checkVS", ".exe");
                    f.deleteOnExit();
                    OutputStream os = new FileOutputStream(f);
                    try {
                        // Copies in 10 KB chunks until read returns -1. A copy error is logged,
                        // and execution still goes ahead on whatever was written.
                        byte[] buf = new byte[10 * 1024];
                        int c = is.read(buf);
                        while (c > -1) {
                            os.write(buf, 0, c);
                            c = is.read(buf);
                        }
                    } catch (Exception x) {
                        Log.warn(x);
                    }
                    os.close();

                    try {
                        BaseExecution exec = ExecutionManager.getInstance().createNativeExecution(
                                new String[]{f.getAbsolutePath()});
                        exec.setLineSink(new CheckVsListener(this, resname, path));
                        // The ProcessTimeout runs on its own thread while execute runs, and is
                        // cancelled once execute returns.
                        ProcessTimeout pt = new ProcessTimeout(exec);
                        new Thread(pt).start();
                        exec.execute(true);
                        pt.cancel();
                        Process p = exec.getProcess();
                        // Process.exitValue throws IllegalThreadStateException if the process has
                        // not ended. That exception is caught below, the temp file is not deleted
                        // here, and both flags stay false while any path already read is kept.
                        Thread.sleep(50);
                        // For example, exit code 2 with a printed path C:\VS that contains
                        // VPSDE_VS.dll gives installed and supported. Exit code 0 gives installed
                        // only, and exit code 1 gives neither, though the path is still returned.
                        supported = (p.exitValue() == 2) && (path[0] != null)
                                && new File(path[0], "VPSDE_VS.dll").exists();
                        installed = (p.exitValue() == 0) || (p.exitValue() == 2);
                        Log.info("check visual studio result (" + resname + "): " + p.exitValue() + ", " + supported + ", " + installed);
                        Log.info("sdevs installation path: " + path[0]);
                        f.delete();
                    } catch (Exception x) {
                        Log.warn(x);
                    }
                } catch (Throwable x) {
                    Log.warn(x);
                }
                is.close();
            }
        } catch (Exception x) {
            Log.warn(x);
        }
        return new CheckResult(installed, supported, path[0]);
    }
}
