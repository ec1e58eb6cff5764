package app.ide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.installer3.InstallationServices;
import app.util.Logger;
import app.util.SystemUtil;

public class IntelliJProduct implements IdeProduct {
    private static final double MIN_BUILD_NUMBER = 110;

    public String getDisplayName() {
        // can also be Android Studio
        return "IntelliJ IDEA / Android Studio";
    }

    public String getShortName() {
        // can also be Android Studio
        return "IntelliJ IDEA / Android Studio";
    }

    public boolean isInstalled(File installDir) {
        boolean result = installDir == null ? false : installDir.exists();
        if (result) {
            result = new File(installDir, "bin").exists() && new File(installDir, "lib").exists() &&
                new File(installDir, "plugins").exists();
        }
        return result;
    }

    public String getSupportedVersions() {
        return "IntelliJ IDEA - 11.0 (Nika), 11.1, 12.0 (Leda), 12.1";
    }

    public DetectionResult detectVersion(File installDir) {
        String version = null;
        if (installDir != null) {
            File buildFile = new File(installDir, "build.txt");
            if (!buildFile.exists()) {
                // Fall back to the build file under Resources
                File resourcesBuildFile = new File(new File(installDir, "Resources"), "build.txt");
                if (resourcesBuildFile.exists()) {
                    buildFile = resourcesBuildFile;
                }
            }
            if (buildFile.exists()) {
                try {
                    InputStream in = new FileInputStream(buildFile);
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[10 * 1024];
                        int num = in.read(buf);
                        while (num > -1) {
                            out.write(buf, 0, num);
                            num = in.read(buf);
                        }
                        version = new String(out.toByteArray()).trim();
                        Double buildNumber = null;
                        int ofs = version.indexOf("-");
                        if (ofs > -1) {
                            String[] tokens = version.substring(ofs + "-".length()).split("\\.");
                            if (tokens.length >= 2) {
                                buildNumber = Double.parseDouble(tokens[0] + "." + tokens[1]);
                            } else {
                                buildNumber = Double.parseDouble(tokens[0]);
                            }
                        }
                        if (buildNumber != null) {
                            if (buildNumber >= MIN_BUILD_NUMBER) {
                                return new DetectionResult(true, version);
                            }
                            Logger.error("Out-of-mainstream-support IntelliJ build number: " + version);
                        } else {
                            Logger.error("Unknown IntelliJ build number: " + version);
                        }
                    } finally {
                        in.close();
                    }
                } catch (Exception ex) {
                    Logger.logException(ex);
                }
            } else {
                Logger.error("IntelliJ build.txt not found, failed to read IntelliJ build number: " + buildFile);
            }
        }
        return new DetectionResult(false, version);
    }

    public String getDefaultPath() {
        if (SystemUtil.isWindows()) {
            return "C:" + File.separator + "IntelliJ IDEA";
        } else if (SystemUtil.isMacOsX()) {
            return "/Applications/IntelliJ-IDEA";
        } else {
            return "/opt/IntelliJ-IDEA";
        }
    }

    public String findInstallPath() {
        if (SystemUtil.isWindows()) {
            File installDir = PrefixFilter.findInstallation(new String[]{"JetBrains"}, "IntelliJ IDEA", this);
            if (installDir == null) {
                installDir = PrefixFilter.findInstallation(new String[]{"Android"}, "Android Studio", this);
            }
            if (installDir != null) {
                try {
                    return installDir.getCanonicalPath();
                } catch (Exception ex) {
                }
            }
        }
        return getDefaultPath();
    }

    public static void installOrmJar(File installDir, String libDir) {
        File src = new File(new File(installDir, "ormlib"), "orm.jar");
        File dest = new File(libDir, "orm.jar");
        try {
            FileInputStream fis = new FileInputStream(src);
            ZipInputStream zis = new ZipInputStream(fis);
            try {
                File tempFile = File.createTempFile("data", ".tmp");
                tempFile.deleteOnExit();
                OutputStream out = new FileOutputStream(tempFile);
                try {
                    ZipOutputStream zout = new ZipOutputStream(out);
                    try {
                        ZipEntry ze = zis.getNextEntry();
                        while (ze != null) {
                            String zename = ze.getName();
                            if (!zename.startsWith("org/apache/commons/logging/")) {
                                ZipEntry copy = new ZipEntry(zename);
                                zout.putNextEntry(copy);
                                try {
                                    byte[] buf = new byte[10 * 1024];
                                    int num = zis.read(buf);
                                    while (num > -1) {
                                        zout.write(buf, 0, num);
                                        num = zis.read(buf);
                                    }
                                } finally {
                                    zout.closeEntry();
                                }
                            }
                            ze = zis.getNextEntry();
                        }
                    } finally {
                        zout.close();
                    }
                } finally {
                    out.close();
                }
                InstallationServices.getInstance().copyFile(tempFile, dest);
                tempFile.delete();
            } finally {
                zis.close();
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }
}
