/*
 * Persists and reads the update record, a single XML file at the shared temp path inside the
 * install directory. writeUpdateInfo records a finished run with its update and delete lists, and
 * writeDownloadingInfo records an unfinished one with pending downloads; the root's complete flag
 * tells the two apart. Each reader reopens the file and returns null when it is absent.
 * readUpdateResult sorts entries into an UpdateState, readServerInfo extracts directory and server
 * details, and readDownloads lists files already on disk. cleanup removes the record and, when
 * allowed, the temp directory.
 */
package app.autoupdate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.installer3.InstallationServices;
import app.update2.FileChecksum;
import app.updatefiles.FileDetails;
import app.updatefiles.UpdateFile;
import app.upgrade.ServerEntry;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class UpdateConfig {
    /**
     * serverXml and newInstaller must not be null, because their absolute paths are always
     * written. A null serverEntry only omits the three server attributes, and a null or empty
     * array omits its container element.
     */
    public static void writeUpdateInfo (ServerEntry serverEntry, String version, String tempPath, boolean shouldDeleteTempPath, File serverXml, File newInstaller, UpdateFile[] updates, UpdateFile[] deletes) {
        final XmlDocumentLoader document = new XmlDocumentLoader();
        final XmlElement root = document.createDocument().appendChild2(TagNames.AUTO_UPDATE);
        root.setAttribute2(UpdateKeys.BUILD, version);
        // Marks the record complete, which makes readDownloads take paths from the update entries
        // instead of the downloading entries.
        root.setBooleanAttribute(UpdateKeys.COMPLETE, true);
        root.setAttribute2(UpdateKeys.TEMP_DIR, tempPath);
        // cleanup deletes the temp directory only when this is true.
        root.setBooleanAttribute(UpdateKeys.CAN_DELETE, shouldDeleteTempPath);
        root.setAttribute2(UpdateKeys.SERVER_XML, serverXml.getAbsolutePath());
        if (serverEntry != null) {
            root.setAttribute2(UpdateKeys.SERVERS_URL, serverEntry.getFilePath());
            root.setAttribute2(UpdateKeys.SERVER_ADDRESS, serverEntry.getName());
            // The internal-server flag stores serverEntry.isEnabled(); readServerInfo reads it
            // back as isInternalUpdateServer.
            root.setBooleanAttribute(UpdateKeys.INTERNAL_UPDATE_SERVER, serverEntry.isEnabled());
        }
        root.setAttribute2(UpdateKeys.NEW_INSTALLER_JAR, newInstaller.getAbsolutePath());
        final int NO_UPDATES = updates == null ? 0 : updates.length;
        if (NO_UPDATES > 0) {
            final XmlElement updatesRoot = root.appendChild2(TagNames.UPDATES);
            for (int i = 0; i < NO_UPDATES; i++) {
                final UpdateFile file = updates[i];
                final XmlElement newUpdate = updatesRoot.appendChild2(TagNames.UPDATE);
                final FileDetails details = file.getDetails();
                newUpdate.setAttribute2(UpdateKeys.NAME, file.getName());
                newUpdate.setAttribute2(UpdateKeys.PATH, file.getRelativePath());
                newUpdate.setAttribute2(UpdateKeys.HASH, file.getChecksum());
                newUpdate.setAttribute2(UpdateKeys.CHECKSUM, file.getDownloadUrl());
                newUpdate.setLongAttribute(UpdateKeys.SIZE, file.getSize());
                newUpdate.setLongAttribute(UpdateKeys.DATE, file.getModifiedTime());
                newUpdate.setBooleanAttribute(UpdateKeys.EXCLUDED, file.shouldInstall());
                // Details fields travel in attributes of their own: the version under DOWNLOADED,
                // the release notes under TARGET, and the publisher under OLD_HASH, the last only
                // when non-null. readUpdateResult restores them into the same details fields.
                newUpdate.setAttribute2(UpdateKeys.DOWNLOADED, details.getVersion());
                newUpdate.setAttribute2(UpdateKeys.TARGET, details.getReleaseNotes());
                if (details.getPublisher() != null) {
                    newUpdate.setAttribute2(UpdateKeys.OLD_HASH, details.getPublisher());
                }
            }
        }
        final int NO_DELETES = deletes == null ? 0 : deletes.length;
        if (NO_DELETES > 0) {
            // Delete entries use the update layout minus the download URL attribute, so on reading
            // they get null under that key.
            final XmlElement deletesRoot = root.appendChild2(TagNames.DELETES);
            for (int i = 0; i < NO_DELETES; i++) {
                final UpdateFile file = deletes[i];
                final XmlElement newDelete = deletesRoot.appendChild2(TagNames.DELETE);
                final FileDetails details = file.getDetails();
                newDelete.setAttribute2(UpdateKeys.NAME, file.getName());
                newDelete.setAttribute2(UpdateKeys.PATH, file.getRelativePath());
                newDelete.setAttribute2(UpdateKeys.HASH, file.getChecksum());
                newDelete.setLongAttribute(UpdateKeys.SIZE, file.getSize());
                newDelete.setLongAttribute(UpdateKeys.DATE, file.getModifiedTime());
                newDelete.setBooleanAttribute(UpdateKeys.EXCLUDED, file.shouldInstall());
                newDelete.setAttribute2(UpdateKeys.DOWNLOADED, details.getVersion());
                newDelete.setAttribute2(UpdateKeys.TARGET, details.getReleaseNotes());
                if (details.getPublisher() != null) {
                    newDelete.setAttribute2(UpdateKeys.OLD_HASH, details.getPublisher());
                }
            }
        }
        // Written to the same file that every reader and cleanup opens.
        document.saveFile(new File(InstallationServices.getInstance().getInstallDirectory(), AutoUpdateRunner.TEMP_FILE_PATH), true);
    }

    public static UpdateState readUpdateResult () {
        final File targetFile = new File(InstallationServices.getInstance().getInstallDirectory(), AutoUpdateRunner.TEMP_FILE_PATH);
        // A missing record means there is nothing to resume, signalled by null rather than an
        // empty state.
        if (!targetFile.exists()) return null;
        final XmlDocumentLoader document = new XmlDocumentLoader();
        final XmlElement root = document.openFile(targetFile).getRootElement();
        
        final UpdateState output = new UpdateState();
        // Temp directory and server XML are read with getAttributeOrEmpty, so missing attributes
        // still yield File objects rather than null.
        output.setTempDir(root.getAttributeOrEmpty(UpdateKeys.TEMP_DIR));
        output.setServerXml(root.getAttributeOrEmpty(UpdateKeys.SERVER_XML));
        final XmlElement updatesRoot = root.getChild(TagNames.UPDATES, 0);
        if (updatesRoot != null) {
            final Iterator it = updatesRoot.childIterator(TagNames.UPDATE);
            while (it.hasNext()) {
                final XmlElement entry = (XmlElement)(it.next());
                final UpdateFile file = new UpdateFile(entry.getAttributeOrDefault(UpdateKeys.NAME, null), 
                        entry.getAttributeOrDefault(UpdateKeys.PATH, null),
                        entry.getAttributeOrDefault(UpdateKeys.HASH, null), 
                        entry.getAttributeOrDefault(UpdateKeys.CHECKSUM, null),
                        entry.getLongAttributeOrDefault(UpdateKeys.SIZE, 0L),
                        entry.getLongAttributeOrDefault(UpdateKeys.DATE, 0L), 
                        entry.getBooleanAttributeOrDefault(UpdateKeys.EXCLUDED, false));
                final FileDetails details = file.getDetails();
                details.setVersion(entry.getAttributeOrDefault(UpdateKeys.DOWNLOADED, null));
                details.setReleaseNotes(entry.getAttributeOrDefault(UpdateKeys.TARGET, null));
                details.setPublisher(entry.getAttributeOrDefault(UpdateKeys.OLD_HASH, null));
                // Sorting rule for each update entry. With no old hash, the entry is an update.
                // Otherwise, for a non-archive file, the old hash is compared with a fresh
                // checksum of the file at the target path: a mismatch makes it a download and a
                // match an update. Server archives, and any exception while checksumming, fall
                // back to update.
                if (details.getPublisher() == null) {
                    output.addUpdate(file);
                }
                else {
                    try {
                        // For example, an entry with old hash abc whose target file now checksums
                        // to def is a non-archive mismatch, so it goes to downloads; if the file
                        // still checksums to abc, it stays an update.
                        final boolean isUpdate = file.isServerArchive() ? false : !details.getPublisher().equals(FileChecksum.computeChecksum(new File(details.getReleaseNotes())));
                        if (isUpdate) {
                            output.addDownload(file);
                        }
                        else {
                            output.addUpdate(file);
                        }
                    }
                    catch (Exception ex) {
                        output.addUpdate(file);
                    }
                }
            }
        }
        // Delete entries are restored the same way but always go to the delete list, with no
        // checksum test.
        final XmlElement deletesRoot = root.getChild(TagNames.DELETES, 0);
        if (deletesRoot != null) {
            final Iterator it = deletesRoot.childIterator(TagNames.DELETE);
            while (it.hasNext()) {
                final XmlElement entry = (XmlElement)(it.next());
                final UpdateFile file = new UpdateFile(entry.getAttributeOrDefault(UpdateKeys.NAME, null), 
                        entry.getAttributeOrDefault(UpdateKeys.PATH, null),
                        entry.getAttributeOrDefault(UpdateKeys.HASH, null), 
                        entry.getAttributeOrDefault(UpdateKeys.CHECKSUM, null),
                        entry.getLongAttributeOrDefault(UpdateKeys.SIZE, 0L),
                        entry.getLongAttributeOrDefault(UpdateKeys.DATE, 0L), 
                        entry.getBooleanAttributeOrDefault(UpdateKeys.EXCLUDED, false));
                final FileDetails details = file.getDetails();
                details.setVersion(entry.getAttributeOrDefault(UpdateKeys.DOWNLOADED, null));
                details.setReleaseNotes(entry.getAttributeOrDefault(UpdateKeys.TARGET, null));
                details.setPublisher(entry.getAttributeOrDefault(UpdateKeys.OLD_HASH, null));
                output.addDelete(file);
            }
        }
        return output;
    }
    
    public static ServerInfo readServerInfo () {
        final File targetFile = new File(InstallationServices.getInstance().getInstallDirectory(), AutoUpdateRunner.TEMP_FILE_PATH);
        if (!targetFile.exists()) return null;
        final XmlDocumentLoader document = new XmlDocumentLoader();
        final XmlElement root = document.openFile(targetFile).getRootElement();
        
        final ServerInfo output = new ServerInfo();
        output.setTempDir(root.getAttributeOrEmpty(UpdateKeys.TEMP_DIR));
        output.setServerXml(root.getAttributeOrEmpty(UpdateKeys.SERVER_XML));
        // Missing server attributes come back as null and a missing internal flag as false, which
        // matches a record written without a server entry.
        output.setServer(root.getAttributeOrDefault(UpdateKeys.SERVERS_URL, null), root.getAttributeOrDefault(UpdateKeys.SERVER_ADDRESS, null), root.getBooleanAttributeOrDefault(UpdateKeys.INTERNAL_UPDATE_SERVER, false));
        return output;
    }
    
    public static void writeDownloadingInfo (ServerEntry serverEntry, String version, String tempPath, File serverXml, File newInstaller, PendingDownload[] downloads) {
        final XmlDocumentLoader document = new XmlDocumentLoader();
        final XmlElement root = document.createDocument().appendChild2(TagNames.AUTO_UPDATE);
        root.setAttribute2(UpdateKeys.BUILD, version);
        // complete is false, so readDownloads will list the downloading entries. No canDelete
        // attribute is written, so cleanup of this record removes only the file and keeps the temp
        // directory.
        root.setBooleanAttribute(UpdateKeys.COMPLETE, false);
        root.setAttribute2(UpdateKeys.TEMP_DIR, tempPath);
        root.setAttribute2(UpdateKeys.SERVER_XML, serverXml.getAbsolutePath());
        if (serverEntry != null) {
            root.setAttribute2(UpdateKeys.SERVERS_URL, serverEntry.getFilePath());
            root.setAttribute2(UpdateKeys.SERVER_ADDRESS, serverEntry.getName());
            root.setBooleanAttribute(UpdateKeys.INTERNAL_UPDATE_SERVER, serverEntry.isEnabled());
        }
        root.setAttribute2(UpdateKeys.NEW_INSTALLER_JAR, newInstaller.getAbsolutePath());
        final int NO_DOWNLOADS = downloads == null ? 0 : downloads.length;
        if (NO_DOWNLOADS > 0) {
            final XmlElement downloadsRoot = root.appendChild2(TagNames.DOWNLOADINGS);
            for (int i = 0; i < NO_DOWNLOADS; i++) {
                final PendingDownload download = downloads[i];
                final XmlElement newDownload = downloadsRoot.appendChild2(TagNames.DOWNLOADING);
                newDownload.setAttribute2(UpdateKeys.PATH, download.path);
                newDownload.setAttribute2(UpdateKeys.DOWNLOADED, download.downloaded);
            }
        }
        document.saveFile(new File(InstallationServices.getInstance().getInstallDirectory(), AutoUpdateRunner.TEMP_FILE_PATH), true);
    }
    
    public static PendingDownload[] readDownloads () {
        final File targetFile = new File(InstallationServices.getInstance().getInstallDirectory(), AutoUpdateRunner.TEMP_FILE_PATH);
        if (!targetFile.exists()) return null;
        final XmlDocumentLoader document = new XmlDocumentLoader();
        final XmlElement root = document.openFile(targetFile).getRootElement();
        // A missing complete flag counts as incomplete. Incomplete records yield their downloading
        // entries. Complete ones yield the path and downloaded values of the update entries, where
        // downloaded holds what writeUpdateInfo stored from the details' version.
        if (!root.getBooleanAttributeOrDefault(UpdateKeys.COMPLETE, false)) {
            final Collection elements = new ArrayList();
            final XmlElement downloadsRoot = root.getChild(TagNames.DOWNLOADINGS, 0);
            if (downloadsRoot != null) {
                final Iterator it = downloadsRoot.childIterator(TagNames.DOWNLOADING);
                while (it.hasNext()) {
                    final XmlElement entry = (XmlElement)(it.next());
                    final String path = entry.getAttributeOrDefault(UpdateKeys.PATH, null);
                    final String downloaded = entry.getAttributeOrDefault(UpdateKeys.DOWNLOADED, null);
                    // An entry is kept only when a path is present and the downloaded file exists
                    // on disk. The result can therefore be empty, but it is never null once the
                    // record exists.
                    if (path != null && new File(downloaded).exists()) {
                        elements.add(new PendingDownload(path, downloaded));
                    }
                }
            }
            final PendingDownload[] output = new PendingDownload[elements.size()];
            elements.toArray(output);
            return output;
        }
        else {
            final Collection elements = new ArrayList();
            final XmlElement updatesRoot = root.getChild(TagNames.UPDATES, 0);
            if (updatesRoot != null) {
                final Iterator it = updatesRoot.childIterator(TagNames.UPDATE);
                while (it.hasNext()) {
                    final XmlElement entry = (XmlElement)(it.next());
                    final String path = entry.getAttributeOrDefault(UpdateKeys.PATH, null);
                    final String downloaded = entry.getAttributeOrDefault(UpdateKeys.DOWNLOADED, null);
                    if (path != null && new File(downloaded).exists()) {
                        elements.add(new PendingDownload(path, downloaded));
                    }
                }
            }
            final PendingDownload[] output = new PendingDownload[elements.size()];
            elements.toArray(output);
            return output;
        }
    }

    /**
     * Removes the record file whenever it exists. The temp directory named in it is first deleted
     * recursively, but only if canDelete is true and the directory still exists.
     */
    public static void cleanup () {
        final File targetFile = new File(InstallationServices.getInstance().getInstallDirectory(), AutoUpdateRunner.TEMP_FILE_PATH);
        if (targetFile.exists()) {
            final XmlDocumentLoader document = new XmlDocumentLoader();
            final XmlElement root = document.openFile(targetFile).getRootElement();
            if (root.getBooleanAttributeOrDefault(UpdateKeys.CAN_DELETE, false)) {
                final String tempPath = root.getAttributeOrDefault(UpdateKeys.TEMP_DIR, null);
                if (tempPath != null) {
                    final File directory = new File(tempPath);
                    if (directory.exists()) {
                        deleteRecursively(directory);
                    }
                }
            }
            targetFile.delete();
        }
    }
    
    private static void deleteRecursively (File target) {
        // listFiles returns null for a plain file, which is treated as zero children, so files end
        // the recursion. Children go first because File.delete can only remove a directory once it
        // is empty.
        final File[] files = target.listFiles();
        final int NO_FILES = files == null ? 0 : files.length;
        for (int i = 0; i < NO_FILES; i++) {
            deleteRecursively(files[i]);
        }
        target.delete();
    }
}
