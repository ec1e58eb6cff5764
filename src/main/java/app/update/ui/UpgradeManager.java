/*
 * Finds newer product versions, decides for each whether the installed licenses cover it, and
 * builds a group of radio buttons for choosing one. Each button is wired to an UpgradeItemListener
 * that shows a license notice and asks for confirmation. checkForUpgrades must run first: it fills
 * contentPanel, and the listeners store the chosen version in selectedVersion, which
 * upgradeSelected then turns into a session server entry before reporting through an
 * UpdateCallback. detectEdition sets a static edition code that buildVersionName uses for button
 * text and notices, and importKeyFiles copies license files into a directory and prunes files that
 * the import supersedes.
 */
package app.update.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import app.config.LicenseFetcher;
import app.config.ServerConfigLoader;
import app.config.ServerTarget;
import app.dialog.Dialogs;
import app.install2.InstallerConfig;
import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import app.license.LicenseFileLocator;
import app.license.LicenseKeyFiles;
import app.license.LicenseRecord;
import app.links.LinkTextArea;
import app.model.ServerEntry;
import app.product.ProductConstants;
import app.product.ShortcutContainer;
import app.product2.Product;
import p.swingui.SwingHelper;
import app.ui3.GridBagBuilder;
import app.update2.ProductInfo;
import app.update2.UpdateServerClient;
import app.update2.UpdateXmlManager;
import app.upgrade.UpgradeInfo;
import app.upgrade.VersionUpgrade;
import app.util.Log;

public class UpgradeManager {
    /**
     * Edition code shared by every instance and written only by detectEdition; 0 means no single
     * edition was recognized, which sends buildVersionName to its default branch.
     */
    private static int edition = 0;
    /**
     * Holds the version radio buttons; it is created hidden, shown by checkForUpgrades, and its
     * listeners insert one notice label below the chosen button.
     */
    final JComponent contentPanel;
    /**
     * The four notice labels stay off the panel until UpgradeItemListener inserts one, and it
     * removes all four first, so at most one is shown at a time.
     */
    final LinkTextArea floatingServerLabel;
    final LinkTextArea maintenanceLabel;
    final LinkTextArea expiredLabel;
    final LinkTextArea noLicenseLabel;
    /**
     * Version the user has picked; UpgradeItemListener writes it, checkForUpgrades resets it to
     * null, and upgradeSelected reads it.
     */
    VersionUpgrade selectedVersion;
	private ButtonGroup buttonGroup;
	/**
	 * Optional outer listener; UpgradeItemListener forwards events to it and uses its remembered
	 * button to restore a cancelled choice.
	 */
	SelectionItemListener upgradeListener;
    
    
    /**
     * Versions that are null or start with one of the listed older prefixes get a name chosen by
     * the edition code; every other version gets a name chosen by UpdateServerClient.productLabel.
     * The prefixes include the dot, so 10.2 and 11.0 take the first branch while 11.1 goes to the
     * second. For editions 2 and 5, a suite upgrade asks LicenseKeyFiles for that suite's version,
     * and the default branch shows the suite name itself.
     */
    static String buildVersionName(VersionUpgrade upgrade) {
        String result = null;
        if (upgrade.version == null || 
            (upgrade.version.startsWith("11.0") || upgrade.version.startsWith("10.") || upgrade.version.startsWith("9.") || upgrade.version.startsWith("8.") ||
              upgrade.version.startsWith("7.") || upgrade.version.startsWith("6.") || upgrade.version.startsWith("5.") || 
              upgrade.version.startsWith("4.") || upgrade.version.startsWith("3.") || upgrade.version.startsWith("2.") || upgrade.version.startsWith("1."))) {
            String suite = upgrade.suite;
            boolean inSuite = upgrade.inSuite;
            switch (edition) {
                case 1:
                    result = "Acme Modeler " + upgrade.version;
                    break;
                case 2:
                    // SDE
                    if (inSuite) {
                        String ver = LicenseKeyFiles.getSuiteVersion("SDE-EC", suite);
                        result = "SDE " + ver;
                    }
                    else {
                        result = "Acme Modeler " + upgrade.version;
                    }
                    break;
                case 3:
                    // Quatevio
                    result = "Acme Modeler " + upgrade.version;
                    break;
                case 4:
                    // Lordara
                    result = "Acme Modeler " + upgrade.version;
                    break;
                case 5:
                    // DB-VA
                    if (inSuite) {
                        String ver = LicenseKeyFiles.getSuiteVersion("DB-VA", suite);
                        result = "DB-VA " + ver;
                    }
                    else {
                        result = "Acme Modeler " + upgrade.version;
                    }
                    break;
                case 6:
                    result = "Acme Modeler " + upgrade.version;
                    break;
                case 7:
                    result = "Acme Modeler " + upgrade.version;
                    break;
                default:
                    if (inSuite) {
                        result = "VP Suite " + suite;
                    }
                    else {
                        result = "Acme Modeler " + upgrade.version;
                    }
                    break;
            }
       }
       else {
            if (UpdateServerClient.productLabel.equals("ArchiMetric")) {
                result = "ArchiMetric " + upgrade.version;
            }
            else {
                result = "Acme Modeler " + upgrade.version;
            }
       }
       return result;
    }
    
