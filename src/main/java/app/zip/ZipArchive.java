/*
 * Keeps ZIP entries in memory as an ordered list of ArchiveEntry objects. The stream constructor
 * reads every entry's bytes fully with ZipInputStream. addEntry, removeEntry and the lookup
 * methods work on the list, and writeTo or toBytes serialise it back with ZipOutputStream in list
 * order. Failures are logged through Log rather than thrown. dispose empties the entries and drops
 * the list, so the archive must not be used afterwards; most methods would then fail on the null
 * list.
 */
package app.zip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.util.Log;

public class ZipArchive {
    private static final int bufferSize = 2048;

    private Vector entries = new Vector();

    public ZipArchive() {
    }

    public ZipArchive(byte[] data) {
        this(new ByteArrayInputStream(data));
    }

    /**
     * If reading fails part way, the error is logged and the entries read so far are kept.
     */
    public ZipArchive(InputStream stream) {
        try {
            ZipInputStream in = new ZipInputStream(stream);
            ZipEntry entry = in.getNextEntry();
            while (entry != null) {
                String name = entry.getName();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[bufferSize];
                int count = in.read(buffer);
                // read returns -1 at the end of the current entry, which ends this loop; a full
                // buffer and a partial one are written the same way apart from the length.
                while (count > 0) {
                    if (count == bufferSize) {
                        data.write(buffer);
                    } else {
                        data.write(buffer, 0, count);
                    }
                    count = in.read(buffer);
                }
                data.close();
                ArchiveEntry dataEntry = new ArchiveEntry(name, data.toByteArray(), entry.isDirectory(),null);
                addEntry(dataEntry);
                entry = in.getNextEntry();
            }
            in.close();
        } catch (Exception e) {
            Log.log(e);
        }
    }

    /**
     * Null is ignored, while duplicates, including entries with equal names, are kept.
     */
    public void addEntry(ArchiveEntry entry) {
        if (entry != null) {
            entries.add(entry);
        }
    }

    public void removeEntry(ArchiveEntry entry) {
        if (entry != null) {
            entries.remove(entry);
        }
    }

    public Iterator iterator() {
        return entries.iterator();
    }

    /**
     * An index outside 0..size()-1 is logged and gives null instead of an exception.
     */
    public ArchiveEntry getEntry(int index) {
        try {
            return (ArchiveEntry) entries.get(index);
        } catch (Exception e) {
            Log.log(e);
            return null;
        }
    }

    public int size() {
        return entries.size();
    }

    public boolean hasEntries() {
        return !entries.isEmpty();
    }

    public ArchiveEntry[] toArray() {
        ArchiveEntry[] array = new ArchiveEntry[entries.size()];
        return (ArchiveEntry[]) entries.toArray(array);
    }

    /**
     * Returns the first entry whose name matches exactly, or null for a null name or when nothing
     * matches.
     */
    public ArchiveEntry findEntry(String name) {
        if (name != null) {
            for (ArchiveEntry entry : (Vector<ArchiveEntry>)entries) {
                if (name.equals(entry.getName())) {
                    return entry;
                }
            }
        }
        return null;
    }

    public void dispose() {
        ArchiveEntry[] entriesArray = toArray();
        for (int i = entriesArray.length - 1; i >= 0; --i) {
            entriesArray[i].clear();
        }
        entries.clear();
        entries = null;
    }

    public void writeTo(OutputStream stream) {
        try {
            ZipOutputStream out = new ZipOutputStream(stream);
            for (ArchiveEntry entry : (Vector<ArchiveEntry>)entries) {
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(entry.getData());
                out.closeEntry();
            }
            // Closing the ZipOutputStream writes the central directory and also closes the
            // caller's stream.
            out.close();
        } catch (Exception e) {
            Log.log(e);
        }
    }

    public byte[] toBytes(){
        try{
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            writeTo(buffer);
            buffer.close();
            return buffer.toByteArray();
        } catch(Exception e){
            Log.log(e);
        }
        return null;
    }
}
