/*
 * Pairs a name with an array of UpdateFiles. A static override, shared by every instance, replaces
 * the name that getEffectiveName returns while it is non-null; getName always returns the name
 * given to the constructor.
 */
package app.updatefiles;

import java.util.Collection;

public class UpdateFileSet
{
    /**
     * Static, so setting it affects all sets at once until it is set back to null.
     */
    private static String overrideName = null;

    private final String name;
    private final UpdateFile[] files;

    public static void setOverrideName(String newName)
    {
        overrideName = newName;
    }
    
    public UpdateFileSet(String name, UpdateFile[] files) {
        this.name = name;
        this.files = files;
    }

    public UpdateFileSet(String name, Collection files) {
        // Every element must be an UpdateFile, or toArray throws ArrayStoreException.
        this(name, (UpdateFile[])files.toArray(new UpdateFile[files.size()]));
    }
    
    public String getEffectiveName() {
        if (overrideName != null) {
            return overrideName;
        }
        return name;
    }
    
    public String getName() {
        return name;
    }

    public UpdateFile[] getFiles() {
        return files;
    }

    public int getFileCount() {
        // A null array counts as zero files.
        return files == null ? 0 : files.length;
    }
}