    /**
     * Two installer mode codes fix the edition at once; otherwise each server entry name maps to a
     * type, and all the types must agree. Trace: types 2 then 2 give edition 2, while types 2 then
     * 5 reset the result to 0 and stop. An unrecognized name yields type 0, which leaves the
     * result at 0 while nothing is set yet but resets a set edition to 0. A null or empty array
     * gives 0.
     */
    public static void detectEdition(ServerEntry[] entries) {        
        switch (InstallationServices.getInstance().getModeCode()) {
            case 'e': edition = 4; return;   // AG
            case 'b': edition = 3; return;   // LZ
        }                
        int result = 0;
        int count = entries == null ? 0 : entries.length;
        for (int i = 0; i < count; i++) {
            ServerEntry entry = entries[i];
            String name = entry.getName();
            int type = 0;
            if ("vp".equals(name) || "vpuml".equals(name)) {
                type = 1;
            }
            else if ("lz".equals(name) || "bpva".equals(name) || "bpvawf".equals(name)) {
                type = 3;
            }
            else if ("ag".equals(name)) {
                type = 4;
            }
            else if ("sdeec".equals(name) || "sdevs".equals(name) || "sdeij".equals(name) || "sdenb".equals(name)) {
                type = 2;
            }
            else if ("dbva".equals(name) || "dbvaec".equals(name) || "dbvavs".equals(name) ||
                     "dbvaij".equals(name) || "dbvanb".equals(name)) {
                type = 5;
            }
            else if ("dbvasql".equals(name)) {
                // Entries with this name are skipped and have no effect on the agreement check.
                continue;
            }
            if ((result == 0 && type > 0) || type == result) {
                result = type;
            }
            else {
                result = 0;
                break;
            }
        }
        edition = result;
    }
    
    /**
     * The panel starts hidden and uses GridBagLayout so checkForUpgrades can stack the buttons one
     * per row. Only the maintenance label is hidden here; checkForUpgrades hides the others before
     * use.
     */
    public UpgradeManager() {
		JPanel content = new JPanel();
		content.setOpaque(false);
        content.setLayout(new GridBagLayout());
        LinkTextArea serverLabel = SwingHelper.newWrappedText();
        content.setVisible(false);
        LinkTextArea maintLabel = SwingHelper.newWrappedText();
        maintLabel.setVisible(false);
        contentPanel = content;
        floatingServerLabel = serverLabel;
        maintenanceLabel = maintLabel;
        expiredLabel = SwingHelper.newWrappedText();
        noLicenseLabel = SwingHelper.newWrappedText();
    }
    
    public void setButtonGroup(ButtonGroup value) {
    	buttonGroup  = value;
    }
    
    public void setUpgradeListener(SelectionItemListener value) {
    	upgradeListener = value;
    }
    
    public boolean hasSelectedVersion() {
    	return selectedVersion != null;
    }
    
