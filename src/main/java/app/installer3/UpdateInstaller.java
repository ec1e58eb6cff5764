/*
 * Runs one pass of the platform updater, almost all of it inside the constructor. The constructor
 * parses the arguments, registers this object as the session with InstallationServices and sets up
 * logging. When running inside the launcher, it also picks an update server and may stop early to
 * hand off to a downloaded platform installer. In process mode it passes itself to one of several
 * runners; otherwise it copies the installer jar into a fresh temporary folder, starts it in a new
 * JVM with -process, and exits. The fields and accessors hold the state shared with that code:
 * server choice, a parsed descriptor cache, patch lists, plugins and flags.
 */
package app.installer3;

import com.vp.platform.installer.ClearUpdateMain;
import com.vp.platform.installer.UpdateMain;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.rmi.UnexpectedException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JDialog;

import app.autoupdate.AutoUpdateRunner;
import app.autoupdate.InitUpdateRunner;
import app.autoupdate.QuietUpdateRunner;
import app.download2.DownloadItem;
import app.install2.InstallerSettings;
import app.install3.ProxySettings;
import app.installer.InstallLog;
import app.license.InstallationId;
import app.model.SyncSettings;
import app.process.ExecutionManager;
import app.process.JavaExecution;
import app.update.MessageReader;
import app.update.MessageWriter;
import app.update.gui.UpdateFrame;
import app.update.ui.UpgradeManager;
import app.update2.FileChecksum;
import app.update2.FileUtils;
import app.update2.ProductInfo;
import app.update2.UpdateServerClient;
import app.update2.UpdateXmlManager;
import app.updatefiles.UpdateFile;
import app.updatefiles.UpdateFileSet;
import app.updater.server.ServerSelector;
import app.updater2.SynchronizerMain;
import app.upgrade.ServerEntry;
import app.upgrade.ServerSelection;
import app.util.FileLogger;
import app.util.Log;
import app.util.SystemUtil;

/**
 * A session object: InstallationServices.getSession() returns the instance built here, so later
 * code reaches its log stream and state through that registry.
 */
