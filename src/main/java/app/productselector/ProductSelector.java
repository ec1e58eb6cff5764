/*
 * A setup step offering one checkbox that enables the product selector. The step is shown only on
 * Unix systems whose installer service has program groups enabled. apply registers a
 * ShortcutCreator with the installer mode when the box is ticked and removes it otherwise, so the
 * desktop entry is made when installation finishes. The two static methods build the shortcut
 * descriptions and pick the name by the installer mode's type.
 */
package app.productselector;

import java.awt.Component;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

import app.installer.finish.BorderedPanel;
import app.installer.finish.StyledCheckBox;
import app.installer3.InstallationServices;
import app.installer3.InstallerService;
import app.installer4.InstallListener;
import app.installer4.QuatevioInstaller;
import app.setup.SetupStep;
import app.shortcut.ShortcutInfo;
import app.util.SystemUtil;

@Deprecated
public class ProductSelector implements SetupStep {
  private final Component panel;
  private final JCheckBox enableCheckBox;

  public ProductSelector() {
    JComponent container = new BorderedPanel("Product Selector (for floating license)");
    container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));

    JCheckBox cb = new StyledCheckBox("Enable Product Selector");
    cb.setOpaque(false);
    container.add(cb);

    panel = container;
    enableCheckBox = cb;
  }

  public boolean isVisible() {
    if(SystemUtil.isUnix()) {
      InstallerService service = InstallationServices.getInstance().getInstallerService();
      // A missing installer service hides the step instead of failing.
      return service != null && service.isProgramGroupEnabled();
    }
    return false;
  }

  public Component getComponent() {
    return panel;
  }

  public void load() {
  }

  public void unload() {
  }

  /**
   * Always valid, because the checkbox has no invalid state.
   */
  public boolean validate(String[] locales, Component[] panels) {
    return true;
  }

  public void apply() {
    // Both branches use the same listener instance, so removal targets the one that was added.
    if (enableCheckBox.isSelected()) {
      InstallationServices.getInstance().getInstallerMode().addListener(listener);
    } else {
      InstallationServices.getInstance().getInstallerMode().removeListener(listener);
    }
  }

  public static ShortcutInfo[] getProductExecutables() {
    String id;
    String version;
    if (InstallationServices.getInstance().getInstallerMode() instanceof QuatevioInstaller) {
      id = "Quatevio Product Selector";
      version = "18.1";
    } else {
      id = "VP-UML Product Selector";
      version = "18.1";
    }
    // Yields one entry whose path is the bin folder plus the id with .exe, joined with the
    // platform separator.
    ShortcutInfo[] files = new ShortcutInfo[]{
            new ShortcutInfo(
                    "product_selector",
                    id + " " + version,
                    "bin" + File.separator + id + ".exe"
            )
    };
    return files;
  }

  public static ShortcutInfo[] getDesktopEntries() {
    String id;
    String name;
    String version;
    if (InstallationServices.getInstance().getInstallerMode() instanceof QuatevioInstaller) {
      id = "Quatevio Product Selector";
      name = "Quatevio_Product_Selector";
      version = "18.1";
    } else {
      id = "VP-UML Product Selector";
      name = "VP-UML_Product_Selector";
      version = "18.1";
    }
    // Yields one entry whose file name joins the underscored name and the version; for example,
    // name A_B with version 2 gives A_B_2.desktop. Its label uses the spaced id instead.
    ShortcutInfo[] files = new ShortcutInfo[]{
            new ShortcutInfo("product_selector", id + " " + version, name + "_" + version + ".desktop")
    };
    return files;
  }

  private InstallListener listener = new ShortcutCreator(this);
}
