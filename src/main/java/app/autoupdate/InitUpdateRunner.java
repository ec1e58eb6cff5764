/*
 * Runs the initialization update mode. When forced initialization is requested and the directory
 * holds no installation XML yet, it first chooses a server entry and copies that server's product
 * installation XML into place. Every failure in that stage is logged and skipped, so the run
 * continues. It then registers a fresh installer, stores its products, applies editions with
 * EditionChoice.Yes, and starts six steps under a linear controller, ending with the completion
 * task.
 */
package app.autoupdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.edition.EditionChoice;
import app.edition.EditionMain;
import app.install2.InstallationStore;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.update.ProductUpdateTask;
import app.update.finish.CheckAvailableUpdatesTask;
import app.update.finish.CompleteUpdateTask;
import app.update.task.MergeAcceptedFilesTask;
import app.update2.UpdateServerClient;
import app.update2.UpdateXmlManager;
import app.updatefiles.UpdateFileSet;
import app.upgrade.ServerEntry;
import app.upgrade.ServerSelection;
import app.updater.UpdateStartStep;
import app.updater.server.ServerSelector;
import app.util.Log;

public class InitUpdateRunner {

    public static void run (UpdateInstaller base) {
        new InitUpdateRunner(base);
    }
    
    // Initialization mode execution
    private InitUpdateRunner (UpdateInstaller base) {
        execute();
    }
    
    private void execute () {
        UpdateArguments arguments = InstallationServices.getInstance().getSession().getOptions();
    
        String directory = arguments.getDirectory();
        // An absent or empty directory option falls back to the install directory. The resolved
        // path is also where the installation XML is looked for below.
        if (directory == null || directory.length() == 0) {
            directory = InstallationServices.getInstance().getInstallDirectory().getAbsolutePath();
        }
        
        UpdateFileSet.setOverrideName(directory);
        
        Log.debug("Initialize Update, " + arguments.isForceInitialization());
        Log.debug("Directory: " + directory);
        Log.debug("UpdateInfo.Server: " + arguments.getServerPath());
        Log.debug("UpdateInfo.Local: " + arguments.getLocalPath());
        
        if (arguments.isForceInitialization()) {
            try {
                File desiredFile = UpdateXmlManager.findInstallationXmlInDir(directory, false);
                // Only a file that does not exist yet is fetched; an existing installation XML is
                // kept unchanged.
                if (!desiredFile.exists()) {
                    ServerEntry entry = null;
                    String customizedServerUrl = arguments.getCustomizedServerUrl();
                    String customizedServerName = arguments.getCustomizedServerName();
                    // A customized server URL takes priority. It is treated as a local file path
                    // when that flag is set, as an address with a display name when a name is
                    // given, and otherwise as a bare address. Any exception here is logged and
                    // leaves entry null, so the fallbacks below still run.
                    if (customizedServerUrl != null && customizedServerUrl.length() > 0) {
                        try {
                            if (arguments.isCustomizedServerAsLocalFile()) {
                                entry = ServerEntry.fromSpecifiedUrl(new File(customizedServerUrl).toURL(), customizedServerUrl, false);
                            }
                            else if (customizedServerName != null &&
                                    customizedServerName.length() != 0) {
                                entry = ServerEntry.fromAddress(customizedServerUrl, customizedServerName, null, false);
                            } else {
                                entry = ServerEntry.fromSpecifiedAddress(customizedServerUrl, false);
                            }
                            Log.info("Customized Server: " + customizedServerUrl + ", " + customizedServerName);
                        }
                        catch (Exception ex) {
                            Log.error(ex);
                        }
                    }
                    // When no customized entry was built, the fallback order is the explicit
                    // server path, then the local path, then the server list requested with the
                    // forced-initialization value. A null selection leaves entry null, and then
                    // nothing is copied.
                    if (entry == null) {
                        if (arguments.getServerPath() != null) {
                            entry = ServerEntry.fromSpecifiedAddress(arguments.getServerPath(), arguments.isUsingInternalUpdateServer());
                        }
                        else if (arguments.getLocalPath() != null) {
                            entry = ServerEntry.fromSpecifiedUrl(new File(arguments.getLocalPath()).toURL(), arguments.getLocalPath(), 
                                    arguments.isUsingInternalUpdateServer());
                        }
                        else {
                            ServerSelection selection = UpdateServerClient.requestServerList(arguments.getForceInitializationValue());
                            entry = selection != null ? selection.selected : null;
                        }
                    }
                    if (entry != null) {
                        // Copies the product installation XML obtained for the chosen entry to the
                        // directory's expected location.
                        File installerFile = UpdateXmlManager.getProductInstallationXml(entry);
                        InputStream in = new FileInputStream(installerFile);
                        try {
                            // Parent folders are created first, since FileOutputStream cannot
                            // create missing directories.
                            desiredFile.getParentFile().mkdirs();
                            OutputStream out = new FileOutputStream(desiredFile);
                            try {
                                // This is a 10 KB buffer. read returns -1 only at end of stream,
                                // and only the count actually read is written, so a short final
                                // read of, say, 2,048 bytes writes exactly those bytes.
                                byte[] buffer = new byte[10 * 1024];                    
                                int iRead = in.read(buffer);
                                while (iRead > -1) {
                                    out.write(buffer, 0, iRead);
                                    iRead = in.read(buffer);
                                }
                            }
                            finally {
                                // Output is closed before input, each in its own finally, so a
                                // failing copy still releases both streams.
                                out.close();
                            }
                        }
                        finally {
                            in.close();
                        }
                    }
                }
            }
            catch (Exception ex) {
                // Errors from the whole initialization stage end here; the installer and steps
                // below run either way.
                Log.error(ex);
            }
        }

        final app.installer4.UpdateInstaller svc = new app.installer4.UpdateInstaller(arguments);
        InstallationServices.getInstance().setInstallerMode(svc);
        // The new installer's products are pushed to the store before editions are applied and the
        // steps are built.
        InstallationStore.updateProducts(svc.getProducts());

        Log.info("----------------- Update Main (Init) ---------------");
        EditionMain.applyEditions(EditionChoice.Yes, svc, svc.getEditionCode() == 'a', 
                svc.getEditionCode() == 'b', svc.getEditionCode() == 'e');
        Log.info("---------------------------------------------");

        Step[] steps = {            
            new ServerSelector(),
            new UpdateStartStep(),
            new MergeAcceptedFilesTask(),
            new CheckAvailableUpdatesTask(),
            new ProductUpdateTask(),
            new CompleteUpdateTask()
        };
        
        final LinearStepController controller = new LinearStepController(steps);
        controller.start();
    }
}