public class UpdateInstaller
{
    private final UpdateArguments options;
    private ServerEntry server;
    /**
     * Exposed as isForceUpdate; filled from ServerSelection.failed through applyServerResult or
     * setServer, not from the constructor's own server choice.
     */
    private boolean serverFlag;
    private String serverLabel;
    private ProductInfo productInfo;
    /**
     * Last parsed file list, kept together with productInfo, cachedServer and cachedDescriptorFile
     * so the same installation XML is not parsed twice in a row.
     */
    private UpdateFileSet descriptor;
    private UpdateFile[] pendingPatches;
    private UpdateFile[] appliedPatches;
    private UpdateFile[] skippedPatches;
    private UpdateFile[] failedPatches;
    private UpdateFile[] rollbackPatches;
    private DownloadItem[] plugins;
    /**
     * Created only for auto update (true) or update-from-vp (false); while it is null,
     * isDirectConnection, isProxyPortSet and setDialog fall back to fixed answers.
     */
    private UpdateMonitor proxySettings;
    private String clientBuild;
    private File installDir;
    /**
     * When set, this directory overrides the selected server in getServerFile, getCachedFile and
     * getDescriptor.
     */
    private File targetDir;
    private String source;
    /**
     * Passes null streams and controls, so the constructor uses Log's streams; inLauncher is
     * false, so no server is chosen before dispatch.
     */
    @Deprecated
    public static void main(String[] args) {
        new UpdateInstaller(args, false, null, null, null, null);
    }
    /**
     * Work order matters: streams, installer service and session registration come first, because
     * the write-permission check and the later log-stream lookups go through InstallationServices.
     * The constructor may end the JVM with System.exit on three paths: no write permission (1),
     * too many retries (0), or finishing the non-process branch (0).
     */
    public UpdateInstaller(String[] args, boolean inLauncher, PrintStream out, InputStream in, UpdateMain.CancelControl cancelControl, UpdateMain.DownloadByUserControl downloadControl) {
        this.cancelControl = cancelControl;
        this.downloadControl = downloadControl;
        this.internalRun = inLauncher;
        // Null streams fall back to the ones held by Log, so callers can pass null for either.
        if (out == null) {
            out = Log.getOut();
        }
        if (in == null) {
            in = Log.getIn();
        }
        this.logWriter = new MessageWriter(out);
        this.inputReader = new MessageReader(in);
        UpdateArguments arguments = new UpdateArguments(args);
        // The installer service is rooted at the -directory argument, or at ".." relative to the
        // working directory when it is absent.
        if (arguments.getDirectory() != null) {
            InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(arguments.getDirectory())));
        } else {
            InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File("..")));
        }
        // Registered before anything else runs so that getSession(), used later in this
        // constructor and in launchNext, returns this instance.
        InstallationServices.getInstance().setSession(this);
        // If the install directory cannot be written, the process exits with status 1 before
        // options or logging are set up.
        if (!InstallationServices.getInstance().checkWritePermission((Component) null)) {
            System.exit(1);
        }
        this.options = arguments;
        // A failure to register the update logger is ignored, and the run continues without it.
        try {
            InstallLog.register(new UpdateLogger(!arguments.isQuiet(), arguments.getUpdateLogDestination()));
        } catch (Exception e) {}
        // Debug output is on if the debug argument is given or if a file named installer.debug
        // exists in java.io.tmpdir.
        boolean bl = false;
        if (arguments.isDebug()) {
            bl = true;
            Log.setDebug(bl);
        } else {
            String path = System.getProperty("java.io.tmpdir", ".");
            File dbFile = new File(path, "installer.debug");
            if (dbFile.exists()) {
                bl = true;
                Log.setDebug(bl);
            }
        }
        arguments.initProduct();
        // The start banner is printed only for a top-level run, not for a process child or an auto
        // update.
        if (!arguments.isProcess() && !arguments.isAutoUpdate()) {
            Log.info("[" + new Date() + "] Start Example Studio Update");
        }
        Log.debug("=== update info ===");
        Log.debug(" platformUpdate: " + arguments.getPlatformUpdate());
        Log.debug(" updateIndex: " + arguments.updateIndex);
        Log.debug(" process: " + arguments.isProcess());
        Log.debug(" local server: " + arguments.isLocalServer() + " (patch: " + arguments.isPatch() + ")");
        Log.debug(" config: " + arguments.isConfiguration());
        Log.debug(" quiet: " + arguments.isQuiet());
        Log.debug(" init: " + arguments.isInitialization() + " (force: " + arguments.isForceInitialization() + ", version: " + arguments.getForceInitializationValue() + ")");
        Log.debug(" local: " + arguments.getLocalPath());
        Log.debug(" server: " + arguments.getServerPath());
        Log.debug(" servers: " + arguments.getServersUrl());
        Log.debug(" directory: " + arguments.getDirectory());
        Log.debug(" proxy.host: " + arguments.getProxyHost());
        Log.debug(" proxy.port: " + arguments.getProxyPort());
        Log.debug(" update from vp: " + arguments.isUpdateFromVp());
        Log.debug(" auto updating: " + arguments.isAutoUpdate());
        Log.debug(" auto updating 2: " + arguments.isAutoUpdate2());
        Log.debug(" client build: " + arguments.getAutoUpdateTarget());
        Log.debug(" request download key 12.0: " + arguments.getLicenseKey());
        if (arguments.isAutoUpdate()) {
            this.proxySettings = new UpdateMonitor(true);
            this.clientBuild = arguments.getAutoUpdateTarget();
        } else if (arguments.isUpdateFromVp()) {
            this.proxySettings = new UpdateMonitor(false);
        }
        UpdateServerClient.refreshUrls();
        // Launcher-only server choice, tried in order: the customized server, then the server
        // path, then the local path, then a patch lookup by installed build, then the default or
        // requested server list. The first source that yields a server wins.
        if (inLauncher) {
            ProxySettings settings = ProxySettings.getInstance();
            arguments.saveProxySettings(settings);
            ProxySettings.applyProxy(settings);
            try {
                ServerSelection ss;
                ServerEntry server = null;
                boolean severFlag = false;
                String customServer = arguments.getCustomizedServerUrl();
                String customServerName = arguments.getCustomizedServerName();
                // A customized server given as a local file becomes a file URL; without a name it
                // is treated as an address; with a name, fromAddress is used. Any exception is
                // only logged, leaving server null so the fallbacks below still run.
                if (customServer != null && customServer.length() > 0) {
                    try {
                        if (arguments.isCustomizedServerAsLocalFile()) {
                            server = ServerEntry.fromSpecifiedUrl(new File(customServer).toURL(), customServer, false);
                        } else if (customServerName == null || customServerName.length() == 0) {
                            server = ServerEntry.fromSpecifiedAddress(customServer, false);
                        } else {
                            server = ServerEntry.fromAddress(customServer, customServerName, null, false);
                        }
                        Log.debug("Customized Server: " + customServer + ", " + customServerName);
                    }
                    catch (Exception e) {
                        Log.debug(e);
                    }
                }
                if (server == null) {
                    String url = arguments.getServerPath();
                    String local = arguments.getLocalPath();
                    boolean bl2 = arguments.isUsingInternalUpdateServer();
                    if (url != null) {
                        server = ServerEntry.fromSpecifiedAddress(url, bl2);
                    } else if (local != null) {
                        File dir = new File(local);
                        URL url2 = dir.toURL();
                        server = ServerEntry.fromSpecifiedUrl(url2, local, bl2);
                    } else if (arguments.isPatch()) {
                        ProductInfo info = null;
                        String name = null;
                        String version = null;
                        try {
                            info = UpdateXmlManager.readProductInfo();
                            name = info.getName();
                            version = info.getVersion();
                        }
                        catch (Exception e) {}
                        if (version == null || version.length() == 0) {
                            version = arguments.getForceInitializationValue();
                            name = null;
                        }
                        ss = UpdateServerClient.requestServerListForBuild(name, version);
                        if (ss == null) {
                            server = null;
                            severFlag = false;
                        } else {
                            server = ss.selected;
                            severFlag = ss.failed;
                        }
                    } else {
                        // If an installation XML already exists in the install directory, the
                        // default server is used. Otherwise the server list is requested for the
                        // force-initialization version.
                        File dir = UpdateXmlManager.findInstallationXmlInDir(InstallationServices.getInstance().getInstallDirectory().getAbsolutePath(), false);
                        if (dir != null && dir.exists()) {
                            ss = ServerSelector.getDefaultServer();
                        } else {
                            ss = UpdateServerClient.requestServerList(arguments.getForceInitializationValue());
                        }
                        if (ss == null) {
                            server = null;
                            severFlag = false;
                        } else {
                            server = ss.selected;
                            severFlag = ss.failed;
                        }
                    }
                }
                // The server's update info is fetched and its platform value is compared with the
                // build string. On any difference, the platform installer is downloaded, recorded
                // through setBackupState(true, file), and the constructor returns without
                // dispatching or exiting.
                if (server != null) {
                    String build = "20240601";
                    File xml = UpdateXmlManager.getUpdateInfoXml(server);
                    // No update info from the chosen server means the run is marked finished and
                    // the constructor returns.
                    if (xml == null) {
                        Log.error("Cannot connect to the update server: " + server.getName());
                        this.markFinished();
                        return;
                    }
                    ProductInfo info = UpdateXmlManager.parseProductInfo(xml);
                    String localPlatform = info.getPlatform();
                    info.getVersion();
                    if (UpdateXmlManager.compareNullableStrings(build, localPlatform) != 0) {
                        File installerFile = UpdateXmlManager.downloadPlatformInstaller(server);
                        this.setBackupState(true, installerFile);
                        return;
                    }
                } else if (severFlag) {
                    this.markFinished();
                    return;
                }
            }
            catch (Exception e) {
                Log.debug(e);
            }
        }
        // A retry guard: updateIndex 4 continues, while 5 or more logs an error and exits with
        // status 0.
        if (arguments.updateIndex > 4) {
            Log.error("update failed... (try too much times)");
            System.exit(0);
        }
        boolean exitFlag = false;
        // Process-mode dispatch checks the flags in a fixed order: configuration, local server,
        // quiet, initialization, then auto update. Only the first match runs; for example, quiet
        // plus initialization runs the quiet runner. exitFlag stays false, so this branch does not
        // call System.exit.
        if (arguments.isProcess()) {
            Log.debug("<<< Update Process >>>");
            exitFlag = false;
            if (arguments.isConfiguration()) {
                this.prepareOptions(arguments);
                SynchronizerMain.start(this);
            } else if (arguments.isLocalServer()) {
                this.prepareOptions(arguments);
                String directory = arguments.getDirectory();
                // For a local server, an existing installation XML (from the given directory, or
                // located by default) selects a quiet update; otherwise an initialization runs.
                File xml = directory == null ? UpdateXmlManager.locateInstallationXml() : UpdateXmlManager.findInstallationXmlIn(directory);
                if (xml.exists()) {
                    QuietUpdateRunner.run(this);
                } else {
                    InitUpdateRunner.run(this);
                }
            } else if (arguments.isQuiet()) {
                this.prepareOptions(arguments);
                QuietUpdateRunner.run(this);
            } else if (arguments.isInitialization()) {
                this.prepareOptions(arguments);
                InitUpdateRunner.run(this);
            } else if (arguments.isAutoUpdate()) {
                // Auto update without the second auto-update flag uses AutoUpdateRunner; with it,
                // the update frame is shown instead.
                if (!arguments.isAutoUpdate2()) {
                    AutoUpdateRunner.run(this);
                } else {
                    UpdateFrame.main(this);
                }
            } else {
                // Default interactive path: the installation id file is ensured before the update
                // frame opens.
                InstallationId.ensureInstallationFile();
                UpdateFrame.main(this);
            }
        } else {
            // Top-level run: the next jar is ../lib/platforminstaller.jar relative to the working
            // directory, and the JVM exits with status 0 once this branch finishes.
            exitFlag = true;
            File nextJar = new File(new File("..", "lib"), JAR_NAME);
            // Instead of launching, the jar path and each argument are written to the session log
            // stream as [execute_next] lines ending with "end args;". The run then waits 10
            // seconds before exiting.
            if (arguments.isCustomizedExecuteNext()) {
                try {
                    MessageWriter logStream = InstallationServices.getInstance().getSession().getLogStream();
                    logStream.println("[execute_next]execute next:" + nextJar.getCanonicalPath());
                    int size = args == null ? 0 : args.length;
                    for (int i = 0; i < size; ++i) {
                        logStream.println("[execute_next]" + args[i]);
                    }
                    logStream.println("[execute_next]end args;");
                    Thread.sleep(10000L);
                }
                catch (Exception e) {
                    Log.debug(e);
                }
            } else if (arguments.isAutoUpdate()) {
                try {
                    MessageWriter logStream = InstallationServices.getInstance().getSession().getLogStream();
                    logStream.println("[auto_update]execute next:" + nextJar.getCanonicalPath());
                    int size = args == null ? 0 : args.length;
                    for (int i = 0; i < size; ++i) {
                        logStream.println("[auto_update]" + args[i]);
                    }
                    logStream.println("[auto_update]end args;");
                    Thread.sleep(10000L);
                }
                catch (Exception e) {
                    Log.debug(e);
                }
            } else {
                // Neither marker mode applies here, so launchNext takes its copy-and-launch branch
                // with internal set to false.
                this.launchNext(nextJar, args, false);
            }
        }
        if (exitFlag) {
            System.exit(0);
        }
    }
    private final MessageWriter logWriter;
    private final MessageReader inputReader;
    /**
     * The MessageWriter wraps the output stream chosen in the constructor; launchNext writes its
     * marker lines here through the session registry.
     */
    public MessageWriter getLogStream() {
        return this.logWriter;
    }
    public MessageReader getInputReader() {
        return this.inputReader;
    }
    public void setSource(String source) {
        this.source = source;
    }
    public String getSource() {
        return this.source;
    }
    public String getClientBuild() {
        return this.clientBuild;
    }
    public void setInstallDir(File fileDir) {
        this.installDir = fileDir;
    }
    public File getInstallDir() {
        return this.installDir;
    }
    public void setTargetDir(File fileDir) {
        this.targetDir = fileDir;
    }
    public File getTargetDir() {
        return this.targetDir;
    }
    private final UpdateMain.CancelControl cancelControl;
    private final UpdateMain.DownloadByUserControl downloadControl;
    public UpdateMain.CancelControl getCancelControl() {
        return this.cancelControl;
    }
    public UpdateMain.DownloadByUserControl getDownloadControl() {
        return this.downloadControl;
    }
    public static final String JAR_NAME = "platforminstaller.jar";
    /**
     * Fills in any options the command line left empty. Stored proxy settings are applied only if
     * no proxy was given as an argument. With neither a server path nor a local path, a patch run
     * asks the server list for the installed build, and other runs take the server saved in the
     * installer settings. A missing directory is taken from those settings too.
     */
    private void prepareOptions(UpdateArguments options) {
        if (!options.isProxySettingsSet()) {
            ProxySettings settings = ProxySettings.getInstance();
            options.loadProxySettings(settings);
            ProxySettings.applyProxy(settings);
        }
        SyncSettings settings = InstallerSettings.loadSettings();
        if (options.getServerPath() == null && options.getLocalPath() == null) {
            if (options.isPatch()) {
                String name = null;
                String version = null;
                try {
                    ProductInfo info = null;
                    info = UpdateXmlManager.readProductInfo();
                    name = info.getName();
                    version = info.getVersion();
                }
                catch (Exception e) {}
                if (version == null || version.length() == 0) {
                    version = options.getForceInitializationValue();
                    name = null;
                }
                ServerSelection ss = UpdateServerClient.requestServerListForBuild(name, version);
                // A failed server-list request still calls applyServerConfig, passing null.
                options.applyServerConfig(ss == null ? null : ss.selected);
            } else {
                options.setServerPath(settings.getServer());
            }
        }
        if (options.getDirectory() == null) {
            options.setDirectory(settings.getDirectory());
        }
    }
    /**
     * Returned by isRetry and changed only through setRetry.
     */
    private boolean retryFlag = false;
    /**
     * Update info file for the current server, reused by getCachedFile while it exists on disk;
     * setServer clears it.
     */
    private File cachedFile = null;
    private ServerEntry cachedServer;
    private File cachedDescriptorFile;
    public UpdateArguments getOptions() {
        return this.options;
    }
    /**
     * A null result clears the server, the force flag and the label together.
     */
    public void applyServerResult(ServerSelection result) {
        if (result == null) {
            this.setServer(null, false, null);
        } else {
            this.setServer(result.selected, result.failed, result.errorMessage);
        }
    }
    /**
     * Clearing cachedFile makes the next getCachedFile fetch update info for the new server. The
     * descriptor cache is not cleared here; loadDescriptorForServer detects the change by
     * reference.
     */
    public void setServer(ServerEntry server, boolean flag, String label) {
        this.server = server;
        this.serverFlag = flag;
        this.serverLabel = label;
        this.cachedFile = null;
    }
    public ServerEntry getServer() {
        return this.server;
    }
    public boolean isForceUpdate() {
        return this.serverFlag;
    }
    public String getServerLabel() {
        return this.serverLabel;
    }
    /**
     * A set targetDir takes precedence; otherwise the product installation XML for the current
     * server is returned.
     */
    public File getServerFile() {
        if (this.targetDir != null) {
            return this.targetDir;
        }
        return UpdateXmlManager.getProductInstallationXml(this.server);
    }
    /**
     * Order: targetDir if set, then the cached file if it still exists, else a fresh fetch for the
     * current server. If the cached file was deleted, it is fetched again and stored.
     */
    public File getCachedFile() {
        if (this.targetDir != null) {
            return this.targetDir;
        }
        if (this.cachedFile != null && this.cachedFile.exists()) {
            return this.cachedFile;
        }
        this.cachedFile = UpdateXmlManager.getUpdateInfoXml(this.server);
        return this.cachedFile;
    }
    public void setProductInfo(ProductInfo info) {
        this.productInfo = info;
    }
    public ProductInfo getProductInfo() {
        return this.productInfo;
    }
    public UpdateFileSet getDescriptor() {
        if (this.targetDir != null) {
            return this.loadDescriptorForFile(this.targetDir);
        }
        return this.loadDescriptorForServer(this.server);
    }
    /**
     * Compares servers by reference. The same ServerEntry object as last time returns the cached
     * descriptor at once. A different object whose installation XML equals the last parsed file
     * also keeps the cache, but cachedServer is not updated, so the XML path is resolved again on
     * the next call. Only a new file is parsed, and it refreshes productInfo as well.
     */
    public UpdateFileSet loadDescriptorForServer(ServerEntry server) {
        if (server != this.cachedServer) {
            File file = UpdateXmlManager.getProductInstallationXml(server);
            if (!file.equals(this.cachedDescriptorFile)) {
                this.productInfo = UpdateXmlManager.parseProductInfo(file);
                this.descriptor = UpdateXmlManager.parseFileList(file);
                this.cachedServer = server;
                this.cachedDescriptorFile = file;
            }
        }
        return this.descriptor;
    }
    /**
     * Parses only when the file differs from the last one. If a different file was parsed before,
     * a warning block with both paths is logged. cachedServer is reset so a later server lookup
     * cannot reuse a descriptor that came from a file.
     */
    public UpdateFileSet loadDescriptorForFile(File file) {
        if (!file.equals(this.cachedDescriptorFile)) {
            if (this.cachedDescriptorFile != null) {
                Log.warn("--------------------------------------------------------------------------");
                Log.debug(new UnexpectedException("vpproductinstallation.xml is read more than one time?"));
                Log.warn("Last time: " + this.cachedDescriptorFile);
                Log.warn("This time: " + file);
                Log.warn("--------------------------------------------------------------------------");
            }
            this.productInfo = UpdateXmlManager.parseProductInfo(file);
            this.descriptor = UpdateXmlManager.parseFileList(file);
            this.cachedServer = null;
            this.cachedDescriptorFile = file;
        }
        return this.descriptor;
    }
    /**
     * Returns the last parsed descriptor without loading anything; this is null until a load
     * method has parsed a file.
     */
    public UpdateFileSet getDescriptorCache() {
        return this.descriptor;
    }
    public void setPendingPatches(UpdateFile[] patches) {
        this.pendingPatches = patches;
    }
    public UpdateFile[] getPendingPatches() {
        return this.pendingPatches;
    }
    public void setAppliedPatches(UpdateFile[] patches) {
        this.appliedPatches = patches;
    }
    public UpdateFile[] getAppliedPatches() {
        return this.appliedPatches;
    }
    public void setSkippedPatches(UpdateFile[] patches) {
        this.skippedPatches = patches;
    }
    public UpdateFile[] getSkippedPatches() {
        return this.skippedPatches;
    }
    public void setFailedPatches(UpdateFile[] patches) {
        this.failedPatches = patches;
    }
    public UpdateFile[] getFailedPatches() {
        return this.failedPatches;
    }
    public void setRollbackPatches(UpdateFile[] patches) {
        this.rollbackPatches = patches;
    }
    public UpdateFile[] getRollbackPatches() {
        return this.rollbackPatches;
    }
    public void setPlugins(DownloadItem[] plugins) {
        this.plugins = plugins;
    }
    public DownloadItem[] getPlugins() {
        return this.plugins;
    }
    private boolean restartRequired;
    private boolean cleanupRequired;
    /**
     * Both flags are set together, so a caller must pass the current value of the one it does not
     * mean to change.
     */
    public void setUpdateFlags(boolean restart, boolean cleanup) {
        this.restartRequired = restart;
        this.cleanupRequired = cleanup;
    }
    public boolean isRestartRequired() {
        return this.restartRequired;
    }
    public boolean isCleanupRequired() {
        return this.cleanupRequired;
    }
    private boolean silentFlag;
    public void setSilent(boolean flag) {
        this.silentFlag = flag;
    }
    public boolean isSilent() {
        return this.silentFlag;
    }
    private boolean backupCreated;
    private File backupFile;
    /**
     * The launcher path in the constructor calls this with true and the downloaded platform
     * installer file.
     */
    public void setBackupState(boolean created, File file) {
        this.backupCreated = created;
        this.backupFile = file;
    }
    public boolean isBackupCreated() {
        return this.backupCreated;
    }
    public File getBackupFile() {
        return this.backupFile;
    }
    private boolean finished;
    /**
     * Set by the constructor when the update server cannot be reached or server selection failed.
     */
    public void markFinished() {
        this.finished = true;
    }
    public boolean isFinished() {
        return this.finished;
    }
    /**
     * Copy of the constructor's inLauncher argument.
     */
    private boolean internalRun;
    public boolean isInternalRun() {
        return this.internalRun;
    }
    /**
     * Has the same two marker modes as the constructor. Otherwise it copies nextJar into a new
     * temporary platformupdate…_dir/lib folder and starts UpdateMain from that copy in a new JVM
     * with -process, waiting 10 seconds afterwards. All errors are only logged.
     */
    public void launchNext(File nextJar, String[] args, boolean internal) {
        if (this.getOptions().isCustomizedExecuteNext()) {
            try {
                MessageWriter logStream = InstallationServices.getInstance().getSession().getLogStream();
                logStream.println("[execute_next]execute next:" + nextJar.getCanonicalPath());
                if (args != null) {
                    for (String s : args) {
                        logStream.println("[execute_next]" + s);
                    }
                }
                logStream.println("[execute_next]end args;");
                Thread.sleep(10000L);
            }
            catch (Exception e) {
                Log.debug(e);
            }
        } else if (this.getOptions().isAutoUpdate()) {
            try {
                MessageWriter logStream = InstallationServices.getInstance().getSession().getLogStream();
                logStream.println("[auto_update]execute next:" + nextJar.getCanonicalPath());
                if (args != null) {
                    for (String s : args) {
                        logStream.println("[auto_update]" + s);
                    }
                }
                logStream.println("[auto_update]end args;");
                Thread.sleep(10000L);
            }
            catch (Exception e) {
                Log.debug(e);
            }
        } else {
            try {
                InputStream input;
                // createTempFile reserves a unique name; deleting it and calling mkdir turns that
                // name into a directory. The platformupdate prefix, _dir suffix and lib subfolder
                // are the layout resolveUpdateDir later accepts.
                File tfile = File.createTempFile("platformupdate", "_dir");
                tfile.delete();
                tfile.mkdir();
                File libFile = new File(tfile, "lib");
                libFile.mkdir();
                File copyFile = new File(libFile, nextJar.getName());
                input = new FileInputStream(nextJar);
                try {
                    OutputStream out = new FileOutputStream(copyFile);
                    try {
                        // Copies in 10240-byte chunks until read returns -1. A copy error is
                        // logged and the launch still goes ahead.
                        byte[] bytes = new byte[10240];
                        int bytesRead = input.read(bytes);
                        while (bytesRead > -1) {
                            out.write(bytes, 0, bytesRead);
                            bytesRead = input.read(bytes);
                        }
                    }
                    catch (Exception e) {
                        Log.info(e);
                    }
                    out.close();
                }
                catch (Exception e) {
                    Log.info(e);
                }
                input.close();
                String home = System.getProperty("java.home");
                String executionJar = copyFile.getCanonicalPath();
                String mainClass = UpdateMain.class.getName();
                Collection<String> programArgsAll = new ArrayList<String>();
                // Child arguments: -process sends the child down the dispatch branch, and
                // -internalRun is added only when internal is true. -platformUpdate points at the
                // copied jar, and -lastPlatformUpdate carries this run's own platformUpdate, which
                // the child's clearUpdateFiles resolves.
                programArgsAll.add("-process");
                if (internal) {
                    programArgsAll.add("-internalRun");
                }
                programArgsAll.add("-platformUpdate=" + executionJar);
                if (options.getPlatformUpdate() != null && options.getPlatformUpdate().length() > 0) {
                    programArgsAll.add("-lastPlatformUpdate=" + options.getPlatformUpdate());
                }
                String[] programArgs = new String[programArgsAll.size()];
                programArgsAll.toArray(programArgs);
                // Generated arguments come first, followed by the caller's arguments, skipping
                // exact duplicates. For example, caller args {"-process","-quiet"} become
                // {"-process","-platformUpdate=<copy>","-quiet"}.
                if (args != null && args.length > 0) {
                    Collection<String> params = new ArrayList<String>();
                    for (int i = 0; i < programArgs.length; ++i) {
                        params.add(programArgs[i]);
                    }
                    for (int j = 0; j < args.length; ++j) {
                        if (params.contains(args[j])) continue;
                        params.add(args[j]);
                    }
                    programArgs = new String[params.size()];
                    params.toArray(programArgs);
                }
                JavaExecution execution = ExecutionManager.getInstance().createJavaExecution();
                // On macOS, if one of two known .app bundles exists in the working directory and
                // contains Contents/Resources/app.icns, that icon is passed to the child JVM as
                // its dock icon.
                if (SystemUtil.isMacOsX()) {
                    File checkBundle = new File("ArchiMetric Update.app");
                    if (!checkBundle.exists()) {
                        checkBundle = new File("Example Studio Update.app");
                    }
                    if (checkBundle.exists()) {
                        File iconFile = new File(checkBundle, "Contents/Resources/app.icns");
                        if (iconFile.exists()) {
                            String dockIconArgument = "-Xdock:icon=" + iconFile.getAbsolutePath();
                            String[] args2 = new String[]{dockIconArgument};
                            execution.setVmOptions(args2);
                        }
                    }
                }
                execution.setName(home);
                execution.setClasspath(new String[]{executionJar});
                execution.setMainClass(mainClass);
                execution.setArguments(programArgs);
                // The child's output and error lines are routed through LogListener into
                // logMessage.
                execution.setLineSink(new LogListener(this));
                execution.execute(false);
                try {
                    Thread.sleep(10000L);
                }
                catch (Exception e) {
                }
            }
            catch (Exception e) {
                Log.info(e);
            }
        }
    }
    private static String logFile;
    /**
     * Prints the line and appends it to a log file. The file name is chosen once per JVM through
     * InstallLog.uniqueFileName and reused, so every line from every child lands in the same file.
     * Errors are only logged.
     */
    static void logMessage(String msg) {
        try {
            System.out.println(msg);
            if (logFile == null) {
                logFile = InstallLog.uniqueFileName("vpupdate", ".log");
            }
            FileLogger.appendLineToFile(msg, logFile);
        }
        catch (Exception e) {
            Log.info(e);
        }
    }
    public void setRetry(boolean flag) {
        this.retryFlag = flag;
    }
    public boolean isRetry() {
        return this.retryFlag;
    }
    /**
     * When workingJar is true, returns installDir/lib/platforminstaller.jar whether or not it
     * exists. Otherwise that path is used only if it exists, falling back to
     * ../lib/platforminstaller.jar relative to user.dir.
     */
    public static File getInstallerJar(boolean workingJar) {
        File file;
        if (workingJar) {
            File installerLibDir = new File(InstallationServices.getInstance().getInstallDirectory(), "lib");
            return new File(installerLibDir, JAR_NAME);
        }
        File installDir = InstallationServices.getInstance().getInstallDirectory();
        if (installDir != null && (file = new File(new File(installDir, "lib"), JAR_NAME)).exists()) {
            return file;
        }
        File parentDir = new File(System.getProperty("user.dir"), "..");
        File libDir = new File(parentDir, "lib");
        return new File(libDir, JAR_NAME);
    }
    /**
     * Prefers the -platformUpdate path if that file exists. Otherwise it walks java.class.path one
     * separator at a time, and the first entry ending in the jar name stops the loop. Returns null
     * when neither source gives a file.
     */
    public File findInstallerJar() {
        String canonicalPath;
        File file = null;
        UpdateArguments arguments = this.options;
        if (arguments.getPlatformUpdate() != null) {
            file = new File(arguments.getPlatformUpdate());
        }
        if (file == null || !file.exists()) {
            String classPath = System.getProperty("java.class.path");
            int i = 0;
            int j = classPath.indexOf(File.pathSeparator);
            canonicalPath = null;
            while (j != -1 && canonicalPath == null) {
                String currentItem = classPath.substring(i, j);
                if (currentItem.endsWith(JAR_NAME)) {
                    canonicalPath = currentItem;
                    continue;
                }
                i = j + 1;
                j = classPath.indexOf(File.pathSeparator, i);
            }
            if (canonicalPath != null) {
                file = new File(canonicalPath);
            }
        }
        return file;
    }
    /**
     * Does nothing when the running jar already is the installed jar (same canonical path).
     * Otherwise the installed jar is replaced when it is missing or its checksum differs, after
     * copying it to a numbered backup that the cleaner tracks. user.jar in the install4j directory
     * is then synced by the same checksum test. A null from findInstallerJar ends in the catch, so
     * nothing is copied.
     */
    public void backupAndUpdateJars() {
        try {
            String checker;
            File srcJar = this.findInstallerJar();
            File installerJar = UpdateInstaller.getInstallerJar(true);
            File userJar = new File(InstallationServices.getInstance().getInstall4jDirectory(), "user.jar");
            if (installerJar.exists() && srcJar.getCanonicalPath().equals(installerJar.getCanonicalPath())) {
                return;
            }
            if (srcJar.exists()) {
                File destJar = installerJar;
                boolean updateInstaller = false;
                if (!destJar.exists()) {
                    updateInstaller = true;
                } else {
                    checker = FileChecksum.computeChecksum(srcJar);
                    if (!checker.equals(FileChecksum.computeChecksum(destJar))) {
                        updateInstaller = true;
                    }
                }
                if (updateInstaller) {
                    String jarBaseName = destJar.getName();
                    String jarExtension = ".jar";
                    if (jarBaseName.endsWith(jarExtension)) {
                        jarBaseName = jarBaseName.substring(0, jarBaseName.length() - jarExtension.length());
                    }
                    File parentDir = destJar.getParentFile();
                    // Takes the first free backup number: if platforminstaller_backup1.jar and
                    // _backup2.jar exist, the backup is written as platforminstaller_backup3.jar.
                    int backupNum = 1;
                    File backupFile = new File(parentDir, jarBaseName + "_backup" + backupNum + jarExtension);
                    while (backupFile.exists()) {
                        backupFile = new File(parentDir, jarBaseName + "_backup" + ++backupNum + jarExtension);
                    }
                    if (destJar.exists()) {
                        Log.debug("Update platforminstaller.jar-backup: \n\tfrom: " + destJar.getCanonicalPath() + "\n\tto: " + backupFile.getCanonicalPath());
                        FileUtils.copyFile(destJar, backupFile);
                        if (backupFile.exists()) {
                            InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(backupFile);
                        }
                    }
                    Log.debug("Update platforminstaller.jar: \n\tfrom: " + srcJar.getCanonicalPath() + "\n\tto: " + destJar.getCanonicalPath());
                    FileUtils.copyFile(srcJar, destJar);
                }
                File userJarFile = userJar;
                boolean updateUserJar = false;
                if (!userJarFile.exists()) {
                    updateUserJar = true;
                } else {
                    checker = FileChecksum.computeChecksum(srcJar);
                    if (!checker.equals(FileChecksum.computeChecksum(userJarFile))) {
                        updateUserJar = true;
                    }
                }
                if (updateUserJar) {
                    Log.debug("Update user.jar: \n\tfrom: " + srcJar.getCanonicalPath() + "\n\tto: " + userJarFile.getCanonicalPath());
                    FileUtils.copyFile(srcJar, userJarFile);
                }
            }
        }
        catch (Exception e) {
            Log.debug(e);
        }
    }
    /**
     * Accepts only a path shaped like <platformupdate…_dir>/lib/<jar> that exists, as built by
     * launchNext, and returns the platformupdate folder. Anything else, including null or an
     * exception, yields null.
     */
    private File resolveUpdateDir(String lastPlatformUpdate) {
        try {
            if (lastPlatformUpdate == null) {
                return null;
            }
            File updateFile = new File(lastPlatformUpdate);
            if (!updateFile.exists()) {
                return null;
            }
            File libDir = updateFile.getParentFile();
            String libDirName = "lib";
            if (libDir == null || !libDir.getName().equals(libDirName)) {
                return null;
            }
            File updateDir = libDir.getParentFile();
            String updateDirPrefix = "platformupdate";
            String updateDirSuffix = "_dir";
            if (updateDir == null || !updateDir.getName().startsWith(updateDirPrefix) || !updateDir.getName().endsWith(updateDirSuffix)) {
                return null;
            }
            return updateDir;
        }
        catch (Exception e) {
            Log.debug(e);
            return null;
        }
    }
    /**
     * Deletes in this process the temporary folder of the previous launch, named by
     * -lastPlatformUpdate.
     */
    public void clearUpdateFiles() {
        try {
            File updateDir = this.resolveUpdateDir(this.options.getLastPlatformUpdate());
            if (updateDir != null) {
                ClearUpdateMain.clear(updateDir);
            }
        }
        catch (Exception e) {
            Log.debug(e);
        }
    }
    /**
     * Targets the folder holding this run's own jar (-platformUpdate). ClearUpdateMain runs in a
     * separate JVM whose class path is the installed jar, not a jar inside the folder being
     * cleared.
     */
    public void launchClearProcess() {
        try {
            File updateDir = this.resolveUpdateDir(this.options.getPlatformUpdate());
            if (updateDir != null) {
                String home = System.getProperty("java.home");
                File jar = UpdateInstaller.getInstallerJar(false);
                String executionJar = jar.getCanonicalPath();
                String CLASS_NAME = ClearUpdateMain.class.getName();
                String[] programArgs = new String[]{updateDir.getAbsolutePath()};
                JavaExecution execution = ExecutionManager.getInstance().createJavaExecution();
                execution.setName(home);
                execution.setClasspath(new String[]{executionJar});
                execution.setMainClass(CLASS_NAME);
                execution.setArguments(programArgs);
                execution.execute(false);
            }
        }
        catch (Exception e) {
            Log.debug(e);
        }
    }
    /**
     * Only stores the license details on the options; installDownloadedFile reads them back later.
     */
    public void applyConfig(String registrationKey, String serialNumber, String optionKey, String userName, File updateSettingsFile) {
        this.options.setLicenseKey(registrationKey, serialNumber, optionKey, userName, updateSettingsFile);
    }
    /**
     * With stored license details, downloads the upgrade key archive, imports its key files into
     * the given settings file using the option key, then deletes the archive. With no key, nothing
     * happens; errors are only logged.
     */
    public void installDownloadedFile() {
        try {
            LicenseKey key = this.options.getLicenseKey();
            if (key != null) {
                String registrationKey = key.registrationKey;
                String serialNumber = key.serialNumber;
                String optionKey = key.optionKey;
                String userName = key.userName;
                File updateSettingsFile = key.updateSettingsFile;
                File archiveFile = UpdateServerClient.downloadUpgradeKey(registrationKey, serialNumber, userName);
                if (archiveFile != null && archiveFile.exists()) {
                    UpgradeManager.importKeyFiles(archiveFile, updateSettingsFile, optionKey);
                    archiveFile.delete();
                }
            }
        }
        catch (Exception e) {
            Log.debug(e);
        }
    }
    /**
     * Returns true when no UpdateMonitor exists; otherwise returns the negation of its
     * requestShutdown result.
     */
    public boolean isDirectConnection() {
        if (this.proxySettings != null) {
            return !this.proxySettings.requestShutdown();
        }
        return true;
    }
    /**
     * False when no UpdateMonitor exists.
     */
    public boolean isProxyPortSet() {
        if (this.proxySettings != null) {
            return this.proxySettings.isActive();
        }
        return false;
    }
    /**
     * The dialog is dropped when no UpdateMonitor exists.
     */
    public void setDialog(JDialog dialog) {
        if (this.proxySettings != null) {
            this.proxySettings.progressDialog = dialog;
        }
    }
}
