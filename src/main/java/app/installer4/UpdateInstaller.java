/*
 * Runs a product update: setup registers every product line with a shared descriptor and page
 * factory and enables one product folder per edition code, and execute() applies the downloaded
 * update through the installation session. After patching it rebuilds the update XMLs, refreshes
 * or removes the embedded server, re-saves settings, recreates installed shortcuts, renames
 * launchers when the previous version is older, and carries feature settings forward before the
 * base execution runs. Installing a product walks its whole feature tree, and product processing
 * ends by granting execute permission to shell scripts on systems other than Windows.
 */
package app.installer4;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.lordara.LordaraProduct;
import app.lordara.LordaraTheme;
import app.selvebex.EclipseDbvaProduct;
import app.selvebex.IntelliJDbvaProduct;
import app.selvebex.NetBeansDbvaProduct;
import app.selvebex.StandaloneDbvaDescriptor;
import app.selvebex.StandaloneDbvaProduct;
import app.selvebex.VisualStudioDbvaProduct;
import app.process.ExecutionManager;
import p.macbundle.IdeIntegrationProduct;
import p.macbundle.VpProduct;
import app.install2.InstallationStore;
import app.install2.LauncherSetup;
import app.install2.DormeVik;
import app.install2.ProductFileConfig;
import app.install2.Shortcuts;
import app.product2.Product;
import app.installer3.UpdateArguments;
import app.integration.EclipseIntegration;
import app.integration.IntelliJIntegration;
import app.integration.NetBeansIntegration;
import app.integration.VisualStudioIntegration;
import app.quatevio.QuatevioProduct;
import app.quatevio.QuatevioTheme;
import app.setup.ProductPageFactory;
import app.install3.InstallRecord;
import sde.editions.SdeBrandInfo;
import sde.editions.SdeEnterpriseProduct;
import sde.editions.SdeIntelliJProduct;
import sde.editions.SdeNetBeansProduct;
import sde.editions.SdeVisualStudioProduct;
import app.sql.SqlProduct;
import app.sql.SqlProductDescriptor;
import app.util.Log;

public class UpdateInstaller extends Installer {
    public static final char EDITION_A = 'a';
    public static final char EDITION_B = 'b';
    public static final char EDITION_D = 'd';
    public static final char EDITION_E = 'e';
    /**
     * Set from the update arguments before init(); setup() compares it with the edition constants
     * to pick the folder that is enabled and made visible.
     */
    private final char editionCode;

    public UpdateInstaller(UpdateArguments arguments) {
        super((arguments.getUpdateTitle()),
              "icon/ProductUpdate_size48.png",
              "icon/ProductUpdateIcon.png");

        //set platform
        editionCode = arguments.getPlatformCode();
        init();
    }

    public char getEditionCode() {
        return editionCode;
    }

