package app.license.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the license key files ending in the given extension.
 */
class LicenseKeyPathModel extends FileFilter {
    final String extension;

    LicenseKeyPathModel(String extension) {
        this.extension = extension;
    }

    @Override
    public String getDescription() {
        return "License Key (*" + extension + ")";
    }

    @Override
    public boolean accept(File f) {
        if (f.isDirectory() || f.getName().endsWith(extension))
            return true;
        else
            return false;
    }
}
