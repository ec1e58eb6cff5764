/*
 * Result of reading a complete update record: the temp directory, the server XML, and three lists
 * of files, filled by UpdateConfig.readUpdateResult. Files whose recorded checksum no longer
 * matches their local copy go to downloads, other update entries go to updates, and delete entries
 * go to deletes.
 */
package app.autoupdate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.updatefiles.UpdateFile;

public class UpdateState {
    private File tempDir;
    private File serverXml;

    private final Collection updates;
    private final Collection downloads;
    private final Collection deletes;

    public UpdateState () {
        updates = new ArrayList();
        downloads = new ArrayList();
        deletes = new ArrayList();
    }
    
    public void setTempDir (String path) {
        tempDir = new File(path);
    }
    
    public File getTempDir () {
        return tempDir;
    }
    
    public void setServerXml (String path) {
        serverXml = new File(path);
    }
    
    public File getServerXml () {
        return serverXml;
    }

    public void addUpdate (UpdateFile file) {
        updates.add(file);
    }
    
    /**
     * Each getter copies its list into a new array in insertion order, so callers cannot change
     * the stored collections through the result.
     */
    public UpdateFile[] getUpdates () {
        final UpdateFile[] output = new UpdateFile[updates.size()];
        updates.toArray(output);
        return output;
    }
    
    public void addDownload (UpdateFile file) {
        downloads.add(file);
    }
    
    public UpdateFile[] getDownloads () {
        final UpdateFile[] output = new UpdateFile[downloads.size()];
        downloads.toArray(output);
        return output;
    }

    public void addDelete (UpdateFile file) {
        deletes.add(file);
    }
    
    public UpdateFile[] getDeletes () {
        final UpdateFile[] output = new UpdateFile[deletes.size()];
        deletes.toArray(output);
        return output;
    }

}
