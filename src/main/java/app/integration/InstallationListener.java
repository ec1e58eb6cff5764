/*
 * Fills in a default Visual Studio location and product entry on an install record when it
 * switches to the listened product's feature. Before the change, it picks the newest Visual Studio
 * whose install path is known. It then reads the product suites installed there to find a suite
 * path tagged with this product's id. Finally it writes the location and a ServerEntry onto the
 * record. afterChange does nothing.
 */
package app.integration;

import java.io.File;

import app.install2.InstallationStore;
import app.install2.InstalledProduct;
import app.install2.DormeVik;
import app.install3.InstallRecord;
import app.install3.StateListener;
import app.ide.VisualStudioLocator;
import app.model.ServerEntry;
import app.product2.Product;

public class InstallationListener implements StateListener {
    private final Product product;
    private final VisualStudioLocator settings;
    /**
     * Re-entry guard. Setting the location and product on the record inside beforeChange may
     * notify listeners again, and while this is true that nested call does nothing.
     */
    private boolean   running = false;

    public void afterChange(InstallRecord e) {
        // NoOp
    }

    public InstallationListener(Product product, VisualStudioLocator settings) {
        this.product  = product;
        this.settings = settings;
    }

    public void beforeChange(InstallRecord e) {
        String  id = product.getId();
        String  version = product.getVersion();
        // Only changes to the feature whose id equals this product's id are handled; all others
        // pass through untouched.
        if (id.equals(e.getFeature().getId()) && !running) { // Changing to our feature
            running = true;
            settings.isVs2003Supported();
            if (settings.isVs2022Supported() || settings.isVs2019Supported() || settings.isVs2017Supported()
                    || settings.isVs2015Supported() || settings.isVs2013Supported() || settings.isVs2012Supported()
                    || settings.isVs2010Supported() || settings.isVs2008Supported() || settings.isVs2005Supported()
                    || settings.isVs2003Supported()) {
                // Provide default Visual Studio installation path, newest version first
                String installPath = settings.getVs2022Path();
                if (installPath == null) {
                    installPath = settings.getVs2019Path();
                }
                if (installPath == null) {
                    installPath = settings.getVs2017Path();
                }
                if (installPath == null) {
                    installPath = settings.getVs2015Path();
                }
                if (installPath == null) {
                    installPath = settings.getVs2013Path();
                }
                if (installPath == null) {
                    installPath = settings.getVs2012Path();
                }
                if (installPath == null) {
                    installPath = settings.getVs2010Path();
                }
                if (installPath == null) {
                    installPath = settings.getVs2008Path();
                }
                if (installPath == null) {
                    installPath = settings.getVs2005Path();
                }
                if (installPath == null) {
                    installPath = settings.getVs2003Path();
                }
                String  tag = null;

                // If no version reports a path, the record is left unchanged.
                if (installPath != null) {
                    File    vsInst = new File(installPath);
                    if (vsInst.exists()) {
                        InstalledProduct[]  prods = InstallationStore.readProductSuites(vsInst);
                        // A null result from readProductSuites counts as zero suites, so the loop
                        // is skipped and tag stays null.
                        int integrationCount = (prods == null)
                            ? 0
                            : prods.length
                            ;

                        // The loop stops at the first suite with a matching id, so later
                        // duplicates are ignored.
                        for (int i=0;(tag == null) && (i < integrationCount); i++) {
                            if (id.equals(prods[i].getId())) {
                                tag = prods[i].getSuitePath();
                            }
                        }
                    }
                    // Location and product are set even when the folder does not exist; in that
                    // case the tag is simply null.
                    e.setLocation(installPath);
                    ServerEntry mirror = new ServerEntry(id, version, DormeVik.getEdition(product), installPath);
                    mirror.setTag(tag);
                    e.setProduct(mirror);
                }
            }
            // The guard is cleared only after the record has been updated, so notifications raised
            // by the setters above are ignored.
            running = false;
        }
    }
}
