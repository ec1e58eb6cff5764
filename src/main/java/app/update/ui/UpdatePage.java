/*
 * Builds the page that applies updates: a heading, a message that depends on the installer mode,
 * and two progress panels that start hidden. On refresh it refreshes InstallationStore for the
 * current UpdateInstaller mode and starts DeferredStartup on a new thread. runUpdates walks the
 * product and feature tree to find installed products. It then sizes the second panel's bar from
 * the total file count of their copy rules, and runs a ProductUpdateTask for each product through
 * the first panel while the second panel shows per-product status. Whether the page is enabled
 * follows the navigator's selection position, as on the finish page.
 */
package app.update.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import app.belrerix.FileCopyRule;
import app.install2.InstallationStore;
import app.install2.ProductFileConfig;
import app.installer.finish.ProgressPanel;
import app.installer3.InstallationServices;
import app.installer4.UpdateInstaller;
import app.product2.Product;
import app.product2.ProductDescriptor;
import p.swingui.SwingHelper;
import app.ui3.Borders;
import app.ui3.GridBagBuilder;
import app.update.gui.ItemSection;
import app.update.gui.SectionHandle;
import app.update.gui.UpdateFrame;
import app.update.task2.ProductUpdateTask;
import app.update2.FileUtils;
import app.util.ScaleManager;

public class UpdatePage implements SectionHandle {
    public UpdatePage(UpdateFrame host) {
        this(host, "Apply updates");
    }

    /**
     * The single-argument constructor passes "Apply updates" as the title. The title is shown as
     * the heading and also returned by getTitle.
     */
    public UpdatePage(UpdateFrame host, String title) {
        this.host = host;
        this.title = title;

        JComponent l = SwingHelper.newWrappedText(title);

        l.setFont(l.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(20.0f)));

        String msg;
        char mode = InstallationServices.getInstance().getModeCode();
        // Mode code 'a' gets a longer message warning that IDE integration can take minutes. Every
        // other mode code shows "Finalizing...".
        switch (mode) {
            default:
                msg = "Finalizing..."; // $NON-NLS
                break;
            case 'a':
                msg = "Finalizing IDE integration. May process few minutes especially for IDE Integration for Visual Studio."; // $NON-NLS
                break;
        }

        JTextArea t = SwingHelper.newTextArea(msg);

        ProgressPanel p = new ProgressPanel();
        // Both panels are determinate. pb1 is the one that runs each update task, and pb2 carries
        // the overall status text, product name and file-count maximum.
        p.setIndeterminate(false);

        ProgressPanel p2 = new ProgressPanel();
        p2.setIndeterminate(false);

        Component s = Box.createGlue();

        JPanel panel = new JPanel();
        panel.setBorder(Borders.paddingBorder(30, 30, 30, 15));
        panel.setOpaque(false);
        GridBagLayout l2 = new GridBagLayout();
        panel.setLayout(l2);
        GridBagBuilder b = new GridBagBuilder();
        // Every row spans the full width. The trailing glue gets weight 1.0 vertically, so it
        // takes the extra height and keeps the heading, message and bars at the top.
        b.setAnchor(GridBagConstraints.WEST);
        b.setGridWidth(GridBagConstraints.REMAINDER);
        b.setWeightX(1.0);
        b.setFill(GridBagConstraints.HORIZONTAL);
        l2.setConstraints(l, b.getConstraints());
        b.insets.setTop(14);
        b.insets.setBottom(28);
        l2.setConstraints(t, b.getConstraints());
        b.insets.setTop(5);
        l2.setConstraints(p.getComponent(), b.getConstraints());
        b.insets.setTop(28);
        l2.setConstraints(p2.getComponent(), b.getConstraints());
        b.insets.setBottom(0);
        b.setWeightY(1.0);
        l2.setConstraints(s, b.getConstraints());

        panel.add(l);
        panel.add(t);
        panel.add(p.getComponent());
        panel.add(p2.getComponent());
        panel.add(s);

        this.rootPanel = panel;

