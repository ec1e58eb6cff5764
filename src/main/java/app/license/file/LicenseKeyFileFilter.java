/*
 * File chooser filter for the license server key file. It lists directories so the user can move
 * between folders, and otherwise shows only files named exactly "floatinglicense.keys", matched
 * case-sensitively.
 */
package app.license.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class LicenseKeyFileFilter extends FileFilter {
    final LicenseKeyChooser owner;

    LicenseKeyFileFilter(LicenseKeyChooser owner) {
        this.owner = owner;
    }

    @Override
    public String getDescription() {
        return "License Server's license key (\"floatinglicense.keys\")";
    }

    @Override
    public boolean accept(File f) {
        if (f.isDirectory() || "floatinglicense.keys".equals(f.getName()))
            return true;
        else
            return false;
    }
}
