/*
 * Final wizard step that applies and reports edition changes. When shown, it walks every enabled
 * product and its features recursively and rewrites the records whose edition can change. It then
 * writes a summary into a text area and runs the installer mode's execute. Navigation is locked
 * except for finishing.
 */
package app.zaldetia;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JTextArea;

import app.install3.InstallRecord;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer4.Installer;
import app.product2.Product;
import p.swingui.SwingHelper;

public class DormeVikUpdateStep extends WizardPage {

  private Component component;
  private JTextArea textArea = SwingHelper.newTextArea();

  public DormeVikUpdateStep() {
    component = textArea;
  }

  @Override
  public Component buildComponent() {
    return component;
  }

  public String getTitle() {
    return "Complete";
  }

  public String getDescription() {
    return "Product's Edition Changed.";
  }

  public boolean isSelectable() {
    return false;
  }

  @Override
  public void onShow() {
    Installer installer = InstallationServices.getInstance().getInstallerMode();

    StringBuffer msg = new StringBuffer(128);
    int count = 0;
    Product[] products = installer.getEnabledProducts();
    int s = products == null ? 0 : products.length;
    for (int i = 0; i < s; i++) {
      Product product = products[i];
      InstallRecord ir = product.getInstallRecord();
      // Each product's install-directory value is passed as the target edition for that product
      // and for all of its features.
      count = appendUpdatedEditions(products[i], ir.getInstallDirectory(), count, msg);
    }
    // The header is inserted in front of the entries already collected and is chosen by count:
    // zero gets a single notice, one gets the singular form, more get the plural.
    if (count == 0) {
      msg.append("No product edition is updated.");
    } else if (count == 1) {
      msg.insert(0, "The following product edition is updated: \r\n\r\n");
    } else {
      msg.insert(0, "The following product editions are updated: \r\n\r\n");
    }

    textArea.setText(msg.toString());

    InstallationServices.getInstance().getInstallerMode().execute();
  }

  /**
   * Returns the running count plus every record changed here and in nested features. For example,
   * count 0 with a matching product and one matching feature returns 2.
   */
  private int appendUpdatedEditions(Product product, String nextEdition, int count, StringBuffer sb) {
    InstallRecord ir = product.getInstallRecord();

    // only enabled products whose edition differs and which support the new edition are changed
    if ((ir.isProductAtLocation() || !ir.anyFeatureAtLocation()) && ir.isEnabled() && ir.getDisplayName() != null && !ir.getDisplayName().equals(nextEdition) && ir.getFeature().hasEdition(nextEdition)) {
      count++;

      sb.append("   ");
      sb.append(product.getFullName());
      sb.append("\r\n");

      sb.append("      from \"");
      sb.append(ir.getDisplayName());
      sb.append(" Edition\" to \"");
      sb.append(nextEdition);
      sb.append(" Edition\"\r\n");
      sb.append("\r\n");

      // Both fields take the new edition, so a later pass sees the same name and skips the record.
      ir.setInstallDirectory(nextEdition);
      ir.setDisplayName(nextEdition);
    }

    for (Iterator it = ir.iterateFeatures(); it != null && it.hasNext(); count = appendUpdatedEditions((Product) it.next(), nextEdition, count, sb))
      ;

    return count;
  }

  @Override
  public boolean isNextEnabled() {
    return false;
  }

  @Override
  public boolean isBackEnabled() {
    return false;
  }

  @Override
  public boolean isCancelEnabled() {
    return false;
  }

  @Override
  public boolean isFinishPage() {
    return true;
  }

}
