/*
 * Reads and rewrites i4jparams.conf in the install4j directory to adapt an installed product to
 * its edition. readProductInfo fills two static caches, the 64-bit and mac-arm flags, which
 * is64Bit and isMacArm fill lazily on first use. The edition comes from a kind character, then
 * from static override flags, then from the compiler variables in the file; an edition detected
 * from the file is stored back as an override. updateConfig applies that edition: it renames the
 * application, sets variable values, refreshes the uninstaller banner images and renames
 * launchers, then saves the file and returns the launcher file renames.
 */
package app.install2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.installer3.InstallationServices;
import app.installer4.RenameEntry;
import app.product.LordaraProduct;
import app.product.ArchiMetricProduct;
import app.product.BpvaWorkflowmaticProduct;
import app.product.VisualParadigmProducts;
import app.product.InstallerHook;
import app.product.QuatevioProduct;
import app.product.MbseProducts;
import app.product.ProductConstants;
import app.product.ProductProperty;
import app.product.ProductRegistry;
import app.product.ShortcutContainer;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.SystemUtil;
import app.xml.element.TextNode;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class InstallerConfig {

    /**
     * Parses the general element into a ProductInfo and fills each cache that is still null, so
     * only the first successful read decides the flags. Returns null when the file or the general
     * element is missing, and the caches are then left untouched.
     */
    public static ProductInfo readProductInfo() {
        File configFile = new File(InstallationServices.getInstance().getInstall4jDirectory(), "i4jparams.conf");
        if (configFile.exists()) {
            XmlElement general = new XmlDocumentLoader().openFile(configFile).getRootElement().getChild(ElementNames.GENERAL, 0);
            if (general != null) {
                ProductInfo info = new ProductInfo(
                        general.getAttributeOrDefault(AttributeNames.APPLICATION_VERSION, null),
                        general.getAttributeOrDefault(AttributeNames.APPLICATION_NAME, null),
                        general.getAttributeOrDefault(AttributeNames.MEDIA_SET_ID, null));
                // The 64-bit flag is the result of isSupportedEdition. For example, a name with
                // the Lite prefix and media set id "614" caches true, while media set id "1191"
                // caches false here and true for mac-arm.
                if (cachedIs64Bit == null) {
                    cachedIs64Bit = info.isSupportedEdition();
                }
                if (cachedIsMacArm == null) {
                    cachedIsMacArm = info.isArmBuild();
                }
                return info;
            }
        }
        return null;
    }

    /**
     * Null means not yet known; it is filled by readProductInfo or by the fallback in is64Bit.
     */
    private static Boolean cachedIs64Bit = null;

    /**
     * Checks which bitsize the edition has, based on the edition info in i4jparams.conf.
     *
     * @return true if the edition is 64-bit, otherwise false.
     */
    public static boolean is64Bit() {
        if (cachedIs64Bit == null) {
            readProductInfo();
            // readProductInfo leaves the cache null when the file or its general element is
            // missing. The JVM's bitness is then cached, so the file is not read again.
            if (cachedIs64Bit == null) {
                // fall back to the bitness of the running JVM
                Log.warn("Failed to read 32/64 bits from i4jparams.conf");
                cachedIs64Bit = SystemUtil.is64BitJvm();
            }
        }
        return cachedIs64Bit;
    }

    /**
     * Null until known; it is set by readProductInfo or defaulted to false by isMacArm.
     */
    private static Boolean cachedIsMacArm = null;

    /**
     * Uses the same lazy pattern as is64Bit but falls back to false. Whichever of the two runs
     * first also fills the other cache when the file is readable.
     */
    public static boolean isMacArm() {
        if (cachedIsMacArm == null) {
            readProductInfo();
            if (cachedIsMacArm == null) {
                // default to not mac-arm
                Log.warn("Failed to read mac-arm/not from i4jparams.conf");
                cachedIsMacArm = false;
            }
        }
        return cachedIsMacArm;
    }

    /**
     * Identifies the edition from the edition-identifying character, or else from the overrides
     * or the compiler variables in i4jparams.conf.
     *
     * @param kind the edition-identifying character
     * @return the shortcut container to use
     */
    public static ShortcutContainer resolveEdition(char kind) {
        // The characters 'e', 'd' and 'b' pick a product directly, ignoring both the overrides and
        // the file. Any other character falls through to detectEdition.
        switch (kind) {
        case 'e':
            // Lordara
            return ProductRegistry.lordaraProduct;
        case 'd':
            // BPVA
            return ProductRegistry.bpvaWorkflowmaticProduct;
        case 'b':
            // Quatevio
            return ProductRegistry.quatevioProduct;
        default:
            break;
        }
        // Default, returned when no override is set and the file's product matches none of the
        // four types tested, maps to the enterprise edition.
        switch (detectEdition()) {
        case MBSE:
            return ProductRegistry.mbseEdition;
        case CE:
            return ProductRegistry.communityEdition;
        case VE:
            return ProductRegistry.viewerEdition;
        case AM:
            return ProductRegistry.archiMetricProduct;
        default:
            return ProductRegistry.enterpriseEdition;
        }
    }

    /**
     * Edition overrides. Once set they are never cleared. detectEdition checks them in the order
     * MBSE, CE, VE, AM, so MBSE wins when several are set.
     */
    private static boolean mbseOverride = false;
    private static boolean ceOverride = false;
    private static boolean veOverride = false;
    private static boolean amOverride = false;

    public static void forceMbse() {
        mbseOverride = true;
    }

    /**
     * Reports only the override flag, which detectEdition also sets after reading the file; before
     * any detection it is false even for an MBSE install.
     */
    public static boolean isMbse() {
        return mbseOverride;
    }

    public static void forceCe() {
        ceOverride = true;
    }

    public static boolean isCe() {
        return ceOverride;
    }

    public static void forceVe() {
        veOverride = true;
    }

    public static boolean isVe() {
        return veOverride;
    }

    public static void forceAm() {
        amOverride = true;
    }

    public static boolean isAm() {
        return amOverride;
    }

    /**
     * Returns the edition set by an override, or else the one read from i4jparams.conf, which is
     * then remembered as an override.
     */
    private static EditionKind detectEdition() {
        if (mbseOverride) {
            return EditionKind.MBSE;
        } else if (ceOverride) {
            return EditionKind.CE;
        } else if (veOverride) {
            return EditionKind.VE;
        } else if (amOverride) {
            return EditionKind.AM;
        } else {
            // Reached only when no override is set. A result matching one of the four types is
            // remembered through the force methods, so the file is not read again. A Default
            // result is not remembered, so the file is read again on every call.
            ShortcutContainer variant = readCompilerVariant();
            if (variant instanceof MbseProducts) {
                forceMbse();
                return EditionKind.MBSE;
            } else if (variant instanceof ProductConstants) {
                forceCe();
                return EditionKind.CE;
            } else if (variant instanceof app.product.ProductInfo) {
                forceVe();
                return EditionKind.VE;
            } else if (variant instanceof ArchiMetricProduct) {
                forceAm();
                return EditionKind.AM;
            } else {
                return EditionKind.Default;
            }
        }
    }

    /**
     * Identifies the installed product from the compiler variables in i4jparams.conf.
     *
     * @return the matching product, or null if none matches.
     */
    public static ShortcutContainer readCompilerVariant() {
        // Try the config file.
        if (InstallationServices.getInstance().getInstallerService() == null || InstallationServices.getInstance().getInstallDirectory() == null) {
            // Without an installer service or an install directory the file is not consulted, and
            // detectEdition then yields Default.
            return null;
        }
        File configFile = new File(InstallationServices.getInstance().getInstall4jDirectory(), "i4jparams.conf");
        if (!configFile.exists()) {
            // A missing file is treated as no matching product.
            return null;
        }
        XmlElement root = new XmlDocumentLoader().openFile(configFile, true).getRootElement();
        XmlElement variables = root.getChild(ElementNames.COMPILER_VARIABLES, 0);
        if (variables == null) {
            // fall back to the legacy element name
            variables = root.getChild(ElementNames.VARIABLES, 0);
        }
        boolean nameMatches;
        if (variables != null) {
            // Each variable is compared with the products' compiler variables in a fixed order,
            // enterprise edition first. The first variable whose name and value both match returns
            // at once, so later variables are never examined.
            for (Iterator variableIterator = variables.childIterator(ElementNames.VARIABLE); variableIterator.hasNext();) {
                XmlElement variable = (XmlElement) variableIterator.next();
                String name = variable.getAttributeOrEmpty(AttributeNames.NAME);
                nameMatches = VisualParadigmProducts.compilerVariable.getName().equals(name);
                if (nameMatches && VisualParadigmProducts.compilerVariable.getValue().equals(variable.getAttributeOrEmpty(AttributeNames.VALUE))) {
                    return ProductRegistry.enterpriseEdition;
                }
                nameMatches = MbseProducts.compilerVariable.getName().equals(name);
                if (nameMatches && MbseProducts.compilerVariable.getValue().equals(variable.getAttributeOrEmpty(AttributeNames.VALUE))) {
                    return ProductRegistry.mbseEdition;
                }
                nameMatches = ProductConstants.compilerVariable.getName().equals(name);
                if (nameMatches && ProductConstants.compilerVariable.getValue().equals(variable.getAttributeOrEmpty(AttributeNames.VALUE))) {
                    return ProductRegistry.communityEdition;
                }
                nameMatches = app.product.ProductInfo.compilerVariable.getName().equals(name);
                if (nameMatches && app.product.ProductInfo.compilerVariable.getValue().equals(variable.getAttributeOrEmpty(AttributeNames.VALUE))) {
                    return ProductRegistry.viewerEdition;
                }
                nameMatches = ArchiMetricProduct.compilerVariable.getName().equals(name);
                if (nameMatches && ArchiMetricProduct.compilerVariable.getValue().equals(variable.getAttributeOrEmpty(AttributeNames.VALUE))) {
                    return ProductRegistry.archiMetricProduct;
                }
                nameMatches = LordaraProduct.compilerVariable.getName().equals(name);
                if (nameMatches && LordaraProduct.compilerVariable.getValue().equals(variable.getAttributeOrEmpty(AttributeNames.VALUE))) {
                    return ProductRegistry.lordaraProduct;
                }
                nameMatches = QuatevioProduct.compilerVariable.getName().equals(name);
                if (nameMatches && QuatevioProduct.compilerVariable.getValue().equals(variable.getAttributeOrEmpty(AttributeNames.VALUE))) {
                    return ProductRegistry.quatevioProduct;
                }
                nameMatches = BpvaWorkflowmaticProduct.compilerVariable.getName().equals(name);
                if (nameMatches && BpvaWorkflowmaticProduct.compilerVariable.getValue().equals(variable.getAttributeOrEmpty(AttributeNames.VALUE))) {
                    return ProductRegistry.bpvaWorkflowmaticProduct;
                }
            }
        }
        // Null when there is no variables element or no variable matches any product.
        return null;
    }

    /**
     * Based on product type and version, updates the installer config.
     *
     * @param kind the edition-identifying character.
     * @param version version string.
     * @return possibly empty {@link Collection} of {@link RenameEntry}s for the renamed launcher files.
     */
    public static Collection<RenameEntry> updateConfig(char kind, String version) {
        // The edition is resolved before the file is opened, and resolving it may itself read the
        // file through readCompilerVariant.
        ShortcutContainer product = resolveEdition(kind);
        Collection<RenameEntry> renamedFiles = new ArrayList<>();

        File configFile = new File(InstallationServices.getInstance().getInstall4jDirectory(), "i4jparams.conf");
        XmlDocumentLoader loader = new XmlDocumentLoader();
        XmlElement root = loader.openFile(configFile, true).getRootElement();
        XmlElement general = root.getChild(ElementNames.GENERAL, 0);
        XmlElement variables = root.getChild(ElementNames.COMPILER_VARIABLES, 0);
        if (variables == null) {
            // fall back to the legacy element name
            variables = root.getChild(ElementNames.VARIABLES, 0);
        }
        // Neither element is part of the check below; a missing applications element only skips
        // the banner step.
        XmlElement applications = root.getChild(ElementNames.APPLICATIONS, 0);
        XmlElement launchers = root.getChild(ElementNames.LAUNCHERS, 0);

        // Nothing is changed or saved unless both general and a variables element exist. Otherwise
        // a warning says which was missing and the returned collection is empty.
        if (general != null && variables != null) {
            // The application name comes from the resolved product and the version from the
            // caller.
            general.setAttribute2(AttributeNames.APPLICATION_NAME, product.getApplicationName());
            general.setAttribute2(AttributeNames.APPLICATION_VERSION, version);

            if (applications != null) {
                // These strings identify the uninstaller application, its welcome and success
                // screen bean classes, and the bundled images that replace their banners.
                final String UNINSTALLER_APP_ID = "uninstaller";
                final String UNINSTALL_WELCOME_JAVA_CLASS = "com.install4j.runtime.beans.screens.UninstallWelcomeScreen";
                final String UNINSTALL_SUCCESS_JAVA_CLASS = "com.install4j.runtime.beans.screens.UninstallSuccessScreen";
                final String UNINSTALLER_START_IMAGE_PATH = "images/UninstallerStart.png";
                final String UNINSTALLER_FINISHED_IMAGE_PATH = "images/UninstallerFinished.png";
                // Descends from the application with id uninstaller to each screen's java object.
                // For the welcome or success class, it finds the void element whose property is
                // bannerImageFile and reads the path string inside its ExternalFile object. Any
                // missing step skips that screen silently.
                for (Iterator applicationIterator = applications.childIterator(ElementNames.APPLICATION); applicationIterator.hasNext();) {
                    XmlElement application = (XmlElement) applicationIterator.next();
                    final String id = application.getAttributeOrDefault(AttributeNames.ID, null);
                    if (UNINSTALLER_APP_ID.equals(id)) {
                        XmlElement appScreens = application.getChild(ElementNames.SCREENS, 0);
                        if (appScreens != null) {
                            for (Iterator screenIterator = appScreens.childIterator(ElementNames.SCREEN); screenIterator.hasNext();) {
                                XmlElement screen = (XmlElement) screenIterator.next();
                                XmlElement screenJava = screen.getChild(ElementNames.JAVA, 0);
                                if (screenJava != null) {
                                    XmlElement screenClassObj = screenJava.getChild(ElementNames.OBJECT, 0);
                                    if (screenClassObj != null) {
                                        String screenClassName = screenClassObj.getAttributeOrDefault(AttributeNames.CLASS, null);
                                        if (UNINSTALL_WELCOME_JAVA_CLASS.equals(screenClassName) || UNINSTALL_SUCCESS_JAVA_CLASS.equals(screenClassName)) {
                                            for (Iterator voidIterator = screenClassObj.childIterator(ElementNames.VOID); voidIterator.hasNext();) {
                                                final String BANNER_PROPERTY_NAME = "bannerImageFile";
                                                final String BANNER_EXTERNAL_FILE_CLASS_NAME = "com.install4j.api.beans.ExternalFile";

                                                XmlElement voidElement = (XmlElement) voidIterator.next();
                                                String propName = voidElement.getAttributeOrDefault(AttributeNames.PROPERTY, null);
                                                if (BANNER_PROPERTY_NAME.equals(propName)) {
                                                    XmlElement objPropValue = voidElement.getChild(ElementNames.OBJECT, 0);
                                                    if (objPropValue != null) {
                                                        if (BANNER_EXTERNAL_FILE_CLASS_NAME.equals(objPropValue.getAttributeOrDefault(AttributeNames.CLASS, null))) {
                                                            XmlElement objPropStrValue = objPropValue.getChild(ElementNames.STRING, 0);
                                                            if (objPropStrValue != null) {
                                                                TextNode propNode = objPropStrValue.getTextNode(0);
                                                                if (propNode != null) {
                                                                    // The text is a path relative to the directory that
                                                                    // holds i4jparams.conf.
                                                                    String relPath = propNode.getData3();
                                                                    if (relPath != null) {
                                                                        // Resolved for both the welcome screen and the
                                                                        // success screen, whichever matched.
                                                                        File uninstallerStartImage = new File(configFile.getParentFile(), relPath);

                                                                        // Only an existing banner file is overwritten; a
                                                                        // missing one is not created.
                                                                        if (uninstallerStartImage.exists()) {
                                                                            String resourcePath;
                                                                            // The welcome screen gets the start image and the
                                                                            // success screen the finished image.
                                                                            if (UNINSTALL_WELCOME_JAVA_CLASS.equals(screenClassName)) {
                                                                                resourcePath = UNINSTALLER_START_IMAGE_PATH;
                                                                            } else {
                                                                                resourcePath = UNINSTALLER_FINISHED_IMAGE_PATH;
                                                                            }
                                                                            // The resource stream is closed by
                                                                            // try-with-resources. Any exception while opening or
                                                                            // copying is logged at info level and the loop goes
                                                                            // on with the remaining screens.
                                                                            try (InputStream bannerImageInput = ResourceLoader.getSharedInstance().openResourceStream(resourcePath)) {
                                                                                InstallationServices.getInstance().writeStream(bannerImageInput, uninstallerStartImage);
                                                                            } catch (Exception e) {
                                                                                Log.info(e);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // change variables
            Map variablesMap = new HashMap();
            // Variables are indexed by name. With duplicate names the last element wins, because
            // HashMap.put replaces the earlier one.
            for (Iterator variableIterator = variables.childIterator(ElementNames.VARIABLE); variableIterator.hasNext();) {
                XmlElement variable = (XmlElement) variableIterator.next();
                variablesMap.put(variable.getAttributeOrEmpty(AttributeNames.NAME), variable);
            }
            // Each menu property of the product sets the value of the variable with the same name.
            // Names absent from the file are skipped, not added.
            for (ProductProperty menu : product.getMenus()) {
                setVariableValue(menu.getName(), menu.getValue(), variablesMap);
            }

            // change launchers
            Map launchersMap = new HashMap();
            // Launchers are indexed by id; a duplicate id keeps the last launcher.
            for (Iterator launcherIterator = launchers.childIterator(ElementNames.LAUNCHER); launcherIterator.hasNext();) {
                XmlElement launcher = (XmlElement)launcherIterator.next();
                launchersMap.put(launcher.getAttributeOrDefault(AttributeNames.ID, null), launcher);
            }
            Map launcherNamesMap = new HashMap();
            Map launcherFilesMap = new HashMap();
            final String uninstallerItemName = "uninstaller";
            // The uninstaller shortcut is left out, so its launcher name and file never change.
            for (InstallerHook installerHook : product.getShortcuts()) {
                // leave the uninstaller launcher unchanged
                if (!uninstallerItemName.equals(installerHook.getId())) {
                    collectLauncherNames(installerHook, launcherNamesMap, launcherFilesMap);
                }
            }

            // Looks a launcher up by shortcut id, then by the id that
            // ProductRegistry.mapLegacyLauncherId maps it to. A shortcut matching neither is
            // ignored.
            for (String shortcutID : (Set<String>)launcherNamesMap.keySet()) {
                XmlElement launcher = (XmlElement)launchersMap.get(shortcutID);
                if (launcher == null) {
                    launcher = (XmlElement)launchersMap.get(ProductRegistry.mapLegacyLauncherId(shortcutID));
                }
                if (launcher != null) {
                    launcher.setAttribute2(AttributeNames.NAME, (String)launcherNamesMap.get(shortcutID));
                }
            }

            // Uses the same lookup for file names. The launcher's file attribute is always
            // overwritten, but a rename is recorded only when an old name existed and differs. For
            // example, on Windows an old file "Old.exe" and a hook file name "New" give "New.exe"
            // and a RenameEntry from Old.exe to New.exe.
            for (String shortcutID : (Set<String>)launcherFilesMap.keySet()) {
                XmlElement launcher = (XmlElement)launchersMap.get(shortcutID);
                if (launcher == null) {
                    launcher = (XmlElement)launchersMap.get(ProductRegistry.mapLegacyLauncherId(shortcutID));
                }
                if (launcher != null) {
                    String oldFileName = launcher.getAttributeOrDefault(AttributeNames.FILE, null);
                    String newFileName = (String)launcherFilesMap.get(shortcutID);
                    launcher.setAttribute2(AttributeNames.FILE, newFileName);

                    // record renamed launcher files
                    if (oldFileName != null && !oldFileName.equals(newFileName)) {
                        renamedFiles.add(new RenameEntry(oldFileName, newFileName));
                    }
                }
            }

            // The whole document is written back only on this branch, after all changes are made.
            InstallationServices.getInstance().writeSerializedContent(loader, configFile, true);
            Log.info(".install4j/i4jparams.conf updated.");
        } else {
            Log.warn("Invalid .install4j/i4jparams.conf, the following node(s) is not found:\n\tgeneral : " + (general == null ? "not found" : "found") + "\n\t" + ElementNames.COMPILER_VARIABLES + " : " + (variables == null ? "not found" : "found"));
        }

        // Empty when no launcher file name changed or when the file lacked the required elements.
        return renamedFiles;
    }


    /**
     * Sets the value attribute of the named variable element. An unknown name is ignored, so no
     * variable is ever created.
     */
    private static void setVariableValue(String name, String value, Map<String, XmlElement> variablesMap) {
        XmlElement variable = (XmlElement)variablesMap.get(name);
        if (variable != null) {
            variable.setAttribute2(AttributeNames.VALUE, value);
        }
    }

    /**
     * Fills two maps keyed by the hook id. The display name goes in only when it is non-null and
     * marked as overridden, while the file name goes in whenever it is non-null.
     */
    private static void collectLauncherNames(InstallerHook hook, Map<String, String> names, Map<String, String> files) {
        if (hook.getName() != null && hook.isNameOverridden()) {
            names.put(hook.getId(), hook.getName());
        }
        if (hook.getFileName() != null) {
            String sfx;
            // Adds the platform suffix: X becomes X.exe on Windows, X.app on macOS, and stays X on
            // any other system.
            if (SystemUtil.isWindows()) {
                sfx = ".exe";
            } else if (SystemUtil.isMacOsX()) {
                sfx = ".app";
            } else {
                sfx = "";
            }
            files.put(hook.getId(), hook.getFileName() + sfx);
        }
    }
}
