/*
 * Supplies the properties and installer hooks of another product in the same shape as the other
 * ShortcutContainer classes. The interface methods return static arrays, and ProductRegistry binds
 * lookup keys to the hooks later under the bpvawf_ prefix. Unlike its siblings it defines no
 * PRODUCT_VERSION property, and it has no patch updater, product selector or synchronizer hooks.
 */
package app.product;

public class BpvaWorkflowmaticProduct implements ShortcutContainer {
    public final String getApplicationName() {
        // Literal text; it must be kept equal to sysFullName and to the version-bearing hook
        // labels by hand.
        return "BP-VA for Workflowmatic 18.1";
    }

    @Override
    public InstallerHook[] getShortcuts() {
        return launchers;
    }

    @Override
    public ProductProperty[] getMenus() {
        return properties;
    }

    public static final ProductProperty productName = new ProductProperty("PRODUCT_NAME", "BP-VA for Workflowmatic");
    /**
     * Same object as productName; not listed in properties.
     */
    public static final ProductProperty compilerVariable = productName;
    public static final ProductProperty productNameNoSpace = new ProductProperty("PRODUCT_NAME_NO_SPACE", "BP-VA_for_Workflowmatic");
    public static final ProductProperty brandName = new ProductProperty("BRAND_NAME", "Acme Modeler");
    public static final ProductProperty brandNameNoSpace = new ProductProperty("BRAND_NAME_NO_SPACE", "Acme_Modeler");
    public static final ProductProperty runProductUpdate = new ProductProperty("RUN_PRODUCT_UPDATE", "BP-VA for Workflowmatic Update");
    public static final ProductProperty runProductUpdateNoSpace = new ProductProperty("RUN_PRODUCT_UPDATE_NO_SPACE", "BP-VA_for_Workflowmatic_Update");
    public static final ProductProperty companyName = new ProductProperty("COMPANY", "Acme Modeler Corp.");
    public static final ProductProperty companyUrl = new ProductProperty("COM_URL", "http://www.acme-modeler.example");
    public static final ProductProperty bpvaWfmVersion = new ProductProperty("BPVAWFM_VERSION", "18.1");
    public static final ProductProperty sysVersion = new ProductProperty("sys.version", "18.1");
    public static final ProductProperty sysFullName = new ProductProperty("sys.fullName", "BP-VA for Workflowmatic 18.1");

    /**
     * Must stay after the fields it lists, since static initializers run top to bottom; an entry
     * declared below it would be null here.
     */
    public static final ProductProperty[] properties = {
            productName,
            productNameNoSpace,
            brandName,
            brandNameNoSpace,
            runProductUpdate,
            runProductUpdateNoSpace,
            companyName,
            companyUrl,
            bpvaWfmVersion,
            sysVersion,
            sysFullName
    };

    //uninstaller
    public static final InstallerHook wfmUninstaller = new InstallerHook("uninstaller", "Tools/Uninstall BP-VA for Workflowmatic 18.1", true, "uninstall", "uninstaller/uninstall", false);
    //launcher
    public static final InstallerHook wfmLauncher = new InstallerHook("3", "BP-VA for Workflowmatic 18.1", true, "BP-VA for Workflowmatic", "./BP-VA for Workflowmatic", false);
    /**
     * The launcher hooks use paths starting with ./ where the updater hooks use bin/.
     * ProductRegistry binds id 3 for Windows, this id 4 for Unix and id 5 for macOS.
     */
    public static final InstallerHook wfmLauncherUnderscore = new InstallerHook("4", "BP-VA_for_Workflowmatic_18.1", true, "BP-VA_for_Workflowmatic", "./BP-VA_for_Workflowmatic", false);
    /**
     * Identical in every argument to wfmLauncher except its id, so the id alone tells the two
     * apart.
     */
    public static final InstallerHook wfmLauncherSpaces = new InstallerHook("5", "BP-VA for Workflowmatic 18.1", true, "BP-VA for Workflowmatic", "./BP-VA for Workflowmatic", false);
    //updater
    public static final InstallerHook wfmUpdater = new InstallerHook("50", "Tools/Update BP-VA for Workflowmatic 18.1", true, "BP-VA for Workflowmatic Update", "bin/BP-VA for Workflowmatic Update", false);
    public static final InstallerHook wfmUpdaterUnderscore = new InstallerHook("51", "BP-VA_for_Workflowmatic_Update_18.1", true, "BP-VA_for_Workflowmatic_Update", "bin/BP-VA_for_Workflowmatic_Update", false);
    public static final InstallerHook wfmUpdaterSpaces = new InstallerHook("52", "BP-VA for Workflowmatic Update 18.1", true, "BP-VA for Workflowmatic Update", "bin/BP-VA for Workflowmatic Update", false);

    /**
     * The trailing comma is legal Java and adds no element; the array holds seven hooks.
     */
    public static final InstallerHook[] launchers = {
            wfmUninstaller,
            wfmLauncher,
            wfmLauncherUnderscore,
            wfmLauncherSpaces,
            wfmUpdater,
            wfmUpdaterUnderscore,
            wfmUpdaterSpaces,
    };
}
