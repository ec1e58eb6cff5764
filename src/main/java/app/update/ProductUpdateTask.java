/*
 * Applies a set of patch files to an installation and then brings product files in line with their
 * copy rules. start2 resolves the patch and rollback paths inside the install root and downloads
 * the patch files to a temp directory, or reads them straight from a file-based server. It then
 * copies them over their targets, deletes the rollback files and runs each product's copy rules.
 * Product files that the rules no longer produce are deleted. Each completed path through start2,
 * including download failures that request a retry, hands control on through
 * getContext().next(this).
 */
package app.update;

import com.vp.platform.installer.UpdateMain.CancelControl;
import com.vp.platform.installer.UpdateMain.DownloadByUserControl;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import app.belrerix.FileCopyRule;
import app.download2.DownloadItem;
import app.install2.InstallationStore;
import app.install2.ProductFileConfig;
import app.install3.InstallRecord;
import app.install3.InstalledFile;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.product2.Product;
import app.product2.ProductDescriptor;
import app.task.AbstractTask;
import app.update2.FileUtils;
import app.update2.SimpleComponent;
import app.update2.UpdateServerClient;
import app.update2.UpdateXmlManager;
import app.updatefiles.UpdateFile;
import app.upgrade.ServerEntry;
import app.util.FileLogger;
import app.util.Log;
import app.util.SystemUtil;

public class ProductUpdateTask extends AbstractTask{
    
