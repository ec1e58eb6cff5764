/*
 * Holds the fixed naming data of one installer build as static tables: text properties paired with
 * their names, and a list of launcher entries. A static block builds each entry and then gathers
 * them into the PROPERTIES and LAUNCHERS arrays in declaration order. The three instance methods
 * return the name string and these two shared arrays through the ShortcutContainer methods. Many
 * values are repeated as separate literals rather than derived from each other, so a rename or
 * version change has to be made in every place the text appears.
 */
package app.product;

/**
 * Has no fields of its own and no constructor logic, so every instance returns the same static
 * arrays and the same name string.
 */
public class ProductConstants implements ShortcutContainer {
   /**
    * A blank final assigned at the end of the static block, after all 31 property fields exist.
    * Each property field appears exactly once, in declaration order.
    */
   public static final ProductProperty[] PROPERTIES;
   public static final ProductProperty PRODUCT_NAME;
   public static final ProductProperty PRODUCT_NAME_NO_SPACE;
   public static final ProductProperty PRODUCT_VERSION;
   public static final ProductProperty BRAND_NAME;
   public static final ProductProperty BRAND_NAME_NO_SPACE;
   public static final ProductProperty RUN_PRODUCT_UPDATE;
   public static final ProductProperty RUN_PRODUCT_UPDATE_NO_SPACE;
   public static final ProductProperty RUN_VPUML;
   public static final ProductProperty RUN_VPUML_NO_SPACE;
   public static final ProductProperty RUN_VPUML_EC;
   public static final ProductProperty RUN_VPUML_NB;
   public static final ProductProperty RUN_VPUML_IJ;
   public static final ProductProperty RUN_VPUML_VS;
   public static final ProductProperty UNINSTALL_EC;
   public static final ProductProperty UNINSTALL_IJ;
   public static final ProductProperty UNINSTALL_NB;
   public static final ProductProperty UNINSTALL_VS;
   public static final ProductProperty PRODUCT_SELECTOR;
   public static final ProductProperty PRODUCT_SELECTOR_NO_SPACE;
   public static final ProductProperty SHAPE_EDITOR;
   public static final ProductProperty SHAPE_EDITOR_NO_SPACE;
   public static final ProductProperty COMPANY;
   public static final ProductProperty COM_URL;
   public static final ProductProperty VPUML_VERSION;
   public static final ProductProperty RUN_PATCH_UPDATE;
   public static final ProductProperty RUN_PATCH_UPDATE_NO_SPACE;
   public static final ProductProperty XMX;
   public static final ProductProperty VP_LAUNCHER_VERSION;
   public static final ProductProperty MAX_PERM_SIZE;
   public static final ProductProperty SYS_VERSION;
   public static final ProductProperty SYS_FULL_NAME;
   /**
    * Assigned last in the static block with all 64 hook fields, each listed once and in
    * declaration order. No two hooks share a first constructor argument.
    */
   public static final InstallerHook[] LAUNCHERS;
   public static final InstallerHook UNINSTALLER_LAUNCHER;
   public static final InstallerHook VP_CE_BIN;
   public static final InstallerHook VP_CE_APP_BIN;
   public static final InstallerHook VP_CE_PORTABLE;
   public static final InstallerHook VP_UNDERSCORE_BIN;
   public static final InstallerHook VP_UNDERSCORE_APP_BIN;
   public static final InstallerHook VP_UNDERSCORE_PORTABLE;
   public static final InstallerHook VP_PLAIN_BIN;
   public static final InstallerHook VP_PLAIN_APP_BIN;
   public static final InstallerHook VP_PLAIN_PORTABLE;
   public static final InstallerHook ECLIPSE_LAUNCHER;
   public static final InstallerHook ECLIPSE_APP_LAUNCHER;
   public static final InstallerHook ECLIPSE_NAMED_LAUNCHER;
   public static final InstallerHook ECLIPSE_NAMED_APP_LAUNCHER;
   public static final InstallerHook NETBEANS_LAUNCHER;
   public static final InstallerHook NETBEANS_APP_LAUNCHER;
   public static final InstallerHook NETBEANS_NAMED_LAUNCHER;
   public static final InstallerHook NETBEANS_NAMED_APP_LAUNCHER;
   public static final InstallerHook NETBEANS_SPACED_LAUNCHER;
   public static final InstallerHook NETBEANS_SPACED_APP_LAUNCHER;
   public static final InstallerHook INTELLIJ_LAUNCHER;
   public static final InstallerHook INTELLIJ_APP_LAUNCHER;
   public static final InstallerHook INTELLIJ_NAMED_LAUNCHER;
   public static final InstallerHook INTELLIJ_NAMED_APP_LAUNCHER;
   public static final InstallerHook INTELLIJ_SPACED_LAUNCHER;
   public static final InstallerHook INTELLIJ_SPACED_APP_LAUNCHER;
   public static final InstallerHook VS_LAUNCHER;
   public static final InstallerHook VS_APP_LAUNCHER;
   public static final InstallerHook UNINSTALL_EC_LAUNCHER;
   public static final InstallerHook UNINSTALL_EC_APP_LAUNCHER;
   public static final InstallerHook UNINSTALL_NB_LAUNCHER;
   public static final InstallerHook UNINSTALL_NB_APP_LAUNCHER;
   public static final InstallerHook UNINSTALL_IJ_LAUNCHER;
   public static final InstallerHook UNINSTALL_IJ_APP_LAUNCHER;
   public static final InstallerHook UNINSTALL_VS_LAUNCHER;
   public static final InstallerHook UNINSTALL_VS_APP_LAUNCHER;
   public static final InstallerHook UPDATE_LAUNCHER;
   public static final InstallerHook UPDATE_APP_LAUNCHER;
   public static final InstallerHook UPDATE_UNDERSCORE_LAUNCHER;
   public static final InstallerHook UPDATE_UNDERSCORE_APP_LAUNCHER;
   public static final InstallerHook UPDATE_PLAIN_LAUNCHER;
   public static final InstallerHook UPDATE_PLAIN_APP_LAUNCHER;
   public static final InstallerHook UPDATE_SYNC_CONFIG_LAUNCHER;
   public static final InstallerHook UPDATE_SYNC_CONFIG_APP_LAUNCHER;
   public static final InstallerHook UPDATE_SYNC_LAUNCHER;
   public static final InstallerHook UPDATE_SYNC_APP_LAUNCHER;
   public static final InstallerHook SELECTOR_LAUNCHER;
   public static final InstallerHook SELECTOR_APP_LAUNCHER;
   public static final InstallerHook SELECTOR_UNDERSCORE_LAUNCHER;
   public static final InstallerHook SELECTOR_UNDERSCORE_APP_LAUNCHER;
   public static final InstallerHook SELECTOR_SPACED_LAUNCHER;
   public static final InstallerHook SELECTOR_SPACED_APP_LAUNCHER;
   public static final InstallerHook SHAPE_EDITOR_LAUNCHER;
   public static final InstallerHook SHAPE_EDITOR_APP_LAUNCHER;
   public static final InstallerHook SHAPE_EDITOR_UNDERSCORE_LAUNCHER;
   public static final InstallerHook SHAPE_EDITOR_UNDERSCORE_APP_LAUNCHER;
   public static final InstallerHook SHAPE_EDITOR_PLAIN_LAUNCHER;
   public static final InstallerHook SHAPE_EDITOR_PLAIN_APP_LAUNCHER;
   public static final InstallerHook PATCH_UPDATE_LAUNCHER;
   public static final InstallerHook PATCH_UPDATE_APP_LAUNCHER;
   public static final InstallerHook PATCH_UPDATE_UNDERSCORE_LAUNCHER;
   public static final InstallerHook PATCH_UPDATE_UNDERSCORE_APP_LAUNCHER;
   public static final InstallerHook PATCH_UPDATE_PLAIN_LAUNCHER;
   public static final InstallerHook PATCH_UPDATE_PLAIN_APP_LAUNCHER;

