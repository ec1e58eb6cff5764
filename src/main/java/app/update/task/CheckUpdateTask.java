/*
 * Runs the automatic-update checks that come before any files are fetched. It compares the
 * installed product with the server's product info and may resume an earlier download session.
 * Before moving to a newer suite version it asks the user through the UpdateConfirmer, and it may
 * replace the update program itself. Last, it runs silent uninstallers for products that fail
 * validation. Each rejected check clears ok, and the next task starts only when every check passes
 * and runInstallers returns true.
 */
package app.update.task;

import java.io.File;

import app.autoupdate.PendingDownload;
import app.autoupdate.ServerInfo;
import app.autoupdate.UpdateConfig;
import app.download2.DownloadItem;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.process.ExecutionManager;
import app.process.JavaExecution;
import app.product2.ProductDescriptor;
import app.product2.ProductRef;
import app.config.ServerSettings;
import app.task.AbstractTask;
import app.update.UpdateConfirmer;
import app.update2.ProductInfo;
import app.update2.UpdateXmlManager;
import app.upgrade.ServerEntry;
import app.util.Log;

public class CheckUpdateTask extends AbstractTask
{
    /**
     * Supplies three user decisions: confirming a suite upgrade, confirming the uninstall of
     * listed products, and being told that an uninstall failed.
     */
    private UpdateConfirmer upgradePrompt;

    public CheckUpdateTask(UpdateConfirmer upgradePrompt)
    {
        this.upgradePrompt = upgradePrompt;
    }

    public void start2()
    {
        Log.info("Auto Update Checking Update Program...");

        UpdateInstaller     session        = InstallationServices.getInstance().getSession();
        UpdateArguments     options        = session.getOptions();
        ServerEntry         server         = session.getServer();

        boolean             ok             = true;

        // A forced-update session returns here with a support notice, skipping all checks and the
        // final next() call.
        if (session.isForceUpdate() == true)
        {
                Log.info( "The version "
                          + session.getServerLabel()
                          + " of "
                          + session.getOptions().getProductName()
                          + " is already out of mainstream support which means there are no more "
                          + "updates available. If your maintenance period is still active, "
                          + "we recommend you upgrade to the latest version as soon as possible.");
                return;
        }
        else
        {
            ProductInfo default_productInfo = UpdateXmlManager.readProductInfo();

            String current_platformVersion  = default_productInfo.getPlatform();
            String current_appVersion       = default_productInfo.getVersion();
            String current_buildVersion     = default_productInfo.getName();
            String current_productType      = default_productInfo.getType();

            File sourceFile = session.getCachedFile();

            // Server values come from the session's cached file and are stored on the session
            // before any check runs.
            ProductInfo server_productInfo  = UpdateXmlManager.parseProductInfo(sourceFile);

            session.setProductInfo(server_productInfo);
            String server_platformVersion   = server_productInfo.getPlatform();
            String server_appVersion        = server_productInfo.getVersion();
            String server_buildVersion      = server_productInfo.getName();
            String server_productType       = server_productInfo.getType();
            String server_resumeVersion     = null;

            // When saved server info and its server file both exist, the build name in that file
            // is compared with the server's current build. A match reuses the saved temporary
            // directory as the install directory. A mismatch cleans up the saved state and clears
            // the resume value, so the debug log then shows null.
            ServerInfo serverInfo           = UpdateConfig.readServerInfo();

            if (serverInfo != null)
            {
                File resumeFile = serverInfo.getServerXml();

                if (resumeFile.exists())
                {
                    ProductInfo resume_productInfo = UpdateXmlManager.parseProductInfo(resumeFile);

                    server_resumeVersion = resume_productInfo.getName();

                    if (server_buildVersion.equals(server_resumeVersion))
                    {
                        session.setInstallDir(serverInfo.getTempDir());
                    }
                    else
                    {
                        UpdateConfig.cleanup();
                        server_resumeVersion = null;
                    }
                }
            }

            Log.debug("Version"
                      + " --- " + server.getName()
                      + " \n"
                      + "program" + ": "
                      + "\n\t" + "20240601"
                      + "\n\t" + server_platformVersion
                      + "\n"
                      + "product" + ": "
                      + "\n\t" + current_productType
                      + "\n\t" + server_productType
                      + "\n"
                      + "build" + ": "
                      + "\n\t" + current_buildVersion
                      + "\n\t" + server_buildVersion
                      + "\n"
                      + "suite version" + ": "
                      + "\n\t" + current_appVersion
                      + "\n\t" + server_appVersion
                      + "\n"
                      + "resume" + ": "
                      + "\n\t" + server_buildVersion
                      + "\n\t" + server_resumeVersion);

            // Same product rule as the manual check: a server of type "vp" accepts any local type,
            // otherwise the types must match, and a null server type is rejected.
            if(current_productType.equals(server_productType)==false && "vp".equals(server_productType) == false){
            Log.warn("The selected server \""+session.getServer().getLabel()+"\"" +
                     " (" + session.getServer().getName() +")" +
                     " does not support the current product \""+current_productType+"\"" +
                     (server_productType!=null ? ", it supports product \""+server_productType+"\" only.":"."));
                ok=false;
            }
            else if (UpdateXmlManager.compareNumericVersion(
                                       current_appVersion,
                                       server_appVersion) > 0)
            {
                Log.warn("The selected server \""+session.getServer().getLabel()+"\"" +
                         " (" + session.getServer().getName() +")" +
                         " does not support the current version \""+current_appVersion+"\"" +
                         (server_appVersion!=null ? ", it supports version \""+server_appVersion+"\" only.":"."));
                ok = false;
            }
            else if ((server_platformVersion == null) || (server_buildVersion == null) || (server_appVersion == null))
            {
                Log.info("Cannot find out the update files from the server \"" + session.getServer().getName() + "\"");

                ok = false;
            }
            else
            {
                // The upgrade prompt applies only when the server's suite version is ahead of the
                // local one and the server's name differs from the options' server path. Example:
                // local "1.0", server "2.0", a different path, no recorded downloads, and the user
                // declines, so ok becomes false and neither the build check nor runInstallers
                // runs.
                if ((UpdateXmlManager.compareNumericVersion(
                                       current_appVersion,
                                       server_appVersion) < 0) && (server.getName().equals(options.getServerPath()) == false))
                {
                    boolean noPendingDownloads = true;

                    // Recorded downloads count only when an install directory is set, for example
                    // by the resume step. Any recorded download skips the prompt, so a resumed
                    // upgrade continues without asking again.
                    if (session.getInstallDir() != null)
                    {
                        PendingDownload pendingDownloads[] = UpdateConfig.readDownloads();

                        if ((pendingDownloads != null) && (pendingDownloads.length > 0))
                        {
                            noPendingDownloads = false;
                        }
                    }

                    if (noPendingDownloads && (upgradePrompt.confirmUpgrade(current_appVersion, server_appVersion) == false))
                    {
                        ok = false;

                        Log.info("Cancel upgrade version");
                    }
                }

                if (ok == true)
                {
                        // A result of zero or above means the local version and build are at or
                        // past the server's, so no update runs.
                        int oldVersionCmp = UpdateXmlManager.compareFullVersion(current_appVersion, current_buildVersion, server_appVersion, server_buildVersion);

                        if (oldVersionCmp >= 0)
                        {
                            Log.info("You are running the latest hotfix"
                                   + " build. No need to update.");

                            ok = false;
                        }
                        else if (UpdateXmlManager.compareNullableStrings(
                                "20240601",
                                server_platformVersion) < 0)
                        {
                            // Reached only when the install is behind the server and the program
                            // value built into this class compares below the server's platform
                            // value, so the update program is replaced first.
                            Log.info("Your update program is out-of-date.\nThis program will be updated and restarted automatically.");

                            // Will try to download lastest installer
                            Log.info("Downloading the new update program.\nIt will be restarted automatically. Please wait... ");

                            // ok is cleared first, so whether the new program starts or a step
                            // throws, this task does not advance and runInstallers is skipped.
                            ok = false;

                            options.applyServerConfig(server);

                            try
                            {
                                // The new program is fetched into a temporary jar. Proxy settings
                                // are then loaded and the program is launched with arguments
                                // rebuilt from the options the server configured.
                                File         jarFile  =  File.createTempFile("platformupdatelib", ".jar");
                                DownloadItem jarDownload          =  new DownloadItem("Libraries",
                                                                                      UpdateXmlManager.getPlatformInstallerUrl(server),
                                                                                      jarFile);

                                jarDownload.getFetcher().download(false, false, null, null, null);
                                options.loadProxySettings(InstallationServices.getInstance().getInstallerMode().getSettings());
                                session.launchNext(jarDownload.getFile(), options.buildArguments(), true);

                                jarFile.delete();

                            }
                            catch (Exception e)
                            {
                                // Failures are logged at debug level only, and the chain stops
                                // because ok is already false.
                                Log.debug(e);
                            }
                        }
                }
            }
        }

        if (ok == true)
        {
            // runInstallers runs only after every version check has passed, and its result decides
            // whether the next task starts.
            ok = runInstallers();
        }

        if (ok == true)
        {
            getContext().next(this);
        }
    }