    /**
     * A cancel or download failure before copying sets retry on the session and ends the task
     * early, so no file is copied in that case.
     */
    @Override
    public void start2(){
        UpdateInstaller installer = InstallationServices.getInstance().getSession();
        ServerEntry s = installer.getServer();
        
        String rootDir = installer.getDescriptorCache().getEffectiveName();
        CancelControl cancelControl = installer.getCancelControl();
        DownloadByUserControl downloadControl = installer.getDownloadControl();
        
        // targetFiles is index-aligned with pathUpdateFiles, and later with downloadedFiles.
        // Entries that escape the install root stay null and are skipped during copying.
        UpdateFile[] pathUpdateFiles = installer.getFailedPatches();
        int pathFileCount = pathUpdateFiles==null? 0 : pathUpdateFiles.length;
        
        File[] targetFiles = new File[pathFileCount];
        for(int i=0;i<pathFileCount;i++){
            UpdateFile u = pathUpdateFiles[i];
            // JxBrowser library entries are placed at the fixed path given here instead of their
            // own relative path.
            String relativePath = !u.isJxBrowserLibrary() ? u.getRelativePath() : "lib/lib09.jar";
            targetFiles[i] = resolveInside(rootDir, relativePath);
            if(targetFiles[i]==null){
                Log.error("Update file path outside installation directory: " + relativePath);
            }
        }
        
        // Rollback paths that escape the root are dropped, so rbdeleteFiles can be shorter than
        // the rollback list.
        UpdateFile[] rbUpdateFiles = installer.getRollbackPatches();
        int rbFileCount = rbUpdateFiles==null? 0 : rbUpdateFiles.length;
        
        Collection<File> rbdeleteList = new ArrayList<File>();
        for(int i=0;i<rbFileCount;i++){
            UpdateFile u = rbUpdateFiles[i];
            
            String relativePath = !u.isJxBrowserLibrary() ? u.getRelativePath() : "lib/lib09.jar";
            File rbFile = resolveInside(rootDir, relativePath);
            if(rbFile!=null){
                rbdeleteList.add(rbFile);
            }else{
                Log.error("Rollback file path outside installation directory: " + relativePath);
            }
        }        
        File[] rbdeleteFiles = rbdeleteList.toArray(new File[rbdeleteList.size()]);
        
        File[] downloadedFiles = null;
        if(!s.isFileBased()){
            Log.info("Downloading files... Count: " + pathFileCount);
            downloadedFiles = new File[pathFileCount];
            
            File downloadDir = null;
            try{
                // createTempFile reserves a unique name, which is then deleted and recreated as a
                // directory. If any of this throws, a fixed-name directory relative to the working
                // directory is used instead.
                downloadDir = File.createTempFile("downloadedFile", "dir");
                downloadDir.delete();
                downloadDir.mkdir();
                downloadDir.deleteOnExit();
            }catch(Exception ex){
                downloadDir = new File("downloadedFile.dir");
                downloadDir.mkdirs();
            }            
             

            boolean hasError = false;
            long lastDisplaytime = System.currentTimeMillis();
                    
            for(int i=0;i<pathFileCount;i++){
                try{
                    UpdateFile u = pathUpdateFiles[i];

                    // Cancel is checked once per file, before that file's download starts.
                    if(cancelControl!=null && cancelControl.isCancelRequested()){
                        Log.info("Download canceled.");
                        
                        Log.error("Failed to download update file: " + u.getName());
                        Log.error("Update will be rollback.");
                        
                        // On cancel the task hands control on and flags a retry, and the remaining
                        // files are not downloaded.
                        getContext().next(this);
                        installer.setRetry(true);
                        return;                    
                    }

                    // display progress every 10s
                    if((System.currentTimeMillis()-lastDisplaytime>10000)){
                        // For example, at i = 25 of 100 files this logs "25% (25 of 100)", at most
                        // once every ten seconds.
                        int percent = (int)((float)i/(float)pathFileCount*100);
                        Log.info(percent + "% (" + i + " of " + pathFileCount + ")");
                        lastDisplaytime = System.currentTimeMillis();
                    }

                    // Temp names come from the loop index, so they never collide within one run.
                    File tmpFile = new File(downloadDir, i + ".tmp");
                    tmpFile.deleteOnExit();
                    DownloadItem item = new DownloadItem(
                        u.getRelativePath(), 
                        UpdateServerClient.joinUrlPath(s.getName(), u.getRelativePath()),
                        tmpFile);

                    // These one-element arrays act as out-parameters that the fetcher sets to
                    // report success and cancellation.
                    boolean[] downloaded = new boolean[1];
                    boolean[] cancelled = new boolean[1];

                    SimpleComponent cmp = new SimpleComponent();
                    // The progress component is registered only while the download runs, so that a
                    // cancel request can reach it; it is cleared afterwards.
                    if(cancelControl!=null){
                        cancelControl.setActiveProgressAction(cmp);
                    }
                    item.getFetcher().download(true, false, cmp, downloaded, cancelled);
                    if(cancelControl!=null){
                        cancelControl.setActiveProgressAction(null);
                    }
                    
                    if(!downloaded[0]){
                        if(cancelled[0]){
                            Log.info("Download canceled.");
                        }                    
                        Log.error("Failed to download update file: " + item.getTitle());
                        
                        // Without a manual-download control, any failed file ends the task with a
                        // retry. With one, the failure and the expected target path are appended
                        // to its log file, and the loop continues.
                        if(downloadControl==null){
                            Log.error("Update will be rollback.");
                        
                            installer.setRetry(true);
                            getContext().next(this);
                            return;
                        }else{
                            // an error occurs, and manual download is allowed
                            // report the download is failed
                            String contents = "Unable to download\n" + item.getUrl().getPath() + "\n" + "Please download and copy to \n" + item.getFile() + "\n";
                            FileLogger.appendLineToFile(contents, downloadControl.getDownloadLogFile());
                            
                            hasError = true;
                        }
                    }

                    // The temp file is recorded even when its download failed in manual mode,
                    // since the log asks the user to place the file at that path.
                    downloadedFiles[i] = item.getFile();
                }catch(Exception ex){
                    Log.logException(ex);
                    Log.error("Update will be rollback.");
                    
                    installer.setRetry(true);
                    getContext().next(this);
                    return;
                }
            }
            
            // downloadFinished receives true only if every file downloaded; if it returns false
            // the task ends with a retry.
            if(downloadControl!=null){
                if(!downloadControl.downloadFinished(!hasError)){
                    Log.error("Update will be rollback.");
                        
                    installer.setRetry(true);
                    getContext().next(this);
                    return;
                }
            }
                    
            Log.info("Downloading files... finished");
        }else{
            downloadedFiles = new File[pathFileCount];
            // For a file-based server the patch files are read directly from the server's path,
            // with no temp copy.
            String basePath = s.getUrl().getPath();
            for(int i=0;i<pathFileCount;i++){
                UpdateFile u = pathUpdateFiles[i];
                File filePath = new File(basePath, u.getRelativePath());
                downloadedFiles[i] = filePath;
            }
        }
        
        
        // Both product lists are refreshed before installFiles runs, so the refresh sees the
        // installation before any patch file is copied.
        InstallationStore.refreshVpProducts((app.installer4.UpdateInstaller)InstallationServices.getInstance().getInstallerMode());
        InstallationStore.refreshNonVpProducts((app.installer4.UpdateInstaller)InstallationServices.getInstance().getInstallerMode());
        
        Log.info("updating...");        
        
        installFiles(downloadedFiles, targetFiles, rbdeleteFiles);
        
        Log.getOut().println("[execute_next]has update;");
        
        // Work after the copy runs silently; on an internal run the platform installer is also
        // downloaded and copied over the installer jar.
        installer.setSilent(true);

        if(installer.isInternalRun()){
            // download new platform installer
            FileUtils.copyFile(UpdateXmlManager.downloadPlatformInstaller(s), UpdateInstaller.getInstallerJar(true));
        }
    }
    
        
    @Override
    public void stop(){
    }
    
