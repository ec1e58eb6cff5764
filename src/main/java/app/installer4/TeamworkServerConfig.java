/*
 * Configures a server install. It holds a mode plus repository, backup, restore, config and data
 * paths. install saves the port settings and points the web application's properties at the
 * repository, both only in local or remote mode. It then copies each product's file into the
 * WEB-INF directory after moving older zvpl files aside. installProduct creates shortcuts, and in
 * local or remote mode it does the following in order: probes the server on the loopback address,
 * shuts it down if it answers, applies any restore path, runs a separate JVM over a non-empty
 * repository, and then starts the server again as the flags decide. Modes other than 1 and 2 skip
 * the properties and server steps.
 */
package app.installer4;

import com.vp.platform.installer.teamwork.PortPropertiesHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import app.install2.Shortcuts;
import app.installer3.InstallationServices;
import app.license.ServerConnectionChecker;
import app.process.ExecutionManager;
import app.process.JavaExecution;
import app.product2.Product;
import app.product2.ProductTheme;
import app.teamwork.setup.ShutdownServerStep;
import app.teamwork.setup.StartServerStep;
import app.update2.FileUtils;
import app.util.Log;
import app.util.SystemUtil;
import teamwork.server.TeamworkServerProduct;

@Deprecated
public class TeamworkServerConfig extends PathBasedInstaller {
    /**
     * Loopback address on which the server port is probed before and after shutdown.
     */
    public static final String DEFAULT_HOST = "127.0.0.1";
    /**
     * Modes 1 and 2 both enable the properties and server steps. Mode 3 and any other value,
     * including the unset default 0, skip them.
     */
    public static final int    MODE_LOCAL = 1;
    public static final int    MODE_REMOTE = 2;
    public static final int    MODE_DISABLED = 3;
    private int                mode;
    private String             repositoryPath;
    private String             backupPath;
    private String             restorePath;
    private String             configPath;
    private String             dataPath;
    /**
     * When the server was not reachable at the start of startPortRepository, this flag alone
     * decides whether the start script runs at the end.
     */
    private boolean            stopServerOnExit = false;
    private boolean            autoStart = false;

    public TeamworkServerConfig() {
        super("Teamwork Server Configuration", "icon/TeamworkServer.png",
                "1999", "8079");
    }

    @Override
    protected final void setup() {
        // The server product is attached without a theme and enabled immediately.
        Product product = new TeamworkServerProduct();
        this.attachProduct(product, (ProductTheme) null);
        product.getInstallRecord().setEnabled(true);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return this.mode;
    }

    public void setRepositoryPath(String repositoryPath) {
        this.repositoryPath = repositoryPath;
    }

    public String getRepositoryPath() {
        return this.repositoryPath;
    }

    public void setBackupPath(String backupPath) {
        this.backupPath = backupPath;
    }

    public String getBackupPath() {
        return this.backupPath;
    }

    public void setRestorePath(String restorePath) {
        this.restorePath = restorePath;
    }

