/*
 * Base setup step for a product that already exists on disk: the user picks its home directory and
 * the page checks that choice. The constructor builds a bordered panel with the product label in
 * an UninstallPanel header above a path chooser. It locks the chooser when the record says the
 * product is at its location, and hooks a RefreshListener so every path change calls revalidate.
 * validateAll runs checkPath, which subclasses may extend, and checkRegistrations, which compares
 * the path with recorded installations and with the paths of other enabled pages. It then shows or
 * hides the chooser's warning. load pushes record state into the chooser and validates; apply
 * writes the path back to the record.
 */
package app.setup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.install2.InstallationStore;
import app.install2.InstalledProduct;
import app.install3.InstallRecord;
import app.installer.finish.BorderedPanel;
import app.installer3.InstallationServices;
import app.installer4.Installer;
import p.pathpicker.DirectoryPathInput;
import p.pathpicker.PathChangeListener;
import p.pathpicker.PathInput;
import app.product2.Product;
import app.product2.ProductDescriptor;
import app.ui3.Borders;
import app.util.Log;

public abstract class AbstractProductPage implements SetupStep {
    private final InstallRecord pageContext;
    private final Component root;
    private final PathInput pathChooser;

    protected AbstractProductPage(InstallRecord pageContext) {
        this.pageContext = pageContext;
        // The cast requires the record's feature to be a ProductDescriptor.
        ProductDescriptor product = (ProductDescriptor)pageContext.getFeature();
        JComponent p = new BorderedPanel(product);

        JLabel productName = new JLabel(product.getLabel());
        JPanel top = new UninstallPanel(this, new BorderLayout(5, 0));
        top.setOpaque(false);
        top.setBorder(Borders.paddingBorder(0, 5, 0, 0));
        top.add(productName, BorderLayout.WEST);

        // createPathChooser is overridable and called from this constructor, so overrides run
        // before subclass fields are set. The overrides in EclipsePage and GenericPage use only
        // the product argument.
        PathInput pathChooser = createPathChooser(product);
        this.pathChooser = pathChooser;
        PathChangeListener refreshListener = createRefreshListener();

        // A product already at its location gets a disabled chooser showing the recorded path, so
        // that path cannot be edited.
        if (pageContext.isProductAtLocation()) {
            pathChooser.setEnabled(false);
            pathChooser.setPath(pageContext.getLocation());
        }

        if (refreshListener != null) {
            pathChooser.addListener(refreshListener);
        }

        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(top);
        panel.add(Box.createVerticalStrut(5));
        panel.add(pathChooser.getPanel());

        p.add(panel, BorderLayout.CENTER);
        root = p;
    }

    public Component getComponent() {
        return root;
    }

    public boolean isVisible() {
        return true;
    }

    protected final InstallRecord getPageContext() {
        return pageContext;
    }

    protected final PathInput getPathChooser() {
        return pathChooser;
    }

    protected PathInput createPathChooser(ProductDescriptor product) {
        return new DirectoryPathInput(
                product.getLicenseKey(), product.getLicenseInfo().findInstallPath(), product.getLicenseInfo());
    }

    protected final PathChangeListener createRefreshListener() {
        return new RefreshListener(this);
    }

    /**
     * The wizard's buffers receive a short heading at index 0, the explanation at 1, and the
     * related input component. Other product pages are revalidated as well.
     */
    public boolean validate(String[] messageBuf, Component[] compBuf) {
        return validateAll(messageBuf, compBuf, true);
    }

    /**
     * Called on load and on every path change. It uses throwaway buffers but still revalidates the
     * other pages, so their clash warnings update when this path moves.
     */
    protected final boolean revalidate() {
        return validateAll(null, null, true);
    }

    /**
     * revalidateOthers is false when one page revalidates another. That keeps the mutual
     * revalidation to one level and prevents endless recursion between pages.
     */
    private final boolean validateAll(String[] messageBuf, Component[] compBuf, boolean revalidateOthers) {
        if (messageBuf == null) {
            messageBuf = new String[2];
        }

        if (compBuf == null) {
            compBuf = new Component[1];
        }

        boolean valid;
        boolean[] warningBuf = {false};
        valid = checkPath(messageBuf, compBuf, warningBuf);
        // The call comes first in the expression, so checkRegistrations runs even when checkPath
        // failed; whichever writes the buffers last decides the message.
        valid = checkRegistrations(messageBuf, compBuf, revalidateOthers, warningBuf) && valid;

        PathInput pathChooser = getPathChooser();
        // The warning flag, not the validity result, decides whether a message is shown.
        // EclipsePage sets it for a missing JDT while the page stays valid.
        if (warningBuf[0]) {
            pathChooser.showInstaller(messageBuf[0], messageBuf[1], compBuf[0]);
        }
        else {
            pathChooser.hideInstaller();
        }
        return valid;
    }

