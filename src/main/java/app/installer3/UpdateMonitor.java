package app.installer3;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import app.util.Log;

/**
 * Watches the running product that started the updater: asks it to close,
 * tells whether it is still running and closes the dialog that waits for it
 * once it has ended. The product is never terminated by the updater.
 */
class UpdateMonitor
{
    private static final long WAIT_SECONDS = 10;

    /** The dialog that waits for the user to close the product, or null. */
    volatile JDialog progressDialog;
    private final boolean autoUpdate;
    private final ProcessHandle product;

    /**
     * @param autoUpdate whether the product reads the updater's "[auto_update]"
     * messages, so that it can be asked to close
     */
    UpdateMonitor(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        this.product = ProcessHandle.current().parent().orElse(null);
        Thread watcher = new Thread(new Runnable() {
            public void run() {
                watch();
            }
        }, "UpdateMonitor");
        watcher.setDaemon(true);
        watcher.start();
    }

    /**
     * Return whether the product is still running.
     */
    boolean isActive() {
        return this.product != null && this.product.isAlive();
    }

    /**
     * Ask the product to close and wait a while for it to end; return whether
     * it is still running.
     */
    boolean requestShutdown() {
        if (!isActive()) {
            return false;
        }
        if (this.autoUpdate) {
            InstallationServices.getInstance().getSession().getLogStream().println("[auto_update]shutdown;");
        }
        try {
            this.product.onExit().get(WAIT_SECONDS, TimeUnit.SECONDS);
        }
        catch (TimeoutException e) {
        }
        catch (Exception e) {
            Log.debug(e);
        }
        return isActive();
    }

    private void watch() {
        try {
            while (isActive()) {
                Thread.sleep(500L);
            }
        }
        catch (InterruptedException e) {
            return;
        }
        final JDialog dialog = this.progressDialog;
        if (dialog != null) {
            this.progressDialog = null;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    dialog.dispose();
                }
            });
        }
    }
}
