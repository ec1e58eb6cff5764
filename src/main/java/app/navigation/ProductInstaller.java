/*
 * Runs the install and uninstall sequences for a Product. It calls the registration, config,
 * edition, shortcut, license and launcher helpers in a fixed order between the product's own
 * lifecycle hooks. Install registers first and calls onInstall last. Uninstall fully removes a
 * product only when its install record says it sits at this location, and it then recurses into
 * each feature the record lists. clearInstalledFiles deletes the files listed in the install
 * record, with paths sorted in descending order, and then empties that list.
 */
package app.navigation;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import app.install2.InstallationStore;
import app.install2.LauncherSetup;
import app.install2.DormeVik;
import app.install2.ProductFileConfig;
import app.install2.Shortcuts;
import app.install3.InstalledFile;
import app.install3.LocaleSettings;
import app.installer3.InstallationServices;
import app.license.LicenseKeyFiles;
import app.product2.Product;
import app.product2.ProductDescriptor;
import app.update2.FileUtils;
import app.util.Log;

public class ProductInstaller
{
    public static void install(Product product)
    {
        // Registration comes before onStart and before any file is written, so the store knows the
        // product during the rest of the sequence.
        InstallationStore.registerInstallation(product);
        product.onStart();
        
        ProductFileConfig.writeConfig(product);
        DormeVik.syncEdition(product);
        Shortcuts.installShortcuts(product);
        File location = product.getInstallRecord().getDirectory();
        
        Log.info(">>>> installer process.license: " + product.getName() + ", " + location);
        // The install directory can be null, and license import is then skipped.
        if(location != null)        
        {
            LicenseKeyFiles.importLicenseFile(location);
        }
        
        LauncherSetup.createLauncher(product);
       
        // Only ProductDescriptor instances get their locale options saved. Other products skip
        // this block, as do cases where the installer mode has no options.
        if(product instanceof ProductDescriptor)
        {
            LocaleSettings locale = InstallationServices.getInstance().getInstallerMode().getOptions();
            
            if(locale != null)
            {
                // Requires getConfigDirs to return at least one entry. The settings are written to
                // appConfig.properties inside the first configuration directory under the install
                // location.
                File location2 =  new File(product.getInstallRecord().getLocation(), product.getConfigDirs()[0]);
                locale.saveToFile(new File(location2, "appConfig.properties"));
            }
        }
        
        
        // onInstall runs only after config, shortcuts, license and launcher have all been handled.
        product.onInstall();
    }
    
    public static void uninstall(Product product)
    {
        Log.info("uninstall product: " + product.getName() + ", " + product.getInstallRecord().isProductAtLocation());
        
        // There are three cases. A product at this location is removed together with its features.
        // Otherwise, if any feature is here, only the features are processed. Otherwise, if the
        // record names some product, the method only logs that the product belongs elsewhere.
        if(product.getInstallRecord().isProductAtLocation())
        {

            // An exception in any of these steps stops the ones after it, including feature
            // removal. It is logged and not rethrown, and steps already done stay done.
            try
            {
                Log.info("uninstall 1");
                InstallationStore.unregisterProduct(product);
                Log.info("uninstall 2");
                DormeVik.applyEdition(product);
                Log.info("uninstall 3pre");
                product.onUninstall();
                Log.info("uninstall 3");
                ProductFileConfig.readConfig(product);
                ProductFileConfig.deleteInstalledFiles(product);
                clearInstalledFiles(product);
                Log.info("uninstall 4");
                Shortcuts.deleteShortcuts(product);
                Log.info("uninstall 5");
                product.onClose();
                Log.info("uninstall 6");
                LauncherSetup.removeLauncher(product);
                Log.info("uninstall 7");
                
                // Features are handled after their parent. Each one goes through the same
                // three-case check, and a null iterator means there are no features.
                Iterator iter = product.getInstallRecord().iterateFeatures();
                if(iter != null)
                {
                    while (iter.hasNext())
                    {
                        uninstall((Product)iter.next());
                    }
                }

            }
            catch (Exception e)
            {
                Log.logError("== Failed on Uninstall ==");
                Log.info(e);
            }
        }
        else if(product.getInstallRecord().anyFeatureAtLocation())
        {
            // The parent is not at this location but some feature is, so only the features are
            // uninstalled.
            Iterator iter = product.getInstallRecord().iterateFeatures();
            if(iter != null)
            {
                while (iter.hasNext())
                {
                    uninstall((Product)iter.next());
                }
            }
        }
        else if(product.getInstallRecord().hasProduct())
        {
            Log.info("Cannot uninstall a product which is not belong to this Suite: " + product.getInstallRecord().getLocation() +
                    ", " + product.getInstallRecord().getProduct().getName() + ", " + new File(".").getAbsolutePath());
        }
    }
    
    public static void clearInstalledFiles(Product product)
    {
        InstalledFile[] installedFiles = product.getInstallRecord().getInstalledFiles();
        // A null or empty list deletes nothing and leaves the record untouched.
        int len = installedFiles == null ? 0 : installedFiles.length;
        
        if(len > 0)
        {
            File[] files = null;
            String location = product.getInstallRecord().getLocation();
            Collection fileList = new ArrayList();
            File f = null;
            for (int i = 0; i < len; i++)
            {
                InstalledFile installFile = installedFiles[i];
                // A relative path is resolved against the install location string.
                if(installFile.isAbsolutePath())
                {
                    f = new File(installFile.getPath());
                }
                else
                {
                    f = new File(location, installFile.getPath());
                }
                
                // Files that are already missing are logged and skipped, so clearing a partly
                // removed install still goes ahead.
                if(! f.exists())
                {
                    Log.info("Installed file not found for clear: " + f + ", " + product.getLabel() + ", " + product.getInstallRecord().getLocation() + ", " + installFile.getPath());
                }
                else
                {
                    fileList.add(f);
                }
            }
            
            int fileCount = fileList.size();
            if(fileCount > 0)
            {
                files = (File[]) fileList.toArray(new File[fileCount]);
                
                // reverse path order: children are handled before their parent directories
                Arrays.sort(files, FileUtils.PATH_COMPARATOR);
                
                // With the descending order, /opt/app/lib/a.jar is tried before /opt/app/lib,
                // which is tried before /opt/app.
                for (int i = 0; i < files.length; i++)
                {
                    // When a delete fails, the method logs how many children the path still has
                    // (zero for a plain file) and leaves the deletion to the service's
                    // deleteOnExit.
                    if(!InstallationServices.getInstance().delete(files[i]))
                    {
                        int count = files[i].listFiles() == null ? 0 : files[i].listFiles().length;
                        Log.info("File cannot be deleted on clear: " + files[i] + ", child count: " + count);
                        InstallationServices.getInstance().deleteOnExit(files[i]);
                    }
                }
            }

            // The record's list is cleared even when some deletions were deferred to exit.
            product.getInstallRecord().clearInstalledFiles();
        }
    }
}
