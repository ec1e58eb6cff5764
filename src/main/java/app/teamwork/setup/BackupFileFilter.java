/*
 * File chooser filter that lists every directory so the user can navigate, plus files whose name
 * ends in ".zip" (case-sensitive). Null is rejected.
 */
package app.teamwork.setup;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class BackupFileFilter extends FileFilter {
    final TeamworkServerPage page;

    BackupFileFilter(TeamworkServerPage page) {
        this.page = page;
    }

    public boolean accept(File f) {
        if (f != null)
        {
            if (f.isDirectory()) {
                return true;
            }
            return  f.getName().endsWith(".zip");
        }

        return false;
    }

    public String getDescription()
    {
        return "Zip File (*.zip)";
    }
}
