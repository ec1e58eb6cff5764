package app.ide;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.Logger;
import app.util.SystemUtil;

public class EclipseProduct implements IdeProduct {
    public static final char PLAIN_LAYOUT = 'a';
    public static final char DROPINS_LAYOUT = 'b';
    private final float MIN_VERSION = 3.6f;

    public String getDisplayName() {
        return "Eclipse";
    }

    public String getShortName() {
        return "Eclipse";
    }

    public boolean isInstalled(File installDir) {
        boolean result = installDir != null && installDir.exists();
        if (result) {
            result = isWsappdevLayout(installDir);
            if (!result) {
                if (detectLayout(installDir) == DROPINS_LAYOUT) {
                    result = true;
                } else {
                    result = new File(installDir, "features").exists() && new File(installDir, "plugins").exists();
                }
            }
        }
        return result;
    }

    public String getSupportedVersions() {
        return "Eclipse - 3.6 (Helios), 3.7 (Indigo), 4.2 (Juno), 4.3 (Kepler)";
    }

    public DetectionResult detectVersion(File installDir) {
        String version = null;
        if (installDir != null) {
            String eclipseProductVersion = null;
            File eclipseProductFile = new File(installDir, ".eclipseproduct");
            if (eclipseProductFile.exists()) {
                Properties props = new Properties();
                try {
                    InputStream in = new FileInputStream(eclipseProductFile);
                    try {
                        props.load(in);
                        String s = props.getProperty("version");
                        if (s != null) {
                            eclipseProductVersion = s;
                        }
                    } finally {
                        in.close();
                    }
                } catch (Exception ex) {
                }
            }
            if (eclipseProductVersion == null) {
                File pluginsDir = new File(installDir, "plugins");
                if (pluginsDir.exists()) {
                    String[] children = pluginsDir.list();
                    if (children != null) {
                        for (String child : children) {
                            if (child.startsWith("org.eclipse.platform_")) {
                                eclipseProductVersion = child;
                                break;
                            }
                        }
                    }
                }
            }
            if (eclipseProductVersion != null) {
                Matcher matcher = Pattern.compile("\\d\\.\\d").matcher(eclipseProductVersion);
                matcher.find();
                String s = version = matcher.group();
                if ("3.3".equals(s)) {
                    // A 3.3 bundle version with a timestamp from 2009 or later is treated as 3.5
                    try {
                        int lastIdx = eclipseProductVersion.lastIndexOf(".");
                        if (lastIdx > -1) {
                            s = eclipseProductVersion.substring(lastIdx);
                            if (s.startsWith(".v") && s.length() > 6 && Integer.parseInt(s.substring(2, 6)) >= 2009) {
                                version = "3.5";
                            }
                        }
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                }
                if (SystemUtil.isMacOsX()) {
                    return new DetectionResult(false, version);
                } else {
                    try {
                        if (Float.parseFloat(version) >= MIN_VERSION) {
                            return new DetectionResult(true, version);
                        }
                        Logger.error("Out-of-mainstream-support Eclipse version: " + version);
                    } catch (Exception ex) {
                        Logger.error("Unknown Eclipse version: " + version);
                    }
                }
            }
            Logger.error("Eclipse platform plugin not found, failed to read Eclipse version.");
        }
        return new DetectionResult(false, version);
    }

    public boolean hasJavaDevelopmentTools(File installDir) {
        boolean result = installDir != null && installDir.exists();
        if (result) {
            result = isWsappdevLayout(installDir);
            if (!result) {
                if (detectLayout(installDir) == DROPINS_LAYOUT) {
                    result = true;
                } else {
                    result = false;
                    File featuresDir = new File(installDir, "features");
                    if (featuresDir.exists()) {
                        File[] dirs = featuresDir.listFiles();
                        int size = dirs == null ? 0 : dirs.length;
                        for (int i = 0; i < size; i++) {
                            if (dirs[i].getName().startsWith("org.eclipse.jdt_")) {
                                result = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public boolean isWsappdevLayout(File baseDir) {
        File eclipseDir = new File(baseDir, "eclipse");
        return eclipseDir.exists() && new File(eclipseDir, "features").exists() &&
            new File(eclipseDir, "plugins").exists() && new File(baseDir, "wsappdev.ini").exists();
    }

    public static char detectLayout(File productDir) {
        char type = PLAIN_LAYOUT;
        if (SystemUtil.isMacOsX()) {
            File netbeansDir = new File(new File(new File(productDir, "Contents"), "Resources"), "NetBeans");
            if (netbeansDir.exists()) {
                productDir = netbeansDir;
            }
        }
        if ((new File(productDir, "myeclipse.exe").exists() ||
            new File(productDir, "myeclipse.sh").exists() ||
            new File(productDir, "myeclipse").exists() ||
            new File(productDir, "myeclipse.app").exists() ||
            new File(productDir, "myeclipseforspring.exe").exists() ||
            new File(productDir, "myeclipseforspring.sh").exists() ||
            new File(productDir, "myeclipseforspring").exists() ||
            new File(productDir, "myeclipseforspring.app").exists()) &&
            new File(productDir, "dropins").exists()) {
            type = DROPINS_LAYOUT;
        } else if ((new File(productDir, "eclipse.exe").exists() ||
            new File(productDir, "eclipse.sh").exists() ||
            new File(productDir, "eclipse").exists() ||
            new File(productDir, "eclipse.app").exists()) &&
            new File(productDir, "dropins").exists() &&
            (!new File(productDir, "plugins").exists() || !new File(productDir, "features").exists())) {
            type = DROPINS_LAYOUT;
        }
        return type;
    }

    public String getDefaultPath() {
        if (SystemUtil.isWindows()) {
            return "C:" + File.separator + "eclipse";
        } else if (SystemUtil.isMacOsX()) {
            return "/Applications/eclipse";
        } else {
            return "/opt/eclipse";
        }
    }

    public String findInstallPath() {
        if (SystemUtil.isWindows()) {
            File installDir = PrefixFilter.findInstallation(null, "eclipse", this);
            if (installDir != null) {
                try {
                    return installDir.getCanonicalPath();
                } catch (Exception ex) {
                }
            }
        }
        return getDefaultPath();
    }
}
