/*
 * Standalone entry point whose constructor only applies the look and feel and shows an information
 * dialog saying that editions are changed from the product's License Manager. main turns
 * command-line flags into three booleans and passes them to that constructor. applyEditions is the
 * shared routine. It walks an installer's products and enables those already installed, along with
 * their installed features. It registers uninstalled products of the flagged kinds at the install
 * directory and refreshes the installation store after each registration.
 */
package app.edition;

import java.awt.Font;
import java.io.File;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import app.lordara.LordaraProduct;
import app.zaldetia.DormeVikUpdateStep;
import app.ide.VisualStudioLocator;
import app.install2.InstallationStore;
import app.install3.InstallRecord;
import app.installer.wizard.CancelPolicy;
import app.installer.wizard.InstallPage;
import app.installer.wizard.WizardFrame;
import app.installer.wizard.WizardPage;
import app.installer3.FileOnlyInstallerService;
import app.installer3.InstallationServices;
import app.installer4.EditionManagerInstaller;
import app.installer4.Installer;
import app.license.LookAndFeelSetup;
import app.quatevio.QuatevioProduct;
import p.macbundle.VpProduct;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.navigation.StepController;
import app.product2.Product;
import app.dormevik.DormeVikPanelStep;
import app.util.Log;

@Deprecated
public class EditionMain {

  public static void main(String[] args) {

    boolean vpuml = false;
    boolean lz = false;
    boolean ag = false;

    int s = args == null ? 0 : args.length;
    // Unknown arguments are ignored, -lz and -bpva set the same flag, and a null args array is
    // treated as empty.
    for (int i = 0; i < s; i++)
      if ("-debug".equals(args[i]))
        Log.setDebug(true);
      else if ("-vpuml".equals(args[i]))
        vpuml = true;
      else if ("-lz".equals(args[i]) || "-bpva".equals(args[i]))
        lz = true;
      else if ("-ag".equals(args[i]))
        ag = true;

    new EditionMain(vpuml, lz, ag);

  }

  private EditionMain(boolean vpuml, boolean lz, boolean ag) {

    LookAndFeelSetup.setup();

    JLabel label = new JLabel(
        "<html>" +
        "<body>" +
        "Production Edition Manager is no longer required. Please change edition by starting the product " +
        "<br>and selecting <b>Tools > License Manager...</b> from the main menu. Then, click the <b>Change License...</b> button " +
        "and update the license type." +
        "</body>" +
        "</html>"
    );
    // Deriving a plain font drops any bold styling from the default label font, so only the <b>
    // parts of the message stand out.
    label.setFont(label.getFont().deriveFont(Font.PLAIN));
    JOptionPane.showMessageDialog(null, label, "Information", JOptionPane.INFORMATION_MESSAGE);

  }

  private void runSetup(boolean vpuml, boolean lz, boolean ag) {
    VisualStudioLocator vsl = VisualStudioLocator.getInstance();
    boolean supportDotNet2003 = vsl.isVs2003Supported();

    WizardPage.setCancelPolicy(new CancelPolicy());

    InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(".")));

    EditionManagerInstaller installer = new EditionManagerInstaller();
    InstallationServices.getInstance().setInstallerMode(installer);

    InstallationStore.refreshAllProducts(installer);

    Log.info("----------------- Edition Main ---------------");
    applyEditions(EditionChoice.Yes, installer, vpuml, lz, ag);
    Log.info("---------------------------------------------");

    InstallPage[] steps = new InstallPage[] {new DormeVikPanelStep(),new DormeVikUpdateStep()};


    Step[] ss = new Step[steps.length];
    System.arraycopy(steps, 0, ss, 0, steps.length);
    StepController controller = new LinearStepController(ss);
    WizardFrame wizard = new WizardFrame(steps,controller);
    wizard.show();
    controller.start();
  }

  public static void applyEditions(EditionChoice ec, Installer installer, boolean vpuml, boolean lz, boolean ag) {
    Iterator it = installer.productIterator();
    if (it != null)
      for (; it.hasNext();) {
        boolean updated = false;
        // Elements are cast to Product, so the iterator must yield only products.
        Product product = (Product) it.next();
        InstallRecord ir = product.getInstallRecord();
        // Installed products are enabled whatever the flags say, and each of their features is
        // enabled only when that feature is itself at its location.
        if (ir.isProductAtLocation() || ir.anyFeatureAtLocation()) {
          ir.setEnabled(true);

          // enable the installed sub-features as well

          Log.info(" - selected - " + product.getId());

          Iterator sit = ir.iterateFeatures();
          if (sit != null)
            for (; sit.hasNext();) {
              Product subProduct = (Product) sit.next();
              InstallRecord subIr = subProduct.getInstallRecord();
              if (subIr.isProductAtLocation()) {
                Log.info(" - selected (sub) - " + subProduct.getId());
                subIr.setEnabled(true);
              }
            }
        } else {
          // An uninstalled product is placed at the absolute install directory, enabled and
          // registered only when its runtime type matches a set flag. At most one branch applies.
          if (vpuml && product instanceof VpProduct) {
            ir.setLocation(InstallationServices.getInstance().getInstallDirectory().getAbsolutePath());
            ir.setEnabled(true);
            InstallationStore.registerInstallation(product);
            updated = true;
          } else if (lz && product instanceof QuatevioProduct) {
            ir.setLocation(InstallationServices.getInstance().getInstallDirectory().getAbsolutePath());
            ir.setEnabled(true);
            InstallationStore.registerInstallation(product);
            updated = true;
          } else if (ag && product instanceof LordaraProduct) {
            ir.setLocation(InstallationServices.getInstance().getInstallDirectory().getAbsolutePath());
            ir.setEnabled(true);
            InstallationStore.registerInstallation(product);
            updated = true;
          }
        }


        // The store update runs inside the loop, once per registered product, and always passes
        // the installer's full product list. EditionChoice.No leaves the store untouched because
        // no case handles it.
        if (updated) {
          switch (ec) {
            case Yes:
              InstallationStore.updateProducts(installer.getProducts());
              break;
            case VpOnly:
              InstallationStore.updateVpOnlyProducts(installer.getProducts());
              break;
          }
        }
      }
  }

}