    public void stop()
    {
    }

    /**
     * Removes the products listed in the installer mode's validation errors. With no errors it
     * returns true at once, and it returns false if the user declines. Each product's class is run
     * from the installer jar in a separate Java process with the "silent" argument. The first
     * failure is reported through the prompt and returns false, so later products are left
     * untouched.
     */
    private boolean runInstallers()
    {
        ProductRef[] productRefs = InstallationServices.getInstance().getInstallerMode().getValidationErrors();
        if ((productRefs != null)&&(productRefs.length!=0))
        {
            if(upgradePrompt.confirmUninstall(productRefs) == false) return false;

            for (ProductRef productRef : productRefs)
            {
                ProductDescriptor product = productRef.product;
                boolean             ok      = false;

                try
                {
                    String         javaHome = System.getProperty("java.home");
                    String         jarPath = UpdateInstaller.getInstallerJar(false).getCanonicalPath();
                    String         mainClass = product.getProductClass().getName();
                    JavaExecution  execution = ExecutionManager.getInstance().createJavaExecution();

                    execution.setName(javaHome);
                    execution.setClasspath(new String[]{jarPath});
                    execution.setMainClass(mainClass);
                    execution.setArguments(new String[]{"silent"});
                    execution.setWorkingDirectory(InstallationServices.getInstance().getInstallDirectory().getAbsolutePath());
                    execution.execute(true);

                    // exitValue is read right after execute(true); a non-zero code or any
                    // exception counts as a failed uninstall.
                    ok = execution.getProcess().exitValue() == 0;
                } catch (Exception e)
                {
                    Log.info(e);
                    ok = false;
                }

                if(ok == false)
                {
                    upgradePrompt.reportUninstallFailed();
                    return false;
                }

                // The product is cleared from its install record only after a zero exit, so a
                // product that failed keeps its record.
                product.getInstallRecord().setProduct(null);
            }
        }
        return true;
    }
}
