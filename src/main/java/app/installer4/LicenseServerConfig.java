/*
 * Configures a floating license server install. It holds a port plus admin, server and mail-server
 * settings. loadSettings reads them from a line-based settings file in the install's bin
 * directory, falling back to an XML config file there. install writes the settings back to that
 * file and copies each product's key file into the same directory. install writes whatever values
 * are held when it runs, so settings should be loaded or set first, or empty lines are written.
 * installProduct creates shortcuts, removes the service start and stop scripts when the service
 * executable exists but is not installed as a service, and on non-Windows systems makes the shell
 * scripts user-executable.
 */
package app.installer4;

import com.install4j.api.ServiceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import app.codec.Base64Codec;
import app.install2.Shortcuts;
import app.installer3.InstallationServices;
import app.license2.LicenseServerProduct;
import app.product2.Product;
import app.product2.ProductTheme;
import app.util.FileLogger;
import app.util.Log;
import app.util.SystemUtil;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

@Deprecated
public class LicenseServerConfig extends PathBasedInstaller {
    /**
     * Default port handed to the base constructor. loadSettings replaces the value stored through
     * setFrameIconPath when it finds a settings source.
     */
    public static final String DEFAULT_PORT      = "1998";
    /**
     * These settings are held between loadSettings or setConfiguration and install. Blank emails
     * are turned into null, and the mail password stays in plain form here until writeSettingsFile
     * encodes it.
     */
    private String             adminEmail;
    private String             serverEmail;
    private String             mailServerHost;
    private String             mailServerPort;
    private String             mailServerUser;
    private String             mailServerPassword;

    public LicenseServerConfig() {
        super("Floating License Server Configuration", "icon/LicenseServer.png",
                LicenseServerConfig.DEFAULT_PORT, null);
    }

    @Override
    protected final void setup() {
        // The license server product is attached without a theme and enabled immediately.
        Product product = new LicenseServerProduct();
        this.attachProduct(product, (ProductTheme) null);
        product.getInstallRecord().setEnabled(true);
    }

    public final void loadSettings() {
        // When the bin directory under the installation directory is missing, nothing is loaded
        // and every field keeps its current value.
        File installDir = this.getDefaultDirectory();
        if (installDir.exists()) {
            boolean loaded = false;
            // The line-based settings file takes priority. The XML file is read only when this
            // file is missing or reading it throws.
            File portSettingFile = new File(installDir,
                    "SuiteInstaller.LicenseServer.server.PortSetting");
            if (portSettingFile.exists()) {
                try {
                    FileInputStream stream = new FileInputStream(portSettingFile);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                    try {
                        // Lines are read in the order writeSettingsFile writes them: port, admin
                        // email, server email, mail host, mail port, mail user. readLine returns
                        // null past the end, so a short file yields nulls rather than an error.
                        String portValue = reader.readLine();
                        String adminEmailValue = reader.readLine();
                        String serverEmailValue = reader.readLine();
                        String mailHostValue = reader.readLine();
                        String mailPortValue = reader.readLine();
                        String mailUserValue = reader.readLine();
                        // The password line is not read, so setConfiguration receives null for the
                        // password.
                        String mailPasswordValue = null;
                        this.setFrameIconPath(portValue);
                        this.setConfiguration(adminEmailValue, serverEmailValue, mailHostValue, mailPortValue, mailUserValue, mailPasswordValue);
                        // loaded is set only after both setters return, so an exception at any
                        // earlier step lets the XML fallback run.
                        loaded = true;
                    } finally {
                        reader.close();
                    }
                } catch (Exception e) {
                    // Read failures are only logged at debug level. The XML fallback below then
                    // gets its chance.
                    Log.debug(e);
                }
            }
            if (!loaded) {
                try {
                    File configFile = new File(installDir, "vpLicenseServerConfig" + ".xml");
                    if (configFile.exists()) {
                        // Each attribute defaults to the value already held, so an XML file with
                        // only a port attribute changes the port and keeps every other setting.
                        XmlElement root = new XmlDocumentLoader().openFile(configFile).getRootElement();
                        String portValue = root.getAttributeOrDefault("port", this.getFrameIconPath());
                        String adminEmailValue = root.getAttributeOrDefault("adminEmail", this.getAdminEmail());
                        String serverEmailValue = root.getAttributeOrDefault("serverEmail", this.getServerEmail());
                        String mailHostValue = root.getAttributeOrDefault("mailServerHost", this.getMailServerHost());
                        String mailPortValue = root.getAttributeOrDefault("mailServerPort", this.getMailServerPort());
                        String mailUserValue = root.getAttributeOrDefault("mailServerUser", this.getMailServerUser());
                        String mailPasswordValue = null;
                        this.setFrameIconPath(portValue);
                        this.setConfiguration(adminEmailValue, serverEmailValue, mailHostValue, mailPortValue, mailUserValue, mailPasswordValue);
                    }
                } catch (Exception e) {
                    // Any XML read or parse error is logged, and the values held before the call
                    // remain.
                    Log.debug(e);
                }
            }
        }
    }