    /**
     * Returns the file only when its normalized absolute path lies strictly below baseDir. With
     * base "/opt/app", "lib/a.jar" resolves to "/opt/app/lib/a.jar" and is kept. "../x" and an
     * empty path, which equals the base, yield null, and so does any runtime exception while
     * building the paths.
     */
    private static File resolveInside(String baseDir, String relativePath){
        try{
            Path base = new File(baseDir, "").toPath().toAbsolutePath().normalize();
            File target = new File(baseDir, relativePath);
            Path targetPath = target.toPath().toAbsolutePath().normalize();
            if(targetPath.startsWith(base) && !targetPath.equals(base)){
                return target;
            }
        }catch(RuntimeException ex){
            Log.logQuietly(ex);
        }
        return null;
    }
    
    
    /**
     * The product sync runs only when there is something to copy or delete; otherwise control
     * moves on directly.
     */
    private void installFiles(File[] downloadedFiles, File[] targetFiles, File[] deleteFiles){
        int uCount = downloadedFiles==null? 0 : downloadedFiles.length;
        int dCount = deleteFiles==null? 0 : deleteFiles.length;
        if(uCount+dCount>0){
            // files are downloaded
            
            copyAndDeleteFiles(downloadedFiles, targetFiles, deleteFiles);
            updateAllProducts();
            
            getContext().next(this);
        }else{
            // no updates, skip, go next
            getContext().next(this);
        }
    }
    
    /**
     * Copies downloadedFiles[i] onto targetFiles[i], so both arrays must be the same length.
     */
    private void copyAndDeleteFiles(File[] downloadedFiles, File[] targetFiles, File[] deleteFiles){
        int uCount = downloadedFiles.length;

        if(uCount>0){
            Log.info("Copying files...");
            
            // Execute rights are only considered on systems other than Windows.
            boolean updateFileMode = !SystemUtil.isWindows();
            
            {
                int percent = -1;
                long lastDisplaytime = System.currentTimeMillis();

                for(int i=0;i<uCount;i++){
                    File f = downloadedFiles[i];
                    File target = targetFiles[i];
                    if(target==null){
                        continue;
                    }

                    boolean grantExecuteRight = false;
                    // Only a target that does not exist yet qualifies. It must be a .sh file whose
                    // parent path ends in "scripts", or a file ending in "doxygen" whose parent
                    // ends in bin/vp_windows. The check has to run before copyFile, because the
                    // copy creates the target.
                    if(updateFileMode && (target.exists() ? false : (target.getParent()!=null && target.getParent().endsWith("scripts") && target.getName().endsWith(".sh")) || 
                        (target.getParent()!=null && target.getParent().endsWith("bin" + File.separator + "vp_windows") && target.getName().endsWith("doxygen")))){
                        // if the file doesn't exist yet, assume it's a new file
                        grantExecuteRight = true;
                    }
                    
                    if((System.currentTimeMillis()-lastDisplaytime>10000)){
                        float tmp = (float)i/(float)uCount*100;
                        percent = (int)tmp;
                        Log.info(percent + "% (" + i + " of " + uCount + ")");
                        lastDisplaytime = System.currentTimeMillis();
                    }
                    
                    FileUtils.copyFile(f, target);
                    
                    // chmod is launched but not awaited; a failure to launch it is logged and
                    // copying continues.
                    if(grantExecuteRight && target.exists()){
                        String[] cmd = {"chmod", "u+x", target.getAbsolutePath()};
                        try{
                            Runtime.getRuntime().exec(cmd);
                        }catch(Exception ex){
                            Log.logException(ex);
                        }
                    }
                }
            }
            Log.info("Copying files... finished");
        }
        
        // delete obsolete files
        int dCount = deleteFiles==null? 0 : deleteFiles.length;
        if(dCount>0){
            Log.info("Deleting files...");
            if(dCount>1){
                // Deletions follow the order given by FileUtils.PATH_COMPARATOR, and each file is
                // deleted once.
                Arrays.sort(deleteFiles, FileUtils.PATH_COMPARATOR);
            }
            for(int i=0;i<dCount;i++){
                File f = deleteFiles[i];
                Log.info("deleting: " + f.getAbsolutePath());
                f.delete();
            }
        }        
    }
    
    
    /**
     * Passes each product of the installer mode to checkProduct; a null product list means there
     * is nothing to do.
     */
    private void updateAllProducts(){
        Product[] products = InstallationServices.getInstance().getInstallerMode().getProducts();
        int count = products==null? 0 : products.length;
        for(int i=0;i<count;i++){
            Product p = products[i];

            // update product files here
            checkProduct(p);
            
        }
    }
    
