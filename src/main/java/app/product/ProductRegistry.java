package app.product;

import app.util.SystemUtil;

public class ProductRegistry {
    public static final EnterpriseEditionProducts enterpriseEdition = new EnterpriseEditionProducts();
    public static final MbseProducts mbseEdition = new MbseProducts();
    public static final ProductConstants communityEdition = new ProductConstants();
    public static final ProductInfo viewerEdition = new ProductInfo();
    public static final ArchiMetricProduct archiMetricProduct = new ArchiMetricProduct();
    public static final LordaraProduct lordaraProduct = new LordaraProduct();
    public static final QuatevioProduct quatevioProduct = new QuatevioProduct();
    public static final BpvaWorkflowmaticProduct bpvaWorkflowmaticProduct = new BpvaWorkflowmaticProduct();

    public static final ShortcutContainer[] allProducts = {
            enterpriseEdition,
            mbseEdition,
            communityEdition,
            viewerEdition,
            archiMetricProduct,
            lordaraProduct,
            quatevioProduct,
            bpvaWorkflowmaticProduct
    };

    static {
        EnterpriseEditionProducts.launcherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isWindows());
        EnterpriseEditionProducts.underscoreLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isUnix());
        EnterpriseEditionProducts.plainLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        EnterpriseEditionProducts.applicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isWindows());
        EnterpriseEditionProducts.underscoreApplicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isUnix());
        EnterpriseEditionProducts.plainApplicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        EnterpriseEditionProducts.vpletUninstaller.bindLookupKey("vpsuite_uninstall", true);

        EnterpriseEditionProducts.vpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        EnterpriseEditionProducts.underscoreVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        EnterpriseEditionProducts.plainVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());
        EnterpriseEditionProducts.applicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        EnterpriseEditionProducts.underscoreApplicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        EnterpriseEditionProducts.plainApplicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());

        EnterpriseEditionProducts.eclipseNamedVpLauncher.bindLookupKey("vpumlec_launcher", SystemUtil.isUnix());
        EnterpriseEditionProducts.eclipseNamedVpLauncherApp.bindLookupKey("vpumlec_launcher", SystemUtil.isUnix());

        EnterpriseEditionProducts.netBeansUnderscoreNamedVpLauncher.bindLookupKey("vpumlnb_launcher", SystemUtil.isUnix());
        EnterpriseEditionProducts.netBeansNamedVpLauncher.bindLookupKey("vpumlnb_launcher", SystemUtil.isMacOsX());
        EnterpriseEditionProducts.netBeansUnderscoreNamedVpLauncherApp.bindLookupKey("vpumlnb_launcher", SystemUtil.isUnix());
        EnterpriseEditionProducts.netBeansNamedVpLauncherApp.bindLookupKey("vpumlnb_launcher", SystemUtil.isMacOsX());

        EnterpriseEditionProducts.intelliJUnderscoreNamedVpLauncher.bindLookupKey("vpumlij_launcher", SystemUtil.isUnix());
        EnterpriseEditionProducts.intelliJNamedVpLauncher.bindLookupKey("vpumlij_launcher", SystemUtil.isMacOsX());
        EnterpriseEditionProducts.intelliJUnderscoreNamedVpLauncherApp.bindLookupKey("vpumlij_launcher", SystemUtil.isUnix());
        EnterpriseEditionProducts.intelliJNamedVpLauncherApp.bindLookupKey("vpumlij_launcher", SystemUtil.isMacOsX());
        EnterpriseEditionProducts.productSelectorUnderscoreLauncher.bindLookupKey("product-selector", SystemUtil.isUnix());
        EnterpriseEditionProducts.productSelectorNamedLauncher.bindLookupKey("product-selector", SystemUtil.isMacOsX());
        EnterpriseEditionProducts.productSelectorUnderscoreApplicationLauncher.bindLookupKey("product-selector", SystemUtil.isUnix());
        EnterpriseEditionProducts.productSelectorNamedApplicationLauncher.bindLookupKey("product-selector", SystemUtil.isMacOsX());

        MbseProducts.launcherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isWindows());
        MbseProducts.underscoreLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isUnix());
        MbseProducts.plainLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        MbseProducts.applicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isWindows());
        MbseProducts.underscoreApplicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isUnix());
        MbseProducts.plainApplicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        MbseProducts.vpletUninstaller.bindLookupKey("vpumlmbse_uninstall", true);

        MbseProducts.vpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        MbseProducts.underscoreVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        MbseProducts.plainVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());
        MbseProducts.applicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        MbseProducts.underscoreApplicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        MbseProducts.plainApplicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());

        ProductConstants.launcherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isWindows());
        ProductConstants.underscoreLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isUnix());
        ProductConstants.plainLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        ProductConstants.applicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isWindows());
        ProductConstants.underscoreApplicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isUnix());
        ProductConstants.plainApplicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        ProductConstants.vpletUninstaller.bindLookupKey("vpumlce_uninstall", true);

        ProductConstants.vpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        ProductConstants.underscoreVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        ProductConstants.plainVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());
        ProductConstants.applicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        ProductConstants.underscoreApplicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        ProductConstants.plainApplicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());

        ProductConstants.eclipseNamedVpLauncher.bindLookupKey("vpumlec_launcher", SystemUtil.isUnix());
        ProductConstants.eclipseNamedVpLauncherApp.bindLookupKey("vpumlec_launcher", SystemUtil.isUnix());

        ProductConstants.netBeansUnderscoreNamedVpLauncher.bindLookupKey("vpumlnb_launcher", SystemUtil.isUnix());
        ProductConstants.netBeansNamedVpLauncher.bindLookupKey("vpumlnb_launcher", SystemUtil.isMacOsX());
        ProductConstants.netBeansUnderscoreNamedVpLauncherApp.bindLookupKey("vpumlnb_launcher", SystemUtil.isUnix());
        ProductConstants.netBeansNamedVpLauncherApp.bindLookupKey("vpumlnb_launcher", SystemUtil.isMacOsX());

        ProductConstants.intelliJUnderscoreNamedVpLauncher.bindLookupKey("vpumlij_launcher", SystemUtil.isUnix());
        ProductConstants.intelliJNamedVpLauncher.bindLookupKey("vpumlij_launcher", SystemUtil.isMacOsX());
        ProductConstants.intelliJUnderscoreNamedVpLauncherApp.bindLookupKey("vpumlij_launcher", SystemUtil.isUnix());
        ProductConstants.intelliJNamedVpLauncherApp.bindLookupKey("vpumlij_launcher", SystemUtil.isMacOsX());
        ProductConstants.productSelectorUnderscoreLauncher.bindLookupKey("product-selector", SystemUtil.isUnix());
        ProductConstants.productSelectorNamedLauncher.bindLookupKey("product-selector", SystemUtil.isMacOsX());
        ProductConstants.productSelectorUnderscoreApplicationLauncher.bindLookupKey("product-selector", SystemUtil.isUnix());
        ProductConstants.productSelectorNamedApplicationLauncher.bindLookupKey("product-selector", SystemUtil.isMacOsX());

        ProductInfo.launcherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isWindows());
        ProductInfo.underscoreLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isUnix());
        ProductInfo.plainLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        ProductInfo.applicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isWindows());
        ProductInfo.underscoreApplicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isUnix());
        ProductInfo.plainApplicationLauncherVpUpdate.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        ProductInfo.vpletUninstaller.bindLookupKey("vpumlve_uninstall", true);

        ProductInfo.vpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        ProductInfo.underscoreVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        ProductInfo.plainVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());
        ProductInfo.applicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        ProductInfo.underscoreApplicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        ProductInfo.plainApplicationVpLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());

        ArchiMetricProduct.archiUpdater.bindLookupKey("vpupdate", SystemUtil.isWindows());
        ArchiMetricProduct.archiUpdaterUnderscore.bindLookupKey("vpupdate", SystemUtil.isUnix());
        ArchiMetricProduct.archiUpdaterSpaces.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        ArchiMetricProduct.archiUninstaller.bindLookupKey("vpsuite_uninstall", true);
        ArchiMetricProduct.archiLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        ArchiMetricProduct.archiLauncherUnderscore.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        ArchiMetricProduct.archiLauncherNoVersion.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());

        LordaraProduct.agUpdater.bindLookupKey("ag_vpupdate", SystemUtil.isWindows());
        LordaraProduct.agUpdaterUnderscore.bindLookupKey("ag_vpupdate", SystemUtil.isUnix());
        LordaraProduct.agUpdaterSpaces.bindLookupKey("ag_vpupdate", SystemUtil.isMacOsX());
        LordaraProduct.agUninstaller.bindLookupKey("ag_uninstall", true);
        LordaraProduct.agLauncher.bindLookupKey("ag_launcher", SystemUtil.isWindows());
        LordaraProduct.agLauncherUnderscore.bindLookupKey("ag_launcher", SystemUtil.isUnix());
        LordaraProduct.agLauncherSpaces.bindLookupKey("ag_launcher", SystemUtil.isMacOsX());
        LordaraProduct.productSelectorUnderscore.bindLookupKey("ag_product-selector", SystemUtil.isUnix());
        LordaraProduct.productSelector.bindLookupKey("ag_product-selector", SystemUtil.isMacOsX());

        QuatevioProduct.logiUpdater.bindLookupKey("bpva_vpupdate", SystemUtil.isWindows());
        QuatevioProduct.logiUpdaterUnderscore.bindLookupKey("bpva_vpupdate", SystemUtil.isUnix());
        QuatevioProduct.logiUpdaterSpaces.bindLookupKey("bpva_vpupdate", SystemUtil.isMacOsX());
        QuatevioProduct.logiUninstaller.bindLookupKey("bpva_uninstall", true);
        QuatevioProduct.logiLauncher.bindLookupKey("bpva_launcher", SystemUtil.isWindows());
        QuatevioProduct.logiLauncherUnderscore.bindLookupKey("bpva_launcher", SystemUtil.isUnix());
        QuatevioProduct.logiLauncherSpaces.bindLookupKey("bpva_launcher", SystemUtil.isMacOsX());
        QuatevioProduct.productSelectorUnderscore.bindLookupKey("bpva_product-selector", SystemUtil.isUnix());
        QuatevioProduct.productSelector.bindLookupKey("bpva_product-selector", SystemUtil.isMacOsX());

        BpvaWorkflowmaticProduct.wfmUpdater.bindLookupKey("bpvawf_vpupdate", SystemUtil.isWindows());
        BpvaWorkflowmaticProduct.wfmUpdaterUnderscore.bindLookupKey("bpvawf_vpupdate", SystemUtil.isUnix());
        BpvaWorkflowmaticProduct.wfmUpdaterSpaces.bindLookupKey("bpvawf_vpupdate", SystemUtil.isMacOsX());
        BpvaWorkflowmaticProduct.wfmUninstaller.bindLookupKey("bpvawf_uninstall", true);
        BpvaWorkflowmaticProduct.wfmLauncher.bindLookupKey("bpvawf_launcher", SystemUtil.isWindows());
        BpvaWorkflowmaticProduct.wfmLauncherUnderscore.bindLookupKey("bpvawf_launcher", SystemUtil.isUnix());
        BpvaWorkflowmaticProduct.wfmLauncherSpaces.bindLookupKey("bpvawf_launcher", SystemUtil.isMacOsX());

    }

    public static String mapLegacyLauncherId(final String id) {
        if ("458".equals(id))
            return "477";

        if ("459".equals(id))
            return "478";

        if ("423".equals(id))
            return "479";

        return id;
    }

    public static String toBpvaLauncherKey(final String k) {
        if ("vpuml_launcher".equals(k))
            return "bpva_launcher";

        if ("vpupdate".equals(k))
            return "bpva_vpupdate";

        if ("vpsuite_uninstall".equals(k))
            return "bpva_uninstall";

        if ("product-selector".equals(k))
            return "bpva_product-selector";

        return k;
    }

    public static String toAgLauncherKey(final String k) {
        if ("vpuml_launcher".equals(k))
            return "ag_launcher";

        if ("vpupdate".equals(k))
            return "ag_vpupdate";

        if ("vpsuite_uninstall".equals(k))
            return "ag_uninstall";

        if ("product-selector".equals(k))
            return "ag_product-selector";

        return k;
    }
}
