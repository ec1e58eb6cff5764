/*
 * Path text field with a browse button, used to pick a single license key file. Every edit of the
 * text is checked by a PathValidator, which writes into the shared warning component. The browse
 * button opens a files-only chooser limited by the given filter. The last chosen file is kept in a
 * static field, so every instance starts its next chooser from there.
 */
package app.license.file;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import app.installer.finish.DirectoryChooserPanel;
import app.warning.WarningComponent;

public final class LicensePathField extends DirectoryChooserPanel{
    
    
    //---------------------------------------------------------

    private static File lastDirectory = null;
    /**
     * Builds a fresh chooser for each browse: files only, single selection, starting at the last
     * selection shared across all instances if there is one.
     */
    private static JFileChooser createChooser () {
        JFileChooser chooser = new JFileChooser ();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if ( lastDirectory != null ) {
            chooser.setCurrentDirectory(lastDirectory);
        }
        return chooser;
    }

    
    //---------------------------------------------------------
    
    private final FileFilter fileFilter;
    private final PathValidator validator;
    final WarningComponent messageDialog;
    
    
    //---------------------------------------------------------
    
    public LicensePathField (WarningComponent dialog, FileFilter fileFilter, PathValidator validator ) {
        super ( "File path: " );
        this.fileFilter = fileFilter;
        this.validator = validator;
        messageDialog = dialog;
        // This listener validates on every insert into or removal from the text.
        addDocumentListener ( new PathFieldListener ( this, validator ) );
        addBrowseListener ( new BrowseButtonListener ( this ) );
    }

    
    //---------------------------------------------------------
    
    private void hideMessage() {
        messageDialog.getComponent().setVisible(false);
    }

    /**
     * Enabling runs validation again so any current warning reappears; disabling only hides the
     * warning and keeps its contents.
     */
    @Override
    public void setEnabled ( boolean b ) {
        super.setEnabled ( b );
        if ( b ) {
            validator.validate (this, messageDialog);
        } else {
            hideMessage();
        }
    }
    
    /**
     * Returns the absolute path of the chosen file, or null on cancel. The current text sets the
     * start folder: an existing directory is used as it is, and an existing file gives its parent.
     * A path that does not exist leaves the chooser at the shared last selection or its default.
     */
    String browseFile (String currentFile) {
        
        JFileChooser chooser = createChooser ();
        chooser.setFileFilter(fileFilter);
        
        if ( currentFile != null ) {
            File file = new File ( currentFile );
            if ( file.exists() ) {
                if ( file.isDirectory() ) {
                    chooser.setCurrentDirectory ( file );
                } else {
                    File parentDir = file.getParentFile();
                    if ( parentDir != null && parentDir.isDirectory() ) {
                        chooser.setCurrentDirectory ( parentDir );
                    }
                }
            }
        }
        
        // The dialog is owned by the root of this field's component, so it is modal over the
        // installer window.
        if ( chooser.showOpenDialog ( SwingUtilities.getRoot(getComponent()) ) == JFileChooser.APPROVE_OPTION ) {
            File selectedFile = chooser.getSelectedFile();
            // The selected file itself is stored, not its folder; JFileChooser.setCurrentDirectory
            // uses the parent when given a file that is not a directory.
            lastDirectory = selectedFile;
            return selectedFile != null ? selectedFile.getAbsolutePath() : null;
        } else {
            return null;
        }
    }
}