   static {
      // For most properties the first argument repeats the field name exactly. MAX_PERM_SIZE,
      // SYS_VERSION and SYS_FULL_NAME are the exceptions, so renaming a field never changes the
      // string it carries.
      PRODUCT_NAME = new ProductProperty("PRODUCT_NAME", "Acme Modeler CE");
      // Each NO_SPACE property holds its partner's text with every space turned into an
      // underscore. The two are separate literals, so editing one leaves the other unchanged.
      PRODUCT_NAME_NO_SPACE = new ProductProperty("PRODUCT_NAME_NO_SPACE", "Acme_Modeler_CE");
      // PRODUCT_VERSION, VPUML_VERSION and SYS_VERSION hold the same version text as three
      // independent literals. The same text is also built into SYS_FULL_NAME, getApplicationName
      // and several hook names.
      PRODUCT_VERSION = new ProductProperty("PRODUCT_VERSION", "18.1");
      BRAND_NAME = new ProductProperty("BRAND_NAME", "Acme Modeler");
      BRAND_NAME_NO_SPACE = new ProductProperty("BRAND_NAME_NO_SPACE", "Acme_Modeler");
      RUN_PRODUCT_UPDATE = new ProductProperty("RUN_PRODUCT_UPDATE", "Acme Modeler Update");
      RUN_PRODUCT_UPDATE_NO_SPACE = new ProductProperty("RUN_PRODUCT_UPDATE_NO_SPACE", "Acme_Modeler_Update");
      RUN_VPUML = new ProductProperty("RUN_VPUML", "Acme Modeler");
      RUN_VPUML_NO_SPACE = new ProductProperty("RUN_VPUML_NO_SPACE", "Acme_Modeler");
      // The four RUN_VPUML_* values are the same strings that the matching integration hooks below
      // use as their fourth argument and as the last part of their path. Changing a value here
      // does not change those hooks.
      RUN_VPUML_EC = new ProductProperty("RUN_VPUML_EC", "run_vp_integration_ec");
      RUN_VPUML_NB = new ProductProperty("RUN_VPUML_NB", "run_vp_integration_nb");
      RUN_VPUML_IJ = new ProductProperty("RUN_VPUML_IJ", "run_vp_integration_ij");
      RUN_VPUML_VS = new ProductProperty("RUN_VPUML_VS", "run_vp_integration_vs");
      // Each UNINSTALL_* value equals the fourth argument of its uninstall hook. For example,
      // UNINSTALL_EC matches UNINSTALL_EC_LAUNCHER, whose path is
      // "uninstaller/uninstall_ec_integration".
      UNINSTALL_EC = new ProductProperty("UNINSTALL_EC", "uninstall_ec_integration");
      UNINSTALL_IJ = new ProductProperty("UNINSTALL_IJ", "uninstall_ij_integration");
      UNINSTALL_NB = new ProductProperty("UNINSTALL_NB", "uninstall_nb_integration");
      UNINSTALL_VS = new ProductProperty("UNINSTALL_VS", "uninstall_vs_integration");
      PRODUCT_SELECTOR = new ProductProperty("PRODUCT_SELECTOR", "Acme Modeler Product Selector");
      PRODUCT_SELECTOR_NO_SPACE = new ProductProperty("PRODUCT_SELECTOR_NO_SPACE", "Acme_Modeler_Product_Selector");
      SHAPE_EDITOR = new ProductProperty("SHAPE_EDITOR", "Shape Editor");
      SHAPE_EDITOR_NO_SPACE = new ProductProperty("SHAPE_EDITOR_NO_SPACE", "Shape_Editor");
      COMPANY = new ProductProperty("COMPANY", "Acme Modeling Corp.");
      COM_URL = new ProductProperty("COM_URL", "https://www.acme-modeler.example");
      VPUML_VERSION = new ProductProperty("VPUML_VERSION", "18.1");
      RUN_PATCH_UPDATE = new ProductProperty("RUN_PATCH_UPDATE", "Acme Modeler Patch Update");
      RUN_PATCH_UPDATE_NO_SPACE = new ProductProperty("RUN_PATCH_UPDATE_NO_SPACE", "Acme_Modeler_Patch_Update");
      // The value is a complete JVM option string. -Xmx sets the maximum heap size, here 1024
      // megabytes, so it can be passed on as a single argument.
      XMX = new ProductProperty("XMX", "-Xmx1024m");
      VP_LAUNCHER_VERSION = new ProductProperty("VP_LAUNCHER_VERSION", "13.1");
      // The first argument here is not in the upper-case field-name style that most properties
      // use. Anything that looks this property up by name must use this exact string.
      MAX_PERM_SIZE = new ProductProperty("MaxPermSize", "");
      // These two names use a dotted lower-case form instead of the field name. The value of
      // sys.fullName is the same text that getApplicationName returns, kept as a separate literal.
      SYS_VERSION = new ProductProperty("sys.version", "18.1");
      SYS_FULL_NAME = new ProductProperty("sys.fullName", "Acme Modeler CE 18.1");
      // Must come after every property assignment above. Built any earlier, the array would hold
      // entries that are not yet set, and Java rejects reading a blank final before it is
      // assigned.
      PROPERTIES = new ProductProperty[]{PRODUCT_NAME, PRODUCT_NAME_NO_SPACE, PRODUCT_VERSION, BRAND_NAME, BRAND_NAME_NO_SPACE, RUN_PRODUCT_UPDATE, RUN_PRODUCT_UPDATE_NO_SPACE, RUN_VPUML, RUN_VPUML_NO_SPACE, RUN_VPUML_EC
         , RUN_VPUML_NB, RUN_VPUML_IJ, RUN_VPUML_VS, UNINSTALL_EC, UNINSTALL_IJ, UNINSTALL_NB, UNINSTALL_VS, PRODUCT_SELECTOR, PRODUCT_SELECTOR_NO_SPACE, SHAPE_EDITOR
         , SHAPE_EDITOR_NO_SPACE, COMPANY, COM_URL, VPUML_VERSION, RUN_PATCH_UPDATE, RUN_PATCH_UPDATE_NO_SPACE, XMX, VP_LAUNCHER_VERSION, MAX_PERM_SIZE, SYS_VERSION
         , SYS_FULL_NAME};
      // Every hook passes false as its last argument. This is the only hook whose first argument
      // is a word rather than digits.
      UNINSTALLER_LAUNCHER = new InstallerHook("uninstaller", "Acme Modeler CE 18.1 Uninstaller", true, "uninstall", "uninstaller/uninstall", false);
      // Each main hook comes in three forms that share every argument except the first and the
      // path: the plain bin path, the same path under "Application/", and a "./" path with no
      // directory.
      VP_CE_BIN = new InstallerHook("3", "Acme Modeler 18.1", true, "Acme Modeler", "bin/Acme Modeler", false);
      VP_CE_APP_BIN = new InstallerHook("795", "Acme Modeler 18.1", true, "Acme Modeler", "Application/bin/Acme Modeler", false);
      VP_CE_PORTABLE = new InstallerHook("924", "Acme Modeler 18.1", true, "Acme Modeler", "./Acme Modeler", false);
      // The UNDERSCORE forms repeat the three forms above with every space in the second, fourth
      // and fifth arguments replaced by an underscore.
      VP_UNDERSCORE_BIN = new InstallerHook("4", "Acme_Modeler_18.1", true, "Acme_Modeler", "bin/Acme_Modeler", false);
      VP_UNDERSCORE_APP_BIN = new InstallerHook("796", "Acme_Modeler_18.1", true, "Acme_Modeler", "Application/bin/Acme_Modeler", false);
      VP_UNDERSCORE_PORTABLE = new InstallerHook("929", "Acme_Modeler_18.1", true, "Acme_Modeler", "./Acme_Modeler", false);
      // The PLAIN forms pass false as the third argument even though their second argument is a
      // non-null name. Everywhere else in this table, a hook with a non-null second argument
      // passes true.
      VP_PLAIN_BIN = new InstallerHook("5", "Acme Modeler", false, "Acme Modeler", "bin/Acme Modeler", false);
      VP_PLAIN_APP_BIN = new InstallerHook("797", "Acme Modeler", false, "Acme Modeler", "Application/bin/Acme Modeler", false);
      VP_PLAIN_PORTABLE = new InstallerHook("930", "Acme Modeler", false, "Acme Modeler", "./Acme Modeler", false);
      // The unnamed integration hooks pass null as the second argument and false as the third. The
      // NAMED and SPACED forms keep the same fourth and fifth arguments but add a name and pass
      // true.
      ECLIPSE_LAUNCHER = new InstallerHook("17", null, false, "run_vp_integration_ec", "launcher/run_vp_integration_ec", false);
      ECLIPSE_APP_LAUNCHER = new InstallerHook("798", null, false, "run_vp_integration_ec", "Application/launcher/run_vp_integration_ec", false);
      // Each *_APP_* hook in the table equals its partner with "Application/" placed in front of
      // the fifth argument. For example, "launcher/run_vp_integration_ec" becomes
      // "Application/launcher/run_vp_integration_ec".
      ECLIPSE_NAMED_LAUNCHER = new InstallerHook("18", "Acme_Modeler_for_Eclipse_18.1", true, "run_vp_integration_ec", "launcher/run_vp_integration_ec", false);
      ECLIPSE_NAMED_APP_LAUNCHER = new InstallerHook("799", "Acme_Modeler_for_Eclipse_18.1", true, "run_vp_integration_ec", "Application/launcher/run_vp_integration_ec", false);
      NETBEANS_LAUNCHER = new InstallerHook("19", null, false, "run_vp_integration_nb", "launcher/run_vp_integration_nb", false);
      NETBEANS_APP_LAUNCHER = new InstallerHook("801", null, false, "run_vp_integration_nb", "Application/launcher/run_vp_integration_nb", false);
      NETBEANS_NAMED_LAUNCHER = new InstallerHook("20", "Acme_Modeler_for_NetBeans_18.1", true, "run_vp_integration_nb", "launcher/run_vp_integration_nb", false);
      NETBEANS_NAMED_APP_LAUNCHER = new InstallerHook("802", "Acme_Modeler_for_NetBeans_18.1", true, "run_vp_integration_nb", "Application/launcher/run_vp_integration_nb", false);
      // The NETBEANS and INTELLIJ groups each have a SPACED pair whose second argument uses spaces
      // where the NAMED pair uses underscores. ECLIPSE has no such pair, and VS has only the
      // unnamed pair.
      NETBEANS_SPACED_LAUNCHER = new InstallerHook("25", "Acme Modeler for NetBeans 18.1", true, "run_vp_integration_nb", "launcher/run_vp_integration_nb", false);
      NETBEANS_SPACED_APP_LAUNCHER = new InstallerHook("803", "Acme Modeler for NetBeans 18.1", true, "run_vp_integration_nb", "Application/launcher/run_vp_integration_nb", false);
      INTELLIJ_LAUNCHER = new InstallerHook("21", null, false, "run_vp_integration_ij", "launcher/run_vp_integration_ij", false);
      INTELLIJ_APP_LAUNCHER = new InstallerHook("804", null, false, "run_vp_integration_ij", "Application/launcher/run_vp_integration_ij", false);
      INTELLIJ_NAMED_LAUNCHER = new InstallerHook("22", "Acme_Modeler_for_IntelliJ_18.1", true, "run_vp_integration_ij", "launcher/run_vp_integration_ij", false);
      INTELLIJ_NAMED_APP_LAUNCHER = new InstallerHook("805", "Acme_Modeler_for_IntelliJ_18.1", true, "run_vp_integration_ij", "Application/launcher/run_vp_integration_ij", false);
      INTELLIJ_SPACED_LAUNCHER = new InstallerHook("26", "Acme Modeler for IntelliJ 18.1", true, "run_vp_integration_ij", "launcher/run_vp_integration_ij", false);
      INTELLIJ_SPACED_APP_LAUNCHER = new InstallerHook("806", "Acme Modeler for IntelliJ 18.1", true, "run_vp_integration_ij", "Application/launcher/run_vp_integration_ij", false);
      VS_LAUNCHER = new InstallerHook("23", null, false, "run_vp_integration_vs", "launcher/run_vp_integration_vs", false);
      VS_APP_LAUNCHER = new InstallerHook("807", null, false, "run_vp_integration_vs", "Application/launcher/run_vp_integration_vs", false);
      // In the uninstall hooks, the fifth argument is "uninstaller/" followed by the fourth
      // argument. Only the APP form adds the "Application/" prefix.
      UNINSTALL_EC_LAUNCHER = new InstallerHook("30", null, false, "uninstall_ec_integration", "uninstaller/uninstall_ec_integration", false);
      UNINSTALL_EC_APP_LAUNCHER = new InstallerHook("808", null, false, "uninstall_ec_integration", "Application/uninstaller/uninstall_ec_integration", false);
      UNINSTALL_NB_LAUNCHER = new InstallerHook("31", null, false, "uninstall_nb_integration", "uninstaller/uninstall_nb_integration", false);
      UNINSTALL_NB_APP_LAUNCHER = new InstallerHook("809", null, false, "uninstall_nb_integration", "Application/uninstaller/uninstall_nb_integration", false);
      UNINSTALL_IJ_LAUNCHER = new InstallerHook("32", null, false, "uninstall_ij_integration", "uninstaller/uninstall_ij_integration", false);
      UNINSTALL_IJ_APP_LAUNCHER = new InstallerHook("810", null, false, "uninstall_ij_integration", "Application/uninstaller/uninstall_ij_integration", false);
      UNINSTALL_VS_LAUNCHER = new InstallerHook("33", null, false, "uninstall_vs_integration", "uninstaller/uninstall_vs_integration", false);
      UNINSTALL_VS_APP_LAUNCHER = new InstallerHook("811", null, false, "uninstall_vs_integration", "Application/uninstaller/uninstall_vs_integration", false);
      // The second argument here contains a "/" before the name. The UNDERSCORE and PLAIN update
      // forms below have no such prefix.
      UPDATE_LAUNCHER = new InstallerHook("50", "Tools/Update Acme Modeler CE 18.1", true, "Acme Modeler Update", "bin/Acme Modeler Update", false);
      UPDATE_APP_LAUNCHER = new InstallerHook("812", "Tools/Update Acme Modeler CE 18.1", true, "Acme Modeler Update", "Application/bin/Acme Modeler Update", false);
      UPDATE_UNDERSCORE_LAUNCHER = new InstallerHook("51", "Acme_Modeler_Update_18.1", true, "Acme_Modeler_Update", "bin/Acme_Modeler_Update", false);
      UPDATE_UNDERSCORE_APP_LAUNCHER = new InstallerHook("813", "Acme_Modeler_Update_18.1", true, "Acme_Modeler_Update", "Application/bin/Acme_Modeler_Update", false);
      UPDATE_PLAIN_LAUNCHER = new InstallerHook("52", "Acme Modeler Update", false, "Acme Modeler Update", "bin/Acme Modeler Update", false);
      UPDATE_PLAIN_APP_LAUNCHER = new InstallerHook("814", "Acme Modeler Update", false, "Acme Modeler Update", "Application/bin/Acme Modeler Update", false);
      // Both update-synchronizer pairs live under "updatesynchronizer/" rather than "bin/". All
      // four pass a null second argument.
      UPDATE_SYNC_CONFIG_LAUNCHER = new InstallerHook("415", null, false, "UpdateSynchronizerConfiguration", "updatesynchronizer/UpdateSynchronizerConfiguration", false);
      UPDATE_SYNC_CONFIG_APP_LAUNCHER = new InstallerHook("815", null, false, "UpdateSynchronizerConfiguration", "Application/updatesynchronizer/UpdateSynchronizerConfiguration", false);
      UPDATE_SYNC_LAUNCHER = new InstallerHook("417", null, false, "UpdateSynchronizer", "updatesynchronizer/UpdateSynchronizer", false);
      UPDATE_SYNC_APP_LAUNCHER = new InstallerHook("816", null, false, "UpdateSynchronizer", "Application/updatesynchronizer/UpdateSynchronizer", false);
      // SELECTOR_LAUNCHER and SELECTOR_SPACED_LAUNCHER share their fourth and fifth arguments.
      // Only the SPACED form passes a second argument, and with it true as the third.
      SELECTOR_LAUNCHER = new InstallerHook("450", null, false, "Acme Modeler Product Selector", "bin/Acme Modeler Product Selector", false);
      SELECTOR_APP_LAUNCHER = new InstallerHook("817", null, false, "Acme Modeler Product Selector", "Application/bin/Acme Modeler Product Selector", false);
      SELECTOR_UNDERSCORE_LAUNCHER = new InstallerHook("451", "Acme_Modeler_Product_Selector_18.1", true, "Acme_Modeler_Product_Selector", "bin/Acme_Modeler_Product_Selector", false);
      SELECTOR_UNDERSCORE_APP_LAUNCHER = new InstallerHook("818", "Acme_Modeler_Product_Selector_18.1", true, "Acme_Modeler_Product_Selector", "Application/bin/Acme_Modeler_Product_Selector", false
      );
      SELECTOR_SPACED_LAUNCHER = new InstallerHook("421", "Acme Modeler Product Selector 18.1", true, "Acme Modeler Product Selector", "bin/Acme Modeler Product Selector", false);
      SELECTOR_SPACED_APP_LAUNCHER = new InstallerHook("819", "Acme Modeler Product Selector 18.1", true, "Acme Modeler Product Selector", "Application/bin/Acme Modeler Product Selector", false
      );
      // SHAPE_EDITOR_LAUNCHER and SHAPE_EDITOR_PLAIN_LAUNCHER differ only in their first argument;
      // the same holds for their APP forms. None of the six shape-editor hooks passes a second
      // argument.
      SHAPE_EDITOR_LAUNCHER = new InstallerHook("458", null, false, "Acme Modeler Shape Editor", "bin/Acme Modeler Shape Editor", false);
      SHAPE_EDITOR_APP_LAUNCHER = new InstallerHook("820", null, false, "Acme Modeler Shape Editor", "Application/bin/Acme Modeler Shape Editor", false);
      SHAPE_EDITOR_UNDERSCORE_LAUNCHER = new InstallerHook("459", null, false, "Acme_Modeler_Shape_Editor", "bin/Acme_Modeler_Shape_Editor", false);
      SHAPE_EDITOR_UNDERSCORE_APP_LAUNCHER = new InstallerHook("821", null, false, "Acme_Modeler_Shape_Editor", "Application/bin/Acme_Modeler_Shape_Editor", false);
      SHAPE_EDITOR_PLAIN_LAUNCHER = new InstallerHook("423", null, false, "Acme Modeler Shape Editor", "bin/Acme Modeler Shape Editor", false);
      SHAPE_EDITOR_PLAIN_APP_LAUNCHER = new InstallerHook("822", null, false, "Acme Modeler Shape Editor", "Application/bin/Acme Modeler Shape Editor", false);
      // The patch-update hooks use "resources/" as their directory. PATCH_UPDATE_LAUNCHER and
      // PATCH_UPDATE_PLAIN_LAUNCHER again differ only in the first argument.
      PATCH_UPDATE_LAUNCHER = new InstallerHook("1053", null, false, "Acme Modeler Patch Update", "resources/Acme Modeler Patch Update", false);
      PATCH_UPDATE_APP_LAUNCHER = new InstallerHook("1059", null, false, "Acme Modeler Patch Update", "Application/resources/Acme Modeler Patch Update", false);
      PATCH_UPDATE_UNDERSCORE_LAUNCHER = new InstallerHook("1060", null, false, "Acme_Modeler_Patch_Update", "resources/Acme_Modeler_Patch_Update", false);
      PATCH_UPDATE_UNDERSCORE_APP_LAUNCHER = new InstallerHook("1061", null, false, "Acme_Modeler_Patch_Update", "Application/resources/Acme_Modeler_Patch_Update", false);
      PATCH_UPDATE_PLAIN_LAUNCHER = new InstallerHook("1062", null, false, "Acme Modeler Patch Update", "resources/Acme Modeler Patch Update", false);
      PATCH_UPDATE_PLAIN_APP_LAUNCHER = new InstallerHook("1063", null, false, "Acme Modeler Patch Update", "Application/resources/Acme Modeler Patch Update", false);
      // Must run after every hook assignment above, for the same reason as PROPERTIES. A new hook
      // field is not returned by getShortcuts unless it is also added to this list.
      LAUNCHERS = new InstallerHook[]{UNINSTALLER_LAUNCHER, VP_CE_BIN, VP_CE_APP_BIN, VP_CE_PORTABLE, VP_UNDERSCORE_BIN, VP_UNDERSCORE_APP_BIN, VP_UNDERSCORE_PORTABLE, VP_PLAIN_BIN, VP_PLAIN_APP_BIN, VP_PLAIN_PORTABLE
         , ECLIPSE_LAUNCHER, ECLIPSE_APP_LAUNCHER, ECLIPSE_NAMED_LAUNCHER, ECLIPSE_NAMED_APP_LAUNCHER, NETBEANS_LAUNCHER, NETBEANS_APP_LAUNCHER, NETBEANS_NAMED_LAUNCHER, NETBEANS_NAMED_APP_LAUNCHER, NETBEANS_SPACED_LAUNCHER, NETBEANS_SPACED_APP_LAUNCHER
         , INTELLIJ_LAUNCHER, INTELLIJ_APP_LAUNCHER, INTELLIJ_NAMED_LAUNCHER, INTELLIJ_NAMED_APP_LAUNCHER, INTELLIJ_SPACED_LAUNCHER, INTELLIJ_SPACED_APP_LAUNCHER, VS_LAUNCHER, VS_APP_LAUNCHER, UNINSTALL_EC_LAUNCHER, UNINSTALL_EC_APP_LAUNCHER
         , UNINSTALL_NB_LAUNCHER, UNINSTALL_NB_APP_LAUNCHER, UNINSTALL_IJ_LAUNCHER, UNINSTALL_IJ_APP_LAUNCHER, UNINSTALL_VS_LAUNCHER, UNINSTALL_VS_APP_LAUNCHER, UPDATE_LAUNCHER, UPDATE_APP_LAUNCHER, UPDATE_UNDERSCORE_LAUNCHER, UPDATE_UNDERSCORE_APP_LAUNCHER
         , UPDATE_PLAIN_LAUNCHER, UPDATE_PLAIN_APP_LAUNCHER, UPDATE_SYNC_CONFIG_LAUNCHER, UPDATE_SYNC_CONFIG_APP_LAUNCHER, UPDATE_SYNC_LAUNCHER, UPDATE_SYNC_APP_LAUNCHER, SELECTOR_LAUNCHER, SELECTOR_APP_LAUNCHER, SELECTOR_UNDERSCORE_LAUNCHER, SELECTOR_UNDERSCORE_APP_LAUNCHER
         , SELECTOR_SPACED_LAUNCHER, SELECTOR_SPACED_APP_LAUNCHER, SHAPE_EDITOR_LAUNCHER, SHAPE_EDITOR_APP_LAUNCHER, SHAPE_EDITOR_UNDERSCORE_LAUNCHER, SHAPE_EDITOR_UNDERSCORE_APP_LAUNCHER, SHAPE_EDITOR_PLAIN_LAUNCHER, SHAPE_EDITOR_PLAIN_APP_LAUNCHER, PATCH_UPDATE_LAUNCHER, PATCH_UPDATE_APP_LAUNCHER
         , PATCH_UPDATE_UNDERSCORE_LAUNCHER, PATCH_UPDATE_UNDERSCORE_APP_LAUNCHER, PATCH_UPDATE_PLAIN_LAUNCHER, PATCH_UPDATE_PLAIN_APP_LAUNCHER};
   }

   /**
    * Declared after the static block because Java runs static initializers in textual order, so
    * PRODUCT_NAME is already assigned when it is read. Placed above the block, the field would
    * read PRODUCT_NAME before it is set.
    */
   public static final ProductProperty compilerVariable = PRODUCT_NAME;

   /**
    * Returns a literal instead of reading SYS_FULL_NAME, although the text is the same. The method
    * is final, so subclasses cannot change this name.
    */
   public final String getApplicationName() {
      return "Acme Modeler CE 18.1";
   }

   /**
    * Returns the LAUNCHERS array object itself. Because only the field reference is final, any
    * element a caller replaces is seen by every later caller.
    */
   public InstallerHook[] getShortcuts() {
      return LAUNCHERS;
   }

   /**
    * Returns the whole PROPERTIES array, the same object on every call, with entries in
    * declaration order. As with getShortcuts, any change a caller makes to its elements is shared.
    */
   public ProductProperty[] getMenus() {
      return PROPERTIES;
   }
}
