/*
 * Listens to a recursive copy for one product and skips any file named vpupdate.xml. Each copied
 * file and created directory is recorded in the install record and, as a canonical path, in a
 * collection shared with the caller. Failed copies are added to the record as failures.
 */
package app.update;

import java.io.File;
import java.util.Collection;

import app.install3.InstallRecord;
import app.update2.FileCopyListener;
import app.util.Log;

class CopyRecorder implements FileCopyListener{
    final ProductUpdateTask updater;
    /**
     * Holds canonical path strings; updateProduct later checks installed files against it to
     * decide which to delete.
     */
    final Collection copiedPaths;
    final InstallRecord product;
    
    CopyRecorder(ProductUpdateTask updater, Collection copiedPaths, InstallRecord product) {
        this.updater = updater;
        this.copiedPaths = copiedPaths;
        this.product = product;
    }

    public boolean shouldCopy(File srcFile, File targetFile) {
        // skip vpupdate.xml
        if(targetFile.getName().equals("vpupdate.xml")){
            return false;
        }

        return true;
    }

    public void onCopied(File srcFile, File targetFile, boolean sameFile) {
        try{
            // If the canonical path fails, the file is still recorded in the install record but is
            // missing from copiedPaths.
            copiedPaths.add(targetFile.getCanonicalPath());
        }catch(Exception ex){
            Log.logException(ex);
        }
        product.recordInstalledFile(targetFile);
    }

    public void onCopyFailed(File srcFile, File targetFile, Exception cause) {
        product.addFailure(targetFile, cause);
    }

    public void onDirectoryCreated(File targetDir) {
        try{
            copiedPaths.add(targetDir.getCanonicalPath());
        }catch(Exception ex){
            Log.logException(ex);
        }
        product.recordInstalledFile(targetDir);
    }
    
}
