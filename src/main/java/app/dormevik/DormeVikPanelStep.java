/*
 * Wizard step that lists the enabled products of the current installer mode, each shown through
 * the panel the installer supplies for it, so their editions can be changed. One panel is created
 * once and returned by every buildComponent call. Its contents are rebuilt on each onShow and
 * cleared on onHide. Moving on requires the write-permission check to pass, and Next is enabled
 * only while the installer mode reports at least one enabled product.
 */
package app.dormevik;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer4.Installer;
import app.product2.Product;
import p.swingui.SwingHelper;

public class DormeVikPanelStep extends WizardPage {

  /**
   * Holds the banner and either the stacked product panels or the empty-state label.
   */
  private final JComponent panel;

  public DormeVikPanelStep() {

    JComponent panel = new JPanel(new BorderLayout());
    panel.setOpaque(false);

    this.panel = panel;
  }

  private void buildProductList() {
    panel.removeAll();
    JComponent banner = SwingHelper.newBannerLabel("Product Edition Manager");
    panel.add(banner, BorderLayout.NORTH);

    Installer installer = InstallationServices.getInstance().getInstallerMode();
    Product[] products = installer.getEnabledProducts();

    // A null product array counts as empty and falls through to the gray notice label.
    int s = products == null ? 0 : products.length;
    if (s > 0) {
      JComponent plist = new JPanel();
      plist.setOpaque(false);
      plist.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
      plist.setLayout(new BoxLayout(plist, BoxLayout.Y_AXIS));
      for (int i = 0; i < s; i++) {
        plist.add(installer.getPanel(products[i]).getComponent());
        // Struts go only between panels: with three products the order is panel, strut, panel,
        // strut, panel.
        if (i < s - 1)
          plist.add(Box.createVerticalStrut(5));
      }
      panel.add(plist, BorderLayout.CENTER);
    } else {
      JLabel lab = new JLabel("No product is installed");
      lab.setBorder(BorderFactory.createEmptyBorder(50, 50, 0, 50));
      lab.setVerticalAlignment(SwingConstants.CENTER);
      lab.setHorizontalAlignment(SwingConstants.CENTER);
      lab.setFont(lab.getFont().deriveFont(Font.BOLD));
      lab.setForeground(Color.GRAY);
      panel.add(lab, BorderLayout.CENTER);
    }
  }

  @Override
  public Component buildComponent() {
    return panel;
  }

  public String getTitle() {
    return "Products Edition";
  }

  public String getDescription() {
    return "Change the installed product's edition.";
  }

  public boolean isSelectable() {
    return true;
  }

  private boolean checkLicense() {
    // Prefers the wizard frame as the dialog parent and falls back to the window that holds this
    // step's panel.
    Component parent = getWizard().getFrame() != null ? getWizard().getFrame() : SwingUtilities.getRoot(buildComponent());
    return InstallationServices.getInstance().checkWritePermission(parent);
  }

  @Override
  public void onShow() {
    checkLicense();
    buildProductList();
  }

  @Override
  public void onHide() {
    panel.removeAll();
  }

  @Override
  public boolean canMoveNext() {
    if (!checkLicense()) {
      return false;
    }
    return super.canMoveNext();
  }

  @Override
  public boolean isNextEnabled() {
    // Re-reads the enabled products on every call, so the button follows changes made while the
    // step is open.
    return hasProducts();
  }

  private boolean hasProducts() {
    Product[] products = InstallationServices.getInstance().getInstallerMode().getEnabledProducts();
    if (products == null || products.length == 0)
      return false;
    return true;
  }

}
