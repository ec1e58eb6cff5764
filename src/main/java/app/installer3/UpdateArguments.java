package app.installer3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.install3.ProxySettings;
import app.upgrade.ServerEntry;

/**
 * Command-line options of the updater. Options are written "-name" or
 * "-name=value"; the update server ("-server=") may be an address or a folder.
 */
public class UpdateArguments {

    private final List<String> args = new ArrayList<String>();
    public int updateIndex;
    private String productCode;
    private String productName;
    private char platformCode;
    private String directory;
    private String serverPath;
    private String localPath;
    private String serversUrl;
    private boolean internalServer;
    private String proxyHost;
    private String proxyPort;
    private LicenseKey licenseKey;

    public UpdateArguments(String[] args) {
        if (args != null) {
            for (String arg : args) {
                this.args.add(arg);
            }
        }
        String index = value("updateIndex");
        this.updateIndex = index == null ? 0 : Integer.parseInt(index);
        this.directory = value("directory");
        setServerPath(value("server"));
        this.serversUrl = value("serversPath");
        this.internalServer = isSet("internalServer");
        this.proxyHost = value("proxyHost");
        this.proxyPort = value("proxyPort");
    }

    /**
     * Return the value of the option "-name=value", or null.
     */
    private String value(String name) {
        String prefix = "-" + name + "=";
        for (String arg : this.args) {
            if (arg.startsWith(prefix)) {
                return arg.substring(prefix.length());
            }
        }
        return null;
    }

    private boolean isSet(String name) {
        return this.args.contains("-" + name);
    }

    /**
     * Read the product the update is for ("-productName=" gives its code).
     */
    public void initProduct() {
        String code = value("productName");
        this.productCode = code == null ? "vp" : code;
        if ("lz".equals(this.productCode)) {
            this.productName = "Quatevio";
            this.platformCode = 'b';
        } else if ("ag".equals(this.productCode)) {
            this.productName = "Lordara";
            this.platformCode = 'e';
        } else if ("bpvawf".equals(this.productCode)) {
            this.productName = "BP-VA for Workflowmatic";
            this.platformCode = 'd';
        } else {
            this.productName = "Acme Modeler";
            this.platformCode = 'a';
        }
    }

    public String getProductCode() {
        return this.productCode;
    }

    public String getProductName() {
        return this.productName;
    }

    public char getPlatformCode() {
        return this.platformCode;
    }

    public String getUpdateTitle() {
        return this.productName + " Update";
    }

    /**
     * Return the name of the running product the update waits for.
     */
    public String getProcessName() {
        return this.productName;
    }

    public String getAutoUpdateSource() {
        String source = value("autoUpdateSource");
        return source == null ? this.productName : source;
    }

    public String getAutoUpdateTarget() {
        return value("autoUpdateTarget");
    }

