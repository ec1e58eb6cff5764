/*
 * Runs each selected plugin's product class as a separate Java process and reports progress on a
 * shared progress panel. On success it clears the plugin's install record. The first failure shows
 * an error, removes the progress view and re-enables the owner panel's controls. Only after every
 * plugin succeeds is the completed state shown and the wizard log reset.
 */
package app.update.ui;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.installer.finish.ProgressPanel;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.process.ExecutionManager;
import app.process.JavaExecution;
import app.product2.ProductDescriptor;
import app.product2.ProductRef;
import app.update2.Component2;
import app.util.Logger;

class UninstallCallback extends Component2 {

    final UpdatePanel owner;
    final ProductRef[] plugins;
    final ProgressPanel progressView;
    
    UninstallCallback(UpdatePanel owner, ProductRef[] plugins, ProgressPanel progressView) {
        super();
        this.owner = owner;
        this.plugins = plugins;
        this.progressView = progressView;
    }
    
    @Override
    protected void refresh() {
        // Progress starts with height 0 and base width 100; the final index set below is 100.
        setHeight(0);
        setBaseWidth(100);
        for (ProductRef plugin : plugins) {
            ProductDescriptor product = plugin.product;
            setDescription(product.getLabel());
            boolean uninstalled = false;
            try {
                // The child process uses this JVM's java.home, the installer jar as its only
                // classpath entry, the product's class as main class, the single argument
                // "silent", and the install directory as its working directory.
                String jvmPath = System.getProperty("java.home");
                String installerJar = UpdateInstaller.getInstallerJar(false).getCanonicalPath();
                String installerClass = product.getProductClass().getName();
                JavaExecution exec = ExecutionManager.getInstance().createJavaExecution();
                exec.setName(jvmPath);
                exec.setClasspath(new String[] { installerJar });
                exec.setMainClass(installerClass);
                exec.setArguments(new String[] { "silent" });
                exec.setWorkingDirectory(
                        InstallationServices.getInstance().getInstallDirectory().getAbsolutePath());
                exec.setLineSink(new UninstallLogger(this));
                // exitValue throws if the process has not ended; the catch below turns that, like
                // any other exception, into a failure.
                exec.execute(true);
                
                uninstalled = exec.getProcess().exitValue() == 0;
            }
            catch (Exception ex) {
                Logger.error(ex);
                uninstalled = false;
            }
            // Clearing the record's product is the only state change made for a successful plugin.
            if (uninstalled) {
                product.getInstallRecord().setProduct(null);
            }
            else {
                Dialogs.showMessageDialog2(
                        owner.getBody(), "Failed to uninstall IDE Integration, please try to uninstall it by running " +
                        "the uninstaller directly, and then restart the updating.", 
                        InstallationServices.getInstance().getInstallerMode().getTitle(), JOptionPane.ERROR_MESSAGE);
                owner.uninstallPanel.remove(progressView.getComponent());
                owner.uninstallPanel.setVisible(false);
                owner.updateButton.setEnabled(true);
                owner.configureButton.setEnabled(true);
                owner.uninstallCheckBox.setEnabled(true);
                // Returning here skips any remaining plugins and the completion steps.
                return;
            }
        }
        // Also reached at once when the plugins array is empty.
        setLabel("IDE Integration Uninstalled.");
        setDescription("");
        setIndex(100);
        progressView.getProgressBar().setIndeterminate(false);
        owner.owner.resetLog();
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean isVisible() {
        return false;
    }

    @Override
    protected boolean isSelectable() {
        return false;
    }

}
