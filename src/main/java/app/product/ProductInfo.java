/*
 * Fixed description of one product edition: named ProductProperty values, handed out through
 * getMenus, and InstallerHook launcher definitions, handed out through getShortcuts, which
 * ShortcutEventListener matches against installed files. InstallationServices maps this type to
 * edition letter 'a'. All data is static and shared by every instance.
 */
package app.product;

public class ProductInfo implements ShortcutContainer {

    public static final ProductProperty PRODUCT_NAME = new ProductProperty(
            "PRODUCT_NAME", "Acme Modeler Project Viewer");
    /**
     * Alias for PRODUCT_NAME, the same object; it is not listed separately in
     * ALL_PRODUCT_CONSTANTS.
     */
    public static final ProductProperty compilerVariable = PRODUCT_NAME;

    /**
     * Each _NO_SPACE value is its companion value with spaces replaced by underscores, written out
     * by hand, so renaming one means renaming both.
     */
    public static final ProductProperty PRODUCT_NAME_NO_SPACE = new ProductProperty(
            "PRODUCT_NAME_NO_SPACE", "Acme_Modeler_Project_Viewer");

    /**
     * The version text here is repeated by hand in VP_VIEWER_VERSION, SYS_VERSION, SYS_FULL_NAME,
     * getApplicationName and every versioned launcher name. Nothing derives one from another, so a
     * version change must touch them all.
     */
    public static final ProductProperty PRODUCT_VERSION = new ProductProperty(
            "PRODUCT_VERSION", "18.1");

    public static final ProductProperty BRAND_NAME = new ProductProperty(
            "BRAND_NAME", "Acme Modeler");

    public static final ProductProperty BRAND_NAME_NO_SPACE = new ProductProperty(
            "BRAND_NAME_NO_SPACE", "Acme_Modeler");

    public static final ProductProperty RUN_PRODUCT_UPDATE = new ProductProperty(
            "RUN_PRODUCT_UPDATE", "AM Viewer Update");

    public static final ProductProperty RUN_PRODUCT_UPDATE_NO_SPACE = new ProductProperty(
            "RUN_PRODUCT_UPDATE_NO_SPACE", "AM_Viewer_Update");

    public static final ProductProperty RUN_VP_VIEWER = new ProductProperty(
            "RUN_VP_VIEWER", "Acme Modeler Project Viewer");

    public static final ProductProperty RUN_VP_VIEWER_NO_SPACE = new ProductProperty(
            "RUN_VP_VIEWER_NO_SPACE", "Acme_Modeler_Project_Viewer");

    public static final ProductProperty COMPANY = new ProductProperty(
            "COMPANY", "Acme Modeler Corp.");

    public static final ProductProperty COM_URL = new ProductProperty(
            "COM_URL", "https://www.acme-modeler.example");

    public static final ProductProperty VP_VIEWER_VERSION = new ProductProperty(
            "VP_VIEWER_VERSION", "18.1");

    /**
     * Carries its own version, separate from the product version above.
     */
    public static final ProductProperty VP_LAUNCHER_VERSION = new ProductProperty(
            "VP_LAUNCHER_VERSION", "13.1");

    public static final ProductProperty MAX_PERM_SIZE = new ProductProperty(
            "MaxPermSize", "");

    /**
     * The sys. prefix follows install4j's system variable names, unlike the upper-case names
     * above.
     */
    public static final ProductProperty SYS_VERSION = new ProductProperty(
            "sys.version", "18.1");

    public static final ProductProperty SYS_FULL_NAME = new ProductProperty(
            "sys.fullName", "Acme Modeler Project Viewer 18.1");

    /**
     * Lists every property above except the compilerVariable alias, sixteen entries in declaration
     * order; getMenus returns this array itself.
     */
    public static final ProductProperty[] ALL_PRODUCT_CONSTANTS = {
        PRODUCT_NAME,
        PRODUCT_NAME_NO_SPACE,
        PRODUCT_VERSION,
        BRAND_NAME,
        BRAND_NAME_NO_SPACE,
        RUN_PRODUCT_UPDATE,
        RUN_PRODUCT_UPDATE_NO_SPACE,
        RUN_VP_VIEWER,
        RUN_VP_VIEWER_NO_SPACE,
        COMPANY,
        COM_URL,
        VP_VIEWER_VERSION,
        VP_LAUNCHER_VERSION,
        MAX_PERM_SIZE,
        SYS_VERSION,
        SYS_FULL_NAME
    };

    /**
     * The uninstaller is the one hook whose first argument is a word rather than a digit string.
     */
    public static final InstallerHook UNINSTALLER_LAUNCHER = new InstallerHook("uninstaller",
            "Acme Modeler Project Viewer 18.1 Uninstaller", true, "uninstall",
            "uninstaller/uninstall", false);

    /**
     * Viewer launchers come in three naming styles: versioned with spaces, versioned with
     * underscores, and plain unversioned. Each style appears three times, with bin/,
     * Application/bin/ and ./ paths, and the third argument is true for the versioned styles and
     * false for the plain ones.
     */
    public static final InstallerHook VP_VIEWER_BIN_LAUNCHER = new InstallerHook("3",
            "Acme Modeler Project Viewer 18.1", true, "Acme Modeler Project Viewer",
            "bin/Acme Modeler Project Viewer", false);

    public static final InstallerHook VP_VIEWER_APPLICATION_LAUNCHER = new InstallerHook("795",
            "Acme Modeler Project Viewer 18.1", true, "Acme Modeler Project Viewer",
            "Application/bin/Acme Modeler Project Viewer", false);

