/*
 * Process-wide singleton that holds the active installer mode, InstallerService and update
 * session, and gives the rest of the installer one place for file operations. Each file helper
 * wraps its work in a task and routes it through the current InstallerService, so whether the work
 * runs elevated or in-process depends only on which service was set. setInstallerService must
 * therefore be called before any helper. getModeCode picks the edition letter that
 * ShortcutEventListener uses to choose its shortcuts.
 */
package app.installer3;

import java.awt.Component;
import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.install2.InstallerConfig;
import app.installer4.LordaraInstaller;
import app.installer4.BpvaWorkflowmaticInstaller;
import app.installer4.Installer;
import app.installer4.QuatevioInstaller;
import app.product.LordaraProduct;
import app.product.BpvaWorkflowmaticProduct;
import app.product.QuatevioProduct;
import app.product.MbseProducts;
import app.product.ProductConstants;
import app.product.ProductInfo;
import app.product.ShortcutContainer;
import app.product.VisualParadigmProducts;
import app.tasks.AppendLineTask;
import app.tasks.CopyFileTask;
import app.tasks.CreateFileTask;
import app.tasks.DeleteFileTask;
import app.tasks.DeleteOnExitTask;
import app.tasks.MkdirTask;
import app.tasks.MkdirsTask;
import app.tasks.RenameFileTask;
import app.tasks.StorePropertiesTask;
import app.tasks.ZipFolderTask;
import app.update2.FileUtils;
import app.update2.UpdateServerClient;
import app.upgrade.ServerEntry;
import app.util.Log;
import app.util.SystemUtil;
import app.xml.element.XmlDocumentLoader;

public class InstallationServices {

    private Installer installerMode;
    private InstallerService installerService;
    private ServerEntry documentationLink;
    private UpdateInstaller installerSession;

    static {
        if (SystemUtil.isMacOsX()) {
            System.setProperty("JFileChooser.appBundleIsTraversable", "always");
        } else if (SystemUtil.getOsType() == 1) {
            System.setProperty("swing.disableFileChooserSpeedFix", "true");
        }
    }

    /**
     * Created after the static block in textual order, so the properties are already set when
     * getInstance first returns.
     */
    private final static InstallationServices INSTANCE = new InstallationServices();

    public static InstallationServices getInstance() {
        return INSTANCE;
    }

    private InstallationServices() {
    }

    public void setInstallerMode(Installer installerMode) {
        this.installerMode = installerMode;
    }

    public Installer getInstallerMode() {
        return installerMode;
    }

    public void setInstallerService(InstallerService service) {
        this.installerService = service;
    }

    public InstallerService getInstallerService() {
        return installerService;
    }

    public File getInstallDirectory() {
        return getInstallerService().getInstallationDir();
    }

    /**
     * If .install4j is not found in current directory, then search in parent
     * directory.
     *
     * @return the directory of .install4j
     */
    public File getInstall4jDirectory() {
        return resolveInstallFile(".install4j");
    }

    /**
     * If jre is not found in current directory, then search in parent directory.
     *
     * @return the directory of jre
     */
    public File getJreDirectory() {
        return resolveInstallFile("jre");
    }

    /**
     * Looks in the installation directory first, then in the parent of its canonical form.
     * Example: install dir /opt/app/lib with name jre checks /opt/app/lib/jre, then /opt/app/jre.
     * If neither exists, the first, missing path is returned, so callers must still test exists().
     */
    private File resolveInstallFile(String fileName) {
        File installDir = getInstallDirectory();

        File file = new File(installDir, fileName);
        if (!file.exists()) {
            // If canonicalization throws, the raw directory is used for the parent lookup.
            File canonical = installDir;
            try {
                canonical = installDir.getCanonicalFile();
            } catch (Exception ex) {
            }
            // A root directory has no parent, so the fallback is skipped.
            if (canonical.getParentFile() != null) {
                File parent = new File(canonical.getParentFile(), fileName);
                if (parent.exists()) {
                    file = parent;
                }
            }
        }
        return file;
    }

    public ServerEntry getDocumentationLink() {
        // Built lazily and cached. If building fails, the error is logged and null is returned,
        // and the next call tries again because the field stays null.
        ServerEntry link = documentationLink;
        if (link == null) {
            try {
                link = ServerEntry.fromAddress(UpdateServerClient.DOCUMENTATION_URL,
                        "Acme Modeler Documentation for Installer",
                        "Documentation for Installer to download",
                        false);
                documentationLink = link;
            } catch (Exception ex) {
                Log.c(ex);
            }
        }
        return link;
    }

    public boolean hasSession() {
        return installerSession != null;
    }

    public void setSession(UpdateInstaller session) {
        this.installerSession = session;
    }

    public UpdateInstaller getSession() {
        return installerSession;
    }