    /**
     * Needs a version chosen beforehand; without one it only shows a message and returns.
     */
    public void upgradeSelected(UpdateCallback callback, Component pageObject) {
    	if (selectedVersion == null) {
            Dialogs.showMessageDialog2(SwingUtilities.getRoot(pageObject), "Please select the version to upgrade to.");
            return;
    	}
                
        // When the chosen version carries a license with a contact and an owner, these are passed
        // to the session together with the target version and its key. A failure here is logged,
        // and the upgrade still goes ahead.
        LicenseRecord license = selectedVersion.getLicense();
        if (license != null && license.getContact() != null && license.getOwner() != null) {
            String cs = license.getContact();
            String uid = license.getOwner();
            String ver = license.getVersion();
            try {
                InstallationServices.getInstance().getSession().applyConfig(cs, uid, ver, selectedVersion.version, selectedVersion.getLicenseKey());
            }
            catch (Exception ex) {
                Log.error(ex);
            }
        }
                                
        // Points the installation session at the chosen version's download and page addresses.
        app.upgrade.ServerEntry upgradeEntry = UpdateServerClient.createUpgradeEntry(selectedVersion.productName, selectedVersion.downloadUrl, 
               selectedVersion.pageUrl, selectedVersion.version);
        InstallationServices.getInstance().getSession().setServer(upgradeEntry, false, null);

                UpdateXmlManager.locateInstallationXml().getPath();
                ProductInfo localInfo = UpdateXmlManager.parseProductInfo(InstallationServices.getInstance().getSession().getCachedFile());
                String basedVersion = localInfo.getPlatform();
                localInfo.getVersion();
                // The platform value read from the session's cached product file is compared with
                // this fixed cutoff string. A cutoff that compares lower than the platform means
                // onOutdated; any other result, including equality, means onCurrent.
                String baseMaxVersion = "20240601";
                if (UpdateXmlManager.compareNullableStrings(baseMaxVersion, basedVersion) < 0) {
                    callback.onOutdated();
                }
                else {
                    callback.onCurrent();
                }
    }
    
    public static void importKeyFiles(File file, File licenseDir, String newVersion) throws IOException {
        // A null file does nothing. Existing non-directory files are listed before anything is
        // copied, so the new copies are never treated as old ones.
        if (file != null) {
            Collection<File> newLicenses = new ArrayList<File>();
            Collection<File> oldLicenses = new ArrayList<File>();
            if (licenseDir != null && licenseDir.exists()) {
                File[] files = licenseDir.listFiles();
                if (files != null) {
                    for (File licFile : files) {
                        if (!licFile.isDirectory()) {
                            oldLicenses.add(licFile);
                        }
                    }
                }
            }
            // Names ending .zvpl or .zip are read as an archive after skipping two leading bytes,
            // and each entry ending .vpl goes to its own numbered file. Any other name is copied
            // whole as a single key file.
            if (file.getName().endsWith(".zvpl") || file.getName().endsWith(".zip")) {
                 // zip vpl file
                 FileInputStream fis = new FileInputStream(file);
                 try {
                     fis.skip(2);
                     ZipInputStream zin = new ZipInputStream(fis);
                     try {
                         ZipEntry ze = zin.getNextEntry();
                         while (ze != null) {
                             if (ze.getName().endsWith(".vpl")) {
                                 // Each matching entry gets a fresh name from nextFreeFile, so
                                 // several keys in one archive do not overwrite one another.
                                 File licFile = nextFreeFile(licenseDir);
                                 if (licenseDir.exists() == false) {
                                     licenseDir.mkdirs();
                                 }
                                 FileOutputStream fos = new FileOutputStream(licFile);
                                 try {
                                     // Copies in 10240-byte blocks until read returns -1 at the
                                     // end of the current entry.
                                     byte[] buff = new byte[1024 * 10];
                                     int len = zin.read(buff);
                                     while (len > -1) {
                                         fos.write(buff, 0, len);
                                         len = zin.read(buff);
                                     }
                                     newLicenses.add(licFile);
                                 }
                                 finally {
                                     fos.close();
                                 }
                             }
                             ze = zin.getNextEntry();
                         }
                     }
                     finally {
                         zin.close();
                     }
                 }
                 finally {
                     fis.close();
                 }
            }
            else {
                 // plain vpl file
                 FileInputStream fis = new FileInputStream(file);
                 try {
                     File licFile = nextFreeFile(licenseDir);
                     FileOutputStream fos = new FileOutputStream(licFile);
                     try {
                         byte[] buff = new byte[1024 * 10];
                         int len = fis.read(buff);
                         while (len > -1) {
                             fos.write(buff, 0, len);
                             len = fis.read(buff);
                         }
                         newLicenses.add(licFile);
                     }
                     finally {
                         fos.close();
                     }
                 }
                 finally {
                     fis.close();
                 }
            }
            // Pruning runs only when something was imported and old files existed. An imported
            // file whose single record has exactly newVersion is deleted again. Otherwise, if the
            // record has no legacy note, its legacy key is mapped to its version, and a later file
            // overrides an earlier one with the same key. Files holding zero or several records
            // are left alone.
            if (newLicenses.size() > 0 && oldLicenses.size() > 0) {
                Map<String, String> versionMap = new HashMap<String, String>();
                for (File licFile : newLicenses) {
                    LicenseRecord lic = null;
                    InputStream in = new FileInputStream(licFile);
                    try {
                        LicenseRecord[] records = LicenseRecord.parseLicenses(in, true);
                        if (records != null && records.length == 1) {
                            lic = records[0];
                        }
                    }
                    finally {
                        in.close();
                    }
                    if (lic != null) {
                        if (lic.getVersion().equals(newVersion)) {
                            licFile.delete();  // same version, don't need to import
                        }
                        else {
                            if (lic.getLegacyNote() == null) {
                                versionMap.put(lic.getLegacyKey(), lic.getVersion());
                            }
                        }
                    }
                }
                if (versionMap.keySet().size() > 0) {
                    // Each old file whose single record shares a legacy key with a newer imported
                    // key is deleted. Example: an imported key K at 10.2 removes an old key K at
                    // 10.1 but keeps an old K at 10.2. Parse failures here are ignored and the
                    // file is kept, while in the loop above they leave the method.
                    for (File licFile : oldLicenses) {
                        LicenseRecord lic = null;
                        InputStream in = new FileInputStream(licFile);
                        try {
                            LicenseRecord[] records = LicenseRecord.parseLicenses(in, true);
                            if (records != null && records.length == 1) {
                                lic = records[0];
                            }
                        }
                        catch (Exception ex2) {
                        }
                        finally {
                            in.close();
                        }
                        if (lic != null) {
                            String version2 = (String) versionMap.get(lic.getLegacyKey());
                            if (version2 != null && LicenseRecord.isVersionNewer(version2, lic.getVersion())) {
                                licFile.delete();    // there's newer version in new licenses
                            }
                        }
                    }
                } 
            }
        }
    }
    
