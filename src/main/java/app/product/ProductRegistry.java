/*
 * Creates one instance of each product class and gathers them in allProducts. A static block then
 * binds lookup-key strings onto individual installer hooks, passing a per-platform condition with
 * each binding. Three static helpers translate identifiers: one rewrites old launcher ids to
 * current ones, and the other two rewrite generic lookup keys into the ag_ and bpva_ families. The
 * bindings are made only when Java initializes this class, such as on the first call of one of its
 * methods or first read of allProducts, so they are absent until something uses it.
 */
package app.product;

import app.util.SystemUtil;

/**
 * Has no instance members; every member is static.
 */
public class ProductRegistry {
    /**
     * These field initializers run before the static block below, since static initialization
     * follows textual order.
     */
    public static final VisualParadigmProducts enterpriseEdition = new VisualParadigmProducts();
    public static final MbseProducts mbseEdition = new MbseProducts();
    public static final ProductConstants communityEdition = new ProductConstants();
    public static final ProductInfo viewerEdition = new ProductInfo();
    public static final ArchiMetricProduct archiMetricProduct = new ArchiMetricProduct();
    public static final LordaraProduct lordaraProduct = new LordaraProduct();
    public static final QuatevioProduct quatevioProduct = new QuatevioProduct();
    public static final BpvaWorkflowmaticProduct bpvaWorkflowmaticProduct = new BpvaWorkflowmaticProduct();

    /**
     * Lists all eight instances in a fixed order, which is the order any caller iterating products
     * will see.
     */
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
        // Runs once at class initialization, after the fields above. Every call passes a hook, a
        // key string equal to a LookupKeys constant, and a boolean computed now from SystemUtil.
        // Each variant of a hook receives the test for the platform it is tied to. Reading another
        // class's static hook here also initializes that class first.
        VisualParadigmProducts.updateLauncher.bindLookupKey("vpupdate", SystemUtil.isWindows());
        VisualParadigmProducts.updateLauncherUnderscore.bindLookupKey("vpupdate", SystemUtil.isUnix());
        VisualParadigmProducts.updateLauncherPlain.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        VisualParadigmProducts.updateLauncherApp.bindLookupKey("vpupdate", SystemUtil.isWindows());
        VisualParadigmProducts.updateLauncherUnderscoreApp.bindLookupKey("vpupdate", SystemUtil.isUnix());
        VisualParadigmProducts.updateLauncherPlainApp.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        // Uninstaller bindings pass true instead of a platform test. Each edition has its own
        // uninstall key, except ArchiMetricProduct, which reuses vpsuite_uninstall.
        VisualParadigmProducts.uninstallerLauncher.bindLookupKey("vpsuite_uninstall", true);

