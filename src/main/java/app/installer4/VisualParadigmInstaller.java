/*
 * Sets up the main suite installer. It attaches a main product with four IDE integration features,
 * then several edition products, database products, a SQL product and two more products, each with
 * a page or step factory for its panel. processProducts runs the base processing, then on macOS
 * copies a project-file icon into the launcher app bundle, and finally makes scripts executable
 * through UpdateInstaller. A product is installed only when its record is complete, and the main
 * product's location defaults to the installation directory. Uninstall clears a product's files
 * unless the installer is executing and the record is complete.
 */
package app.installer4;

import java.io.File;

import app.lordara.LordaraProduct;
import app.lordara.LordaraTheme;
import app.selvebex.EclipseDbvaProduct;
import app.selvebex.IntelliJDbvaProduct;
import app.selvebex.NetBeansDbvaProduct;
import app.selvebex.StandaloneDbvaDescriptor;
import app.selvebex.StandaloneDbvaProduct;
import app.selvebex.VisualStudioDbvaProduct;
import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import app.installer3.InstallerService;
import app.integration.EclipseIntegration;
import app.integration.IntelliJIntegration;
import app.integration.NetBeansIntegration;
import app.integration.VisualStudioIntegration;
import app.quatevio.QuatevioProduct;
import app.quatevio.QuatevioTheme;
import p.macbundle.IdeIntegrationProduct;
import p.macbundle.VpProduct;
import app.navigation.ProductInstaller;
import app.product2.Product;
import app.product2.ProductTheme;
import app.setup.EclipsePageFactory;
import app.setup.GenericPageFactory;
import app.setup.IconStepProvider;
import app.setup.NetBeansConfigStepFactory;
import app.setup.ProductPageFactory;
import app.setup.VisualStudioLayoutStepFactory;
import app.sql.SqlProduct;
import app.sql.SqlProductDescriptor;
import app.update2.FileUtils;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.SystemUtil;
import sde.editions.SdeBrandInfo;
import sde.editions.SdeEnterpriseProduct;
import sde.editions.SdeIntelliJProduct;
import sde.editions.SdeNetBeansProduct;
import sde.editions.SdeVisualStudioProduct;

public class VisualParadigmInstaller extends Installer {
    public VisualParadigmInstaller() {
        super("Visual Paradigm Installation", "icon/TitleImage.png");
        this.init();
    }

