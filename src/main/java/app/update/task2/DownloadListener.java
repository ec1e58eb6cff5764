/*
 * Download batch callback for DownloadUpdatePanel. Once the batch completes, it pairs each
 * downloaded temporary file with its target under the install directory. It then either starts the
 * copy step or, when the batch reports items, stores them as plugins and advances the wizard.
 */
package app.update.task2;

import java.io.File;

import app.download2.BatchCallback;
import app.download2.DownloadItem;
import app.installer.finish.ProgressPanel;
import app.installer3.InstallationServices;
import app.update2.ComponentListener2;
import app.updatefiles.UpdateFile;

class DownloadListener implements BatchCallback {
   final int len;
   final DownloadItem[] items;
   final String targetDir;
   final UpdateFile[] copyFiles;
   final File[] deleteFiles;
   final DownloadUpdatePanel owner;

   DownloadListener(DownloadUpdatePanel owner, int len, DownloadItem[] items, String targetDir,
                    UpdateFile[] copyFiles, File[] deleteFiles) {
      this.owner = owner;
      this.len = len;
      this.items = items;
      this.targetDir = targetDir;
      this.copyFiles = copyFiles;
      this.deleteFiles = deleteFiles;
   }

   public ProgressPanel getOwner() {
      return owner.progressPanel;
   }

   public ComponentListener2 getListener() {
      return null;
   }

   /**
    * The items parameter is separate from the items field. The field supplies the downloaded
    * files, while a non-empty parameter ends the page without copying. For example, with two copy
    * files, the sources are the two temp files and the targets are targetDir joined with each
    * relative path.
    */
   public void onCompleted(DownloadItem[] items) {
      File[] copiedSources = new File[len];
      File[] copiedTargets = new File[len];
      for(int i = 0; i < len; i++) {
         copiedSources[i] = this.items[i].getFile();
         copiedTargets[i] = new File(targetDir,
               copyFiles[i].getRelativePath());
      }
      if((items == null ? 0 : items.length) > 0) {
         InstallationServices.getInstance().getSession().setPlugins(items);
         owner.getListener().next(owner);
      } else
         owner.startCopy(copiedSources, copiedTargets, deleteFiles);
   }

   public void onCanceled() {
   }
}
