/*
 * Reacts when a batch download completes by handing control to the next installer process and
 * ending this one. Progress is reported on the owner panel's progressIndicator, and cancellation
 * does nothing.
 */
package app.update.ui;

import java.io.File;

import app.download2.BatchCallback;
import app.download2.DownloadItem;
import app.installer.finish.ProgressPanel;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.update.gui.UpdateFrame;
import app.update2.ComponentListener2;

class DownloadCallback implements BatchCallback {
    final UpdatePanel owner;
    final UpdateArguments product;
    final UpdateInstaller installation;
    final DownloadItem downloadedFile;
    final File tempFile;
    
    DownloadCallback(UpdatePanel owner, UpdateArguments product, UpdateInstaller installation, DownloadItem downloadedFile, File tempFile) {
        this.owner = owner;
        this.product = product;
        this.installation = installation;
        this.downloadedFile = downloadedFile;
        this.tempFile = tempFile;
    }
    
    public ProgressPanel getOwner() {
        return owner.progressIndicator;
    }

    public ComponentListener2 getListener() {
        return null;
    }

    public void onCanceled() {
    }

    /**
     * The steps run in order: close the update window, load proxy settings from the installer mode
     * into the arguments, launch the next process with the downloaded file, delete the temp file,
     * then exit this JVM. Deleting the temp file and exiting both happen only after launchNext
     * returns.
     */
    public void onCompleted(DownloadItem[] downloadItems) {
        UpdateFrame.getInstance().getFrame().dispose();
        product.loadProxySettings(InstallationServices.getInstance().getInstallerMode().getSettings());
        installation.launchNext(downloadedFile.getFile(), product.buildArguments(), true);
        tempFile.delete();
        System.exit(0);
    }
    
}
