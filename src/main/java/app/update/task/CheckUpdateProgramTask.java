/*
 * Checks whether the selected server can update this installation and whether the update program
 * itself must be replaced first. It reads the local product info, parses the server's product info
 * from the session's cached file, and stores that info on the session. It then runs checks in a
 * fixed order: product type, suite version, missing server values, version with build, and finally
 * the program value. A failed check logs a reason and clears ok, so only an installation that
 * passes every check reaches the next task.
 */
package app.update.task;

import java.io.File;

import app.download2.DownloadItem;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.task.AbstractTask;
import app.update2.ProductInfo;
import app.update2.UpdateXmlManager;
import app.upgrade.ServerEntry;
import app.util.Log;

public class CheckUpdateProgramTask extends AbstractTask
{
    public void start2()
    {
        Log.info("Checking Update Program...");

        UpdateInstaller     session        = InstallationServices.getInstance().getSession();
        UpdateArguments     options        = session.getOptions();
        ServerEntry         server         = session.getServer();

        boolean             ok             = true;

        // A forced-update session ends the chain here, because the return skips every check and
        // the final next() call.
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
            // Local values come from the installed product info, with the name getter used as the
            // build.
            ProductInfo default_productInfo = UpdateXmlManager.readProductInfo();

            String current_platformVersion  = default_productInfo.getPlatform();
            String current_appVersion       = default_productInfo.getVersion();
            String current_buildVersion     = default_productInfo.getName();
            String current_productType      = default_productInfo.getType();

            File sourceFile = session.getCachedFile();

            // Server values are parsed from the file already cached on the session and are stored
            // on the session before any check, whatever the outcome.
            ProductInfo server_productInfo  = UpdateXmlManager.parseProductInfo(sourceFile);

            session.setProductInfo(server_productInfo);
            String server_platformVersion   = server_productInfo.getPlatform();
            String server_appVersion        = server_productInfo.getVersion();
            String server_buildVersion      = server_productInfo.getName();
            String server_productType       = server_productInfo.getType();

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
                       + "\n\t" + server_appVersion);

            // A server of type "vp" is accepted for any local product; otherwise the types must
            // match. Example: local "x" against server "y" fails, and a null server type also
            // fails, with the message ending in a plain period.
            if(current_productType.equals(server_productType)==false && "vp".equals(server_productType) == false){
                Log.info("The selected server \""+session.getServer().getLabel()+"\"" +
                         " (" + session.getServer().getName() +")" +
                         " does not support the current product \""+current_productType+"\"" +
                         (server_productType!=null ? ", it supports product \""+server_productType+"\" only.":"."));
                ok=false;
            }
            else if (UpdateXmlManager.compareNumericVersion(
                                       current_appVersion,
                                       server_appVersion) > 0)
            {
                Log.info("The server does not support the current suite version"
                         + " "
                         + "\""
                         + current_appVersion
                         + "\"."
                         + ((server_appVersion != null) ? (" It supports \"" + server_appVersion + "\"."): ""));
                ok = false;
            }
            else
            {
                // The version and build comparisons below need all three server values, so any
                // null stops the check here.
                if ((server_platformVersion == null) || (server_buildVersion == null) || (server_appVersion == null))
                {
                    Log.info("Cannot find out the update files from the server \"" + session.getServer().getName() + "\"");

                    ok = false;
                }
                else
                {
                        // Compares suite version and build together. A result of zero or above
                        // means the local install is not behind the server, so nothing is updated.
                        int oldVersionCmp = UpdateXmlManager.compareFullVersion(current_appVersion, current_buildVersion, server_appVersion, server_buildVersion);

                        if (oldVersionCmp >= 0)
                        {
                            Log.info("Your files is newer than the files on the selected server.\nNo updates will be performed.");

                            ok = false;
                        }
                        else if (UpdateXmlManager.compareNullableStrings(
                        	"20240601",
                        	server_platformVersion) < 0)
                        {
                            Log.info("Your update program is out-of-date.\nThis program will be updated and restarted automatically.");

                            // Will try to download lastest installer
                            Log.info("Downloading the new update program.\nIt will be restarted automatically. Please wait... ");

                            // ok is cleared before the download, so if any step below throws, the
                            // chain stops instead of going on with the current program.
                            ok = false;

                            // The server configuration is applied first, so the arguments built
                            // for the new program include it.
                            options.applyServerConfig(server);

                            try
                            {
                                // The new program is fetched into a temporary jar before proxy
                                // settings are loaded and the next process is launched with the
                                // rebuilt arguments.
                                File         jarFile  =  File.createTempFile("platformupdatelib", ".jar");
                                DownloadItem jarDownload          =  new DownloadItem("Libraries",
                                                UpdateXmlManager.getPlatformInstallerUrl(server),
                                                jarFile);

                                jarDownload.getFetcher().download(false, false, null, null, null);
                                options.loadProxySettings(InstallationServices.getInstance().getInstallerMode().getSettings());
                                session.launchNext(jarDownload.getFile(), options.buildArguments(), true);
                                jarFile.delete();
                                // On success this process exits here, so nothing after this line
                                // runs.
                                System.exit(0);
                            }
                            catch (Exception e)
                            {
                                // Failures in creating, fetching or launching are logged at debug
                                // level only; ok is already false, so the task does not advance.
                                Log.debug(e);
                            }
                        }
                }
            }
        }

        if (ok == true)
        {
            getContext().next(this);
        }
    }

    public void stop()
    {
    }
}