    @Override
    protected final void setup() {
        // The main product uses this object in the theme slot. Unlike the others, it is enabled
        // and made visible right away.
        IdeIntegrationProduct ideProduct = new IdeIntegrationProduct();
        Product product = new VpProduct();
        this.attachProduct(product, ideProduct);
        // Its panel shows a cached title icon rather than using a page factory.
        this.registerPanel(product, new IconStepProvider(ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/VPUMLTitle" + ".png")));
        product.getInstallRecord().setEnabled(true);
        product.getInstallRecord().setVisible(true);
        InstallRecord record = product.getInstallRecord();
        // Only the main product gets these four integration features, each built from the edition
        // selected at this point.
        record.addFeature(new EclipseIntegration(product.getSelectedEdition()));
        record.addFeature(new VisualStudioIntegration(product.getSelectedEdition()));
        record.addFeature(new NetBeansIntegration(product.getSelectedEdition()));
        record.addFeature(new IntelliJIntegration(product.getSelectedEdition()));
        ProductTheme sdeTheme = new SdeBrandInfo();
        ProductTheme dbvaTheme = new StandaloneDbvaDescriptor();
        ProductTheme sqlTheme = new SqlProductDescriptor();
        ProductTheme quatevioTheme = new QuatevioTheme();
        ProductTheme lordaraTheme = new LordaraTheme();
        // All five themes are hidden. Several products share one theme instance, so a change to a
        // theme here reaches every product attached with it.
        sdeTheme.setVisible(false);
        dbvaTheme.setVisible(false);
        sqlTheme.setVisible(false);
        quatevioTheme.setVisible(false);
        lordaraTheme.setVisible(false);
        // Four edition products share the theme built from SdeBrandInfo, each with its own kind of
        // page factory.
        SdeEnterpriseProduct enterprise = new SdeEnterpriseProduct();
        this.attachProduct(enterprise, sdeTheme);
        this.registerPanel(enterprise, new EclipsePageFactory());
        SdeNetBeansProduct netBeans = new SdeNetBeansProduct();
        this.attachProduct(netBeans, sdeTheme);
        this.registerPanel(netBeans, new NetBeansConfigStepFactory());
        SdeIntelliJProduct intelliJ = new SdeIntelliJProduct();
        this.attachProduct(intelliJ, sdeTheme);
        this.registerPanel(intelliJ, new GenericPageFactory());
        SdeVisualStudioProduct visualStudio = new SdeVisualStudioProduct();
        this.attachProduct(visualStudio, sdeTheme);
        this.registerPanel(visualStudio, new VisualStudioLayoutStepFactory());
        Product standalone = new StandaloneDbvaProduct();
        this.attachProduct(standalone, dbvaTheme);
        this.registerPanel(standalone, new ProductPageFactory());
        InstallRecord standaloneRecord = standalone.getInstallRecord();
        // The standalone database product gets integration features from a separate package, built
        // without an edition argument.
        standaloneRecord.addFeature(new app.integration2.EclipseIntegration());
        standaloneRecord.addFeature(new app.integration2.NetBeansIntegration());
        standaloneRecord.addFeature(new app.integration2.IntelliJIntegration());
        EclipseDbvaProduct eclipseDbva = new EclipseDbvaProduct();
        this.attachProduct(eclipseDbva, dbvaTheme);
        this.registerPanel(eclipseDbva, new EclipsePageFactory());
        NetBeansDbvaProduct netBeansDbva = new NetBeansDbvaProduct();
        this.attachProduct(netBeansDbva, dbvaTheme);
        this.registerPanel(netBeansDbva, new NetBeansConfigStepFactory());
        IntelliJDbvaProduct intelliJDbva = new IntelliJDbvaProduct();
        this.attachProduct(intelliJDbva, dbvaTheme);
        this.registerPanel(intelliJDbva, new GenericPageFactory());
        VisualStudioDbvaProduct visualStudioDbva = new VisualStudioDbvaProduct();
        this.attachProduct(visualStudioDbva, dbvaTheme);
        this.registerPanel(visualStudioDbva, new VisualStudioLayoutStepFactory());
        SqlProduct sql = new SqlProduct();
        this.attachProduct(sql, sqlTheme);
        // The SQL product's page factory is the only one built with false.
        this.registerPanel(sql, new ProductPageFactory(false));
        QuatevioProduct quatevio = new QuatevioProduct();
        this.attachProduct(quatevio, quatevioTheme);
        this.registerPanel(quatevio, new ProductPageFactory());
        LordaraProduct lordara = new LordaraProduct();
        this.attachProduct(lordara, lordaraTheme);
        this.registerPanel(lordara, new ProductPageFactory());
    }

    @Override
    protected void processProducts() {
        // Base processing runs first, and the icon copy and script step follow it.
        super.processProducts();
        try {
            if (SystemUtil.isMacOsX()) {
                File installDir = InstallationServices.getInstance().getInstallDirectory();
                // The project-file icon is copied from resources/mac into the launcher app
                // bundle's Contents/Resources directory.
                File iconFile = new File(installDir, "resources" + File.separator + "mac" + File.separator + "projectFile" + ".icns");
                File launcherIconFile = new File(installDir, "launcher" + File.separator + "VP-UML_Product_Launcher" + ".app" + File.separator + "Contents" + File.separator + "Resources" + File.separator + "projectFile" + ".icns");
                InstallerService service = InstallationServices.getInstance().getInstallerService();
                // With shortcut support, the installer service installs the file. Otherwise a
                // plain copy is made, and each created directory and copied file is handed to the
                // cleaner's tracker.
                if (service.isShortcutSupported()) {
                    service.installFile(iconFile, launcherIconFile);
                } else {
                    FileUtils.copyFile(iconFile, launcherIconFile, new FileOperationListener(this.getCleaner()));
                }
            }
        } catch (Exception e) {
            // Icon failures are logged at debug level and do not stop the script step below.
            Log.debug(e);
        }
        UpdateInstaller.chmodScripts();
    }

    @Override
    protected void installProduct(Product product) {
        InstallRecord record = product.getInstallRecord();
        // Incomplete records are skipped. For a complete main product with no location, the
        // installation directory's absolute path is set first, so ProductInstaller sees a
        // location.
        if (record.isComplete()) {
            if (product instanceof VpProduct && record.getLocation() == null) {
                record.setLocation(InstallationServices.getInstance().getInstallDirectory().getAbsolutePath());
            }
            ProductInstaller.install(product);
        }
    }

    @Override
    protected void uninstallProduct(Product product) {
        InstallRecord record = product.getInstallRecord();
        // Files are cleared whenever the installer is not executing. During execution they are
        // cleared only for products whose record is incomplete.
        if (!this.isExecuting() || !record.isComplete()) {
            ProductInstaller.clearInstalledFiles(product);
        }
    }
}
