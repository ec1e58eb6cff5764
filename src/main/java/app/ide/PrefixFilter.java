package app.ide;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFilter implements FilenameFilter {
    public final String prefix;

    public static File findInstallation(String[] subdir, String prefix, IdeProduct product) {
        try {
            // Look in the standard Program Files locations
            File[] roots = new File[]{new File("C:" + File.separator + "Program Files"),
                new File("C:" + File.separator + "Program Files (x86)")};
            for (int i = 0; i < roots.length; i++) {
                File dir = roots[i];
                if (subdir != null) {
                    for (int j = 0; j < subdir.length; j++) {
                        dir = new File(dir, subdir[j]);
                    }
                }
                if (!dir.exists()) {
                    continue;
                }
                File[] files = dir.listFiles(new PrefixFilter(prefix));
                int size = files == null ? 0 : files.length;
                if (size > 0) {
                    // Pick the most recently modified supported installation
                    File result = null;
                    for (int k = 0; k < size; k++) {
                        File file = files[k];
                        if (product.isInstalled(file) && product.detectVersion(file).supported) {
                            if (result == null || file.lastModified() > result.lastModified()) {
                                result = file;
                            }
                        }
                    }
                    if (result != null) {
                        return result;
                    }
                }
            }
        } catch (Exception ex) {
        }
        // No default install found
        return null;
    }

    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    public boolean accept(File dir, String name) {
        if (name != null && name.toLowerCase().startsWith(prefix.toLowerCase())) {
            return true;
        }
        return false;
    }
}