    /**
     * Tries prefix+1+suffix, prefix+2+suffix and so on in the directory until reserveFile accepts
     * a name. Any exception is logged, and null is returned.
     */
    private static File nextFreeFile(File licenseDir) {
        File result = null;
        int n = 1;
        try {
            do {
                String name = TempFileNames.tempPrefix + (n++) + TempFileNames.tempSuffix;
                result = new File(licenseDir, name);
            }
            while (!reserveFile(result));
        }
        catch (Exception ex) {
            Log.error(ex);
            result = null;
        }
        return result;        
    }
    
    /**
     * Returns false for an existing name. Otherwise it proves the name can be created by creating
     * the file and deleting it at once, so the caller gets a free path but no file.
     */
    private static boolean reserveFile(File file) throws IOException {
        if (file.exists()) {
            return false;
        }
        else {
            boolean result = file.createNewFile();
            if (result) {
                file.delete();
            }
            return result;
        }
    }
    
    /**
     * Adds 5 to each value, casts the sum to a char and appends it in array order; an empty array
     * gives an empty string.
     */
    static synchronized String charsFromOffsets(int[] data) {
        String result = "";
        for (int i = 0; i < data.length; i++) {
            result += ((char) (data[i] + 5));
        }
        return result;
    }
    
    /**
     * Builds the key that matches licenses to installed products. The result is always a fixed
     * prefix, a bar and the variant, so the edition matters only through renamed variants; for one
     * recognized edition, for example, Analyst becomes Standard. Unrecognized editions and
     * variants keep the variant as it is, and a null variant appears as the text null after the
     * bar.
     */
    private String makeLicenseId(String edition, String variant) {
        String licVariant = variant;
        if ("VP-UML".equals(edition)) {
            licVariant = variant;
        }
        else if ("Quatevio".equals(edition)) {
            if ("Modeler".equals(variant)) {
                licVariant = "Modeler";
            }
            else if ("Analyst".equals(variant)) {
                licVariant = "Standard";
            }
            else if ("Simulacian".equals(variant)) {
                licVariant = "Enterprise";
            }
        }
        else if ("Lordara".equals(edition)) {
            if ("Standard".equals(variant)) {
                licVariant = "Standard";
            }
            else if ("Enterprise".equals(variant)) {
                licVariant = "Enterprise";
            }
        }
        String licEdition = "VP";
        return licEdition + "|" + licVariant;
    }

