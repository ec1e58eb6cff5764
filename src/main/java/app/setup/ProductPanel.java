/*
 * Setup step for a product installed into the installer's own directory rather than a user-chosen
 * one. It shows the product label and, when the product has editions, an EditionSelector wired
 * both ways to the install record. CheckListener writes selections into the record, and an
 * EditionSyncListener on the record feeds changes back to the selector. Validation always
 * succeeds. apply sets the record's location to the absolute install directory taken from
 * InstallationServices.
 */
package app.setup;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.install3.InstallRecord;
import app.installer.finish.BorderedPanel;
import app.installer3.InstallationServices;
import app.product2.Product;
import app.wizard.edition.EditionSelector;
import app.wizard.edition.EditionSyncListener;

public class ProductPanel implements SetupStep {
    private final InstallRecord pageContext;
    private final Component component;
    /**
     * Returned unchanged by isVisible.
     */
    private final boolean selectable;

    ProductPanel(InstallRecord pageContext, boolean selectable) {
        this.pageContext = pageContext;
        this.selectable = selectable;
        Product product = pageContext.getFeature();
        JComponent p = new BorderedPanel(product);
        JLabel checkbox = new JLabel(product.getLabel());

        String[] editions = product.getEditions();
        EditionSelector products;
        // Products with a null or empty edition list get only the label, with no selector and no
        // listeners.
        if (editions != null && editions.length > 0) {
            // The selector starts from the record's current getInstallDirectory value, and the
            // product's default edition is passed alongside it.
            products = new EditionSelector(product.getEditions(), pageContext.getInstallDirectory(), product.getDefaultEdition());
            products.addSelectionListener(new CheckListener(this, pageContext, products));
            pageContext.addStateListener(new EditionSyncListener(products));
        }
        else {
            products = null;
        }

        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(checkbox);
        if (products != null) {
            panel.add(Box.createHorizontalStrut(5));
            panel.add(products.getComponent());
        }

        p.add(panel, BorderLayout.CENTER);
        component = p;
    }

    public Component getComponent() {
        return component;
    }

    public boolean isVisible() {
        return selectable;
    }

    /**
     * Final and always true, so no subclass can add checks to this step.
     */
    public final boolean validate(String[] messages, Component[] input) {
        return true;
    }

    public void apply() {
        // Uses the absolute, not canonical, form of the install directory.
        pageContext.setLocation(InstallationServices.getInstance().getInstallDirectory().getAbsolutePath());
    }

    public void load() {
    }

    public void unload() {
    }
}
