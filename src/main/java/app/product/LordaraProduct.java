/*
 * Describes a product as static data: sixteen ProductProperty entries and fifteen InstallerHook
 * entries covering uninstaller, main launcher, updater, update synchronizer, product selector and
 * shape editor. getShortcuts and getMenus return these shared static arrays. ProductRegistry's
 * static block binds the ag_ lookup keys onto the uninstaller, launcher, updater and two selector
 * hooks.
 */
package app.product;

public class LordaraProduct implements ShortcutContainer {
    public final String getApplicationName() {
        // Literal text, kept in step by hand with sysFullName and the hook labels that carry the
        // version.
        return "Lordara 18.1";
    }

    @Override
    public InstallerHook[] getShortcuts() {
        // Returns the static array itself, so all instances and callers share one set of hooks.
        return launchers;
    }

    @Override
    public ProductProperty[] getMenus() {
        return properties;
    }

    public static final ProductProperty productName = new ProductProperty("PRODUCT_NAME", "Lordara");
    /**
     * Same object as productName and not in properties.
     */
    public static final ProductProperty compilerVariable = productName;
    public static final ProductProperty productNameNoSpace = new ProductProperty("PRODUCT_NAME_NO_SPACE", "Lordara");
    public static final ProductProperty productVersion = new ProductProperty("PRODUCT_VERSION", "18.1");
    public static final ProductProperty brandName = new ProductProperty("BRAND_NAME", "Acme Modeler");
    public static final ProductProperty brandNameNoSpace = new ProductProperty("BRAND_NAME_NO_SPACE", "Acme_Modeler");
    /**
     * The update name uses a different prefix than productName. It and the agUpdater hook names
     * are literals, so renaming the product does not rename them.
     */
    public static final ProductProperty runProductUpdate = new ProductProperty("RUN_PRODUCT_UPDATE", "AG Update");
    public static final ProductProperty runProductUpdateNoSpace = new ProductProperty("RUN_PRODUCT_UPDATE_NO_SPACE", "AG_Update");
    public static final ProductProperty productSelectorName = new ProductProperty("PRODUCT_SELECTOR", "AG Product Selector");
    public static final ProductProperty productSelectorNameNoSpace = new ProductProperty("PRODUCT_SELECTOR_NO_SPACE", "AG_Product_Selector");
    public static final ProductProperty shapeEditorName = new ProductProperty("SHAPE_EDITOR", "Shape Editor");
    public static final ProductProperty shapeEditorNameNoSpace = new ProductProperty("SHAPE_EDITOR_NO_SPACE", "Shape_Editor");
    public static final ProductProperty companyName = new ProductProperty("COMPANY", "Acme Modeler Corp.");
    public static final ProductProperty companyUrl = new ProductProperty("COM_URL", "http://www.acme-modeler.example");
    public static final ProductProperty agVersion = new ProductProperty("AG_VERSION", "18.1");
    public static final ProductProperty sysVersion = new ProductProperty("sys.version", "18.1");
    public static final ProductProperty sysFullName = new ProductProperty("sys.fullName", "Lordara 18.1");

    /**
     * Static initialization runs in order: this array reads the fields above it, so a listed field
     * declared below would be null.
     */
    public static final ProductProperty[] properties = {
            productName,
            productNameNoSpace,
            productVersion,
            brandName,
            brandNameNoSpace,
            runProductUpdate,
            runProductUpdateNoSpace,
            productSelectorName,
            productSelectorNameNoSpace,
            shapeEditorName,
            shapeEditorNameNoSpace,
            companyName,
            companyUrl,
            agVersion,
            sysVersion,
            sysFullName
    };

    public static final InstallerHook agUninstaller = new InstallerHook("uninstaller", "Tools/Uninstall Lordara 18.1", true, "uninstall", "uninstaller/uninstall", false);
    public static final InstallerHook agLauncher = new InstallerHook("3", "Lordara 18.1", true, "Lordara", "bin/Lordara", false);
    public static final InstallerHook agLauncherUnderscore = new InstallerHook("4", "Lordara_18.1", true, "Lordara", "bin/Lordara", false);
    /**
     * Same label and paths as agLauncher; only the id differs. ProductRegistry binds id 3 on
     * Windows, id 4 on Unix and this id 5 on macOS.
     */
    public static final InstallerHook agLauncherSpaces = new InstallerHook("5", "Lordara 18.1", true, "Lordara", "bin/Lordara", false);
    public static final InstallerHook agUpdater = new InstallerHook("50", "Tools/Update Lordara 18.1", true, "AG Update", "bin/AG Update", false);
    public static final InstallerHook agUpdaterUnderscore = new InstallerHook("51", "AG_Update_18.1", true, "AG_Update", "bin/AG_Update", false);
    public static final InstallerHook agUpdaterSpaces = new InstallerHook("52", "AG Update 18.1", true, "AG Update", "bin/AG Update", false);
    /**
     * The two synchronizer hooks and the legacy selector and shape editor hooks have a null second
     * argument and get no lookup key in ProductRegistry.
     */
    public static final InstallerHook updateSynchronizerConfiguration = new InstallerHook("415", null, false, "UpdateSynchronizerConfiguration", "updatesynchronizer/UpdateSynchronizerConfiguration", false);
    public static final InstallerHook updateSynchronizer = new InstallerHook("417", null, false, "UpdateSynchronizer", "updatesynchronizer/UpdateSynchronizer", false);
    /**
     * Id 450 is the selector hook left without a binding; 451 is bound for Unix and 421 for macOS
     * under ag_product-selector.
     */
    public static final InstallerHook productSelectorLegacy = new InstallerHook("450", null, false, "AG Product Selector", "bin/AG Product Selector", false);
    public static final InstallerHook productSelectorUnderscore = new InstallerHook("451", "AG_Product_Selector_18.1", true, "AG_Product_Selector", "bin/AG_Product_Selector", false);
    public static final InstallerHook productSelector = new InstallerHook("421", "AG Product Selector 18.1", true, "AG Product Selector", "bin/AG Product Selector", false);
    /**
     * Ids 477 to 479 are the targets of ProductRegistry.mapLegacyLauncherId, which rewrites 458,
     * 459 and 423 to them. QuatevioProduct declares hooks with the same ids and names.
     */
    public static final InstallerHook shapeEditor = new InstallerHook("477", null, false, "Acme Modeler Shape Editor", "bin/Acme Modeler Shape Editor", false);
    public static final InstallerHook shapeEditorUnderscore = new InstallerHook("478", null, false, "Acme_Modeler_Shape_Editor", "bin/Acme_Modeler_Shape_Editor", false);
    public static final InstallerHook shapeEditorSpaces = new InstallerHook("479", null, false, "Acme Modeler Shape Editor", "bin/Acme Modeler Shape Editor", false);

    /**
     * Its order is the order getShortcuts hands out, and it must stay below every hook it lists.
     */
    public static final InstallerHook[] launchers = {
            agUninstaller,
            agLauncher,
            agLauncherUnderscore,
            agLauncherSpaces,
            agUpdater,
            agUpdaterUnderscore,
            agUpdaterSpaces,
            updateSynchronizerConfiguration,
            updateSynchronizer,
            productSelectorLegacy,
            productSelectorUnderscore,
            productSelector,
            shapeEditor,
            shapeEditorUnderscore,
            shapeEditorSpaces
    };

}
