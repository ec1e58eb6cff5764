/*
 * Copy listener for ProductDeleteTask, with no progress-bar updates. Each event advances the
 * task's index. Canonical paths of copied files and created directories go into the shared
 * collection that the task checks before deleting leftover files. The install record receives
 * successes and failures.
 */
package app.update.task2;

import java.io.File;
import java.util.Collection;

import app.install3.InstallRecord;
import app.update2.FileCopyListener;
import app.util.Log;

class ProductDeleteListener implements FileCopyListener {
   final Collection copiedPaths;
   final InstallRecord record;
   final ProductDeleteTask owner;

   ProductDeleteListener(ProductDeleteTask owner, Collection copiedPaths, InstallRecord record) {
      this.owner = owner;
      this.copiedPaths = copiedPaths;
      this.record = record;
   }

   public boolean shouldCopy(File source, File target) {
      // vpupdate.xml is skipped, yet counted, so skipping it still advances the index by one.
      if(target.getName().equals("vpupdate.xml")) {
         owner.shiftIndex(1);
         return false;
      } else {
         return true;
      }
   }

   public void onCopied(File source, File target, boolean overwritten) {
      owner.shiftIndex(1);

      try {
         copiedPaths.add(target.getCanonicalPath());
      } catch(Exception e) {
         Log.info(e);
      }
      record.recordInstalledFile(target);
   }

   public void onCopyFailed(File source, File target, Exception e) {
      owner.shiftIndex(1);
      record.addFailure(target, e);
   }

   public void onDirectoryCreated(File dir) {
      owner.shiftIndex(1);

      try {
         copiedPaths.add(dir.getCanonicalPath());
      } catch(Exception e) {
         Log.info(e);
      }
      record.recordInstalledFile(dir);
   }
}
