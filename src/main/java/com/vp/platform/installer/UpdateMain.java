/*
 * Entry points and an embeddable driver for the update installer. main either starts the product
 * directly or runs UpdateInstaller as a program. An UpdateMain instance wraps caller-supplied
 * control objects, reached only by reflection, as CancelControl and DownloadByUserControl, runs
 * UpdateInstaller in the same JVM and turns its state into a result code. A user-driven download
 * is coordinated through a lock: downloadFinished blocks on a failed download until the host calls
 * downloadByUserFinished.
 */
package com.vp.platform.installer;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import app.install3.ProxySettings;
import app.installer.VpInstaller;
import app.installer3.UpdateInstaller;
import app.update2.Component2;
import app.util.Logger;

public class UpdateMain {

    public static void main(String[] args) {
        // A null args array skips the scan and goes straight to UpdateInstaller.main. Among
        // edition= arguments the last non-empty one wins, and a bare edition= is ignored.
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
                // With the integration class name among the arguments, the product starts with the
                // found edition, which may be null, and no update runs.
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
    private CancelControl _cancelControl;
    private DownloadByUserControl _downloadByUserControl;

    /**
     * Without a download control, downloadByUserFinished has no effect because the resulting
     * exception is swallowed.
     */
    public UpdateMain(Object cancelControl) {
        this._cancelControl = new CancelControl(cancelControl);
        this._downloadByUserControl = null;
    }

    public UpdateMain(Object cancelControl, Object downloadByUserControl) {
        this._cancelControl = new CancelControl(cancelControl);
        this._downloadByUserControl = new DownloadByUserControl(downloadByUserControl);
        // Only this constructor marks proxy settings as initialized.
        ProxySettings.markInitialized(true);
    }

    /**
     * Returns 1 when a backup was created, 4 when finished, 2 when silent and 3 otherwise, checked
     * in that order. The backup file is stored only for code 1; other codes leave the previous
     * value, null at first.
     */
    public int execute(String[] args) {
        UpdateInstaller installer = new UpdateInstaller(args, true, null, null,
            this._cancelControl, this._downloadByUserControl);
        if (installer.isBackupCreated()) {
            _updateJarForServer = installer.getBackupFile();
            return 1;
        } else if (installer.isFinished()) {
            return 4;
        } else if (installer.isSilent()) {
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
            // The success flag is written before done is set under the lock, so a woken
            // downloadFinished reads this result.
            this._downloadByUserControl._downloadedByUserSuccess = downloadSuccess;
            synchronized (this._downloadByUserControl._lockObject) {
                this._downloadByUserControl._downloadedByUserDone = true;
                this._downloadByUserControl._lockObject.notifyAll();
            }
        } catch (Exception e) {
        }
    }

    public static class CancelControl {

        private Object _cancelControl;
        private Component2 _progressAction;

        public CancelControl(Object cancelControl) {
            this._cancelControl = cancelControl;
        }

        public void setActiveProgressAction(Component2 progressAction) {
            this._progressAction = progressAction;
        }

        public void cancelRequested() {
            Component2 action = this._progressAction;
            // Nothing happens until setActiveProgressAction has stored an action.
            if (action != null) {
                action.isEffectivelyVisible();
            }
        }

        /**
         * Reflectively calls a no-argument isRequestCancel on the wrapped object. A missing
         * method, null object or non-Boolean result is logged and read as false.
         */
        public boolean isCancelRequested() {
            try {
                Method method = this._cancelControl.getClass().getMethod("isRequestCancel", null);
                return (Boolean) method.invoke(this._cancelControl, null);
            } catch (Exception ex) {
                Logger.c(ex);
                return false;
            }
        }
    }

    public static class DownloadByUserControl {

        private Object _downloadByUserControl;
        Object _lockObject = new Object();
        boolean _downloadedByUserSuccess = false;
        boolean _downloadedByUserDone = false;

        public DownloadByUserControl(Object downloadByUserControl) {
            this._downloadByUserControl = downloadByUserControl;
        }

        /**
         * done is cleared before the host is told, so a completion from an earlier round cannot
         * end this wait, and a quick downloadByUserFinished call during the callback is not
         * erased. A successful download returns true at once; a failed one blocks until the host
         * reports the user's own download result. Errors return false.
         */
        public boolean downloadFinished(boolean downloadSuccess) {
            try {
                synchronized (this._lockObject) {
                    this._downloadedByUserDone = false;
                }
                Method method = this._downloadByUserControl.getClass().getMethod("downloadFinished", new Class[]{boolean.class});
                method.invoke(this._downloadByUserControl, new Object[]{new Boolean(downloadSuccess)});
                if (downloadSuccess) {
                    return true;
                }
                synchronized (this._lockObject) {
                    while (!this._downloadedByUserDone) {
                        this._lockObject.wait();
                    }
                }
            } catch (Exception ex) {
                Logger.c(ex);
                return false;
            }
            return this._downloadedByUserSuccess;
        }

        /**
         * Reflectively asks the wrapped object for its log path; failures are logged and give
         * null.
         */
        public String getDownloadLogFile() {
            try {
                Method method = this._downloadByUserControl.getClass().getMethod("getDownloadLogFile", null);
                return (String) method.invoke(this._downloadByUserControl, null);
            } catch (Exception ex) {
                Logger.c(ex);
                return null;
            }
        }
    }
}
