/*
 * Wizard page that gathers the session's failed patches to copy and rollback patches to delete,
 * resolving them against the install directory. It either downloads the files through a
 * DownloadBatch or reads them in place from a file-based server. Both paths meet in startCopy,
 * which hides the wizard and hands the lists to a DownloadCopyWorker thread. The started flag ties
 * cancelling to the phase before copying begins.
 */
package app.update.task2;

import java.awt.Component;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.download2.DownloadBatch;
import app.download2.DownloadItem;
import app.installer.finish.ProgressPanel;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.update2.UpdateServerClient;
import app.updatefiles.UpdateFile;
import app.upgrade.ServerEntry;
import app.util.Log;

/**
 * Wizard page that downloads the update files from the server, or takes them from a file based
 * server, and then copies them into place.
 *
 */
@Deprecated
public class DownloadUpdatePanel extends WizardPage {

   private final Component panel;
   ProgressPanel progressPanel;
   /**
    * True from onShow until startCopy clears it; while it is false, cancel requests are refused.
    */
   private boolean started;

   public DownloadUpdatePanel() {
      JPanel cmp = new JPanel();
      cmp.setLayout(new BoxLayout(cmp, BoxLayout.PAGE_AXIS));
      cmp.setOpaque(false);
      progressPanel = new ProgressPanel();
      cmp.add(progressPanel.getComponent());
      panel = cmp;
   }

   @Override
   public Component buildComponent() {
      return panel;
   }

   public String getTitle() {
      return "Updating";
   }

   public String getDescription() {
      return "Updating the files.";
   }

   public boolean isSkippable() {
      return false;
   }

   @Override
   public void onShow() {
      super.onShow();

      started = true;
      UpdateInstaller session = InstallationServices.getInstance().getSession();
      ServerEntry server = session.getServer();
      // Every target path, whether for copying or deleting, is resolved under this directory.
      String targetDir = session.getDescriptorCache().getEffectiveName();
      Log.debug("Update, download from: " + server.getName() + ", to: " + targetDir);

      // Failed patches are the files to copy in, and rollback patches are the files to delete.
      UpdateFile[] copyFiles = session.getFailedPatches();
      int len = copyFiles == null ? 0 : copyFiles.length;
      UpdateFile[] deleteFiles = session.getRollbackPatches();
      // len is reused: here it holds the delete count for the loop below, and it is set back to
      // the copy count before the copy branches.
      len = deleteFiles == null ? 0 : deleteFiles.length;
      File[] deletedFiles = new File[len];
      for(int i = 0; i < len; i++)
         deletedFiles[i] = new File(targetDir,
               deleteFiles[i].getRelativePath());
      len = copyFiles == null ? 0 : copyFiles.length;

      // A server that is not file based is downloaded from. Each file goes to a temporary file
      // that is removed on exit, fetched from the server name joined with its relative path.
      // DownloadListener continues once the batch finishes on its own thread.
      if(!server.isFileBased()) {
         DownloadItem[] items = new DownloadItem[len];
         for(int i = 0; i < len; i++) {
            try {
               UpdateFile uf = copyFiles[i];
               File targetFile = File.createTempFile("downloadedFile", ".tmp");
               targetFile.deleteOnExit();
               items[i] = new DownloadItem(uf.getRelativePath(),
                     UpdateServerClient.joinUrlPath(server.getName(), uf.getRelativePath()), targetFile);
            } catch(Exception e) {
               Log.info(e);
            }
         }
         DownloadBatch batch = new DownloadBatch(items,
               new DownloadListener(this, len,
                     items, targetDir,
                     copyFiles, deletedFiles));
         new Thread(batch).start();
      } else {
         // A file-based server is read in place, with sources under the server URL's path, so
         // copying starts at once.
         File[] copiedSources = new File[len];
         File[] copiedTargets = new File[len];
         String serverDir = server.getUrl().getPath();
         for(int i = 0; i < len; i++) {
            UpdateFile uf = copyFiles[i];
            copiedSources[i] = new File(serverDir, uf.getRelativePath());
            copiedTargets[i] = new File(targetDir, uf.getRelativePath());
         }
         startCopy(copiedSources, copiedTargets, deletedFiles);
      }
   }

   @Override
   public boolean confirmCancel() {
      boolean confirm;
      // Before copying begins, cancelling needs the user's confirmation and the progress panel's
      // agreement. Afterwards a message says the process cannot be cancelled and false is
      // returned.
      if(started) {
         confirm = super.confirmCancel();
         if(confirm)
            confirm = progressPanel.cancel();
      } else {
         confirm = false;
         Dialogs.showMessageDialog2(SwingUtilities.getRoot(buildComponent()), "Cannot cancel the process",
               InstallationServices.getInstance().getInstallerMode().getTitle(), 2);
      }
      return confirm;
   }

   @Override
   public boolean isNextEnabled() {
      return false;
   }

   @Override
   public boolean isBackEnabled() {
      return false;
   }

   @Override
   public boolean isCancelEnabled() {
      return started;
   }

   /**
    * Starts the copying of files in the supplied list.
    * 
    * @param sources
    *            files from which to copy
    * @param targets
    *            files to which to copy
    * @param delete
    *            files to delete
    */
   final void startCopy(File[] sources, File[] targets, File[] delete) {
      // Clearing started first means any later cancel is refused. With nothing to copy or delete,
      // the wizard moves on directly; otherwise a worker thread does the work.
      started = false;
      getWizard().hide();
      if((sources == null ? 0 : sources.length) + (delete == null ? 0 : delete.length) > 0)
         new Thread(new DownloadCopyWorker(this, sources, targets, delete)).start();
      else
         getListener().next(this);
   }
}
