/*
 * Gives file icons, display names and descriptions. Under the Aqua look and feel it asks one
 * lazily made JFileChooser; otherwise it asks the platform FileSystemView. The aqua flag is set
 * when the class loads and is refreshed by the LookAndFeelChangeListener that the static block
 * registers.
 */
package app.ui2;

import java.io.File;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

import app.util.ScaleManager;

/**
 * Look-and-feel aware file icons, names and descriptions.
 * The shared JFileChooser is created lazily, on first use.
 */

public class FileDisplayUtils {

    /**
     * Public and non-final so that LookAndFeelChangeListener can update it on each look-and-feel
     * change.
     */
    public static boolean aqua = "apple.laf.AquaLookAndFeel".equals(UIManager.getLookAndFeel().getClass().getName());
    static {
        UIManager.addPropertyChangeListener(new LookAndFeelChangeListener());
    }

    private static JFileChooser chooser = null;

    public static boolean isAqua() {
        return aqua;
    }

    
    public static Icon getFileIcon(File f) {
        
    	// The chooser is created on the first Aqua call only and is then reused by all four
    	// methods.
    	if (aqua) {
			if (chooser == null)
				chooser = new JFileChooser();
        	return chooser.getIcon(f);
		}
        
    	// Off Aqua, a missing file gives no icon, and an existing file's system icon is passed
    	// through ScaleManager's scaleIcon.
    	if (!f.exists())
    	    return null;
    	    
    	return (ScaleManager.getInstance().scaleIcon(FileSystemView.getFileSystemView().getSystemIcon(f)));
    }

    public static String getDisplayName(File f) {
		
        if (aqua) {
			if (chooser == null)
				chooser = new JFileChooser();
			return chooser.getName(f);
		}
        
        // Off Aqua, a missing file falls back to its bare name.
        if (!f.exists())
            return f.getName();
        else
            return FileSystemView.getFileSystemView().getSystemDisplayName(f);
    }

    public static String getDescription(File f) {
        
        if (aqua) {
			if (chooser == null)
				chooser = new JFileChooser();
			return chooser.getDescription(f);
		}

        // Off Aqua, both description methods return the system type description, or an empty
        // string for a missing file.
        if (!f.exists())
            return "";
        
        return FileSystemView.getFileSystemView().getSystemTypeDescription(f);
    }

    public static String getTypeDescription(File f){
		
        if (aqua) {
			if (chooser == null)
				chooser = new JFileChooser();
			return chooser.getTypeDescription(f);
		}

        if (!f.exists())
            return "";
        
        return FileSystemView.getFileSystemView().getSystemTypeDescription(f);
    }
	
}
