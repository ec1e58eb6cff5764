/*
 * On macOS, maps a chosen NetBeans bundle to its Contents/Resources/NetBeans folder. It picks a
 * nested netbeans folder beneath that instead when only the nested one has all of ide, platform
 * and etc. The result is returned and also queued through PathSetter onto the event thread to
 * replace the field's text. On other platforms, or when that bundle folder is absent, the typed
 * text is returned unchanged.
 */
package p.pathpicker;

import java.io.File;

import javax.swing.SwingUtilities;

import app.ide.IdeProduct;
import app.util.Log;
import app.util.SystemUtil;

public class NetBeansPathInput extends DirectoryPathInput {
    public NetBeansPathInput(String name, String path, IdeProduct settings) {
        super(name, path, settings);
    }

    @Override
    public String getPath() {
        String path = getPathField().getPath();
        if (SystemUtil.isMacOsX()) {
                if (path != null) {

                    // Look for the NetBeans folder inside the application bundle
                    File f = new File(path);

                    // Any existing path is probed; a path with no Contents/Resources/NetBeans
                    // beneath it falls through and is returned as typed.
                    if (f.exists()) {
                        File ff = new File(f, "Contents"); // NOI18N
                        ff = new File(ff, "Resources"); //NOI18N
                        ff = new File(ff, "NetBeans"); //NOI18N

                        if (ff.exists()) {
                            path = ff.getAbsolutePath();

                            f = new File(ff, "netbeans"); //NOI18N
                            // Prefer a nested netbeans folder when only it holds ide, platform and etc
                            if (f.exists()) {
                                // Example: if X.app/Contents/Resources/NetBeans/netbeans has ide,
                                // platform and etc while NetBeans itself lacks one of them, the
                                // result is the nested netbeans folder. If both folders have all
                                // three, the outer NetBeans folder wins.
                                if (new File(f, "ide").exists() &&
                                        new File(f, "platform").exists() &&
                                        new File(f, "etc").exists() &&
                                        (!new File(ff, "ide").exists() ||
                                        !new File(ff, "platform").exists() ||
                                        !new File(ff, "etc").exists())) { //NOI18N

                                    path = f.getAbsolutePath();
                                }
                            }

                            // Update the field later on the event thread
                            String pathCopy = path;
                            // Queued on every call that finds the bundle folder, so repeated calls
                            // before the write lands each schedule a write of the same path.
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