    /**
     * Empty or whitespace-only admin and server emails become null; for example, "  " is stored as
     * null. The mail host, port, user and password are stored exactly as given, blanks included.
     */
    public final void setConfiguration(String adminEmail, String serverEmail, String mailServerHost, String mailServerPort, String mailServerUser, String mailServerPassword) {
        if (adminEmail != null && adminEmail.trim().length() == 0) {
            adminEmail = null;
        }
        if (serverEmail != null && serverEmail.trim().length() == 0) {
            serverEmail = null;
        }
        this.adminEmail = adminEmail;
        this.serverEmail = serverEmail;
        this.mailServerHost = mailServerHost;
        this.mailServerPort = mailServerPort;
        this.mailServerUser = mailServerUser;
        this.mailServerPassword = mailServerPassword;
    }

    public String getAdminEmail() {
        return this.adminEmail;
    }

    public String getServerEmail() {
        return this.serverEmail;
    }

    public String getMailServerHost() {
        return this.mailServerHost;
    }

    public String getMailServerPort() {
        return this.mailServerPort;
    }

    public String getMailServerUser() {
        return this.mailServerUser;
    }

    public String getMailServerPassword() {
        return this.mailServerPassword;
    }

    @Override
    public void install() {
        // The settings file is written first. Then each product's key file is copied into the bin
        // directory.
        this.writeSettingsFile();
        Product[] products = this.getProducts();
        for (Product product : products) {
            this.copyLicenseFile(product);
        }
    }

    private void copyLicenseFile(Product product) {
        // The install record's directory is used as the file to copy. A null value skips the
        // product.
        File sourceFile = product.getInstallRecord().getDirectory();
        if (sourceFile != null) {
            File installDir = this.getDefaultDirectory();
            // The bin directory is created when missing. The mkdirs result is not checked, so a
            // failure only appears as a copy error logged below.
            if (!installDir.exists() || !installDir.isDirectory()) {
                installDir.mkdirs();
            }
            File targetFile = new File(installDir, sourceFile.getName());
            // An existing target ending in .keys is renamed to the first free name of the form
            // base_backupN.keys, counting from 1. For example, license.keys with
            // license_backup1.keys present becomes license_backup2.keys. Targets with any other
            // name are overwritten in place.
            if (targetFile.exists()) {
                int backupIndex = 1;
                String name = sourceFile.getName();
                if (name.endsWith(".keys")) {
                    String baseName = name.substring(0, name.length() - ".keys".length());
                    File backupFile = new File(installDir, baseName + "_backup" + backupIndex++ + ".keys");
                    while (backupFile.exists()) {
                        backupFile = new File(installDir, baseName + "_backup" + backupIndex++ + ".keys");
                    }
                    // If this rename fails, the copy below overwrites the existing file.
                    targetFile.renameTo(backupFile);
                }
            }
            try {
                InputStream input = new FileInputStream(sourceFile);
                try {
                    OutputStream output = new FileOutputStream(targetFile);
                    try {
                        // The file is copied in 1024-byte chunks until read returns -1. Each write
                        // uses the count actually read, so a short last chunk is written as is.
                        byte[] buffer = new byte[1024];
                        for (int read = input.read(buffer); read > -1; read = input.read(buffer)) {
                            output.write(buffer, 0, read);
                        }
                    } catch (Exception e) {
                        Log.error(e);
                    }
                    output.close();
                } catch (Exception e) {
                    Log.error(e);
                }
                input.close();
            } catch (Exception e) {
                Log.error(e);
            }
        }
    }

