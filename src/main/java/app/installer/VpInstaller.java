/*
 * Launches a wizard that installs for one named product through an IdeIntegrationInstaller. It is
 * started either from main, with the working directory as root, or from startProduct, with the
 * parent directory "..". run opens a log, turns on debug when any argument equals "debug", and
 * takes the product from the first argument, defaulting to "Enterprise". The constructor registers
 * the installer with a file-only service on that directory and loads its products into
 * InstallationStore. It then runs seven pages, ending in an InstallCompletionScreen, through a
 * LinearStepController.
 */
package app.installer;

import java.io.File;

import app.download.DownloadPanel;
import app.install.FileCheckPage;
import app.install.FileInstallPage;
import app.install.IdeIntegrationPage;
import app.install2.InstallationStore;
import app.installer.wizard.InstallPage;
import app.installer.wizard.WizardFrame;
import app.installer3.FileOnlyInstallerService;
import app.installer3.InstallationServices;
import app.installer4.IdeIntegrationInstaller;
import app.license.LookAndFeelSetup;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.navigation.StepController;
import app.product.select.ProductSelectPage;
import app.setup.IdeConfigurationPanel;
import app.util.Log;
import app.wizard.finish.InstallCompletionScreen;

public class VpInstaller {
    /**
     * A non-null name becomes the only argument, and a null name selects the default product. A
     * name of "debug" both enables debug and falls back to the default.
     */
    public static void startProduct(String productName) {
        String[] args = null;
        if (productName != null) {
            args = new String[] { productName };
        }

        // use relative path
        run(args, "..");
    }

    private static void run(String[] args, String dir) {
        InstallLog.startLogging("vp_integration_installer", ".log");

        try {
            for (int i = 0, n = args == null? 0 : args.length; i < n; i++) {	// check debug option
                if ("debug".equals(args[i])) {
                    Log.setDebug(true);
                }
            }
        }
        catch (Exception e) {
        }

        try {
            // The default is used for no arguments or when the first one is "debug". So "debug X"
            // installs the default and ignores X, while "X debug" installs X with debug on.
            if (args == null || args.length == 0 || "debug".equals(args[0])) {
                new VpInstaller("Enterprise", dir);
            }
            else {
                new VpInstaller(args[0], dir);
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    public VpInstaller(String product, String dir) {
        LookAndFeelSetup.setup();
        installProduct(product, dir);
    }

    private void installProduct(String product, String dir) {
        IdeIntegrationInstaller installer = new IdeIntegrationInstaller(product);
        // File resolves dir against the working directory, so ".." from startProduct means its
        // parent.
        InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(dir)));
        InstallationServices.getInstance().setInstallerMode(installer);
        InstallationStore.updateProducts(installer.getProducts());

        InstallPage[] steps = {
            new ProductSelectPage(),
            new IdeConfigurationPanel(),
            new DownloadPanel(),
            new FileInstallPage(),
            new FileCheckPage(),
            new IdeIntegrationPage(),
            new InstallCompletionScreen()};

        Step[] wizardSteps = new Step[steps.length];
        System.arraycopy(steps, 0, wizardSteps, 0, steps.length);
        StepController c = new LinearStepController(wizardSteps);
        WizardFrame f = new WizardFrame(steps, c);

        f.show();
        c.start();
    }

    public static void main(String[] args) {
        run(args, ".");
    }
}
