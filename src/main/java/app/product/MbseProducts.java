package app.product;

/**
 * Install-time settings and installer hooks for one product variant, all held in static final
 * fields so every instance shares them. Hooks come in families that differ only in where the
 * target path starts: "bin/" or "Application/bin/", plus "./" for the main launcher. Each family
 * also exists with spaces, with underscores, and with a plain label that has no version. The
 * settings and launchers arrays name fields declared above them. Java runs static initializers in
 * textual order, so moving an array above a field it lists would leave null in that slot.
 */
public class MbseProducts
  implements ShortcutContainer
{
  //------------------------------------------------------------------------------------------------
  // Product information.
  //------------------------------------------------------------------------------------------------

  /** The product name. */
  public static final ProductProperty productName = new ProductProperty("PRODUCT_NAME", "Visual Paradigm MBSE");

  /** The compiler variable that tells this product's installer apart. */
  public static final ProductProperty compilerVariable = productName;

  /** The product name with no spaces. */
  public static final ProductProperty productNameNoSpace = new ProductProperty("PRODUCT_NAME_NO_SPACE", "Visual_Paradigm_MBSE");

  /** The product version. */
  public static final ProductProperty productVersion = new ProductProperty("PRODUCT_VERSION", "18.1");

  /** The brand name of the product. */
  public static final ProductProperty brandName = new ProductProperty("BRAND_NAME", "Visual Paradigm");

  /** The brand name of the product with no spaces. */
  public static final ProductProperty brandNameNoSpace = new ProductProperty("BRAND_NAME_NO_SPACE", "Visual_Paradigm");

  /** The upgrade program name. */
  public static final ProductProperty runProductUpdate = new ProductProperty("RUN_PRODUCT_UPDATE", "Visual Paradigm MBSE Update");

  /** The upgrade program name with no spaces. */
  public static final ProductProperty runProductUpdateNoSpace = new ProductProperty("RUN_PRODUCT_UPDATE_NO_SPACE", "Visual_Paradigm_MBSE_Update");

  /** The script used to start the product. */
  public static final ProductProperty runVpuml = new ProductProperty("RUN_VPUML", "Visual Paradigm MBSE");

  /** The script used to start the product with no spaces. */
  public static final ProductProperty runVpumlNoSpace = new ProductProperty("RUN_VPUML_NO_SPACE", "Visual_Paradigm_MBSE");

  /** The company name. */
  public static final ProductProperty company = new ProductProperty("COMPANY", "Example Vendor Ltd.");

  /** The company URL. */
  public static final ProductProperty comUrl = new ProductProperty("COM_URL", "https://www.vendor.example");

  /** The VP-UML version. */
  public static final ProductProperty vpumlVersion = new ProductProperty("VPUML_VERSION", "18.1");

  /** The patch update program name. */
  public static final ProductProperty runPatchUpdate = new ProductProperty("RUN_PATCH_UPDATE", "Visual Paradigm MBSE Patch Update");

  /** The patch update program name with no spaces. */
  public static final ProductProperty runPatchUpdateNoSpace = new ProductProperty("RUN_PATCH_UPDATE_NO_SPACE", "Visual_Paradigm_MBSE_Patch_Update");

  /** The Java heap space value. */
  public static final ProductProperty xmx = new ProductProperty("XMX", "-Xmx1024m");

  /** The version number of the launcher used. */
  public static final ProductProperty vpLauncherVersion = new ProductProperty("VP_LAUNCHER_VERSION", "13.1");

  /** The maximum permanent generation size. */
  public static final ProductProperty maxPermSize = new ProductProperty("MaxPermSize", "");

  /** The system version. */
  public static final ProductProperty sysVersion = new ProductProperty("sys.version", "18.1");

  /** The system full name. */
  public static final ProductProperty sysFullName = new ProductProperty("sys.fullName", "Visual Paradigm MBSE 18.1");
  
  //------------------------------------------------------------------------------------------------
  // Product shortcuts.
  //------------------------------------------------------------------------------------------------

  /** The product settings. */
  public static final ProductProperty[] settings = new ProductProperty[] {
    productName,
    productNameNoSpace,
    productVersion,
    brandName,
    brandNameNoSpace,
    runProductUpdate,
    runProductUpdateNoSpace,
    runVpuml,
    runVpumlNoSpace,
    company,
    comUrl,
    vpumlVersion,
    runPatchUpdate,
    runPatchUpdateNoSpace,
    xmx,
    vpLauncherVersion,
    maxPermSize,
    sysVersion,
    sysFullName
  };

  /** The application uninstaller launcher. */
  public static final InstallerHook uninstallerLauncher = new InstallerHook(
    "uninstaller",
    "Visual Paradigm MBSE 18.1 Uninstaller",
    true,
    "uninstall",
    "uninstaller/uninstall",
    false
  );
  
  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook mainLauncher = new InstallerHook(
    "3",
    "Visual Paradigm MBSE 18.1",
    true,
    "Visual Paradigm MBSE",
    "bin/Visual Paradigm MBSE",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook mainLauncherApp = new InstallerHook(
    "795",
    "Visual Paradigm MBSE 18.1",
    true,
    "Visual Paradigm MBSE",
    "Application/bin/Visual Paradigm MBSE",
    false
  );
  
  /**
   * Same label, flag and name as mainLauncher. Only the target differs, starting at "./" instead
   * of "bin/". It sits right after the "Application/bin/" entry in launchers, so the three path
   * variants stay together.
   */
  public static final InstallerHook mainLauncherDot = new InstallerHook(
    "924",
    "Visual Paradigm MBSE 18.1",
    true,
    "Visual Paradigm MBSE",
    "./Visual Paradigm MBSE",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook mainLauncherUnderscore = new InstallerHook(
    "4",
    "Visual_Paradigm_MBSE_18.1",
    true,
    "Visual_Paradigm_MBSE",
    "bin/Visual_Paradigm_MBSE",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook mainLauncherUnderscoreApp = new InstallerHook(
    "796",
    "Visual_Paradigm_MBSE_18.1",
    true,
    "Visual_Paradigm_MBSE",
    "Application/bin/Visual_Paradigm_MBSE",
    false
  );
  
  /**
   * Underscore counterpart of mainLauncherDot. The label, name and target put an underscore in
   * place of every space, and the target again starts at "./".
   */
  public static final InstallerHook mainLauncherUnderscoreDot = new InstallerHook(
    "929",
    "Visual_Paradigm_MBSE_18.1",
    true,
    "Visual_Paradigm_MBSE",
    "./Visual_Paradigm_MBSE",
    false
  );
  
  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook mainLauncherPlain = new InstallerHook(
    "5",
    "Visual Paradigm MBSE",
    false,
    "Visual Paradigm MBSE",
    "bin/Visual Paradigm MBSE",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook mainLauncherPlainApp = new InstallerHook(
    "797",
    "Visual Paradigm MBSE",
    false,
    "Visual Paradigm MBSE",
    "Application/bin/Visual Paradigm MBSE",
    false
  );
  
  /**
   * Plain counterpart of mainLauncherDot. The label carries no version and the third argument is
   * false, like the other two plain main hooks.
   */
  public static final InstallerHook mainLauncherPlainDot = new InstallerHook(
    "930",
    "Visual Paradigm MBSE",
    false,
    "Visual Paradigm MBSE",
    "./Visual Paradigm MBSE",
    false
  );
  
  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncher = new InstallerHook(
    "50",
    "Tools/Update Visual Paradigm MBSE 18.1",
    true,
    "Visual Paradigm MBSE Update",
    "bin/Visual Paradigm MBSE Update",
    false
  );

  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncherApp = new InstallerHook(
    "812",
    "Tools/Update Visual Paradigm MBSE 18.1",
    true,
    "Visual Paradigm MBSE Update",
    "Application/bin/Visual Paradigm MBSE Update",
    false
  );

  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncherUnderscore = new InstallerHook(
    "51",
    "Visual_Paradigm_MBSE_Update_18.1",
    true,
    "Visual_Paradigm_MBSE_Update",
    "bin/Visual_Paradigm_MBSE_Update",
    false
  );

  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncherUnderscoreApp = new InstallerHook(
    "813",
    "Visual_Paradigm_MBSE_Update_18.1",
    true,
    "Visual_Paradigm_MBSE_Update",
    "Application/bin/Visual_Paradigm_MBSE_Update",
    false
  );

  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncherPlain = new InstallerHook(
    "52",
    "Visual Paradigm MBSE Update",
    false,
    "Visual Paradigm MBSE Update",
    "bin/Visual Paradigm MBSE Update",
    false
  );

  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncherPlainApp = new InstallerHook(
    "814",
    "Visual Paradigm MBSE Update",
    false,
    "Visual Paradigm MBSE Update",
    "Application/bin/Visual Paradigm MBSE Update",
    false
  );

  /** The update synchronizer configuration. */
  public static final InstallerHook updateSynchronizerConfiguration = new InstallerHook(
    "415",
    null,
    false,
    "UpdateSynchronizerConfiguration",
    "updatesynchronizer/UpdateSynchronizerConfiguration",
    false
  );

  /** The update synchronizer configuration. */
  public static final InstallerHook updateSynchronizerConfigurationApp = new InstallerHook(
    "815",
    null,
    false,
    "UpdateSynchronizerConfiguration",
    "Application/updatesynchronizer/UpdateSynchronizerConfiguration",
    false
  );

  /** The update synchronizer. */
  public static final InstallerHook updateSynchronizer = new InstallerHook(
    "417",
    null,
    false,
    "UpdateSynchronizer",
    "updatesynchronizer/UpdateSynchronizer",
    false
  );

  /** The update synchronizer. */
  public static final InstallerHook updateSynchronizerApp = new InstallerHook(
    "816",
    null,
    false,
    "UpdateSynchronizer",
    "Application/updatesynchronizer/UpdateSynchronizer",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncher = new InstallerHook(
    "1053",
    null,
    false,
    "Visual Paradigm MBSE Patch Update",
    "resources/Visual Paradigm MBSE Patch Update",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncherApp = new InstallerHook(
    "1059",
    null,
    false,
    "Visual Paradigm MBSE Patch Update",
    "Application/resources/Visual Paradigm MBSE Patch Update",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncherUnderscore = new InstallerHook(
    "1060",
    null,
    false,
    "Visual_Paradigm_MBSE_Patch_Update",
    "resources/Visual_Paradigm_MBSE_Patch_Update",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncherUnderscoreApp = new InstallerHook(
    "1061",
    null,
    false,
    "Visual_Paradigm_MBSE_Patch_Update",
    "Application/resources/Visual_Paradigm_MBSE_Patch_Update",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncherPlain = new InstallerHook(
    "1062",
    null,
    false,
    "Visual Paradigm MBSE Patch Update",
    "resources/Visual Paradigm MBSE Patch Update",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncherPlainApp = new InstallerHook(
    "1063",
    null,
    false,
    "Visual Paradigm MBSE Patch Update",
    "Application/resources/Visual Paradigm MBSE Patch Update",
    false
  );

  /** All shortcuts of the product. */
  public static final InstallerHook[] launchers = new InstallerHook[] {
    uninstallerLauncher,
    
    mainLauncher,
    mainLauncherApp,
    mainLauncherDot,

    mainLauncherUnderscore,
    mainLauncherUnderscoreApp,
    mainLauncherUnderscoreDot,

    mainLauncherPlain,
    mainLauncherPlainApp,
    mainLauncherPlainDot,

    updateLauncher,
    updateLauncherApp,

    updateLauncherUnderscore,
    updateLauncherUnderscoreApp,

    updateLauncherPlain,
    updateLauncherPlainApp,

    updateSynchronizerConfiguration,
    updateSynchronizerConfigurationApp,

    updateSynchronizer,
    updateSynchronizerApp,

    patchUpdateLauncher,
    patchUpdateLauncherApp,

    patchUpdateLauncherUnderscore,
    patchUpdateLauncherUnderscoreApp,

    patchUpdateLauncherPlain,
    patchUpdateLauncherPlainApp
  };

  /*
   * @see ShortcutContainer#getApplicationName()
   */
  public final String getApplicationName()
  {
    // This is the same text as the value of sysFullName, but written out again instead of read
    // from it. A name or version change therefore has to edit both, together with the versioned
    // hook labels above. The method is final, so a subclass cannot report another name.
    return "Visual Paradigm MBSE 18.1";
  }

  /*
   * @see ShortcutContainer#getShortcuts()
   */
  public InstallerHook[] getShortcuts()
  {
    // Returns the static array itself, not a copy. A caller that writes into it changes the list
    // for every instance and every later call. Entries come back in declaration order. The first
    // argument is the only one that tells patchUpdateLauncher and patchUpdateLauncherPlain apart,
    // so it must stay distinct.
    return launchers;
  }

  /* 
   * @see ShortcutContainer#getMenus()
   */
  public ProductProperty[] getMenus()
  {
    // Despite the method name, this returns the settings array of ProductProperty values, not
    // hooks. It is the shared field itself, not a copy. compilerVariable is left out because it is
    // the same object as productName, which is already listed. The values of runVpuml,
    // runProductUpdate and runPatchUpdate equal the fourth argument of mainLauncher,
    // updateLauncher and patchUpdateLauncher, so renaming one means renaming the other.
    return settings;
  }
}