    public String getDirectory() {
        return this.directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getServerPath() {
        return this.serverPath;
    }

    /**
     * Set the update server: an address, or else a folder (the local path).
     */
    public void setServerPath(String server) {
        if (server != null && server.indexOf("://") < 0) {
            this.serverPath = null;
            this.localPath = server;
        } else {
            this.serverPath = server;
            this.localPath = null;
        }
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getServersUrl() {
        return this.serversUrl;
    }

    public String getPatchServersUrl() {
        return value("patchServerPath");
    }

    public boolean isUsingInternalUpdateServer() {
        return this.internalServer;
    }

    /**
     * Take the given server as the update server.
     */
    public void applyServerConfig(ServerEntry server) {
        if (server != null) {
            setServerPath(server.getName());
            this.serversUrl = server.getFilePath();
            this.internalServer = server.isEnabled();
        }
    }

    public String getCustomizedServerUrl() {
        return value("customServer");
    }

    public String getCustomizedServerName() {
        return value("customServerName");
    }

    public boolean isCustomizedServerAsLocalFile() {
        String server = getCustomizedServerUrl();
        return server != null && server.indexOf("://") < 0;
    }

    public boolean isForceInitialization() {
        return value("forceInitialization") != null;
    }

    public String getForceInitializationValue() {
        return value("forceInitialization");
    }

    public boolean isInitialization() {
        return isSet("initialization") || isForceInitialization();
    }

    public boolean isProcess() {
        return isSet("process");
    }

    public boolean isLocalServer() {
        return isSet("localserver");
    }

    public boolean isPatch() {
        return isSet("patch");
    }

    public boolean isConfiguration() {
        return isSet("configuration");
    }

    public boolean isQuiet() {
        return isSet("quiet");
    }

    public boolean isDebug() {
        return isSet("debug");
    }

    public boolean isCustomizedExecuteNext() {
        return isSet("customizedExecuteNext");
    }

    public boolean isAutoUpdate() {
        return isSet("autoUpdate") || isAutoUpdate2();
    }

    /**
     * Return whether the automatic update shows the update window.
     */
    public boolean isAutoUpdate2() {
        return isSet("autoUpdate2");
    }

    public boolean isUpdateFromVp() {
        return isSet("updateFromVp");
    }

    /**
     * Return whether the update waits for the running product to close.
     */
    public boolean isProcessCheckEnabled() {
        return isAutoUpdate() || isUpdateFromVp();
    }

    public boolean isAutoClose() {
        return isSet("autoClose");
    }

    public boolean isRemembered() {
        return isSet("remember");
    }

    public boolean isChangeScanEnabled() {
        return isAutoUpdate2();
    }

    public boolean isSupportShutdown() {
        return isSet("supportShutdown");
    }

    public boolean isForceShutdown() {
        return isSet("forceShutdown");
    }

    public String getPlatformUpdate() {
        return value("platformUpdate");
    }

    public String getLastPlatformUpdate() {
        return value("lastPlatformUpdate");
    }

    public String getUpdateLogDestination() {
        return value("log");
    }

    public String getProxyHost() {
        return this.proxyHost;
    }

    public String getProxyPort() {
        return this.proxyPort;
    }

    public boolean isProxySettingsSet() {
        return this.proxyHost != null;
    }

    /**
     * Put the proxy given on the command line into the settings.
     */
    public void saveProxySettings(ProxySettings settings) {
        if (isProxySettingsSet()) {
            settings.setEnabled(this.proxyHost.length() > 0);
            settings.setHost(this.proxyHost);
            settings.setPort(this.proxyPort);
        }
    }

    /**
     * Take the proxy of the settings, to hand it to the next update process.
     */
    public void loadProxySettings(ProxySettings settings) {
        this.proxyHost = settings.isEnabled() ? settings.getHost() : "";
        this.proxyPort = settings.getPort();
    }

    public void setLicenseKey(String registrationKey, String serialNumber, String optionKey, String userName, File updateSettingsFile) {
        this.licenseKey = new LicenseKey(registrationKey, serialNumber, optionKey, userName, updateSettingsFile);
    }

    public LicenseKey getLicenseKey() {
        return this.licenseKey;
    }

    /**
     * Return the arguments for the next update process: these ones, with the
     * current directory, server and proxy, and the next update index.
     */
    public String[] buildArguments() {
        List<String> result = new ArrayList<String>();
        String[] replaced = {"-updateIndex=", "-directory=", "-server=", "-serversPath=", "-internalServer",
            "-proxyHost=", "-proxyPort=", "-platformUpdate=", "-lastPlatformUpdate="};
        for (String arg : this.args) {
            boolean keep = true;
            for (String prefix : replaced) {
                if (arg.startsWith(prefix)) {
                    keep = false;
                }
            }
            if (keep) {
                result.add(arg);
            }
        }
        result.add("-updateIndex=" + (this.updateIndex + 1));
        if (this.directory != null) {
            result.add("-directory=" + this.directory);
        }
        if (this.serverPath != null || this.localPath != null) {
            result.add("-server=" + (this.serverPath != null ? this.serverPath : this.localPath));
        }
        if (this.serversUrl != null) {
            result.add("-serversPath=" + this.serversUrl);
        }
        if (this.internalServer) {
            result.add("-internalServer");
        }
        if (this.proxyHost != null) {
            result.add("-proxyHost=" + this.proxyHost);
            if (this.proxyPort != null) {
                result.add("-proxyPort=" + this.proxyPort);
            }
        }
        return result.toArray(new String[result.size()]);
    }
}
