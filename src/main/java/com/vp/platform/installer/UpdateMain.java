package com.vp.platform.installer;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

import app.install3.ProxySettings;
import app.installer.VpInstaller;
import app.installer3.UpdateInstaller;

public class UpdateMain {

    public static void main(String[] args) {
        if (args != null) {
            boolean usageVPIDEIntegration = false;
            String edition = null;
            for (String arg : args) {
                if (arg.equals("com.vp.platform.installer.InstallVPUMLIDEIntegration")) {
                    usageVPIDEIntegration = true;
                } else if (arg.startsWith("edition=") && arg.length() > "edition=".length()) {
                    edition = arg.substring("edition=".length());
                }
            }
            if (usageVPIDEIntegration) {
                VpInstaller.startProduct(edition);
                return;
            }
        }
        UpdateInstaller.main(args);
    }

    public static void autoUpdateMain(String[] args, PrintStream stdoutPrinter, InputStream questionInput) {
        new UpdateInstaller(args, false, stdoutPrinter, questionInput, null, null);
    }
    private File _updateJarForServer;
    private UpdateMain$CancelControl _cancelControl;
    private UpdateMain$DownloadByUserControl _downloadByUserControl;

    public UpdateMain(Object cancelControl) {
        this._cancelControl = new UpdateMain$CancelControl(cancelControl);
        this._downloadByUserControl = null;
    }

    public UpdateMain(Object cancelControl, Object downloadByUserControl) {
        this._cancelControl = new UpdateMain$CancelControl(cancelControl);
        this._downloadByUserControl = new UpdateMain$DownloadByUserControl(downloadByUserControl);
        ProxySettings.markInitialized(true);
    }

    public int execute(String[] args) {
        UpdateInstaller installer = new UpdateInstaller(args, true, null, null,
            this._cancelControl, this._downloadByUserControl);
        if (installer.A()) {
            _updateJarForServer = installer.B();
            return 1;
        } else if (installer.D()) {
            return 4;
        } else if (installer.z()) {
            return 2;
        } else {
            return 3;
        }
    }

    public File getUpdateJarForServer() {
        return _updateJarForServer;
    }

    public void requestCancel() {
        this._cancelControl.cancelRequested();
    }

    public void downloadByUserFinished(boolean downloadSuccess) {
        try {
            this._downloadByUserControl._downloadedByUserSuccess = downloadSuccess;
            synchronized (this._downloadByUserControl._lockObject) {
                this._downloadByUserControl._lockObject.notifyAll();
            }
        } catch (Exception e) {
        }
    }
}