    public char getModeCode() {
        // Order of precedence: an update installer's edition code, then the session's platform
        // code, then the installer mode's class, then the product variant read from the installer
        // config, and finally 'a'. A session whose options are null falls through to the later
        // checks.
        if (installerMode instanceof app.installer4.UpdateInstaller) {
            return ((app.installer4.UpdateInstaller) installerMode).getEditionCode();
        } else if (installerSession != null) {
            UpdateArguments options = installerSession.getOptions();
            if (options != null) {
                return options.getPlatformCode();
            }
        }
        if (installerMode instanceof QuatevioInstaller) {
            return 'b';
        } else if (installerMode instanceof LordaraInstaller) {
            return 'e';
        } else if (installerMode instanceof BpvaWorkflowmaticInstaller) {
            return 'd';
        }
        // Reached only when neither the mode nor the session decided. ProductInfo and three other
        // product types map to 'a', so they share the default letter.
        ShortcutContainer product = InstallerConfig.readCompilerVariant();
        if (product instanceof VisualParadigmProducts
                || product instanceof MbseProducts
                || product instanceof ProductConstants
                || product instanceof ProductInfo) {
            return 'a';
        } else if (product instanceof LordaraProduct) {
            return 'e';
        } else if (product instanceof QuatevioProduct) {
            return 'b';
        } else if (product instanceof BpvaWorkflowmaticProduct) {
            return 'd';
        }
        return 'a';
    }

    public boolean checkWritePermission(Component parent) {
        File installDir = InstallationServices.getInstance().getInstallDirectory();
        boolean exist = installDir.exists();
        boolean writable = FileUtils.isWritable(installDir);
        // A directory that was missing before the check is deleted afterwards through the elevated
        // delete helper.
        if (!exist) {
            delete(installDir);
        }
        if (!writable) {
            String dirName;
            // Prefers the canonical path in the message and falls back to the absolute path if
            // resolving it throws.
            try {
                dirName = installDir.getCanonicalPath();
            } catch (Exception ex) {
                dirName = installDir.getAbsolutePath();
            }
            Dialogs.showMessageDialog2(parent, "You have no write permissions for the following directory:\n"
                    + dirName
                    + "\nPlease make sure you have write permission before installation.",
                    "Error", JOptionPane.OK_OPTION);
            return false;
        }
        return true;
    }

    /**
     * Helpers built on runElevated2 declare no exceptions and report failure only through the
     * boolean the task returns, where there is one.
     */
    public boolean delete(File file) {
        return (boolean) getInstallerService().runElevated2(new DeleteFileTask(file));
    }

    public boolean createDirectories(File dir) {
        return (boolean) getInstallerService().runElevated2(new MkdirsTask(dir));
    }

    public void deleteOnExit(File file) {
        getInstallerService().runElevated2(new DeleteOnExitTask(file));
    }

    public boolean createDirectory(File dir) {
        return (boolean) getInstallerService().runElevated2(new MkdirTask(dir));
    }

    /**
     * Helpers built on runElevatedChecked rethrow the exception the task captured, so callers see
     * the task's failure as a thrown exception.
     */
    public boolean createFile(File file) throws Exception {
        return (boolean) getInstallerService().runElevatedChecked(new CreateFileTask(file));
    }

    public boolean renameFile(File src, File dest) {
        return (boolean) getInstallerService().runElevated2(new RenameFileTask(src, dest));
    }

    public void writeBytes(byte[] data, File file) throws Exception {
        getInstallerService().runElevatedChecked(new CopyFileTask(data, file));
    }

    /**
     * Same as writeBytes, but hands the optional flag on to CopyFileTask, which decides what it
     * means.
     */
    public void writeBytesOptional(byte[] data, File file, boolean optional) throws Exception {
        getInstallerService().runElevatedChecked(new CopyFileTask(data, file, optional));
    }

    public void writeStream(InputStream in, File file) throws Exception {
        getInstallerService().runElevatedChecked(new CopyFileTask(in, file));
    }

    public void copyFile(File src, File dest) throws Exception {
        getInstallerService().runElevatedChecked(new CopyFileTask(src, dest));
    }

    public void saveProperties(Properties props, File file) throws Exception {
        getInstallerService().runElevatedChecked(new StorePropertiesTask(props, file));
    }

    public void zipFolder(File src, File dest) throws Exception {
        getInstallerService().runElevatedChecked(new ZipFolderTask(src, dest));
    }

    /**
     * Takes the target as a path string, unlike the File-based helpers.
     */
    public void appendLine(String line, String file) {
        getInstallerService().runElevated2(new AppendLineTask(line, file));
    }

    /**
     * Serializes the document with toXmlString(overwrite), encodes it with the platform default
     * charset, and writes it through the checked copy path. A failure of the write is logged and
     * turned into false.
     */
    public boolean writeSerializedContent(XmlDocumentLoader doc, File file, boolean overwrite) {
        InstallerService service = getInstallerService();
        if (service == null) {
            throw new NullPointerException("Installer Service should be null.");
        } else {
            String content = doc.toXmlString(overwrite);
            try {
                service.runElevatedChecked(new CopyFileTask(content.getBytes(), file));
                return true;
            } catch (Exception ex) {
                Log.d(ex);
                return false;
            }
        }
    }
}
