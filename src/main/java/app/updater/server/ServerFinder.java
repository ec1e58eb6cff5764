/*
 * Replaces the base server lookup. An explicit server path comes first, then a local path.
 * Otherwise, for a silent launch with a saved install dir, the server list is requested using
 * stored product info, falling back to the default server. When no server entry results, it prints
 * an end-of-support or a connection-failed line to the session log stream and returns either a
 * selection built from the version text or null.
 */
package app.updater.server;

import java.io.File;

import app.install2.UpdateSettings;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.model.LaunchOptions;
import app.update.MessageWriter;
import app.update2.ProductInfo;
import app.update2.UpdateServerClient;
import app.update2.UpdateXmlManager;
import app.upgrade.ServerEntry;
import app.upgrade.ServerSelection;
import app.util.Log;

public class ServerFinder extends ServerSelector {
    @Override
    protected ServerSelection findUpdateServer() {
        try {
            UpdateInstaller installer = InstallationServices.getInstance().getSession();
            String tmp = installer.getOptions().getServerPath();
            String path = installer.getOptions().getLocalPath();
            boolean master = installer.getOptions().isUsingInternalUpdateServer();
            ServerEntry entry = null;
            boolean unsupported = false;
            String ver = null;

            if(tmp != null) {
                entry = ServerEntry.fromSpecifiedAddress(tmp, master);
            } else if(path != null) {
                entry = ServerEntry.fromSpecifiedUrl(new File(path).toURL(), path, master);
            } else {
                ServerSelection selection = null;
                try {
                    LaunchOptions options = UpdateSettings.loadUpdateSettings();
                    // Failures reading the saved settings or the list are only logged and fall
                    // through to the default server.
                    if(options.isSilent() && options.getInstallDir() != null) {
                        ProductInfo productInfo = UpdateXmlManager.readProductInfo();
                        selection = UpdateServerClient.requestServerListFromUrl(
                            options.getInstallDir(), productInfo.getName(), productInfo.getVersion(), true);
                    }
                } catch (Exception ex) {
                    Log.c(ex);
                }
                // Also falls back when a list came back without a selected entry.
                if(selection == null || selection.selected == null) {
                    selection = this.getDefaultServer();
                }
                if(selection != null) {
                    unsupported = selection.failed;
                    ver = selection.errorMessage;
                    entry = selection.selected;
                }
            }

            if(entry != null) {
                return new ServerSelection(entry);
            } else {
                MessageWriter log = InstallationServices.getInstance().getSession().getLogStream();
                // Only the default-server path sets unsupported, so explicit paths with no entry
                // always report a connection failure.
                if(unsupported) {
                    log.println("[auto_update]end of mainstream support;");
                    return new ServerSelection(ver);
                } else {
                    log.println("[auto_update]connection failed;");
                    return null;
                }
            }
        } catch (Exception ex) {
            Log.c(ex);
            // Any exception, for example from building a file URL, also reports a connection
            // failure and returns null.
            InstallationServices.getInstance().getSession().getLogStream().println("[auto_update]connection failed;");
        }
        return null;
    }
}