	/**
	 * Returns true when at least one newer version was reported, and in that case rebuilds
	 * contentPanel with one radio button per version.
	 */
	public boolean checkForUpgrades() {
		boolean foundUpgrade = false;
		selectedVersion = null;
        String productUpdateURL = UpdateXmlManager.locateInstallationXml().getPath();
		VersionUpgrade[] upgrades = null;
        boolean upNow = false;        
        app.upgrade.ServerEntry upgradeEntry = InstallationServices.getInstance().getSession().getServer();
        // If the session's server is a remote, enabled entry whose path ends in one of the known
        // update endpoints, that endpoint is stripped and replaced by the version upgrade
        // endpoint, so <base>/productupdate/<name>.jsp becomes
        // <base>/productupdate/versionupgrade.jsp. upNow turns true only if that request
        // completes; otherwise the default request below runs.
        if (upgradeEntry != null && !upgradeEntry.isFileBased() && upgradeEntry.isEnabled()) {
            String upURL = upgradeEntry.getFilePath();
            if (upURL != null && (upURL.endsWith("/productupdate/vp.jsp") || upURL.endsWith("/productupdate/vpsuite.jsp") || upURL.endsWith("/productupdate/vpuml.jsp") || 
                                  upURL.endsWith("/productupdate/lz.jsp") || upURL.endsWith("/productupdate/bpva.jsp") || upURL.endsWith("/productupdate/ag.jsp"))) {
                try {
                    int suffixPart = 0;
                    if (upURL.endsWith("/productupdate/vp.jsp")) {
                        suffixPart = "/productupdate/vp.jsp".length();
                    }
                    else if (upURL.endsWith("/productupdate/vpsuite.jsp")) {
                        suffixPart = "/productupdate/vpsuite.jsp".length();
                    }
                    else if (upURL.endsWith("/productupdate/vpuml.jsp")) {
                        suffixPart = "/productupdate/vpuml.jsp".length();
                    }
                    else if (upURL.endsWith("/productupdate/lz.jsp")) {
                        suffixPart = "/productupdate/lz.jsp".length();
                    }
                    else if (upURL.endsWith("/productupdate/bpva.jsp")) {
                        suffixPart = "/productupdate/bpva.jsp".length();
                    }
                    else if (upURL.endsWith("/productupdate/ag.jsp")) {
                        suffixPart = "/productupdate/ag.jsp".length();
                    }
                    String updateHome = upURL.substring(0, upURL.length() - suffixPart);
                    String jspURL = updateHome + "/productupdate/versionupgrade.jsp";
                    upgrades = UpdateServerClient.requestVersionUpgradeList(productUpdateURL, jspURL, upURL, true);
                    upNow = true;
                }
                catch (Exception upEx) {
                    Log.error(upEx);
                }
            }
        }
        if (!upNow) upgrades = UpdateServerClient.requestVersionUpgrades(productUpdateURL);
        if ((upgrades != null) && (upgrades.length != 0)) {
            Log.debug(" - new version count - " + upgrades.length);
            foundUpgrade = true;
            ShortcutContainer product = InstallerConfig.readCompilerVariant();
            // Products of these two kinds skip all license lookup, and every version counts as
            // covered for them.
            boolean isCeOrVe = product instanceof ProductConstants || product instanceof app.product.ProductInfo;
            Product[] components = InstallationServices.getInstance().getInstallerMode().getProducts();
            int count = components == null ? 0 : components.length;
            Log.debug("- check version upgrade - isCEorVE: " + isCeOrVe);
            // Maps makeLicenseId keys to the first license seen for each key. Floating licenses
            // from the server go in first, so they win over local files with the same key.
            Map<String, LicenseRecord> maxLicenseMap = new HashMap<String, LicenseRecord>();
            if (!isCeOrVe) {
                ServerTarget host = ServerConfigLoader.loadSettings(true).settings;
                if (host != null) {
                    LicenseRecord[] records = LicenseFetcher.fetchLicenses(host);
                    if (records != null) {
                        for (LicenseRecord lic : records) {
                            String key = makeLicenseId(lic.getProduct(), lic.getProductVariant());
                            Log.debug(" - floating license - " + key + ", " + lic.getVersion() + ", " + lic.getDisplayKey());
                            if (!maxLicenseMap.containsKey(key)) {
                                maxLicenseMap.put(key, lic);
                            }
                        }
                    }
                }
            }
            File licenseDir = null;
            try {
                // Falls back to the current directory when no license directory is found or the
                // lookup throws; this directory is also handed to applyLicense further down.
                licenseDir = LicenseFileLocator.findLicenseFile(".vplls");
                if (licenseDir == null || !licenseDir.exists()) {
                    licenseDir = new File(".");
                }
            }
            catch (Exception ex) {
                licenseDir = new File(".");
            }
            if (!isCeOrVe) {
                File[] files = licenseDir.listFiles();
                int fileCount = files == null ? 0 : files.length;
                for (int fi = 0; fi < fileCount; fi++) {
                    File licFile = files[fi];
                    if (!licFile.isDirectory()) {
                        try {
                            InputStream fis = new FileInputStream(licFile);
                            try {
                                LicenseRecord[] records = LicenseRecord.parseLicenses(fis, true);
                                int licCount = records == null ? 0 : records.length;
                                Log.debug(" - local key files - " + licCount);
                                for (int ri = 0; ri < licCount; ri++) {
                                    LicenseRecord lic = records[ri];
                                    // A local record counts only if it has no legacy note and is
                                    // either floating or has a maintenance date that has not yet
                                    // passed.
                                    if (lic.getLegacyNote() == null) {
                                        if (lic.isFloating() || (new Date().compareTo(lic.getMaintenanceDate()) <= 0)) {
                                            String key = makeLicenseId(lic.getProduct(), lic.getProductVariant());
                                            Log.debug(" - local license - " + key + ", " + lic.getVersion() + ", " + lic.getDisplayKey());
                                            if (!maxLicenseMap.containsKey(key)) {
                                                maxLicenseMap.put(key, lic);
                                            }
                                        }
                                    }
                                }
                            }
                            finally {
                                fis.close();
                            }
                        }
                        catch (Exception ex) {
                            // A file that cannot be read or parsed is logged and skipped.
                            Log.error(ex);
                        }
                    }
                }
            }
            // Scans the installed or enabled products. maxVersion ends as the highest version any
            // matched license reaches, upKeys maps a server-reported latest version to the first
            // license that reported it, and upgradeState collects which notices apply.
            LicenseUpgradeState upgradeState = new LicenseUpgradeState();
            String maxVersion = null;
            boolean validMaintenance = false;
            Map<String, LicenseRecord> upKeys = new HashMap<String, LicenseRecord>();
            for (int i = 0; i < count; i++) {
                Product component = components[i];
                InstallRecord installRecord = component.getInstallRecord();
                if (installRecord.hasProduct() || installRecord.isEnabled()) {
                    String keyEdition = installRecord.getDisplayName();
                    if (keyEdition == null) {
                        keyEdition = component.getSelectedEdition();
                    }
                    String licKey = makeLicenseId(component.getName(), keyEdition);           
                    LicenseRecord license = maxLicenseMap.get(licKey);
                    Log.debug(" - key for upgrade - " + licKey + ", " + ((license == null) ? "null" : license.getDisplayKey()) + " || " + maxLicenseMap.size());
                    if (license == null) {
                        for (String mk : maxLicenseMap.keySet()) {
                            Log.debug("   - " + mk + ", " + maxLicenseMap.get(mk));
                        }
                    }
                    if (license != null) {
                        // A marked license sets the floating-outdated notice and counts its own
                        // version toward maxVersion.
                        if (license.getMarked()) {
                            upgradeState.setFloatingOutdated(true);
                            if (maxVersion == null || LicenseRecord.isVersionNewer(license.getVersion(), maxVersion)) {
                                maxVersion = license.getVersion();
                            }
                        }
                        else {
                            // A floating license sets the expired notice; validMaintenance, which
                            // covers every version below, is set only when its maintenance date is
                            // today or later.
                            if (license.isFloating()) {
                                upgradeState.markExpired();
                                if (license.getMaintenanceDate().compareTo(new Date()) >= 0) {
                                    validMaintenance = true;
                                }
                            }
                            else {
                                // Any other license sets the no-maintenance notice and asks the
                                // server for the latest version it allows, by contact and owner or
                                // else by legacy key. Without an answer, the license's own version
                                // counts instead.
                                upgradeState.markNoMaintenance();
                                UpgradeInfo upgrade = null;
                                if (license.getContact() != null && license.getOwner() != null) {
                                    upgrade = UpdateServerClient.queryLicenseKeyByActivation(license.getContact(), license.getOwner());
                                }
                                else if (license.getLegacyKey() != null) {
                                    upgrade = UpdateServerClient.queryLicenseKeyByName(license.getLegacyKey(), license.getName(), license.getLegacyId());
                                }
                                if (upgrade != null) {
                                    String userUpVersion = upgrade.userLatestVersion;
                                    Log.debug(" - upgrade version of single-site key - " + userUpVersion);
                                    if (userUpVersion != null) {
                                        if (!upKeys.containsKey(userUpVersion)) {
                                            upKeys.put(userUpVersion, license);
                                        }
                                        if (maxVersion == null || LicenseRecord.isVersionNewer(userUpVersion, maxVersion)) {
                                            maxVersion = userUpVersion;
                                        }
                                    }
                                }
                                else {
                                    String licVersion = license.getVersion();
                                    if (licVersion != null && (maxVersion == null || LicenseRecord.isVersionNewer(licVersion, maxVersion))) {
                                        maxVersion = licVersion;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The panel is shown with every notice hidden and is cleared first, so repeated checks
            // do not stack buttons.
            contentPanel.setVisible(true);
            floatingServerLabel.setVisible(false);
            maintenanceLabel.setVisible(false);
            expiredLabel.setVisible(false);
            noLicenseLabel.setVisible(false);
            ButtonGroup group = buttonGroup == null ? new ButtonGroup() : buttonGroup;
            contentPanel.removeAll();
            GridBagBuilder builder = new GridBagBuilder();
            builder.setGridWidth(0);
            builder.setWeightX(1.0);
            builder.setAnchor(GridBagConstraints.WEST);
            // This button joins the group but never the panel. Selecting it clears the visible
            // choice when an uncovered upgrade is declined and no outer listener is set.
            JRadioButton defaultButton = new JRadioButton();
            group.add(defaultButton);
            for (VersionUpgrade upgrade : upgrades) {
                // A version is covered when licensing is skipped, when a floating maintenance is
                // valid, or when the version is not newer than maxVersion. Example: with
                // maxVersion 10.2, version 10.1 is covered and 11.0 is not, under
                // LicenseRecord.isVersionNewer's ordering.
                boolean hasMaintenance = isCeOrVe;
                if (!hasMaintenance) {
                    if (validMaintenance || (maxVersion != null && !LicenseRecord.isVersionNewer(upgrade.version, maxVersion))) {
                        hasMaintenance = true;
                    }
                }
                // applyLicense gets the key reported for exactly this version, or, when maxVersion
                // is newer than this version, the key reported for maxVersion; it may stay null.
                LicenseRecord upkey = upKeys.get(upgrade.version);
                if (upkey == null && maxVersion != null && LicenseRecord.isVersionNewer(maxVersion, upgrade.version)) {
                    upkey = upKeys.get(maxVersion);
                }
                upgrade.applyLicense(hasMaintenance, upkey, licenseDir);
                Log.debug(" - upgrade key checked - " + upgrade.version + ", has-maintenance:" + hasMaintenance);
                JRadioButton versionButton = new JRadioButton(upgrade.version);
                versionButton.setText("Upgrade to " + UpgradeManager.buildVersionName(upgrade));
                versionButton.setOpaque(false);
                group.add(versionButton);
                // Each button gets its own listener, which shares upgradeState, defaultButton and
                // this manager with the other buttons.
                versionButton.addItemListener(new UpgradeItemListener(this, upgrade, versionButton, hasMaintenance, upgradeState, defaultButton));
                contentPanel.add(versionButton, builder.getConstraints());
            }
		}else{
			Log.debug(" - no version upgrade - ");
		}
		return foundUpgrade;
	}

	/**
	 * Hides the panel and all four notice labels; the buttons stay in the panel.
	 */
	void hideUpgradeOptions() {
        contentPanel.setVisible(false);
        floatingServerLabel.setVisible(false);
        maintenanceLabel.setVisible(false);
        expiredLabel.setVisible(false);
        noLicenseLabel.setVisible(false);            
	}

	/**
	 * Disables only the radio buttons; any notice label inserted beside them is left unchanged.
	 */
	void disableUpgradeButtons() {
        Component[] components = contentPanel.getComponents();
        int count = components == null ? 0 : components.length;
        for (int i = 0; i < count; i++) {
            if (components[i] instanceof JRadioButton) {
                components[i].setEnabled(false);
            }
        }
	}
}