        this.pb1 = p;
        this.pb2 = p2;
    }

    private final JComponent rootPanel;

    private final UpdateFrame host;
    private final String title;

    private final ProgressPanel pb1;
    private final ProgressPanel pb2;

    ItemSection navigator;

    @Override
    public void attach(ItemSection navigator) {
        this.navigator = navigator;
    }

    @Override
    public ItemSection getOwner() {
        return navigator;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isEnabled() {
        // The rule is the same as the finish page: enabled once the navigator's selection has
        // reached this page's index, or, with nothing selected, only if this page is first.
        int index = getOwner().indexOf(this);

        if (getOwner().getSelectedItem() == null) {
            return index == 0;
        }

        return getOwner().getSelectedIndex() >= index;
    }

    @Override
    public void refresh() {
        // Both panels are hidden on each refresh. runUpdates reveals them only when at least one
        // product is found.
        pb1.getComponent().setVisible(false);
        pb2.getComponent().setVisible(false);

        // The installer mode must be an UpdateInstaller here, or the cast throws
        // ClassCastException. After this call, a new thread runs DeferredStartup and refresh
        // returns without waiting for it.
        InstallationStore.refreshNonVpProducts((UpdateInstaller) InstallationServices.getInstance().getInstallerMode());
        new Thread(new DeferredStartup(this)).start();
    }

    @Override
    public void reset() {
        try {
            // Fills the overall bar to its maximum when a positive maximum has been set. Any
            // exception is caught and ignored, so reset never throws.
            if (pb2 != null && pb2.getProgressBar().getMaximum() > 0) {
                pb2.getProgressBar().setValue(pb2.getProgressBar().getMaximum());
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void update() {
    }

    @Override
    public JComponent getBody() {
        return rootPanel;
    }

    @Override
    public JComponent getHeader() {
        return null;
    }

    @Override
    public boolean isCollapsed() {
        return true;
    }

    /**
     * Visits each top-level product of the installer mode. A null product array gives an empty
     * array, never null.
     */
    private ProductDescriptor[] findProducts() {
        Collection<ProductDescriptor> out = new ArrayList<>();
        Product[] products = InstallationServices.getInstance().getInstallerMode().getProducts();
        if (products != null) {
            for (Product prod : products) {
                collectProducts(prod, out);
            }
        }

        ProductDescriptor[] result = new ProductDescriptor[out.size()];
        out.toArray(result);
        return result;
    }

    /**
     * readConfig runs for every visited product before its install record is checked. Features are
     * searched only when the product, or any of its features, is at the install location. The
     * product itself is collected only when it is a ProductDescriptor and is itself at the
     * location. For example, a suite that is absent but has one installed feature contributes just
     * that feature, if the feature is a ProductDescriptor.
     */
    private void collectProducts(Product product, Collection<ProductDescriptor> out) {
        ProductFileConfig.readConfig(product);

        if (product.getInstallRecord().isProductAtLocation() || product.getInstallRecord().anyFeatureAtLocation()) {
            if (product instanceof ProductDescriptor
                    && product.getInstallRecord().isProductAtLocation()) {
                out.add((ProductDescriptor) product);
            }

            Iterator<Product> i = product.getInstallRecord().iterateFeatures();
            if (i != null) {
                while (i.hasNext()) {
                    collectProducts(i.next(), out);
                }
            }
        }
    }

    final void runUpdates() {
        // 查找产品
        ProductDescriptor[] products = findProducts();
        // When no products are found, the method does nothing and both panels stay hidden.
        if (products != null && products.length > 0) {
            int productCount = products.length;
            File installDir = InstallationServices.getInstance().getInstallDirectory();

            // 假设之前不是显示进度条
            if (!pb1.getComponent().isVisible()) {
                pb1.getComponent().setVisible(true);

                if (productCount > 1) {
                    pb2.getComponent().setVisible(true);
                    pb2.setStatus("Updating " + productCount + " Products");
                }
            }

            // Sums the files under each copy rule's source, resolved against the install
            // directory, across all products. A product with null rules adds nothing. The total
            // becomes pb2's maximum before any task starts.
            int fileCount = 0;
            for (ProductDescriptor product : products) {
                FileCopyRule[] rules = app.belrerix.ProductFileConfig
                        .loadBelreRix(installDir, product);
                if (rules != null) {
                    for (FileCopyRule cp : rules) {
                        fileCount += FileUtils.countFiles(new File(installDir, cp.getSource()));
                    }
                }
            }

            pb2.getProgressBar().setMaximum(fileCount);

            // index starts at -1 so the first pass is 0. With 3 products, the second pass shows
            // "Updating 3 Products [2/3]".
            int index = -1;
            for (ProductDescriptor product : products) {
                index++;
                pb2.setStatus("Updating " + productCount + " Products [" + (index + 1) + "/" + productCount + "]");
                pb2.setProductName(product.getName());
                // 更新任务
                ProductUpdateTask t = new ProductUpdateTask(product, pb2);
                pb1.runTask(t, true);
            }

            // "Done" is set on pb2 even when only one product ran and pb2 was never made visible.
            pb2.setStatus("Done");
        }
    }

    @Override
    public Color colorFor(JComponent pane) {
        // Returns a fixed gray for any component.
        return new Color(0xa0, 0xa0, 0xa0);
    }

    @Override
    public void applyColor(JComponent comp) {
        comp.setForeground(colorFor(comp));
    }

    @Override
    public JComponent wrapComponent(JComponent c) {
        return c;
    }


}