    @Override
    protected final void setup() {

        // One descriptor of each kind is created and shared, so products attached to it refer to
        // the same instance, for example the five DBVA products to dbvaDesc and the four SDE
        // products to sdeInfo.
        IdeIntegrationProduct integrationProduct = new IdeIntegrationProduct();
        SdeBrandInfo sdeInfo = new SdeBrandInfo();
        StandaloneDbvaDescriptor dbvaDesc = new StandaloneDbvaDescriptor();
        SqlProductDescriptor sqlDesc = new SqlProductDescriptor();
        QuatevioTheme quatevioTheme = new QuatevioTheme();
        LordaraTheme lordaraTheme = new LordaraTheme();

        //IDE Integration
        Product sdeProduct = new VpProduct();
        attachProduct(sdeProduct, integrationProduct);
        registerPanel(sdeProduct, new ProductPageFactory());

        InstallRecord record = sdeProduct.getInstallRecord();
        // Each integration feature is built with the product's selected edition at setup time and
        // added to its install record, so installProduct later visits it as a sub-product.
        record.addFeature(new EclipseIntegration(sdeProduct.getSelectedEdition()));
        record.addFeature(new VisualStudioIntegration(sdeProduct.getSelectedEdition()));
        record.addFeature(new NetBeansIntegration(sdeProduct.getSelectedEdition()));
        record.addFeature(new IntelliJIntegration(sdeProduct.getSelectedEdition()));

        //enable folder for edition 'a'
        if (editionCode == EDITION_A) {
            sdeProduct.getInstallRecord().setEnabled(true);
            sdeProduct.getInstallRecord().setVisible(true);
        }

        //SDE enterprise
        Product sdeVsProduct = new SdeEnterpriseProduct();
        attachProduct(sdeVsProduct, sdeInfo);
        registerPanel(sdeVsProduct, new ProductPageFactory());

        //SDE for NetBeans
        Product sdeNetBeansProduct = new SdeNetBeansProduct();
        attachProduct(sdeNetBeansProduct, sdeInfo);
        registerPanel(sdeNetBeansProduct, new ProductPageFactory());
            
        //SDE for IntelliJ
        Product sdeIntelliJProduct = new SdeIntelliJProduct();
        attachProduct(sdeIntelliJProduct, sdeInfo);
        registerPanel(sdeIntelliJProduct, new ProductPageFactory());

        //SDE for Visual Studio
        Product sde2010Product = new SdeVisualStudioProduct();
        attachProduct(sde2010Product, sdeInfo);
        registerPanel(sde2010Product, new ProductPageFactory());

        //Standalone DBVA
        Product dbvaProduct = new StandaloneDbvaProduct();
        attachProduct(dbvaProduct, dbvaDesc);

        registerPanel(dbvaProduct, new ProductPageFactory());
        //add integration features to IDEs
        InstallRecord dbvaRecord = dbvaProduct.getInstallRecord();
        // These integration classes come from a different package than the ones above and take no
        // constructor argument.
        dbvaRecord.addFeature(new app.integration2.EclipseIntegration());
        dbvaRecord.addFeature(new app.integration2.NetBeansIntegration());
        dbvaRecord.addFeature(new app.integration2.IntelliJIntegration());

        //DBVA for Eclipse
        Product vpEclipse = new EclipseDbvaProduct();
        attachProduct(vpEclipse, dbvaDesc);
        registerPanel(vpEclipse, new ProductPageFactory());

        //DBVA for IntelliJ
        Product vpIntelliJ = new IntelliJDbvaProduct();
        attachProduct(vpIntelliJ, dbvaDesc);
        registerPanel(vpIntelliJ, new ProductPageFactory());

        //DBVA for NetBeans
        Product vpNetBeans = new NetBeansDbvaProduct();
        attachProduct(vpNetBeans, dbvaDesc);
        registerPanel(vpNetBeans, new ProductPageFactory());

        //DBVA for Visual Studio
        Product vpVisualStudio = new VisualStudioDbvaProduct();
        attachProduct(vpVisualStudio, dbvaDesc);
        registerPanel(vpVisualStudio, new ProductPageFactory());

        //SQL Tools
        Product sqlProduct = new SqlProduct();
        attachProduct(sqlProduct, sqlDesc);
        registerPanel(sqlProduct, new ProductPageFactory(false));

        //Quatevio
        Product quatevioProduct = new QuatevioProduct();
        attachProduct(quatevioProduct, quatevioTheme);
        registerPanel(quatevioProduct, new ProductPageFactory());

        //enable folder for edition 'b'
        if (editionCode == EDITION_B) {
            quatevioProduct.getInstallRecord().setEnabled(true);
            quatevioProduct.getInstallRecord().setVisible(true);
        }

        //Lordara
        Product lordaraProduct = new LordaraProduct();
        attachProduct(lordaraProduct, lordaraTheme);
        registerPanel(lordaraProduct, new ProductPageFactory());

        //enable folder for edition 'e'
        if (editionCode == EDITION_E) {
            lordaraProduct.getInstallRecord().setEnabled(true);
            lordaraProduct.getInstallRecord().setVisible(true);
        }
    }