    /**
     * Only products or features installed at a location are handled. Files are updated only for a
     * ProductDescriptor installed there, and every feature of its record is checked recursively,
     * each cast to Product.
     */
    private void checkProduct(Product p){
        if(p.getInstallRecord().isProductAtLocation() || p.getInstallRecord().anyFeatureAtLocation()){
                // update product here
                Log.info("Check Update Product: " + p.getName());
                if(p.getInstallRecord().isProductAtLocation() && p instanceof ProductDescriptor){
                    updateProduct((ProductDescriptor)p);
                }

                // dependents
                Iterator it = p.getInstallRecord().iterateFeatures();
                if(it!=null && it.hasNext()){
                    Log.info("Check Update Product Dependent of " + p.getId() + " - Start");
                    while(it.hasNext()){
                        checkProduct((Product)it.next());
                    }
                    Log.info("Check Update Product Dependent of " + p.getId() + " - End");
                }
        }
    }
    
    // check rules and copy files
    private void updateProduct(ProductDescriptor p){
        // Copies each rule's source from the install directory to the record's location. It then
        // deletes every previously installed file that this copy did not produce. Finally it marks
        // the record complete, even when there are no rules.
        Log.info("Updating Product: " + p.getName());
        
        ProductFileConfig.readConfig(p);
        
        // add new files to this product
        FileCopyRule[] rules = app.belrerix.ProductFileConfig.loadBelreRix(
                InstallationServices.getInstance().getInstallDirectory(), p);
        int ruleCount = rules==null? 0 : rules.length;

        if(ruleCount>0){
            InstallRecord pir = p.getInstallRecord();
            
            File installDir = InstallationServices.getInstance().getInstallDirectory(); 
            String location = pir.getLocation();
            Collection<String> copiedFiles = new ArrayList<String>();
            // The installed-file list is read before the rules run, so it describes the product as
            // it was before this update.
            InstalledFile[] installFiles = p.getInstallRecord().getInstalledFiles();

            // The recorder fills copiedFiles with the canonical paths of every file copied and
            // every directory created.
            CopyRecorder copyRecorder = new CopyRecorder(this, copiedFiles, pir);
            for(int i=0;i<ruleCount;i++){
                FileCopyRule r = rules[i];
                File srcFile = new File(installDir, r.getSource());
                File targetFile = new File(location, r.getTarget());
                
                FileUtils.copyRecursively(srcFile, targetFile, copyRecorder);
            }
            
            // remove obsolete files
            Collection<File> deleteFiles = new ArrayList<File>(); 
            int fileCount1 = installFiles==null? 0 : installFiles.length;
            for(int i=0;i<fileCount1;i++){
                InstalledFile installFile = installFiles[i];
                
                File f = new File(location, installFile.getPath());
                
                boolean exists = false;
                if(f.exists()){
                    try{
                        // A file is kept only if it exists and its canonical path was recorded
                        // during this copy. A missing file, or one whose canonical lookup fails,
                        // goes on the delete list.
                        exists = copiedFiles.contains(f.getCanonicalPath());
                    }catch(Exception ex){
                        Log.logQuietly(ex);
                    }
                }
                
                if(!exists){
                    deleteFiles.add(f);
                }
            }
            
            int fileCount = deleteFiles.size();
            if(fileCount>0){
                File[] fileArr = new File[deleteFiles.size()];
                deleteFiles.toArray(fileArr);
                if(fileCount>1){
                    // Sorted with FileUtils.PATH_COMPARATOR before deleting, as with the rollback
                    // files.
                    Arrays.sort(fileArr, FileUtils.PATH_COMPARATOR);
                }
                for(int i=0;i<fileCount;i++){
                    File f = fileArr[i];
                    
                    Log.debug("Delete product file a: " + f);
                    f.delete();
                }
            }
        }

        p.getInstallRecord().setComplete(true);
    }
    
}