    public static final InstallerHook VP_VIEWER_DOT_LAUNCHER = new InstallerHook("924",
            "Acme Modeler Project Viewer 18.1", true, "Acme Modeler Project Viewer",
            "./Acme Modeler Project Viewer", false);

    public static final InstallerHook VP_VIEWER_UNDERSCORE_LAUNCHER = new InstallerHook("4",
            "Acme_Modeler_Project_Viewer_18.1", true, "Acme_Modeler_Project_Viewer",
            "bin/Acme_Modeler_Project_Viewer", false);

    public static final InstallerHook VP_VIEWER_UNDERSCORE_APPLICATION_LAUNCHER = new InstallerHook("796",
            "Acme_Modeler_Project_Viewer_18.1", true, "Acme_Modeler_Project_Viewer",
            "Application/bin/Acme_Modeler_Project_Viewer", false);

    public static final InstallerHook VP_VIEWER_UNDERSCORE_DOT_LAUNCHER = new InstallerHook("929",
            "Acme_Modeler_Project_Viewer_18.1", true, "Acme_Modeler_Project_Viewer",
            "./Acme_Modeler_Project_Viewer", false);

    public static final InstallerHook VP_VIEWER_PLAIN_LAUNCHER = new InstallerHook("5",
            "Acme Modeler Project Viewer", false, "Acme Modeler Project Viewer",
            "bin/Acme Modeler Project Viewer", false);

    public static final InstallerHook VP_VIEWER_PLAIN_APPLICATION_LAUNCHER = new InstallerHook("797",
            "Acme Modeler Project Viewer", false, "Acme Modeler Project Viewer",
            "Application/bin/Acme Modeler Project Viewer", false);

    public static final InstallerHook VP_VIEWER_PLAIN_DOT_LAUNCHER = new InstallerHook("930",
            "Acme Modeler Project Viewer", false, "Acme Modeler Project Viewer",
            "./Acme Modeler Project Viewer", false);

    /**
     * Update launchers follow the same three styles but only with bin/ and Application/bin/ paths,
     * so there is no ./ variant.
     */
    public static final InstallerHook UPDATE_LAUNCHER = new InstallerHook("50",
            "Tools/Update Acme Modeler Project Viewer 18.1", true, "AM Viewer Update",
            "bin/AM Viewer Update", false);

    public static final InstallerHook UPDATE_APPLICATION_LAUNCHER = new InstallerHook("812",
            "Tools/Update Acme Modeler Project Viewer 18.1", true, "AM Viewer Update",
            "Application/bin/AM Viewer Update", false);

    public static final InstallerHook UPDATE_UNDERSCORE_LAUNCHER = new InstallerHook("51",
            "AM_Viewer_Update_18.1", true, "AM_Viewer_Update",
            "bin/AM_Viewer_Update", false);

    public static final InstallerHook UPDATE_UNDERSCORE_APPLICATION_LAUNCHER = new InstallerHook("813",
            "AM_Viewer_Update_18.1", true, "AM_Viewer_Update",
            "Application/bin/AM_Viewer_Update", false);

    public static final InstallerHook UPDATE_PLAIN_LAUNCHER = new InstallerHook("52",
            "AM Viewer Update", false, "AM Viewer Update",
            "bin/AM Viewer Update", false);

    public static final InstallerHook UPDATE_PLAIN_APPLICATION_LAUNCHER = new InstallerHook("814",
            "AM Viewer Update", false, "AM Viewer Update",
            "Application/bin/AM Viewer Update", false);

    /**
     * Sixteen hooks in declaration order, including the uninstaller; every entry's last argument
     * is false.
     */
    public static final InstallerHook[] ALL_LAUNCHERS = {
        UNINSTALLER_LAUNCHER,
        VP_VIEWER_BIN_LAUNCHER,
        VP_VIEWER_APPLICATION_LAUNCHER,
        VP_VIEWER_DOT_LAUNCHER,
        VP_VIEWER_UNDERSCORE_LAUNCHER,
        VP_VIEWER_UNDERSCORE_APPLICATION_LAUNCHER,
        VP_VIEWER_UNDERSCORE_DOT_LAUNCHER,
        VP_VIEWER_PLAIN_LAUNCHER,
        VP_VIEWER_PLAIN_APPLICATION_LAUNCHER,
        VP_VIEWER_PLAIN_DOT_LAUNCHER,
        UPDATE_LAUNCHER,
        UPDATE_APPLICATION_LAUNCHER,
        UPDATE_UNDERSCORE_LAUNCHER,
        UPDATE_UNDERSCORE_APPLICATION_LAUNCHER,
        UPDATE_PLAIN_LAUNCHER,
        UPDATE_PLAIN_APPLICATION_LAUNCHER,
    };

    public ProductInfo() {
    }

    @Override
    public final String getApplicationName() {
        // Hard-coded rather than read from the properties above, so it must be kept equal to
        // SYS_FULL_NAME by hand.
        return "Acme Modeler Project Viewer 18.1";
    }

    @Override
    public InstallerHook[] getShortcuts() {
        // Returns the shared static array itself, so callers must not modify it.
        return ALL_LAUNCHERS;
    }

    @Override
    public ProductProperty[] getMenus() {
        // Returns the property list under the menu accessor; this shared array must likewise stay
        // unmodified.
        return ALL_PRODUCT_CONSTANTS;
    }
}