    public String getRestorePath() {
        return this.restorePath;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public String getConfigPath() {
        return this.configPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getDataPath() {
        return this.dataPath;
    }

    /**
     * Reads the start port from the port properties under the installation directory on every
     * call, without caching it.
     */
    public String getDefaultPort() {
        return PortPropertiesHandler.load(InstallationServices.getInstance().getInstallDirectory()).startPort;
    }

    @Override
    public void install() {
        // The properties step runs only in local or remote mode. The file copy below runs for
        // every product whatever the mode.
        this.writeRepositoryProperties();
        Product[] products = this.getProducts();
        for (Product product : products) {
            this.copyPortFile(product);
        }
    }

    private void copyPortFile(Product product) {
        // The install record's directory is the file to copy. A null value skips the product.
        File sourceFile = product.getInstallRecord().getDirectory();
        if (sourceFile != null) {
            File targetDir = this.getDefaultDirectory();
            if (!targetDir.exists() || !targetDir.isDirectory()) {
                targetDir.mkdirs();
            }
            try {
                // Every file ending in zvpl is renamed aside first, to name.bak, then name.bak1,
                // name.bak2 and so on. For example, a.zvpl with a.zvpl.bak already present becomes
                // a.zvpl.bak1.
                File[] files = targetDir.listFiles(new RepositoryFileFilter(this));
                // listFiles returns null when the directory cannot be listed, and then nothing is
                // moved.
                if (files != null) {
                    for (File file : files) {
                        File backupFile;
                        int suffix = 1;
                        for (backupFile = new File(file.getParent(), file.getName() + ".bak"); backupFile.exists(); backupFile = new File(file.getParent(), file.getName() + ".bak" + suffix++)) {}
                        file.renameTo(backupFile);
                    }
                }
            } catch (Exception e) {
                Log.debug(e);
            }
            // The target name is usually free after the move above. It can still exist when a
            // rename failed or the source name does not end in zvpl, and then a numbered name is
            // picked.
            File targetFile = new File(targetDir, sourceFile.getName());
            if (targetFile.exists()) {
                int suffix = 1;
                String name = sourceFile.getName();
                // Only a .zvpl suffix is stripped before numbering. For example, repo.zvpl becomes
                // repo1.zvpl or repo2.zvpl, while data.bin becomes data.bin1.zvpl.
                if (name.endsWith(".zvpl")) {
                    name = name.substring(0, name.length() - ".zvpl".length());
                }
                for (targetFile = new File(targetDir, name + suffix++ + ".zvpl"); targetFile.exists(); targetFile = new File(targetDir, name + suffix++ + ".zvpl")) {}
            }
            try {
                InputStream input = new FileInputStream(sourceFile);
                try {
                    OutputStream output = new FileOutputStream(targetFile);
                    try {
                        // The file is copied in 1024-byte chunks until read returns -1. Errors are
                        // logged and the streams are still closed.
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

    @Override
    protected void installProduct(Product product) {
        // Shortcuts are created first. startPortRepository then handles the server only in local
        // or remote mode.
        Shortcuts.installShortcuts(product);
        this.startPortRepository();
    }

    @Override
    protected void uninstallProduct(Product product) {
    }

    public void setStopServerOnExit(boolean stopOnExit) {
        this.stopServerOnExit = stopOnExit;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * In local or remote mode, saves the port settings and sets the repository key in the web
     * application's properties file, keeping its other keys. It also copies the repository to the
     * backup path when one is set.
     */
    private void writeRepositoryProperties() {
        int mode = this.getMode();
        if (mode == MODE_LOCAL || mode == MODE_REMOTE) {
            File installDir = InstallationServices.getInstance().getInstallDirectory();
            File jettyDir = new File(installDir, "jetty");
            File webAppDir = new File(new File(jettyDir, "webapps"), "vpteamwork");
            File webInfDir = new File(webAppDir, "WEB-INF");
            String repositoryPath = this.getRepositoryPath();
            // The port and install path are handed to the port properties handler under the
            // installation directory before the properties file is touched.
            PortPropertiesHandler.save(installDir, this.getFrameIconPath(), this.getInstallPath());
            File propertiesFile = new File(webInfDir, "VPTeamwork" + ".properties");
            Properties properties = new Properties();
            // Existing properties are loaded first so that only the repository key changes. A load
            // failure is logged, and the file is then rewritten with whatever was read.
            if (propertiesFile.exists()) {
                try {
                    InputStream input = new FileInputStream(propertiesFile);
                    try {
                        properties.load(input);
                    } finally {
                        input.close();
                    }
                } catch (Exception e) {
                    Log.debug(e);
                }
            }
            // Properties.setProperty throws on a null value, so the repository path must be set
            // before install in these modes.
            properties.setProperty("repository", repositoryPath);
            try {
                OutputStream output = new FileOutputStream(propertiesFile);
                try {
                    // store writes a timestamp comment line and escapes special characters in
                    // values, such as backslashes in Windows paths.
                    properties.store(output, null);
                } finally {
                    output.close();
                }
            } catch (Exception e) {
                Log.debug(e);
            }
            String backupPath = this.getBackupPath();
            // The repository is copied to the backup path only when one is set.
            if (backupPath != null) {
                FileUtils.copyFileQuietly(new File(repositoryPath), new File(backupPath));
            }
        }
    }

    /**
     * Stops the server if it is running, restores and processes the repository while the server is
     * down, then starts the server again depending on whether it was running and on
     * stopServerOnExit.
     */
    private void startPortRepository() {
        int mode = this.getMode();
        if (mode == MODE_LOCAL || mode == MODE_REMOTE) {
            String port = this.getFrameIconPath();
            // Probes once, then up to 10 more times at one-second intervals. An absent server
            // therefore costs about 10 seconds before reachable stays false.
            boolean reachable = ServerConnectionChecker.testConnection(DEFAULT_HOST, port, null);
            int i = 0;
            while (!reachable && i < 10) {
                try {
                    Thread.sleep(1000L);
                } catch (Exception e) {
                }
                reachable = ServerConnectionChecker.testConnection(DEFAULT_HOST, port, null);
                ++i;
            }
            // Only a server that answered is shut down. The script path is resolved against the
            // installation directory and run in it, followed by a three-second wait.
            if (reachable) {
                String shutdownScript = ShutdownServerStep.getShutdownScriptPath();
                try {
                    SystemUtil.runArgsInDir(new String[]{new File(InstallationServices.getInstance().getInstallDirectory(), shutdownScript).getAbsolutePath()}, null, InstallationServices.getInstance().getInstallDirectory());
                    Thread.sleep(3000L);
                } catch (Exception e) {
                    Log.debug(e);
                }
                // After shutdown the port is probed until it stops answering, with at most 10
                // one-second waits. The code continues even if the port still answers.
                boolean portReleased = !ServerConnectionChecker.testConnection(DEFAULT_HOST, port, null);
                int portReleaseWaitDuration = 0;
                while (!portReleased && portReleaseWaitDuration < 10) {
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                    }
                    portReleased = !ServerConnectionChecker.testConnection(DEFAULT_HOST, port, null);
                    ++portReleaseWaitDuration;
                }
            }
            String repositoryPath = this.getRepositoryPath();
            File repositoryFile = new File(repositoryPath);
            String restorePath = this.getRestorePath();
            // A restore path is copied recursively over the repository path before processing, so
            // the separate process sees the restored content.
            if (restorePath != null) {
                FileUtils.copyRecursively(new File(restorePath), repositoryFile, null);
            }
            if (repositoryFile.exists()) {
                String[] files = repositoryFile.list();
                // The separate JVM runs only when the repository path exists and has at least one
                // entry. list returns null for a plain file, which also skips it.
                if (files != null && files.length > 0) {
                    InstallationServices services = InstallationServices.getInstance();
                    // The classpath is the server jar in WEB-INF/lib of the web application.
                    File eclipseLauncherFile = new File(services.getInstallDirectory() + File.separator + "jetty" + File.separator + "webapps" + File.separator + "vpteamwork" + File.separator + "WEB-INF" + File.separator + "lib" + File.separator + "teamworkserver" + ".jar");
                    JavaExecution je = ExecutionManager.getInstance().createJavaExecution();
                    je.setMainClass("v.RI");
                    // The JVM runs with a 1024 MB maximum heap and the repository path as its
                    // single argument. Its output and errors go to the debug log through
                    // RepositoryOutputLogger.
                    je.setVmOptions(new String[]{"-Xmx1024m"});
                    je.setArguments(new String[]{repositoryPath});
                    je.setClasspath(new String[]{eclipseLauncherFile.getAbsolutePath()});
                    je.setLineSink(new RepositoryOutputLogger(this));
                    Log.debug("Start port repository: " + repositoryPath);
                    je.execute(true);
                    Log.debug("End port repository");
                }
            }
            // A server that answered at the start is started again whatever stopServerOnExit says.
            // A server that was down is started only when stopServerOnExit is true.
            if (reachable) {
                String startScript = StartServerStep.getStartScriptPath();
                try {
                    SystemUtil.runArgsInDir(new String[]{new File(InstallationServices.getInstance().getInstallDirectory(), startScript).getAbsolutePath()}, null, InstallationServices.getInstance().getInstallDirectory());
                } catch (Exception e) {
                    Log.debug(e);
                }
                if (this.stopServerOnExit) {
                }
            } else if (this.stopServerOnExit) {
                String startScript = StartServerStep.getStartScriptPath();
                try {
                    SystemUtil.runArgsInDir(new String[]{new File(InstallationServices.getInstance().getInstallDirectory(), startScript).getAbsolutePath()}, null, InstallationServices.getInstance().getInstallDirectory());
                } catch (Exception e) {
                    Log.debug(e);
                }
            }
        }
    }

    /**
     * Files from copyPortFile go to the web application's WEB-INF directory.
     */
    @Override
    protected final File getDefaultDirectory() {
        return TeamworkServerConfig.getWebInfDirectory();
    }

    /**
     * Builds installDir/jetty/webapps/vpteamwork/WEB-INF. writeRepositoryProperties builds the
     * same path on its own, so the two must change together.
     */
    public static File getWebInfDirectory() {
        File installDir = InstallationServices.getInstance().getInstallDirectory();
        return new File(new File(new File(new File(installDir, "jetty"), "webapps"), "vpteamwork"), "WEB-INF");
    }
}
