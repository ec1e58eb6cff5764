/*
 * Product page for an Eclipse home directory. It adds a JDT check on top of the base path checks
 * and searches common Unix locations for a starting path. checkPath reports a missing JDT as a
 * warning but leaves the page valid. apply repeats the check and shows a warning dialog before
 * storing the path. createPathChooser, called from the base constructor, tries a fixed list of
 * directories and otherwise falls back to the base chooser.
 */
package app.setup;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.ide.EclipseProduct;
import app.install3.InstallRecord;
import p.pathpicker.DirectoryPathInput;
import p.pathpicker.PathInput;
import app.product2.ProductDescriptor;
import app.util.SystemUtil;

public class EclipsePage extends AbstractProductPage {
    public EclipsePage(InstallRecord pageContext) {
        super(pageContext);
    }

    @Override
    protected boolean checkPath(String[] messageBuf, Component[] compBuf, boolean[] warningBuf) {
        // JDT is tested only after the base checks pass, so a directory that is not an
        // installation reports only the base error.
        boolean valid = super.checkPath(messageBuf, compBuf, warningBuf);

        if (valid) {
            ProductDescriptor product = (ProductDescriptor) getPageContext().getFeature();
            // The cast requires the license info to be an EclipseProduct. A missing JDT sets the
            // warning and messages but neither compBuf nor valid, so the wizard can still move on.
            if (!((EclipseProduct) product.getLicenseInfo()).hasJavaDevelopmentTools(new File(getPathChooser().getPath()))) {
                messageBuf[0] = "Missing JDT";
                messageBuf[1] = "This Eclipse does not have JDT installed. In order to run " + product.getFullName() + ", please download JDT from www.eclipse.org, and install it.";
                warningBuf[0] = true;
            }
        }

        return valid;
    }

    @Override
    public void apply() {
        ProductDescriptor product = (ProductDescriptor) getPageContext().getFeature();
        // Validation let the page pass, so the JDT check is repeated here. The dialog only informs
        // the user, and the path is saved either way.
        if (!((EclipseProduct) product.getLicenseInfo()).hasJavaDevelopmentTools(new File(getPathChooser().getPath()))) {
            String message = "This Eclipse does not have JDT installed. In order to run " + product.getFullName() + ", please download JDT from www.eclipse.org, and install it.";
            Dialogs.showMessageDialog2(SwingUtilities.getRoot(getComponent()), message, "Missing JDT", JOptionPane.WARNING_MESSAGE);
        }

        super.apply();
    }

    @Override
    protected PathInput createPathChooser(ProductDescriptor product) {
        // On non-Unix systems, or when no listed directory has a recognised layout, the base
        // chooser seeded with findInstallPath is used.
        if (SystemUtil.isUnix()) {
            String[] PATHS = {
                System.getProperty("user.home") + "/eclipse",
                    "/usr/local/bin/eclipse", "/usr/bin/eclipse",
                    "/usr/sbin/eclipse", "/opt/eclipse", "/bin/eclipse", "/sbin/eclipse"
            };
            // Directories are tried in list order, so the one under the user's home is preferred.
            // The first match returns at once.
            for (String path : PATHS) {
                File dir = new File(path);
                if (dir.exists()) {
                    String eclipseHome;
                    // Layouts 'a' and 'b' both use the absolute directory. Any other layout hits
                    // continue, which inside this switch moves on to the next path.
                    switch (EclipseProduct.detectLayout(dir)) {
                    case 'a':
                        eclipseHome = dir.getAbsolutePath();
                        break;
                    case 'b':
                        eclipseHome = dir.getAbsolutePath();
                        break;
                    default:
                        continue;
                    }

                    return new DirectoryPathInput(
                        product.getLicenseKey(), eclipseHome, product.getLicenseInfo());
                }
            }
        }

        return super.createPathChooser(product);
    }
}