    @Override
    public void execute() {
        // The downloaded file is installed and the jars backed up and replaced first; the update
        // XMLs are then rebuilt from the session's failed and rollback patches plus the product
        // description fields.
        app.installer3.UpdateInstaller session = app.installer3.InstallationServices.getInstance().getSession();
        session.installDownloadedFile();
        session.backupAndUpdateJars();

        File installDir = app.installer3.InstallationServices.getInstance().getInstallDirectory();
        app.update2.ProductInfo productInfo = session.getProductInfo();

        app.update2.UpdateXmlManager.renewUpdateXmls(
                session.getFailedPatches(),
                session.getRollbackPatches(),
                productInfo.getType(),
                productInfo.getName(),
                productInfo.getVersion(),
                productInfo.getBuild(),
                productInfo.getEdition(),
                productInfo.getPlatform(),
                productInfo.getLocale(),
                session.getDescriptorCache().getName());

        // update embedded server
        app.updatefiles.UpdateFile[] updatedFiles = session.getFailedPatches();
        // A null patch array skips the whole embedded-server step.
        if (updatedFiles != null) {
            boolean isUpdated = false;
            for (app.updatefiles.UpdateFile updatedFile : updatedFiles) {
                // A single server archive is enough: the whole embedded_server tree is deleted and
                // the scan stops.
                if (updatedFile.isServerArchive()) {
                    deleteRecursively(app.util.AppPaths.getLocalFile("embedded_server"));
                    isUpdated = true;
                    break;
                }
            }
            if (!isUpdated) {
                // restore JAR for embedded server
                File embeddedServer = app.util.AppPaths.getLocalFile("embedded_server");
                // Otherwise only files under lib/ that already exist inside the embedded server's
                // WEB-INF are overwritten from the install directory; lib/a.jar is copied from
                // installDir/lib/a.jar to
                // embedded_server/VPServer/webserver/webapps/ROOT/WEB-INF/lib/a.jar, and a lib/
                // file absent there is not added.
                if (embeddedServer.exists()) {
                    File emser = new File(embeddedServer, "VPServer/webserver/webapps/ROOT/WEB-INF");
                    for (app.updatefiles.UpdateFile updatedFile : updatedFiles) {
                        if (updatedFile.getRelativePath().startsWith("lib/") &&
                                new File(emser, updatedFile.getRelativePath()).exists()) {
                            app.update2.FileUtils.copyFile(
                                    new File(installDir, updatedFile.getRelativePath()), // from <installdir>/lib
                                    new File(emser, updatedFile.getRelativePath()) // to the embedded server
                            );
                        }
                    }
                }
            }
        }

        // re-save the update settings
        app.install2.UpdateSettings.saveUpdateSettings(app.install2.UpdateSettings.loadUpdateSettings());

        app.autoupdate.UpdateConfig.cleanup();

        // This local shadows the editionCode field and comes from the services' mode code; it
        // selects the shortcut resources below and feeds the rename checks.
        char editionCode = app.installer3.InstallationServices.getInstance().getModeCode();

        //setup entries for installation store
        app.shortcut.ShortcutInfo shortcuts[];
        // Entries are built only on Windows and Unix; on any other system shortcuts stays null and
        // the whole shortcut step is skipped.
        if (app.util.SystemUtil.isWindows() || app.util.SystemUtil.isUnix()) {
            //determine extension and share suffices
            String ext;
            String shareSuffices[];
            if (app.util.SystemUtil.isWindows()) {
                ext = ".exe";
                shareSuffices = new String[]{
                    ""
                };
            } else {
                ext = "";
                // Unix gets a plain entry plus three share variants per shortcut key, Windows only
                // the plain one.
                shareSuffices = new String[]{
                    "",
                    "|all-share",
                    "|local-share",
                    "|user-share"
                };
            }

            java.util.Collection<app.shortcut.ShortcutInfo> inshortcuts = new java.util.ArrayList<app.shortcut.ShortcutInfo>();
            app.product.InstallerHook resources[] = app.install2.InstallerConfig.resolveEdition(editionCode).getShortcuts();
            for (app.product.InstallerHook resource : resources) {
                // Resources without a shortcut key add nothing. For key K and launcher L on Unix
                // this yields K, K|all-share, K|local-share and K|user-share, all pointing at L,
                // with the suffix passed as the last argument and null for the plain entry; on
                // Windows it yields one entry K pointing at L.exe.
                if (resource.getShortcutKey() != null) {
                    //define shortcut entries for single share installation
                    for (String shareSuffix : shareSuffices) {
                        inshortcuts.add(new app.shortcut.ShortcutInfo(
                                resource.getShortcutKey() + shareSuffix,
                                resource.getName(),
                                resource.getLauncherName() + ext,
                                ("".equals(shareSuffix) ? null : shareSuffix)));
                    }
                }
            }

            //save shortcut installation info
            shortcuts = new app.shortcut.ShortcutInfo[inshortcuts.size()];
            inshortcuts.toArray(shortcuts);
        } else {
            shortcuts = null;
        }

        //set installation entries
        final int shortcutSize = (shortcuts == null ? 0 : shortcuts.length);
        if (shortcutSize > 0) {
            // The entries are loaded against the install directory before their canonical paths
            // are read; those whose path is then null or empty are dropped, so of eight Unix
            // entries with two paths only those two are recreated.
            app.install2.InstallationStore.loadShortcutInstallations(installDir.getAbsolutePath(), shortcuts);

            //get installation info
            {
                java.util.Collection<app.shortcut.ShortcutInfo> sis = new java.util.ArrayList<app.shortcut.ShortcutInfo>();
                for (app.shortcut.ShortcutInfo shortcut : shortcuts) {
                    Log.c("Shortcut Installed? " + shortcut.getShortcutKey() + ", " + shortcut.getCanonicalPath());
                    if (shortcut.getCanonicalPath() != null && shortcut.getCanonicalPath().length() > 0) {
                        sis.add(shortcut);
                    }
                }
                shortcuts = new app.shortcut.ShortcutInfo[sis.size()];
                sis.toArray(shortcuts);
            }

            //recreate shortcuts
            final int count = (shortcuts == null ? 0 : shortcuts.length);
            if (count > 0) {
                app.install2.Shortcuts.updateShortcuts(shortcuts);
                
                //register shortcuts with the cleaner
                for (int i = 0; i < count; i++) {
                    // Each recreated shortcut file is tracked by the cleaner of the installer
                    // returned by getInstallerMode().
                    if (shortcuts[i].getCanonicalPath() != null) {
                        Installer installer = app.installer3.InstallationServices.getInstance().getInstallerMode();
                        installer.getCleaner().trackPath(new File(shortcuts[i].getCanonicalPath()));
                    }
                }
            }
        }

        //run rename operation
        app.install2.ProductInfo lastInstalled = app.install2.InstallerConfig.readProductInfo();
        // oldVersion stays null when no previous product info is recorded, which also skips the
        // feature refresh further down.
        String oldVersion = lastInstalled == null ? null : lastInstalled.applicationVersion;

        boolean rename = false;
        try {
            //Version must be compared as Double
            double oldVrsnNo = -1;
            try {
                if (oldVersion != null) {
                    oldVrsnNo = Double.parseDouble(oldVersion);
                }
            } catch (Exception e) {
                Log.c(e);
            }

            double newVrsnNo = -1;
            try {
                newVrsnNo = Double.parseDouble("18.1");
            } catch (Exception e) {
                Log.c(e);
            }

            if (oldVrsnNo != -1 && newVrsnNo != -1) {
                rename = oldVrsnNo < newVrsnNo;
            }
        } catch (Exception e) {
            Log.c(e);
        }

        // A second route to renaming, for edition 'b' and a last-installed application name equal
        // to the literal below, is taken only when the version check did not already request it
        // and the two version literals are equal.
        if (!rename && editionCode == EDITION_B && "10.1".equals("18.1")) {
            if (lastInstalled != null && "Business Process Visual ARCHITECT 10.1".equals(lastInstalled.applicationName)) {
                rename = true;
            }
        }

        if (rename) {
            // The config update returns the renames to apply; a null result means there is nothing
            // to rename.
            java.util.Collection<RenameEntry> names = app.install2.InstallerConfig.updateConfig(editionCode, "18.1");
            
            if (names != null) {
                Installer installer = app.installer3.InstallationServices.getInstance().getInstallerMode();
                for (RenameEntry renamePath : names) {
                    File oldPath = new File(installDir, renamePath.fromName);
                    File newPath = new File(installDir, renamePath.toName);
                    // Each pair is resolved against the install directory and a missing source is
                    // skipped; after a successful rename the whole new tree is recorded with the
                    // cleaner using code 2, while a failed rename is only logged.
                    if (oldPath.exists()) {
                        boolean ren = app.installer3.InstallationServices.getInstance().renameFile(oldPath, newPath);
                        Log.c("Rename Launcher: " + ren + "\n\t"
                                + oldPath + "\n\t"
                                + newPath);
                        if (ren) {
                            processFilesRecursively(newPath, 2, installer);
                        }
                    }
                }
            }
        }

        // refresh features
        if (oldVersion != null && !oldVersion.equals("18.1")) {
            // Feature settings carry forward only when the previous version differs from 18.1; for
            // 17.2 the file VPUML_17.2_features is copied to VPUML_18.1_features, but never over
            // an existing new file.
            File oldFeatures = app.util.AppPaths.getConfigFile("VPUML_" + oldVersion + "_features");
            File newFeatures = app.util.AppPaths.getConfigFile("VPUML_18.1_features");
            if (oldFeatures.exists() && !newFeatures.exists()) {
                app.update2.FileUtils.copyFile(oldFeatures, newFeatures);
            }

            // refresh SysML plugin
            boolean shouldDisable = true;
            try {
                // Parsed as a float here: 15.2 and anything lower get features=sysML written into
                // the new features file, while 16.0 does not.
                float version = Float.parseFloat(oldVersion);
                shouldDisable = version <= 15.2F;
            } catch (Exception e) {
                // an unreadable version counts as an old one
            }
            if (shouldDisable) {
                writeLineIfAbsent(oldFeatures, newFeatures, "features=sysML");
            }
        }
        
        super.execute();
    }

