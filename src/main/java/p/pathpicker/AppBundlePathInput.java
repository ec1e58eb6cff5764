/*
 * On macOS, maps a chosen application bundle to its Contents subfolder when the IDE product
 * reports being installed there. The mapped path is returned at once and is also written back into
 * the text field later on the Swing event thread through PathSetter. On other platforms the typed
 * path is returned unchanged.
 */
package p.pathpicker;

import java.io.File;

import javax.swing.SwingUtilities;

import app.ide.IdeProduct;
import app.util.Log;
import app.util.SystemUtil;

public class AppBundlePathInput extends DirectoryPathInput {
    public AppBundlePathInput(String name, String path, IdeProduct settings) {
        super(name, path, settings);
    }

    @Override
    public String getPath() {
        String path = getPathField().getPath();
        if (SystemUtil.isMacOsX()) {
            if (path != null) {

                // Use the bundle's Contents folder when the product is installed there
                File f = new File(path);

                // Contents is tried only when the path exists and the bundle root itself is not an
                // installation. For example, X.app fails the check but X.app/Contents passes, so
                // X.app/Contents is returned.
                if (f.exists() && !getSettings().isInstalled(f)) {
                    File ff = new File(f, "Contents"); 

                    if (getSettings().isInstalled(ff)) {
                        path = ff.getAbsolutePath();
                        // Update the field later on the event thread
                        String pathCopy = path;
                        // Once the write lands, the field holds the Contents path, which is
                        // installed, so later calls queue nothing more.
                        try {
                            SwingUtilities.invokeLater(new PathSetter(this, pathCopy));
                        } catch (Exception ex) {
                            Log.logException(ex);
                        }
                    }
                }
            }
        }

        return path;
    }
}
