/*
 * Browse-button handler that opens a JFileChooser for a DirectoryChooserPanel. It starts the
 * chooser at the nearest existing location of the panel's current path and writes the approved
 * file's absolute path back into that panel. The selection mode and an optional filter are fixed
 * at construction.
 */
package app.teamwork.setup;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.installer.finish.DirectoryChooserPanel;

public class DirectoryChooserAction implements ActionListener
{
    private final DirectoryChooserPanel field;
    /**
     * Holds a JFileChooser selection-mode constant; the constructors without one pass 0, which is
     * JFileChooser.FILES_ONLY.
     */
    private final int selectionMode;
    /**
     * May be null, in which case the chooser keeps its default filter.
     */
    private final FileFilter filter;

    public DirectoryChooserAction(DirectoryChooserPanel field)
    {
        this(field, 0, null);
    }

    public DirectoryChooserAction(DirectoryChooserPanel field, FileFilter filter)
    {
        this(field,0,filter);
    }

    public DirectoryChooserAction(DirectoryChooserPanel field, int selectionMode)
    {
        this(field,selectionMode, null);
    }

    public DirectoryChooserAction(DirectoryChooserPanel field, int selectionMode, FileFilter filter)
    {
        this.field = field;
        this.selectionMode = selectionMode;
        this.filter = filter;
    }

    public void actionPerformed(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(selectionMode);

        if (filter != null) {
            chooser.setFileFilter(filter);
        }

        DirectoryChooserPanel pathField = this.field;
        // The dialog is parented to the container holding the panel's component, so it centres
        // over the installer page.
        Container parent = pathField.getComponent().getParent();
        String path = pathField.getPath();
        if (path != null) {
            File f = new File(path);
            File defaultPath = f;
            // Walks up until it meets an existing ancestor, leaving f on the highest missing one.
            // For example, with "/a/b/c" where only "/a" exists, f ends as "/a/b" and the chooser
            // opens in "/a". An existing path is used as is.
            while (defaultPath != null && !defaultPath.exists())
            {
                f = defaultPath;
                defaultPath = f.getParentFile();
            }

            if(selectionMode == JFileChooser.FILES_ONLY) {
                chooser.setSelectedFile(f);
            }
            else {
                chooser.setSelectedFile(f);
            }
        }
        int returnVal = chooser.showOpenDialog(parent);
        // Cancel or close leaves the panel's path unchanged.
        if(JFileChooser.APPROVE_OPTION == returnVal){
            File file = chooser.getSelectedFile();
            pathField.setPath(file.getAbsolutePath());
        }
    }
}
