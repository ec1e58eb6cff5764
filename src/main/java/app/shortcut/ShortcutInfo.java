/*
 * Holds one shortcut's definition: a key, a display name, a source path relative to the install
 * directory and an optional category. It also holds the location of the shortcut file once that
 * file exists. The three path fields stay null until setFromFile or setPaths runs, and
 * LinuxShortcutCreator treats a non-null file name as already created.
 */
package app.shortcut;

import java.io.File;

public class ShortcutInfo {
    private final String shortcutKey;
    private final String displayName;
    private final String sourcePath;
    
    private String canonicalPath;
    /**
     * Null until a shortcut file has been created for this entry.
     */
    private String fileName;
    private String parentPath;
    
    private String category;
    
    public ShortcutInfo(String shortcutKey, String displayName, String sourcePath){
        this.shortcutKey = shortcutKey;
        this.displayName = displayName;
        this.sourcePath = sourcePath;
    }
    
    public ShortcutInfo(String shortcutKey, String displayName, String sourcePath, String category){
        this.shortcutKey = shortcutKey;
        this.displayName = displayName;
        this.sourcePath = sourcePath;
        this.category = category;
    }
    
    public String getShortcutKey() {
        return shortcutKey;
    }
    
    public String getDisplayName(){
        return displayName;
    }
    
    /**
     * Keeps the text after the last '/': "Tools/Editor" gives "Editor", a name without '/' comes
     * back whole, and a trailing '/' yields an empty string.
     */
    public static String toBaseName(String key){
        int index = key.lastIndexOf('/');
        
        String baseName = index>-1? key.substring(index+1) : key;
        return baseName;
    }
    
    public String getSourcePath(){
        return sourcePath;
    }
    
    public void setFromFile(File f){
        String canoPath = null;
        try{
            canoPath = f.getCanonicalPath();
        }catch(Exception ex){
            // If the canonical path cannot be resolved, the absolute path is stored instead, so
            // the entry is still marked as created.
            canoPath = f.getAbsolutePath();
        }
        setPaths(canoPath, f.getName(), f.getParent());
    }
    
    public void setPaths(String canonicalPath, String fileName, String parentPath){
        this.canonicalPath = canonicalPath;
        this.fileName = fileName;
        this.parentPath = parentPath;
    }
    
    public String getCanonicalPath(){
        return canonicalPath;
    }
    
    public String getFileName(){
        return fileName;
    }
    
    public String getParentPath(){
        return parentPath;
    }
    
    public void setCategory(String category){
        this.category = category;
    }
    
    public String getCategory(){
        return category;
    }
}
