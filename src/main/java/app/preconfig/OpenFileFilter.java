package app.preconfig;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * OpenFileFilter: folders and XML pre-configuration files.
 */
class OpenFileFilter extends FileFilter {
    /** the PreConfigPanel we are attached to */
    final PreConfigPanel owner;

    OpenFileFilter(PreConfigPanel owner) {
        this.owner = owner;
    }

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".xml");
    }

    public String getDescription() {
        return "Pre-Configuration File (*.xml)";
    }
}