        VisualParadigmProducts.launcherMain.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        VisualParadigmProducts.launcherUnderscore.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        VisualParadigmProducts.launcherShort.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());
        VisualParadigmProducts.launcherMainApp.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        VisualParadigmProducts.launcherUnderscoreApp.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        VisualParadigmProducts.launcherShortApp.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());

        // The vpumlec_launcher hooks are bound only with the Unix test; no hook gets this key with
        // the Windows or macOS test, here or under ProductConstants.
        VisualParadigmProducts.eclipseIntegrationLauncherNamed.bindLookupKey("vpumlec_launcher", SystemUtil.isUnix());
        VisualParadigmProducts.eclipseIntegrationLauncherNamedApp.bindLookupKey("vpumlec_launcher", SystemUtil.isUnix());

        // Here the underscore name goes with Unix and the plain name with macOS; no hook is bound
        // to this key with the Windows test.
        VisualParadigmProducts.netbeansLauncherNamedUnderscore.bindLookupKey("vpumlnb_launcher", SystemUtil.isUnix());
        VisualParadigmProducts.netbeansLauncherNamed.bindLookupKey("vpumlnb_launcher", SystemUtil.isMacOsX());
        VisualParadigmProducts.netbeansLauncherNamedUnderscoreApp.bindLookupKey("vpumlnb_launcher", SystemUtil.isUnix());
        VisualParadigmProducts.netbeansLauncherNamedApp.bindLookupKey("vpumlnb_launcher", SystemUtil.isMacOsX());

        VisualParadigmProducts.intellijLauncherNamedUnderscore.bindLookupKey("vpumlij_launcher", SystemUtil.isUnix());
        VisualParadigmProducts.intellijLauncherNamed.bindLookupKey("vpumlij_launcher", SystemUtil.isMacOsX());
        VisualParadigmProducts.intellijLauncherNamedUnderscoreApp.bindLookupKey("vpumlij_launcher", SystemUtil.isUnix());
        VisualParadigmProducts.intellijLauncherNamedApp.bindLookupKey("vpumlij_launcher", SystemUtil.isMacOsX());
        VisualParadigmProducts.productSelectorLauncherUnderscore.bindLookupKey("product-selector", SystemUtil.isUnix());
        VisualParadigmProducts.productSelectorLauncherNamed.bindLookupKey("product-selector", SystemUtil.isMacOsX());
        VisualParadigmProducts.productSelectorLauncherUnderscoreApp.bindLookupKey("product-selector", SystemUtil.isUnix());
        VisualParadigmProducts.productSelectorLauncherNamedApp.bindLookupKey("product-selector", SystemUtil.isMacOsX());

        // MbseProducts repeats the update and launcher pattern but has no integration or selector
        // bindings here.
        MbseProducts.updateLauncher.bindLookupKey("vpupdate", SystemUtil.isWindows());
        MbseProducts.updateLauncherUnderscore.bindLookupKey("vpupdate", SystemUtil.isUnix());
        MbseProducts.updateLauncherPlain.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        MbseProducts.updateLauncherApp.bindLookupKey("vpupdate", SystemUtil.isWindows());
        MbseProducts.updateLauncherUnderscoreApp.bindLookupKey("vpupdate", SystemUtil.isUnix());
        MbseProducts.updateLauncherPlainApp.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        MbseProducts.uninstallerLauncher.bindLookupKey("vpumlmbse_uninstall", true);

        MbseProducts.mainLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        MbseProducts.mainLauncherUnderscore.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        MbseProducts.mainLauncherPlain.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());
        MbseProducts.mainLauncherApp.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        MbseProducts.mainLauncherUnderscoreApp.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        MbseProducts.mainLauncherPlainApp.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());

        // ProductConstants repeats the first edition's pattern with its own field names and the
        // vpumlce_uninstall key.
        ProductConstants.UPDATE_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isWindows());
        ProductConstants.UPDATE_UNDERSCORE_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isUnix());
        ProductConstants.UPDATE_PLAIN_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        ProductConstants.UPDATE_APP_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isWindows());
        ProductConstants.UPDATE_UNDERSCORE_APP_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isUnix());
        ProductConstants.UPDATE_PLAIN_APP_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        ProductConstants.UNINSTALLER_LAUNCHER.bindLookupKey("vpumlce_uninstall", true);

        ProductConstants.VP_CE_BIN.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        ProductConstants.VP_UNDERSCORE_BIN.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        ProductConstants.VP_PLAIN_BIN.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());
        ProductConstants.VP_CE_APP_BIN.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        ProductConstants.VP_UNDERSCORE_APP_BIN.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        ProductConstants.VP_PLAIN_APP_BIN.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());

        ProductConstants.ECLIPSE_NAMED_LAUNCHER.bindLookupKey("vpumlec_launcher", SystemUtil.isUnix());
        ProductConstants.ECLIPSE_NAMED_APP_LAUNCHER.bindLookupKey("vpumlec_launcher", SystemUtil.isUnix());

        ProductConstants.NETBEANS_NAMED_LAUNCHER.bindLookupKey("vpumlnb_launcher", SystemUtil.isUnix());
        ProductConstants.NETBEANS_SPACED_LAUNCHER.bindLookupKey("vpumlnb_launcher", SystemUtil.isMacOsX());
        ProductConstants.NETBEANS_NAMED_APP_LAUNCHER.bindLookupKey("vpumlnb_launcher", SystemUtil.isUnix());
        ProductConstants.NETBEANS_SPACED_APP_LAUNCHER.bindLookupKey("vpumlnb_launcher", SystemUtil.isMacOsX());

        ProductConstants.INTELLIJ_NAMED_LAUNCHER.bindLookupKey("vpumlij_launcher", SystemUtil.isUnix());
        ProductConstants.INTELLIJ_SPACED_LAUNCHER.bindLookupKey("vpumlij_launcher", SystemUtil.isMacOsX());
        ProductConstants.INTELLIJ_NAMED_APP_LAUNCHER.bindLookupKey("vpumlij_launcher", SystemUtil.isUnix());
        ProductConstants.INTELLIJ_SPACED_APP_LAUNCHER.bindLookupKey("vpumlij_launcher", SystemUtil.isMacOsX());
        ProductConstants.SELECTOR_UNDERSCORE_LAUNCHER.bindLookupKey("product-selector", SystemUtil.isUnix());
        ProductConstants.SELECTOR_SPACED_LAUNCHER.bindLookupKey("product-selector", SystemUtil.isMacOsX());
        ProductConstants.SELECTOR_UNDERSCORE_APP_LAUNCHER.bindLookupKey("product-selector", SystemUtil.isUnix());
        ProductConstants.SELECTOR_SPACED_APP_LAUNCHER.bindLookupKey("product-selector", SystemUtil.isMacOsX());

        // ProductInfo gets update, uninstall and main launcher bindings only.
        ProductInfo.UPDATE_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isWindows());
        ProductInfo.UPDATE_UNDERSCORE_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isUnix());
        ProductInfo.UPDATE_PLAIN_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        ProductInfo.UPDATE_APPLICATION_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isWindows());
        ProductInfo.UPDATE_UNDERSCORE_APPLICATION_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isUnix());
        ProductInfo.UPDATE_PLAIN_APPLICATION_LAUNCHER.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        ProductInfo.UNINSTALLER_LAUNCHER.bindLookupKey("vpumlve_uninstall", true);

        ProductInfo.VP_VIEWER_BIN_LAUNCHER.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        ProductInfo.VP_VIEWER_UNDERSCORE_LAUNCHER.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        ProductInfo.VP_VIEWER_PLAIN_LAUNCHER.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());
        ProductInfo.VP_VIEWER_APPLICATION_LAUNCHER.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        ProductInfo.VP_VIEWER_UNDERSCORE_APPLICATION_LAUNCHER.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        ProductInfo.VP_VIEWER_PLAIN_APPLICATION_LAUNCHER.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());

        // ArchiMetricProduct reuses the generic vpupdate and vpuml_launcher keys, so its hooks
        // share keys with the editions above instead of taking a prefix.
        ArchiMetricProduct.archiUpdater.bindLookupKey("vpupdate", SystemUtil.isWindows());
        ArchiMetricProduct.archiUpdaterUnderscore.bindLookupKey("vpupdate", SystemUtil.isUnix());
        ArchiMetricProduct.archiUpdaterSpaces.bindLookupKey("vpupdate", SystemUtil.isMacOsX());
        ArchiMetricProduct.archiUninstaller.bindLookupKey("vpsuite_uninstall", true);
        ArchiMetricProduct.archiLauncher.bindLookupKey("vpuml_launcher", SystemUtil.isWindows());
        ArchiMetricProduct.archiLauncherUnderscore.bindLookupKey("vpuml_launcher", SystemUtil.isUnix());
        ArchiMetricProduct.archiLauncherNoVersion.bindLookupKey("vpuml_launcher", SystemUtil.isMacOsX());

        // LordaraProduct and QuatevioProduct use prefixed keys, the same strings toAgLauncherKey
        // and toBpvaLauncherKey produce; QuatevioProduct's hooks go to the bpva_ family.
        LordaraProduct.agUpdater.bindLookupKey("ag_vpupdate", SystemUtil.isWindows());
        LordaraProduct.agUpdaterUnderscore.bindLookupKey("ag_vpupdate", SystemUtil.isUnix());
        LordaraProduct.agUpdaterSpaces.bindLookupKey("ag_vpupdate", SystemUtil.isMacOsX());
        LordaraProduct.agUninstaller.bindLookupKey("ag_uninstall", true);
        LordaraProduct.agLauncher.bindLookupKey("ag_launcher", SystemUtil.isWindows());
        LordaraProduct.agLauncherUnderscore.bindLookupKey("ag_launcher", SystemUtil.isUnix());
        LordaraProduct.agLauncherSpaces.bindLookupKey("ag_launcher", SystemUtil.isMacOsX());
        // Only the Unix and macOS selector variants are bound; the hook with id 450 is left
        // without a key.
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

        // No helper below produces the bpvawf_ keys; they are written only in these seven
        // bindings.
        BpvaWorkflowmaticProduct.wfmUpdater.bindLookupKey("bpvawf_vpupdate", SystemUtil.isWindows());
        BpvaWorkflowmaticProduct.wfmUpdaterUnderscore.bindLookupKey("bpvawf_vpupdate", SystemUtil.isUnix());
        BpvaWorkflowmaticProduct.wfmUpdaterSpaces.bindLookupKey("bpvawf_vpupdate", SystemUtil.isMacOsX());
        BpvaWorkflowmaticProduct.wfmUninstaller.bindLookupKey("bpvawf_uninstall", true);
        BpvaWorkflowmaticProduct.wfmLauncher.bindLookupKey("bpvawf_launcher", SystemUtil.isWindows());
        BpvaWorkflowmaticProduct.wfmLauncherUnderscore.bindLookupKey("bpvawf_launcher", SystemUtil.isUnix());
        BpvaWorkflowmaticProduct.wfmLauncherSpaces.bindLookupKey("bpvawf_launcher", SystemUtil.isMacOsX());

    }

    /**
     * Rewrites ids 458, 459 and 423 to the shape editor ids declared by LordaraProduct and
     * QuatevioProduct: 458 becomes 477, 459 becomes 478, 423 becomes 479. Any other id comes back
     * unchanged. Null does too, because the literal is the receiver of equals.
     */
    public static String mapLegacyLauncherId(final String id) {
        if ("458".equals(id))
            return "477";

        if ("459".equals(id))
            return "478";

        if ("423".equals(id))
            return "479";

        return id;
    }

    /**
     * Maps the four generic keys (launcher, update, suite uninstall, product selector) to the
     * bpva_ forms bound to QuatevioProduct; for example, vpupdate gives bpva_vpupdate.
     * Edition-specific keys such as vpumlce_uninstall, the integration launcher keys and null fall
     * through unchanged.
     */
    public static String toBpvaLauncherKey(final String k) {
        if ("vpuml_launcher".equals(k))
            return "bpva_launcher";

        if ("vpupdate".equals(k))
            return "bpva_vpupdate";

        if ("vpsuite_uninstall".equals(k))
            return "bpva_uninstall";

        if ("product-selector".equals(k))
            return "bpva_product-selector";

        // Unmatched keys are returned as given, so calling this twice is harmless: bpva_ keys
        // match none of the four tests.
        return k;
    }

    /**
     * Does the same four-way rewrite as toBpvaLauncherKey, into the ag_ keys bound to
     * LordaraProduct hooks. For example, product-selector becomes ag_product-selector, and
     * anything else is returned as is.
     */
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
