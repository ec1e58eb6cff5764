package app.product;

/**
 * The product settings.
 */
public class VisualParadigmProducts
  implements ShortcutContainer
{
  //------------------------------------------------------------------------------------------------
  // Product information.
  //------------------------------------------------------------------------------------------------

  /** The product name. */
  public static final ProductProperty productName = new ProductProperty("PRODUCT_NAME", "Visual Paradigm");

  /** The compiler variable that tells this product's installer apart. */
  public static final ProductProperty compilerVariable = productName;

  /** The product name with no spaces. */
  public static final ProductProperty productNameNoSpace = new ProductProperty("PRODUCT_NAME_NO_SPACE", "Visual_Paradigm");

  /** The product version. */
  public static final ProductProperty productVersion = new ProductProperty("PRODUCT_VERSION", "18.1");

  /** The brand name of the product. */
  public static final ProductProperty brandName = new ProductProperty("BRAND_NAME", "Visual Paradigm");

  /** The brand name of the product with no spaces. */
  public static final ProductProperty brandNameNoSpace = new ProductProperty("BRAND_NAME_NO_SPACE", "Visual_Paradigm");

  /** The upgrade program name. */
  public static final ProductProperty runProductUpdate = new ProductProperty("RUN_PRODUCT_UPDATE", "Visual Paradigm Update");

  /** The upgrade program name with no spaces. */
  public static final ProductProperty runProductUpdateNoSpace = new ProductProperty("RUN_PRODUCT_UPDATE_NO_SPACE", "Visual_Paradigm_Update");

  /** The script used to start the Eclipse integration. */
  public static final ProductProperty runVpumlEc = new ProductProperty("RUN_VPUML_EC", "run_vp_integration_ec");

  /** The script used to start the NetBeans integration. */
  public static final ProductProperty runVpumlNb = new ProductProperty("RUN_VPUML_NB", "run_vp_integration_nb");

  /** The script used to start the IntelliJ integration. */
  public static final ProductProperty runVpumlIj = new ProductProperty("RUN_VPUML_IJ", "run_vp_integration_ij");

  /** The script used to start the Visual Studio integration. */
  public static final ProductProperty runVpumlVs = new ProductProperty("RUN_VPUML_VS", "run_vp_integration_vs");

  /** The uninstaller used for removing the integration from Eclipse. */
  public static final ProductProperty uninstallEc = new ProductProperty("UNINSTALL_EC", "uninstall_ec_integration");

  /** The uninstaller used for removing the integration from IntelliJ. */
  public static final ProductProperty uninstallIj = new ProductProperty("UNINSTALL_IJ", "uninstall_ij_integration");

  /** The uninstaller used for removing the integration from NetBeans. */
  public static final ProductProperty uninstallNb = new ProductProperty("UNINSTALL_NB", "uninstall_nb_integration");

  /** The uninstaller used for removing the integration from Visual Studio. */
  public static final ProductProperty uninstallVs = new ProductProperty("UNINSTALL_VS", "uninstall_vs_integration");

  /** The product selector program name. */
  public static final ProductProperty productSelector = new ProductProperty("PRODUCT_SELECTOR", "Visual Paradigm Product Selector");

  /** The product selector program name with no spaces. */
  public static final ProductProperty productSelectorNoSpace = new ProductProperty("PRODUCT_SELECTOR_NO_SPACE", "Visual_Paradigm_Product_Selector");

  /** The shape editor program name. */
  public static final ProductProperty shapeEditor = new ProductProperty("SHAPE_EDITOR", "Shape Editor");

  /** The shape editor program name with no spaces. */
  public static final ProductProperty shapeEditorNoSpace = new ProductProperty("SHAPE_EDITOR_NO_SPACE", "Shape_Editor");

  /** The company name. */
  public static final ProductProperty company = new ProductProperty("COMPANY", "Example Vendor Ltd.");

  /** The company URL. */
  public static final ProductProperty comUrl = new ProductProperty("COM_URL", "https://www.vendor.example");

  /** The VP-UML version. */
  public static final ProductProperty vpumlVersion = new ProductProperty("VPUML_VERSION", "18.1");

  /** The patch update program name. */
  public static final ProductProperty runPatchUpdate = new ProductProperty("RUN_PATCH_UPDATE", "Visual Paradigm Patch Update");

  /** The patch update program name with no spaces. */
  public static final ProductProperty runPatchUpdateNoSpace = new ProductProperty("RUN_PATCH_UPDATE_NO_SPACE", "Visual_Paradigm_Patch_Update");

  /** The Java heap space value. */
  public static final ProductProperty xmx = new ProductProperty("XMX", "-Xmx1024m");

  /** The version number of the launcher used. */
  public static final ProductProperty vpLauncherVersion = new ProductProperty("VP_LAUNCHER_VERSION", "13.1");

  /** The maximum permanent generation size. */
  public static final ProductProperty maxPermSize = new ProductProperty("MaxPermSize", "");

  /** The system version. */
  public static final ProductProperty sysVersion = new ProductProperty("sys.version", "18.1");

  /** The system full name. */
  public static final ProductProperty sysFullName = new ProductProperty("sys.fullName", "Visual Paradigm 18.1");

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
    runVpumlEc,
    runVpumlNb,
    runVpumlIj,
    runVpumlVs,
    uninstallEc,
    uninstallIj,
    uninstallNb,
    uninstallVs,
    productSelector,
    productSelectorNoSpace,
    shapeEditor,
    shapeEditorNoSpace,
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
    "Visual Paradigm 18.1 Uninstaller",
    true,
    "uninstall",
    "uninstaller/uninstall",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook launcherMain = new InstallerHook(
    "3",
    "Visual Paradigm 18.1",
    true,
    "Visual Paradigm",
    "bin/Visual Paradigm",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook launcherMainApp = new InstallerHook(
    "795",
    "Visual Paradigm 18.1",
    true,
    "Visual Paradigm",
    "Application/bin/Visual Paradigm",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook launcherMainDot = new InstallerHook(
    "924",
    "Visual Paradigm 18.1",
    true,
    "Visual Paradigm",
    "./Visual Paradigm",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook launcherUnderscore = new InstallerHook(
    "4",
    "Visual_Paradigm_18.1",
    true,
    "Visual_Paradigm",
    "bin/Visual_Paradigm",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook launcherUnderscoreApp = new InstallerHook(
    "796",
    "Visual_Paradigm_18.1",
    true,
    "Visual_Paradigm",
    "Application/bin/Visual_Paradigm",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook launcherUnderscoreDot = new InstallerHook(
    "929",
    "Visual_Paradigm_18.1",
    true,
    "Visual_Paradigm",
    "./Visual_Paradigm",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook launcherShort = new InstallerHook(
    "5",
    "Visual Paradigm",
    false,
    "Visual Paradigm",
    "bin/Visual Paradigm",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook launcherShortApp = new InstallerHook(
    "797",
    "Visual Paradigm",
    false,
    "Visual Paradigm",
    "Application/bin/Visual Paradigm",
    false
  );

  /** The application launcher for desktop shortcuts. */
  public static final InstallerHook launcherShortDot = new InstallerHook(
    "930",
    "Visual Paradigm",
    false,
    "Visual Paradigm",
    "./Visual Paradigm",
    false
  );

  /**  Eclipse integration launcher. */
  public static final InstallerHook eclipseIntegrationLauncher = new InstallerHook(
    "17",
    null,
    false,
    "run_vp_integration_ec",
    "launcher/run_vp_integration_ec",
    false
  );

  /**  Eclipse integration launcher. */
  public static final InstallerHook eclipseIntegrationLauncherApp = new InstallerHook(
    "798",
    null,
    false,
    "run_vp_integration_ec",
    "Application/launcher/run_vp_integration_ec",
    false
  );

  /** Integration with underscores */
  public static final InstallerHook eclipseIntegrationLauncherNamed = new InstallerHook(
    "18",
    "Visual_Paradigm_for_Eclipse_18.1",
    true,
    "run_vp_integration_ec",
    "launcher/run_vp_integration_ec",
    false
  );

  /** Integration with underscores */
  public static final InstallerHook eclipseIntegrationLauncherNamedApp = new InstallerHook(
    "799",
    "Visual_Paradigm_for_Eclipse_18.1",
    true,
    "run_vp_integration_ec",
    "Application/launcher/run_vp_integration_ec",
    false
  );

  /**  NetBeans integration launcher. */
  public static final InstallerHook netbeansLauncher = new InstallerHook(
    "19",
    null,
    false,
    "run_vp_integration_nb",
    "launcher/run_vp_integration_nb",
    false
  );

  /**  NetBeans integration launcher. */
  public static final InstallerHook netbeansLauncherApp = new InstallerHook(
    "801",
    null,
    false,
    "run_vp_integration_nb",
    "Application/launcher/run_vp_integration_nb",
    false
  );

  /** Integration with underscores */
  public static final InstallerHook netbeansLauncherNamedUnderscore = new InstallerHook(
    "20",
    "Visual_Paradigm_for_NetBeans_18.1",
    true,
    "run_vp_integration_nb",
    "launcher/run_vp_integration_nb",
    false
  );

  /** Integration with underscores */
  public static final InstallerHook netbeansLauncherNamedUnderscoreApp = new InstallerHook(
    "802",
    "Visual_Paradigm_for_NetBeans_18.1",
    true,
    "run_vp_integration_nb",
    "Application/launcher/run_vp_integration_nb",
    false
  );

  /** Integration with spaces */
  public static final InstallerHook netbeansLauncherNamed = new InstallerHook(
    "25",
    "Visual Paradigm for NetBeans 18.1",
    true,
    "run_vp_integration_nb",
    "launcher/run_vp_integration_nb",
    false
  );

  /** Integration with spaces */
  public static final InstallerHook netbeansLauncherNamedApp = new InstallerHook(
    "803",
    "Visual Paradigm for NetBeans 18.1",
    true,
    "run_vp_integration_nb",
    "Application/launcher/run_vp_integration_nb",
    false
  );

  /**  IntelliJ integration launcher. */
  public static final InstallerHook intellijLauncher = new InstallerHook(
    "21",
    null,
    false,
    "run_vp_integration_ij",
    "launcher/run_vp_integration_ij",
    false
  );

  /**  IntelliJ integration launcher. */
  public static final InstallerHook intellijLauncherApp = new InstallerHook(
    "804",
    null,
    false,
    "run_vp_integration_ij",
    "Application/launcher/run_vp_integration_ij",
    false
  );

  /** Integration with underscores */
  public static final InstallerHook intellijLauncherNamedUnderscore = new InstallerHook(
    "22",
    "Visual_Paradigm_for_IntelliJ_18.1",
    true,
    "run_vp_integration_ij",
    "launcher/run_vp_integration_ij",
    false
  );

  /** Integration with underscores */
  public static final InstallerHook intellijLauncherNamedUnderscoreApp = new InstallerHook(
    "805",
    "Visual_Paradigm_for_IntelliJ_18.1",
    true,
    "run_vp_integration_ij",
    "Application/launcher/run_vp_integration_ij",
    false
  );

  /** Integration with spaces */
  public static final InstallerHook intellijLauncherNamed = new InstallerHook(
    "26",
    "Visual Paradigm for IntelliJ 18.1",
    true,
    "run_vp_integration_ij",
    "launcher/run_vp_integration_ij",
    false
  );

  /** Integration with spaces */
  public static final InstallerHook intellijLauncherNamedApp = new InstallerHook(
    "806",
    "Visual Paradigm for IntelliJ 18.1",
    true,
    "run_vp_integration_ij",
    "Application/launcher/run_vp_integration_ij",
    false
  );

  /**  Visual Studio integration launcher. */
  public static final InstallerHook visualStudioLauncher = new InstallerHook(
    "23",
    null,
    false,
    "run_vp_integration_vs",
    "launcher/run_vp_integration_vs",
    false
  );

  /**  Visual Studio integration launcher. */
  public static final InstallerHook visualStudioLauncherApp = new InstallerHook(
    "807",
    null,
    false,
    "run_vp_integration_vs",
    "Application/launcher/run_vp_integration_vs",
    false
  );

  /**  Eclipse integration uninstaller. */
  public static final InstallerHook eclipseUninstaller = new InstallerHook(
    "30",
    null,
    false,
    "uninstall_ec_integration",
    "uninstaller/uninstall_ec_integration",
    false
  );

  /**  Eclipse integration uninstaller. */
  public static final InstallerHook eclipseUninstallerApp = new InstallerHook(
    "808",
    null,
    false,
    "uninstall_ec_integration",
    "Application/uninstaller/uninstall_ec_integration",
    false
  );

  /**  NetBeans integration uninstaller. */
  public static final InstallerHook netbeansUninstaller = new InstallerHook(
    "31",
    null,
    false,
    "uninstall_nb_integration",
    "uninstaller/uninstall_nb_integration",
    false
  );

  /**  NetBeans integration uninstaller. */
  public static final InstallerHook netbeansUninstallerApp = new InstallerHook(
    "809",
    null,
    false,
    "uninstall_nb_integration",
    "Application/uninstaller/uninstall_nb_integration",
    false
  );

  /**  IntelliJ integration uninstaller. */
  public static final InstallerHook intellijUninstaller = new InstallerHook(
    "32",
    null,
    false,
    "uninstall_ij_integration",
    "uninstaller/uninstall_ij_integration",
    false
  );

  /**  IntelliJ integration uninstaller. */
  public static final InstallerHook intellijUninstallerApp = new InstallerHook(
    "810",
    null,
    false,
    "uninstall_ij_integration",
    "Application/uninstaller/uninstall_ij_integration",
    false
  );

  /**  Visual Studio integration uninstaller. */
  public static final InstallerHook visualStudioUninstaller = new InstallerHook(
    "33",
    null,
    false,
    "uninstall_vs_integration",
    "uninstaller/uninstall_vs_integration",
    false
  );

  /**  Visual Studio integration uninstaller. */
  public static final InstallerHook visualStudioUninstallerApp = new InstallerHook(
    "811",
    null,
    false,
    "uninstall_vs_integration",
    "Application/uninstaller/uninstall_vs_integration",
    false
  );

  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncher = new InstallerHook(
    "50",
    "Tools/Update Visual Paradigm 18.1",
    true,
    "Visual Paradigm Update",
    "bin/Visual Paradigm Update",
    false
  );

  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncherApp = new InstallerHook(
    "812",
    "Tools/Update Visual Paradigm 18.1",
    true,
    "Visual Paradigm Update",
    "Application/bin/Visual Paradigm Update",
    false
  );

  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncherUnderscore = new InstallerHook(
    "51",
    "Visual_Paradigm_Update_18.1",
    true,
    "Visual_Paradigm_Update",
    "bin/Visual_Paradigm_Update",
    false
  );

  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncherUnderscoreApp = new InstallerHook(
    "813",
    "Visual_Paradigm_Update_18.1",
    true,
    "Visual_Paradigm_Update",
    "Application/bin/Visual_Paradigm_Update",
    false
  );

  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncherPlain = new InstallerHook(
    "52",
    "Visual Paradigm Update",
    false,
    "Visual Paradigm Update",
    "bin/Visual Paradigm Update",
    false
  );

  /** The upgrade application launcher for desktop shortcuts. */
  public static final InstallerHook updateLauncherPlainApp = new InstallerHook(
    "814",
    "Visual Paradigm Update",
    false,
    "Visual Paradigm Update",
    "Application/bin/Visual Paradigm Update",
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

  /** The product selector application launcher for desktop shortcuts. */
  public static final InstallerHook productSelectorLauncher = new InstallerHook(
    "450",
    null,
    false,
    "Visual Paradigm Product Selector",
    "bin/Visual Paradigm Product Selector",
    false
  );

  /** The product selector application launcher for desktop shortcuts. */
  public static final InstallerHook productSelectorLauncherApp = new InstallerHook(
    "817",
    null,
    false,
    "Visual Paradigm Product Selector",
    "Application/bin/Visual Paradigm Product Selector",
    false
  );

  /** The product selector application launcher for desktop shortcuts. */
  public static final InstallerHook productSelectorLauncherUnderscore = new InstallerHook(
    "451",
    "Visual_Paradigm_Product_Selector_18.1",
    true,
    "Visual_Paradigm_Product_Selector",
    "bin/Visual_Paradigm_Product_Selector",
    false
  );

  /** The product selector application launcher for desktop shortcuts. */
  public static final InstallerHook productSelectorLauncherUnderscoreApp = new InstallerHook(
    "818",
    "Visual_Paradigm_Product_Selector_18.1",
    true,
    "Visual_Paradigm_Product_Selector",
    "Application/bin/Visual_Paradigm_Product_Selector",
    false
  );

   /** The product selector application launcher for desktop shortcuts. */
  public static final InstallerHook productSelectorLauncherNamed = new InstallerHook(
    "421",
    "Visual Paradigm Product Selector 18.1",
    true,
    "Visual Paradigm Product Selector",
    "bin/Visual Paradigm Product Selector",
    false
  );

  /** The product selector application launcher for desktop shortcuts. */
  public static final InstallerHook productSelectorLauncherNamedApp = new InstallerHook(
    "819",
    "Visual Paradigm Product Selector 18.1",
    true,
    "Visual Paradigm Product Selector",
    "Application/bin/Visual Paradigm Product Selector",
    false
  );

  /** The shape editor application launcher for desktop shortcuts. */
  public static final InstallerHook shapeEditorLauncher = new InstallerHook(
    "458",
    null,
    false,
    "Visual Paradigm Shape Editor",
    "bin/Visual Paradigm Shape Editor",
    false
  );

  /** The shape editor application launcher for desktop shortcuts. */
  public static final InstallerHook shapeEditorLauncherApp = new InstallerHook(
    "820",
    null,
    false,
    "Visual Paradigm Shape Editor",
    "Application/bin/Visual Paradigm Shape Editor",
    false
  );

  /** The shape editor application launcher for desktop shortcuts. */
  public static final InstallerHook shapeEditorLauncherUnderscore = new InstallerHook(
    "459",
    null,
    false,
    "Visual_Paradigm_Shape_Editor",
    "bin/Visual_Paradigm_Shape_Editor",
    false
  );

  /** The shape editor application launcher for desktop shortcuts. */
  public static final InstallerHook shapeEditorLauncherUnderscoreApp = new InstallerHook(
    "821",
    null,
    false,
    "Visual_Paradigm_Shape_Editor",
    "Application/bin/Visual_Paradigm_Shape_Editor",
    false
  );

  /** The shape editor application launcher for desktop shortcuts. */
  public static final InstallerHook shapeEditorLauncherPlain = new InstallerHook(
    "423",
    null,
    false,
    "Visual Paradigm Shape Editor",
    "bin/Visual Paradigm Shape Editor",
    false
  );

  /** The shape editor application launcher for desktop shortcuts. */
  public static final InstallerHook shapeEditorLauncherPlainApp = new InstallerHook(
    "822",
    null,
    false,
    "Visual Paradigm Shape Editor",
    "Application/bin/Visual Paradigm Shape Editor",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncher = new InstallerHook(
    "1053",
    null,
    false,
    "Visual Paradigm Patch Update",
    "resources/Visual Paradigm Patch Update",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncherApp = new InstallerHook(
    "1059",
    null,
    false,
    "Visual Paradigm Patch Update",
    "Application/resources/Visual Paradigm Patch Update",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncherUnderscore = new InstallerHook(
    "1060",
    null,
    false,
    "Visual_Paradigm_Patch_Update",
    "resources/Visual_Paradigm_Patch_Update",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncherUnderscoreApp = new InstallerHook(
    "1061",
    null,
    false,
    "Visual_Paradigm_Patch_Update",
    "Application/resources/Visual_Paradigm_Patch_Update",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncherPlain = new InstallerHook(
    "1062",
    null,
    false,
    "Visual Paradigm Patch Update",
    "resources/Visual Paradigm Patch Update",
    false
  );

  /** The patch update application launcher for desktop shortcuts. */
  public static final InstallerHook patchUpdateLauncherPlainApp = new InstallerHook(
    "1063",
    null,
    false,
    "Visual Paradigm Patch Update",
    "Application/resources/Visual Paradigm Patch Update",
    false
  );

  /** All shortcuts of the product. */
  public static final InstallerHook[] launchers = new InstallerHook[] {
    uninstallerLauncher,
    launcherMain,
    launcherMainApp,
    launcherMainDot,

    launcherUnderscore,
    launcherUnderscoreApp,
    launcherUnderscoreDot,
 
    launcherShort,
    launcherShortApp,
    launcherShortDot,

    eclipseIntegrationLauncher,
    eclipseIntegrationLauncherApp,
    eclipseIntegrationLauncherNamed,
    eclipseIntegrationLauncherNamedApp,

    netbeansLauncher,
    netbeansLauncherApp,
    netbeansLauncherNamedUnderscore,
    netbeansLauncherNamedUnderscoreApp,
    netbeansLauncherNamed,
    netbeansLauncherNamedApp,

    intellijLauncher,
    intellijLauncherApp,
    intellijLauncherNamedUnderscore,
    intellijLauncherNamedUnderscoreApp,
    intellijLauncherNamed,
    intellijLauncherNamedApp,

    visualStudioLauncher,
    visualStudioLauncherApp,

    eclipseUninstaller,
    eclipseUninstallerApp,

    netbeansUninstaller,
    netbeansUninstallerApp,

    intellijUninstaller,
    intellijUninstallerApp,

    visualStudioUninstaller,
    visualStudioUninstallerApp,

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
      
    productSelectorLauncher,
    productSelectorLauncherApp,
      
    productSelectorLauncherUnderscore,
    productSelectorLauncherUnderscoreApp,
      
    productSelectorLauncherNamed,
    productSelectorLauncherNamedApp,
      
    shapeEditorLauncher,
    shapeEditorLauncherApp,

    shapeEditorLauncherUnderscore,
    shapeEditorLauncherUnderscoreApp,

    shapeEditorLauncherPlain,
    shapeEditorLauncherPlainApp,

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
    // This is the same text as the value of sysFullName, written out again instead of read from
    // it. The version text "18.1" recurs in productVersion, vpumlVersion, sysVersion, sysFullName,
    // this literal, and every versioned hook label, including the uninstaller's. A version change
    // has to edit all of them together. vpLauncherVersion holds a different value and moves on its
    // own. The method is final, so a subclass cannot report another name. This class follows the
    // same layout as the other product class, and adds the integration launchers and uninstallers,
    // the product selector and the shape editor.
    return "Visual Paradigm 18.1";
  }

  /*
   * @see ShortcutContainer#getShortcuts()
   */
  public InstallerHook[] getShortcuts()
  {
    // Returns the static array itself, not a copy, so a caller writing into it changes the list
    // for every instance and every later call. Entries come back in declaration order. They are
    // grouped as uninstaller, main launchers, integration launchers, integration uninstallers,
    // update, synchronizer, product selector, shape editor and patch update. The array names
    // fields declared above it. Because static initializers run in textual order, moving it higher
    // would leave nulls in it. Some hooks differ only in their first argument: shapeEditorLauncher
    // and shapeEditorLauncherPlain, and patchUpdateLauncher and patchUpdateLauncherPlain. That
    // argument is what keeps each entry distinct, and it is text rather than always digits, as
    // "uninstaller" shows. Throughout this class, every hook with a null second argument passes
    // false as the third. Every label that carries the version passes true, the plain unversioned
    // labels pass false, and the last argument is false in every hook.
    return launchers;
  }

  /* 
   * @see ShortcutContainer#getMenus()
   */
  public ProductProperty[] getMenus()
  {
    // Despite the method name, this returns the settings array of ProductProperty values, not
    // hooks, and it is the shared field itself, not a copy. compilerVariable is left out because
    // it is the same object as productName, which is already listed. Keys are passed exactly as
    // written, so the mixed forms "MaxPermSize" and "sys.version" sit beside the upper-case ones
    // and must keep that spelling. Several values double as hook names. Each runVpuml value equals
    // the fourth argument of the matching integration launcher hooks, and each uninstall value
    // equals that of the matching uninstaller hooks. runProductUpdate and productSelector likewise
    // equal the names of updateLauncher and productSelectorLauncher. Renaming either side means
    // renaming both.
    return settings;
  }
}
