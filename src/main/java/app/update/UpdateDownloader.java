/*
 * Task step that prepares the files for an update. Failed patches from the installer session are
 * either downloaded from a web server into an auto-update directory or looked up under a
 * file-based server's path, and each patch's details are pointed at the resulting local file.
 * Files recorded as pending downloads are reused, and the pending list is written out after every
 * successful file so a later run can skip them. When any patch or rollback patch exists, it writes
 * update info and announces the update on the log stream; otherwise it calls UpdateConfig.cleanup.
 */
package app.update;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.autoupdate.PendingDownload;
import app.autoupdate.UpdateConfig;
import app.download2.DownloadItem;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.task.AbstractTask;
import app.update2.Component2;
import app.update2.FileUtils;
import app.update2.SimpleComponent;
import app.update2.UpdateServerClient;
import app.updatefiles.UpdateFile;
import app.upgrade.ServerEntry;
import app.util.Log;

public class UpdateDownloader extends AbstractTask {
    /**
     * Shared with each DownloadListener, whose onBytesRead calls awaitResume so that a pause halts
     * the download.
     */
    UpdateConfirmer confirmer;
    public UpdateDownloader(UpdateConfirmer confirmer) {
        this.confirmer = confirmer;
    }

    @Override
    public void start2() {
        UpdateInstaller installer = InstallationServices.getInstance().getSession();
        ServerEntry server = installer.getServer();
        String descriptor = installer.getDescriptorCache().getEffectiveName();

        String clientBuild = installer.getClientBuild();

        UpdateFile[] failedPatches = installer.getFailedPatches();
        // A null array counts as zero patches, and length bounds the later loops over
        // failedPatches.
        int length = failedPatches == null ? 0 : failedPatches.length;
        for (int i=0; i<length; i++) {
            UpdateFile item = failedPatches[i];
            File target;
            // The absolute target under the descriptor name is stored through setReleaseNotes; the
            // JxBrowser library entry uses the fixed path lib/lib09.jar instead.
            if(item.isJxBrowserLibrary()) {
                target = new File(descriptor, "lib/lib09.jar");
            } else {
                target = new File(descriptor, item.getRelativePath());
            }
            item.getDetails().setReleaseNotes(target.getAbsolutePath());
        }
        
        UpdateFile[] rollbackPatches = installer.getRollbackPatches();
        
        String dir;
        
        if(!server.isFileBased()) {
            MessageWriter print = InstallationServices.getInstance().getSession().getLogStream();
            print.println("[auto_update progress]Downloading files... Count: " + length);


            Map<String, PendingDownload> downloadMap = new HashMap<String, PendingDownload>();
            
            File autoUpdateDir = installer.getInstallDir();
            PendingDownload[] downloads;
            
            // Without a session install dir, a new one is made at the first free name (autoupdate,
            // then autoupdate1, autoupdate2 and so on), with no pending downloads.
            if(autoUpdateDir == null) {
                File base = InstallationServices.getInstance().getInstallDirectory();

                String fileName = "autoupdate";
                autoUpdateDir = new File(base, fileName);

                int idx = 0;
                while(autoUpdateDir.exists()) {
                    idx++;
                    autoUpdateDir = new File(base, fileName + idx);
                }
                autoUpdateDir.mkdirs();
                downloads = new PendingDownload[0];
            } else {
                //Read downloads
                downloads = UpdateConfig.readDownloads();
                // Indexed by relative path so the loop below can skip files fetched in an earlier
                // run.
                int count = downloads == null ? 0 : downloads.length;
                for(int i=0; i<count; i++) {
                    PendingDownload item = downloads[i];
                    downloadMap.put(item.path, item);
                }
            }
            
            dir = autoUpdateDir.getAbsolutePath();
            
            
            // With no failed patches, nothing is written or fetched here.
            if(length > 0) {

                File productfile = new File(dir, "autoupdate_productupdate.xml");
                // An existing copy from an earlier run is kept.
                if(!productfile.exists()) {
                    FileUtils.copyFile(installer.getServerFile(), productfile);
                }

                File installerJar;
                if(server.isFileBased()) {
                    String localPath = server.getUrl().getPath();
                    installerJar = new File(localPath + File.separator + "lib" + File.separator + "platforminstaller.jar");
                } else {
                    File installerSource = installer.findInstallerJar();

                    installerJar = new File(dir, "platforminstaller.jar");

                    // If no installer jar is found, only the target path is recorded.
                    if(installerSource != null) {
                        FileUtils.copyFile(installerSource, installerJar);
                    }
                }

                // Writes the download state before fetching, including the pending entries read
                // earlier.
                UpdateConfig.writeDownloadingInfo(server, clientBuild, dir, productfile, installerJar, downloads);

                //Download files
                int idx = 0;
                // lastTime limits the Log.d progress line to one per 10 seconds. idx is kept
                // across files, so each temp-name search starts at the last number used.
                long lastTime = System.currentTimeMillis();
                for (int i=0; i<length; i++) {
                    try {
                        UpdateFile item = failedPatches[i];

                        //Resume pending files
                        if(downloadMap.containsKey(item.getRelativePath())) {
                            // A pending file is not fetched again: its details get the stored
                            // downloaded path and the loop moves on.
                            Log.c(">> resumed: " + i + ", " + item.getRelativePath());

                            PendingDownload download = downloadMap.get(item.getRelativePath());

                            item.getDetails().setVersion(download.downloaded);

                            continue;
                        }

                        long now = System.currentTimeMillis();
                        if(now - lastTime > 10 * 1000L) {
                            lastTime = now;

                            // For example, i = 3 of length 12 gives 25%. The float division keeps
                            // the fraction until the cast truncates.
                            int percent = (int) (((float)i / length) * 100f);
                            Log.d(percent + "%" + " (" + i + " of " + length + ")");
                        }

                        // Temp files are named 0.tmp, 1.tmp and so on, skipping names that already
                        // exist so no earlier file is overwritten.
                        File temp = new File(autoUpdateDir, idx + ".tmp");

                        //Find an unused temp file name
                        while(temp.exists()) {
                            idx++;
                            temp = new File(autoUpdateDir, idx + ".tmp");
                        }

                        DownloadItem downloadItem = new DownloadItem(item.getRelativePath(),
                            UpdateServerClient.joinUrlPath(server.getName(), item.getRelativePath()), temp);

                        print.println("[auto_update progress]downloading...: " + i);

                        Log.c("downloading...: " + i + " (" + temp.getName() + "), " + downloadItem.getUrl());

                        // One-element arrays let the fetcher report completion and cancellation
                        // back to this method.
                        boolean[] completed = new boolean[1];
                        boolean[] canceled = new boolean[1];

                        Component2 progress = new SimpleComponent();
                        progress.addListener(new DownloadProgressListener(this, print));
                        DownloadListener listener = new DownloadListener(this);
                        downloadItem.getFetcher().addListener(listener);

                        downloadItem.getFetcher().download(true, true, progress, completed, canceled);

                        print.println("[auto_update progress]downloading done: " + i);

                        if(completed[0]) {
                            // On success the patch points at the downloaded file. The pending list
                            // grows by one entry (relative path, temp path) and is written out at
                            // once.
                            item.getDetails().setVersion(downloadItem.getFile().getAbsolutePath());

                            int size = downloads.length;
                            PendingDownload[] newDownloads = new PendingDownload[size+1];
                            System.arraycopy(downloads, 0, newDownloads, 0, size);
                            newDownloads[size] = new PendingDownload(item.getRelativePath(), temp.getAbsolutePath());
                            downloads = newDownloads;

                            UpdateConfig.writeDownloadingInfo(
                                    server, clientBuild, dir, productfile, installerJar, downloads);

                        } else {

                            if(canceled[0]) {
                                Log.d("Download canceled.");
                            }

                            Log.e("Failed to download update file: " + downloadItem.getTitle());
                            Log.e("Update will be rollback.");
                            // A failed or canceled file ends the step here: control passes to the
                            // next task and no update info is written.
                            getContext().next(this);
                            
                            return;
                        }
                    } catch (Exception ex) {
                        // An exception for any file ends the step the same way.
                        Log.c(ex);
                        Log.e("Update will be rollback.");
                        getContext().next(this);

                        return;
                    }
                }
            }

            Log.d("Downloading files... finished");
        } else {
            // For a file-based server, each patch points straight at its file under the server's
            // local path; nothing is copied or written.
            String localPath = server.getUrl().getPath();

            for (int i=0; i<length; i++) {
                UpdateFile item = failedPatches[i];
                File file = new File(localPath, item.getRelativePath());
                item.getDetails().setVersion(file.getAbsolutePath());
            }

            dir = localPath;
        }

        Log.d("updating...");
        Log.c(">>>> Auto Update Dir: " + dir);

        // Either kind of patch means an update; null arrays count as empty.
        boolean needUpdate = (failedPatches != null && failedPatches.length > 0) ||
            (rollbackPatches != null && rollbackPatches.length > 0);
        
        if(needUpdate) {
            // Repeated here because the file-based branch and the no-failed-patch case skipped
            // this setup above.
            File productfile = new File(dir, "autoupdate_productupdate.xml");
            if(!productfile.exists()) {
                FileUtils.copyFile(installer.getServerFile(), productfile);
            }

            File installerJar;
            if(server.isFileBased()) {
                String localPath = server.getUrl().getPath();
                installerJar = new File(localPath + File.separator + "lib" + File.separator + "platforminstaller.jar");
            } else {
                File installerSource = installer.findInstallerJar();
                
                installerJar = new File(dir, "platforminstaller.jar");
                
                if(installerSource != null) {
                    FileUtils.copyFile(installerSource, installerJar);
                }
            }

            // The fourth argument is true for web servers and false for file-based ones.
            UpdateConfig.writeUpdateInfo(
                    server, clientBuild, dir, !server.isFileBased(), productfile, installerJar, failedPatches, rollbackPatches);

            MessageWriter print = InstallationServices.getInstance().getSession().getLogStream();
            print.println("[auto_update]has update;");

            installer.setSilent(true);
        } else {
            UpdateConfig.cleanup();
        }
    }
    
    public void stop() {
    }
}