    /**
     * Returns at the first problem, filling all three buffers. A directory that the license info
     * does not see as an installation gives "Invalid Path" with the default path as a hint. An
     * installed but unsupported version gives the support message with the supported versions.
     */
    protected boolean checkPath(String[] messageBuf, Component[] compBuf, boolean[] warningBuf) {
        ProductDescriptor product = (ProductDescriptor) getPageContext().getFeature();
        PathInput pathChooser = getPathChooser();
        File dir = new File(pathChooser.getPath());
        if (!product.getLicenseInfo().isInstalled(dir)) {
            compBuf[0] = pathChooser.getInputComponent();
            messageBuf[0] = "Invalid Path";
            messageBuf[1] = "Please select the home directory of an existing " + product.getLicenseKey()
                + " installation " + "(e.g. " + product.getLicenseInfo().getDefaultPath() + ").";
            warningBuf[0] = true;
            return false;
        }

        // Only reached for a directory that passed the install check.
        if (!product.getLicenseInfo().detectVersion(dir).supported) {
            compBuf[0] = pathChooser.getInputComponent();
            messageBuf[0] = "Out of mainstream support";
            messageBuf[1] = "The version of " + product.getLicenseKey() + " is out of mainstream support." + "\n" + "We support " + product.getLicenseInfo().getSupportedVersions();
            warningBuf[0] = true;
            return false;
        }

        return true;
    }

    /**
     * Runs two checks: registrations already recorded for the chosen directory, and clashes with
     * other enabled product pages. Each failure writes the buffers, overwriting earlier messages,
     * except that a page clash only writes its message when nothing failed before it.
     */
    private boolean checkRegistrations(String[] messageBuf, Component[] compBuf, boolean revalidateOthers, boolean[] warningBuf) {
        boolean valid = true;
        if (getPageContext().getFeature() instanceof ProductDescriptor) {
            ProductDescriptor product = (ProductDescriptor)getPageContext().getFeature();
            String newProductName = product.getId();
            String path = getPathChooser().getPath();

            // check if any product is installed at the same directory
            try {
                // Canonical form of this installer's directory, compared as a string with each
                // registration's suite path.
                String dir = InstallationServices.getInstance().getInstallDirectory().getCanonicalPath();
                InstalledProduct[] installed = InstallationStore.readProductSuites(new File(path));
                if (installed != null) {
                    for (InstalledProduct installedProduct : installed) {
                        if (installedProduct != null) {
                            // A registration passes only with the same suite path and the same
                            // product id. For example, this product registered from another suite
                            // directory, or a different product registered from this one, marks
                            // the path invalid. A null array and null entries are skipped.
                            if (!installedProduct.getSuitePath().equals(dir) || !installedProduct.getId().equals(newProductName)) {
                                valid = false;
                                messageBuf[0] = "Invalid Path";
                                messageBuf[1] = "This " + product.getLicenseKey() + " installation has already been integrated with Visual Paradigm (" + installedProduct.getSuitePath() + "). \n" + "If you want a re-installation, please uninstall the previous one first.";
                                compBuf[0] = getPathChooser().getInputComponent();
                                warningBuf[0] = true;
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
                // A failure here, such as an unreadable path or a canonicalisation error, is
                // logged and ends this check. Registrations already flagged before the failure
                // stay invalid.
                Log.logException(e);
            }

            // check if it is different to another page
            Installer installer = InstallationServices.getInstance().getInstallerMode();
            // Each enabled product whose panel is a different AbstractProductPage is compared by
            // canonical path, so two spellings of one directory still clash.
            Iterator iterator = installer.productIterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    Product feature = (Product)iterator.next();
                    if (feature.getInstallRecord().isEnabled()) {
                        SetupStep panel = installer.getPanel(feature);
                        if (this != panel && panel instanceof AbstractProductPage) {
                            try {
                                AbstractProductPage page = (AbstractProductPage)panel;
                                String p2Path = page.getPathChooser().getPath();
                                if (new File(path).getCanonicalPath().equals(new File(p2Path).getCanonicalPath())) {
                                    // The message is written only when no earlier failure filled
                                    // the buffers, so the registration message is kept.
                                    if (valid) {
                                        messageBuf[0] = "Invalid Path";
                                        messageBuf[1] = "\"" + product.getLabel() + "\" and "
                                            + "\"" + page.getPageContext().getFeature().getLabel() + "\"" + " cannot be installed in the same directory \"" + path + "\".";
                                        warningBuf[0] = true;
                                    }
                                    valid = false;
                                }

                                // Each other enabled page is revalidated with its own fresh
                                // buffers, whether or not it clashed, so its warning updates
                                // without touching this page's messages.
                                if (revalidateOthers) {
                                    page.validateAll(new String[2], new Component[1], false);
                                }
                            }
                            catch (Exception e) {
                                // A canonicalisation failure on either path is logged with this
                                // page's path, and that other page is then not revalidated.
                                Log.logMessage("invalid path on checking 2: " + path);
                            }
                        }
                    }
                }
            }
        }

        return valid;
    }

    public void apply() {
        // Stores the chooser's path as entered, not the canonical form used for the comparisons.
        getPageContext().setLocation(getPathChooser().getPath());
    }

    public void load() {
        InstallRecord pageContext = this.pageContext;
        // Record state reaches the chooser before validating, so the checks see the current path.
        pathChooser.applyState(pageContext);
        revalidate();
    }

    public void unload() {
    }
}
