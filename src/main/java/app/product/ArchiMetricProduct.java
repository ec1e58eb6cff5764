/*
 * Describes one installable product as static data: a set of name/value ProductProperty entries
 * and a set of InstallerHook entries for its uninstaller, main launcher, updater and patch
 * updater. The two interface methods hand out these static arrays, so every instance shares them.
 * ProductRegistry's static block later binds lookup keys onto several of the hooks by field name.
 */
package app.product;

public class ArchiMetricProduct implements ShortcutContainer {
    /**
     * Final, so a subclass cannot change it. It is a literal and is not built from productName and
     * productVersion, so all three must be edited together.
     */
    public final String getApplicationName() {
        return "ArchiMetric 18.1";
    }

    /**
     * Returns the static launchers array itself, not a copy, so replacing an element changes it
     * for every user of this class.
     */
    @Override
    public InstallerHook[] getShortcuts() {
        return launchers;
    }

    @Override
    public ProductProperty[] getMenus() {
        return properties;
    }

    public static final ProductProperty productName = new ProductProperty("PRODUCT_NAME", "ArchiMetric");
    /**
     * An alias of productName, the same object, and not an entry of properties, so it adds no
     * second PRODUCT_NAME entry.
     */
    public static final ProductProperty compilerVariable = productName;
    public static final ProductProperty productNameNoSpace = new ProductProperty("PRODUCT_NAME_NO_SPACE", "ArchiMetric");
    public static final ProductProperty productVersion = new ProductProperty("PRODUCT_VERSION", "18.1");
    public static final ProductProperty brandName = new ProductProperty("BRAND_NAME", "ArchiMetric");
    public static final ProductProperty brandNameNoSpace = new ProductProperty("BRAND_NAME_NO_SPACE", "ArchiMetric");
    public static final ProductProperty runProductUpdate = new ProductProperty("RUN_PRODUCT_UPDATE", "ArchiMetric Update");
    public static final ProductProperty runProductUpdateNoSpace = new ProductProperty("RUN_PRODUCT_UPDATE_NO_SPACE", "ArchiMetric_Update");
    public static final ProductProperty companyName = new ProductProperty("COMPANY", "Acme Modeler Corp.");
    public static final ProductProperty companyUrl = new ProductProperty("COM_URL", "https://www.modelmetrics.example");
    public static final ProductProperty amVersion = new ProductProperty("AM_VERSION", "18.1");
    public static final ProductProperty runPatchUpdate = new ProductProperty("RUN_PATCH_UPDATE", "ArchiMetric Patch Update");
    public static final ProductProperty runPatchUpdateNoSpace = new ProductProperty("RUN_PATCH_UPDATE_NO_SPACE", "ArchiMetric_Patch_Update");
    public static final ProductProperty vpLauncherVersion = new ProductProperty("VP_LAUNCHER_VERSION", "13.1");
    public static final ProductProperty sysVersion = new ProductProperty("sys.version", "18.1");
    public static final ProductProperty sysFullName = new ProductProperty("sys.fullName", "ArchiMetric 18.1");

    /**
     * Static fields initialize in textual order, so this array must stay below every field it
     * lists, or it would hold nulls.
     */
    public static final ProductProperty[] properties = {
            productName,
            productNameNoSpace,
            productVersion,
            brandName,
            brandNameNoSpace,
            runProductUpdate,
            runProductUpdateNoSpace,
            companyName,
            companyUrl,
            amVersion,
            runPatchUpdate,
            runPatchUpdateNoSpace,
            vpLauncherVersion,
            sysVersion,
            sysFullName
    };

    public static final InstallerHook archiUninstaller = new InstallerHook("uninstaller", "Tools/Uninstall ArchiMetric 18.1", true, "uninstall", "uninstaller/uninstall", false);
    public static final InstallerHook archiLauncher = new InstallerHook("3", "ArchiMetric 18.1", true, "ArchiMetric", "bin/ArchiMetric", false);
    public static final InstallerHook archiLauncherUnderscore = new InstallerHook("4", "ArchiMetric_18.1", true, "ArchiMetric", "bin/ArchiMetric", false);
    /**
     * This is the macOS launcher in ProductRegistry's bindings: id 5 goes with isMacOsX(), id 3
     * with Windows and id 4 with Unix. Its label has no version and its boolean is false, unlike
     * the other two.
     */
    public static final InstallerHook archiLauncherNoVersion = new InstallerHook("5", "ArchiMetric", false, "ArchiMetric", "bin/ArchiMetric", false);
    public static final InstallerHook archiUpdater = new InstallerHook("50", "Tools/Update ArchiMetric 18.1", true, "ArchiMetric Update", "bin/ArchiMetric Update", false);
    public static final InstallerHook archiUpdaterUnderscore = new InstallerHook("51", "ArchiMetric_Update_18.1", true, "ArchiMetric_Update", "bin/ArchiMetric_Update", false);
    public static final InstallerHook archiUpdaterSpaces = new InstallerHook("52", "ArchiMetric Update", false, "ArchiMetric Update", "bin/ArchiMetric Update", false);
    /**
     * The three patch updater hooks pass null as their second argument, and ProductRegistry binds
     * no lookup key to any of them.
     */
    public static final InstallerHook patchUpdater = new InstallerHook("1053", null, false, "ArchiMetric Patch Update", "resources/ArchiMetric Patch Update", false);
    public static final InstallerHook patchUpdaterUnderscore = new InstallerHook("1060", null, false, "ArchiMetric_Patch_Update", "resources/ArchiMetric_Patch_Update", false);
    public static final InstallerHook patchUpdaterSpaces = new InstallerHook("1062", null, false, "ArchiMetric Patch Update", "resources/ArchiMetric Patch Update", false);

    /**
     * Follows the same ordering rule as properties. The order here is the order getShortcuts
     * returns the hooks in.
     */
    public static final InstallerHook[] launchers = {
            archiUninstaller,
            archiLauncher,
            archiLauncherUnderscore,
            archiLauncherNoVersion,
            archiUpdater,
            archiUpdaterUnderscore,
            archiUpdaterSpaces,
            patchUpdater,
            patchUpdaterUnderscore,
            patchUpdaterSpaces
    };
}