    /**
     * Creates the product's shortcuts, then runs two independent steps in separate try blocks. A
     * failure in the service check therefore does not stop the script permission step.
     */
    @Override
    protected void installProduct(Product product) {
        Shortcuts.installShortcuts(product);
        try {
            File installDir = InstallationServices.getInstance().getInstallDirectory();
            File systemDir = new File(installDir, "system");
            File serviceFile = new File(systemDir, "FloatingLicenseServerService" + ".exe");
            Log.debug(">> service file: " + serviceFile);
            // When the service executable exists but is not installed as a service, the start and
            // stop batch scripts are deleted. When the executable is missing, nothing is removed.
            if (serviceFile.exists() && !ServiceInfo.isServiceInstalled(serviceFile)) {
                File binDir = new File(installDir, "bin");
                File startScript = new File(binDir, "StartFloatingLicenseServerService" + ".bat");
                File stopScript = new File(binDir, "StopFloatingLicenseServerService" + ".bat");
                boolean startDeleted = startScript.delete();
                boolean stopDeleted = stopScript.delete();
                Log.debug(">> service not installed: " + startDeleted + ", " + stopDeleted);
            }
        } catch (Exception e) {
            Log.debug(e);
        }
        try {
            // On systems other than Windows, each of the four listed scripts that exists under the
            // scripts directory gets user execute permission through chmod u+x. Missing scripts
            // are skipped.
            if (!SystemUtil.isWindows()) {
                Collection collection = new ArrayList();
                collection.add("ListAllFloatingKey.sh");
                collection.add("SetAccessCode.sh");
                collection.add("ShutdownFloatingLicenseServer.sh");
                collection.add("StartFloatingLicenseServer.sh");
                String[] scriptNames = new String[collection.size()];
                collection.toArray(scriptNames);
                File installDir = InstallationServices.getInstance().getInstallDirectory();
                File scriptDir = new File(installDir, "scripts");
                Runtime runtime = Runtime.getRuntime();
                // The third slot is filled with each script's path before exec. Runtime.exec
                // starts chmod without waiting for it, and its exit code is not read.
                String[] command = new String[]{"chmod", "u+x", null};
                for (int i = 0; i < scriptNames.length; ++i) {
                    File scriptFile = new File(scriptDir, scriptNames[i]);
                    if (!scriptFile.exists()) continue;
                    command[2] = scriptFile.getAbsolutePath();
                    runtime.exec(command);
                }
            }
        } catch (Exception e) {
            Log.debug(e);
        }
    }

    @Override
    protected void uninstallProduct(Product product) {
    }

    /**
     * Rewrites the settings file from scratch. An existing file is deleted, then seven lines are
     * appended in the order loadSettings reads them. The password is Base64-encoded from its bytes
     * in the platform default charset.
     */
    private void writeSettingsFile() {
        String port = this.getFrameIconPath();
        String adminEmailValue = this.getAdminEmail();
        String serverEmailValue = this.getServerEmail();
        String mailHostValue = this.getMailServerHost();
        String mailPortValue = this.getMailServerPort();
        String mailUserValue = this.getMailServerUser();
        String mailPasswordValue = this.getMailServerPassword();
        if (mailPasswordValue != null) {
            mailPasswordValue = Base64Codec.encodeToString(mailPasswordValue.getBytes());
        }
        File installDir = this.getDefaultDirectory();
        File portSettingFile = new File(installDir, "SuiteInstaller.LicenseServer.server.PortSetting");
        if (portSettingFile.exists() && portSettingFile.isFile()) {
            portSettingFile.delete();
        }
        String absolutePath = portSettingFile.getAbsolutePath();
        FileLogger.appendLineToFile(port, absolutePath);
        // Each of the following values is written as an empty line when null, keeping the fixed
        // line order that loadSettings relies on.
        FileLogger.appendLineToFile(adminEmailValue == null ? "" : adminEmailValue, absolutePath);
        FileLogger.appendLineToFile(serverEmailValue == null ? "" : serverEmailValue, absolutePath);
        FileLogger.appendLineToFile(mailHostValue == null ? "" : mailHostValue, absolutePath);
        FileLogger.appendLineToFile(mailPortValue == null ? "" : mailPortValue, absolutePath);
        FileLogger.appendLineToFile(mailUserValue == null ? "" : mailUserValue, absolutePath);
        FileLogger.appendLineToFile(mailPasswordValue == null ? "" : mailPasswordValue, absolutePath);
    }

    /**
     * Settings and key files live in the bin directory under the installation directory.
     * loadSettings, copyLicenseFile and writeSettingsFile all resolve that directory through this
     * method.
     */
    @Override
    protected final File getDefaultDirectory() {
        File installDir = InstallationServices.getInstance().getInstallDirectory();
        return new File(installDir, "bin");
    }
}
