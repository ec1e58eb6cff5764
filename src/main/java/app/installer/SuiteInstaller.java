/*
 * Entry point, marked deprecated, for a suite wizard built on a VisualParadigmInstaller. main
 * opens a log, enables debug on "-debug", and collects product ids that follow a
 * "selectedProducts" marker argument. It returns early if PathValidator.checkJrePath fails. The
 * wizard registers the installer with a file-only service on the working directory and loads its
 * products into InstallationStore. It enables the install record of each listed product, then runs
 * seven pages from product selection to completion through a LinearStepController.
 */
package app.installer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.download.DownloadPanel;
import app.envcheck.EnvCheckPage;
import app.install.FileCheckPage;
import app.install.FileInstallPage;
import app.install.IdeIntegrationPage;
import app.install2.InstallationStore;
import app.installer.finish.BorderedPanel;
import app.installer.wizard.InstallPage;
import app.installer.wizard.WizardFrame;
import app.installer3.FileOnlyInstallerService;
import app.installer3.InstallationServices;
import app.installer4.VisualParadigmInstaller;
import app.license.LookAndFeelSetup;
import app.license.PathValidator;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.navigation.StepController;
import app.product.select.ProductSelectPage;
import app.product2.Product;
import app.util.Log;
import app.wizard.finish.CompletionScreen;

@Deprecated
public class SuiteInstaller {
    public static void main(String[] args) {
        InstallLog.startLogging("suite_installer", ".log");
        // Stays null unless the "selectedProducts" marker appears, so only arguments after the
        // marker are collected.
        Collection selectedProducts = null;
        for (int i = 0, n = args == null? 0 : args.length; i < n; i++) {	// check debug option
            // The add check runs before the marker is recognised in the same pass, so the marker
            // itself is not added. Duplicates are skipped, and a "-debug" after the marker is both
            // added as an id and applied. A second marker is first added and then replaced by a
            // new empty list, which restarts collection. For example, "-debug selectedProducts A B
            // A" enables debug and yields [A, B].
            if (selectedProducts != null && !selectedProducts.contains(args[i])) {
                selectedProducts.add(args[i]);
            }

            if ("-debug".equals(args[i])) {
                Log.setDebug(true);
            }
            else if ("selectedProducts".equals(args[i])) {
                selectedProducts = new ArrayList();
            }
        }

        if (!PathValidator.checkJrePath("Visual Paradigm Installation"))
            return;

        new SuiteInstaller(selectedProducts);
    }

    private SuiteInstaller(Collection selectedProducts) {
        LookAndFeelSetup.setup();
        runInstallation(selectedProducts);
    }

    private void runInstallation(Collection selectedProducts) {
        BorderedPanel.setBordered(true);
        VisualParadigmInstaller installer = new VisualParadigmInstaller();
        InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(".")));
        InstallationServices.getInstance().setInstallerMode(installer);
        InstallationStore.updateProducts(InstallationServices.getInstance().getInstallerMode().getProducts());

        // Products whose id is in the list get their record enabled; the others are left as they
        // were, not disabled. Without the marker this step is skipped, and a null product array
        // counts as empty.
        if (selectedProducts != null) {
            Product[] products = installer.getProducts();
            int n = products == null? 0 : products.length;
            for (int i = 0; i < n; i++) {
                if (selectedProducts.contains(products[i].getId())) {
                    products[i].getInstallRecord().setEnabled(true);
                }
            }
        }

        InstallPage[] steps = {
            new ProductSelectPage(),
            new DownloadPanel(),
            new EnvCheckPage(),
            new FileInstallPage(),
            new FileCheckPage(),
            new IdeIntegrationPage(),
            new CompletionScreen("Installation completed.", "Thank you for choosing " +
                    InstallationServices.getInstance().getInstallerMode().getTitle(), true)};

        Step[] wizardSteps = new Step[steps.length];
        System.arraycopy(steps, 0, wizardSteps, 0, steps.length);
        StepController c = new LinearStepController(wizardSteps);
        WizardFrame f = new WizardFrame(steps, c);

        f.show();
        c.start();
    }
}
