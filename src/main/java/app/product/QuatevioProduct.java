/*
 * Describes a product as static data in the same layout as LordaraProduct: sixteen ProductProperty
 * entries and fifteen InstallerHook entries, returned as shared static arrays by getMenus and
 * getShortcuts. ProductRegistry's static block binds the bpva_ lookup keys onto its uninstaller,
 * launcher, updater and two selector hooks by field name, even though the hook fields carry a logi
 * prefix.
 */
package app.product;

public class QuatevioProduct implements ShortcutContainer {
    public final String getApplicationName() {
        // Literal text that must be kept equal to sysFullName and to the version in the hook
        // labels by hand.
        return "Quatevio 18.1";
    }

    @Override
    public InstallerHook[] getShortcuts() {
        // Hands out the static array itself, so every instance returns the same hooks.
        return launchers;
    }

    @Override
    public ProductProperty[] getMenus() {
        return properties;
    }

    public static final ProductProperty productName = new ProductProperty("PRODUCT_NAME", "Quatevio");
    /**
     * Alias of productName; the same object, absent from properties.
     */
    public static final ProductProperty compilerVariable = productName;
    public static final ProductProperty productNameNoSpace = new ProductProperty("PRODUCT_NAME_NO_SPACE", "Quatevio");
    public static final ProductProperty productVersion = new ProductProperty("PRODUCT_VERSION", "18.1");
    public static final ProductProperty brandName = new ProductProperty("BRAND_NAME", "Acme Modeler");
    public static final ProductProperty brandNameNoSpace = new ProductProperty("BRAND_NAME_NO_SPACE", "Acme_Modeler");
    public static final ProductProperty runProductUpdate = new ProductProperty("RUN_PRODUCT_UPDATE", "Quatevio Update");
    public static final ProductProperty runProductUpdateNoSpace = new ProductProperty("RUN_PRODUCT_UPDATE_NO_SPACE", "Quatevio_Update");
    /**
     * Values agree with the labels and paths of the selector hooks below. The hooks take literals,
     * not these properties, so the two must change together.
     */
    public static final ProductProperty productSelectorName = new ProductProperty("PRODUCT_SELECTOR", "Quatevio Product Selector");
    public static final ProductProperty productSelectorNameNoSpace = new ProductProperty("PRODUCT_SELECTOR_NO_SPACE", "Quatevio_Product_Selector");
    /**
     * The shape editor properties carry a generic name while the shape editor hooks use the
     * brand-prefixed name, as in LordaraProduct.
     */
    public static final ProductProperty shapeEditorName = new ProductProperty("SHAPE_EDITOR", "Shape Editor");
    public static final ProductProperty shapeEditorNameNoSpace = new ProductProperty("SHAPE_EDITOR_NO_SPACE", "Shape_Editor");
    public static final ProductProperty companyName = new ProductProperty("COMPANY", "Acme Modeler Corp.");
    public static final ProductProperty companyUrl = new ProductProperty("COM_URL", "http://www.acme-modeler.example");
    public static final ProductProperty bpvaVersion = new ProductProperty("BPVA_VERSION", "18.1");
    public static final ProductProperty sysVersion = new ProductProperty("sys.version", "18.1");
    public static final ProductProperty sysFullName = new ProductProperty("sys.fullName", "Quatevio 18.1");

    /**
     * Every listed field must be declared above, since static initialization runs in textual order
     * and later fields would still be null.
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
            bpvaVersion,
            sysVersion,
            sysFullName
    };

    public static final InstallerHook logiUninstaller = new InstallerHook("uninstaller", "Tools/Uninstall Quatevio 18.1", true, "uninstall", "uninstaller/uninstall", false);
    public static final InstallerHook logiLauncher = new InstallerHook("3", "Quatevio 18.1", true, "Quatevio", "bin/Quatevio", false);
    public static final InstallerHook logiLauncherUnderscore = new InstallerHook("4", "Quatevio_18.1", true, "Quatevio", "bin/Quatevio", false);
    /**
     * Same arguments as logiLauncher except the id. ProductRegistry binds id 3 for Windows, id 4
     * for Unix and this id 5 for macOS.
     */
    public static final InstallerHook logiLauncherSpaces = new InstallerHook("5", "Quatevio 18.1", true, "Quatevio", "bin/Quatevio", false);
    /**
     * Updater hooks 50 to 52 get bpva_vpupdate: 50 on Windows, 51 on Unix, 52 on macOS.
     */
    public static final InstallerHook logiUpdater = new InstallerHook("50", "Tools/Update Quatevio 18.1", true, "Quatevio Update", "bin/Quatevio Update", false);
    public static final InstallerHook logiUpdaterUnderscore = new InstallerHook("51", "Quatevio_Update_18.1", true, "Quatevio_Update", "bin/Quatevio_Update", false);
    public static final InstallerHook logiUpdaterSpaces = new InstallerHook("52", "Quatevio Update 18.1", true, "Quatevio Update", "bin/Quatevio Update", false);
    /**
     * The synchronizer, legacy selector and shape editor hooks pass null as their second argument
     * and receive no lookup key in ProductRegistry.
     */
    public static final InstallerHook updateSynchronizerConfiguration = new InstallerHook("415", null, false, "UpdateSynchronizerConfiguration", "updatesynchronizer/UpdateSynchronizerConfiguration", false);
    public static final InstallerHook updateSynchronizer = new InstallerHook("417", null, false, "UpdateSynchronizer", "updatesynchronizer/UpdateSynchronizer", false);
    public static final InstallerHook productSelectorLegacy = new InstallerHook("450", null, false, "Quatevio Product Selector", "bin/Quatevio Product Selector", false);
    public static final InstallerHook productSelectorUnderscore = new InstallerHook("451", "Quatevio_Product_Selector_18.1", true, "Quatevio_Product_Selector", "bin/Quatevio_Product_Selector", false);
    public static final InstallerHook productSelector = new InstallerHook("421", "Quatevio Product Selector 18.1", true, "Quatevio Product Selector", "bin/Quatevio Product Selector", false);
    /**
     * Ids 477 to 479 match LordaraProduct's shape editor hooks, and
     * ProductRegistry.mapLegacyLauncherId rewrites 458, 459 and 423 to them.
     */
    public static final InstallerHook shapeEditor = new InstallerHook("477", null, false, "Acme Modeler Shape Editor", "bin/Acme Modeler Shape Editor", false);
    public static final InstallerHook shapeEditorUnderscore = new InstallerHook("478", null, false, "Acme_Modeler_Shape_Editor", "bin/Acme_Modeler_Shape_Editor", false);
    public static final InstallerHook shapeEditorSpaces = new InstallerHook("479", null, false, "Acme Modeler Shape Editor", "bin/Acme Modeler Shape Editor", false);

    /**
     * The order of this array is the order getShortcuts returns, and every hook it names must be
     * declared above it.
     */
    public static final InstallerHook[] launchers = {
            logiUninstaller,
            logiLauncher,
            logiLauncherUnderscore,
            logiLauncherSpaces,
            logiUpdater,
            logiUpdaterUnderscore,
            logiUpdaterSpaces,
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