    /**
     * if target does not exist, create it with the line
     * otherwise, append line if absent
     */
    private static void writeLineIfAbsent(File source, File target, String line) {
        // A missing target ends up holding just the line. An existing one is only rewritten when
        // no line in it equals the line exactly, with no trimming, so a,b with line c becomes
        // a,b,c. I/O errors are logged, not thrown.
        if (!target.exists()) {
            try {
                java.io.BufferedWriter out = new java.io.BufferedWriter(new java.io.FileWriter(target));
                try {
                    out.write(line);
                    out.newLine();
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                Log.c(e);
            }
        } else {
            try {
                java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
                java.io.BufferedWriter out = new java.io.BufferedWriter(new java.io.OutputStreamWriter(bos));
                try {
                    boolean found = false;
                    // FileReader and OutputStreamWriter use the platform default charset for
                    // reading and rewriting.
                    java.io.BufferedReader in = new java.io.BufferedReader(new java.io.FileReader(target));
                    try {
                        
                        // Copying stops at the first match; the partial buffer is then thrown
                        // away, since the rewrite below runs only when no match was found.
                        for (String l = in.readLine(); l != null; l = in.readLine()) {
                            if (l.equals(line)) {
                                found = true;
                                break;
                            } else {
                                out.write(l);
                                out.newLine();
                            }
                        }
                    } finally {
                        in.close();
                    }
                    if (!found) {
                        out.write(line);
                        out.newLine();

                        // The writer must be flushed before toByteArray(), or buffered lines would
                        // be missing from the rewritten file; the target is opened for writing
                        // only after the reader has closed.
                        out.flush();
                        byte[] ba = bos.toByteArray();
                        java.io.OutputStream os = new java.io.FileOutputStream(target);
                        try {
                            os.write(ba, 0, ba.length);
                        } finally {
                            os.close();
                        }
                    }
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                Log.c(e);
            }
        }
    }

    /**
     * Processes files recursively.
     *
     * @param destPath the destination to process recursively.
     * @param code the code.
     */
    private void processFilesRecursively(File destPath, int code, Installer installer) {

        //process children first
        File[] files = destPath.listFiles();
        // listFiles() returns null for a plain file or an unreadable directory, which ends the
        // recursion. Children are recorded before their parent, so for dir/a.txt the order is
        // dir/a.txt, then dir.
        if (files != null) {
            for (File file : files) {
                processFilesRecursively(file, code, installer);
            }
        }
        installer.getCleaner().recordPath(destPath, code);
    }

    @Override
    protected void processProducts() {
        // Scripts are made executable only after the base processing has finished.
        super.processProducts();
        chmodScripts();
    }

    @Override
    protected void installProduct(Product product) {

        //process if product resources are complete and exist
        if (product.getInstallRecord().isProductAtLocation()) {

            //refresh shortcut details before start install process
            InstallationStore.registerInstallation(product);

            //run onStart method
            product.onStart();

            //install feature information
            ProductFileConfig.writeConfig(product);

            //create product edition
            DormeVik.syncEdition(product);

            //install shortcuts
            Shortcuts.installShortcuts(product);

            //install launchers
            LauncherSetup.createLauncher(product);

            //run onInstall method
            product.onInstall();
        }

        //install sub-products
        InstallRecord record = product.getInstallRecord();
        // Each feature is cast to Product and installed recursively with the same rule, so
        // features of features are reached too; a null iterator means there are no features.
        Iterator iterator = record.iterateFeatures();
        if (iterator != null) {
            while (iterator.hasNext()) {
                installProduct((Product)iterator.next());
            }
        }
    }

    @Override
    protected ShutdownHook createShutdownHook() {
        // make sure the ExecutionManager is initialized first
        ExecutionManager.getInstance();
        return super.createShutdownHook();
    }

    @Override
    protected void onShutdown() {
        // Base shutdown runs first; then the session's update files are cleared and the clear
        // process is launched, skipped when the services instance or its session is null.
        super.onShutdown();
        app.installer3.InstallationServices services = app.installer3.InstallationServices.getInstance();
        if (services != null) {
            final app.installer3.UpdateInstaller installer = services.getSession();
            if (installer != null) {
                installer.clearUpdateFiles();
                installer.launchClearProcess();
            }
        }
    }

    @Override
    protected void uninstallProduct(Product product) {
    }
    
    static void chmodScripts()
    {
        // Everything sits inside one try, so an exception from any chmod call is logged and the
        // remaining permissions are not granted.
        try
        {
            // MAC OS and other UNIX like systems
            if( !app.util.SystemUtil.isWindows())
            {
                // Name of scripts for grant execution permission
                final Collection<String> scriptNames = new ArrayList<String>();
                scriptNames.add( "VisualParadigm.sh");
                scriptNames.add( "ExportDiagramImage.sh");
                scriptNames.add( "ExportReportDiagram.sh");                
                scriptNames.add( "ExportDocComposer.sh");
                scriptNames.add( "ExportXMI.sh");
                scriptNames.add( "ImportXMI.sh");
                scriptNames.add( "ExportXML.sh");
                scriptNames.add( "ImportXML.sh");
                scriptNames.add( "ExportBPMN.sh");
                scriptNames.add( "ImportBPMN.sh");
                scriptNames.add( "ExportExcel.sh");
                scriptNames.add( "ImportExcel.sh");
                scriptNames.add( "GenerateORM.sh");
                scriptNames.add( "InstantGenerator.sh");
                scriptNames.add( "InstantReverse.sh");
                scriptNames.add( "InstantReverseSD.sh");
                scriptNames.add( "JavaCodeSync.sh");
                scriptNames.add( "ReverseDDL.sh");
                scriptNames.add( "ReverseHibernate.sh");
                scriptNames.add( "ProjectPublisher.sh");
                scriptNames.add( "CommitTeamworkProject.sh");
                scriptNames.add( "UpdateTeamworkProject.sh");
                scriptNames.add( "Plugin.sh");
                scriptNames.add( "ProjectAnonymousTool.sh");
                scriptNames.add( "ProjectStatistic.sh");
                scriptNames.add( "ProjectValidator.sh");
                scriptNames.add( "ConvertProjectToLatestVersion.sh");
                
                // scripts directory
                final File baseDir = app.installer3.InstallationServices.getInstance().getInstallDirectory();
                final File scriptDir = new File( baseDir, "scripts");
                
                final Runtime rt = Runtime.getRuntime();
                // The array is reused and only the path at index 2 changes, giving chmod u+x with
                // that path for each script that exists; missing scripts are skipped.
                final String[] command = new String[3];
                command[0]="chmod";
                command[1]="u+x";
                
                // Loop over command names and grant execution permission
                for( String name : scriptNames)
                {
                    final File script = new File( scriptDir, name);
                    if( script.exists())
                    {
                        command[2]=script.getAbsolutePath();
                        rt.exec( command);                            
                    }
                }
                
                // grant execution permission to bin/vp_windows/doxygen
                final File binDir = new File( baseDir, "bin");
                final File vpWinDir = new File( binDir, "vp_windows");
                final File doxygen = new File( vpWinDir, "doxygen");
                // The doxygen binary under bin/vp_windows gets the same permission when present.
                if( doxygen.exists())
                {
                    command[2] = doxygen.getAbsolutePath();
                    rt.exec( command);
                }
            }
        }
        catch( Exception ex)
        {
            app.util.Log.c( ex);
        }
    }

    private static void deleteRecursively(File dir) {
        // Children are deleted before the directory itself, because File.delete() does not remove
        // a non-empty directory; a plain file or a missing path goes straight to delete().
        if (dir.isDirectory()) {
            File[] subdirs = dir.listFiles();
            if (subdirs != null) {
                for (File sub : subdirs) {
                    deleteRecursively(sub);
                }
            }
        }
        dir.delete();
    }
}
