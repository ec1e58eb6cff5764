/*
 * Reads a per-product XML file from a subdirectory named by the descriptor's prefix. Each
 * copymodel element under the first model element becomes a FileCopyRule holding its from and to
 * attributes. The result is null when the file is missing, when it cannot be read, or when it
 * yields no rules. The first two cases log a warning; the empty case returns null silently.
 */
package app.belrerix;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.product2.ProductDescriptor;
import app.util.Log;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class ProductFileConfig
{
    public static final String CONFIG_FILE_NAME = "vpupdate.xml";
    private static final String MODEL_TAG = "model";
    private static final String COPY_MODEL_TAG = "copymodel";
    private static final String FROM_ATTR = "from";
    private static final String TO_ATTR = "to";

    public static FileCopyRule[] loadBelreRix(File dir, ProductDescriptor descriptor)
    {
        // Example: dir "/opt/app" with prefix "vp" resolves to "/opt/app/vp/vpupdate.xml".
        File siteDir = new File(dir, descriptor.getPrefix());
        File f = new File(siteDir, CONFIG_FILE_NAME);
        if (f.exists()) {
            try {
                XmlElement root = new XmlDocumentLoader().openFile(f).getRoot();
                XmlElement model = root.getChild(MODEL_TAG, 0);
                Collection<FileCopyRule> rules = new ArrayList<>();
                Iterator ii = model.childIterator(COPY_MODEL_TAG);
                if (ii != null) {
                    while (ii.hasNext()) {
                        XmlElement e = (XmlElement)ii.next();
                        rules.add(new FileCopyRule(e.getAttributeOrEmpty(FROM_ATTR), e.getAttributeOrEmpty(TO_ATTR)));
                    }
                }
                // An empty list falls through to the final null, so callers cannot tell "no rules"
                // apart from a missing file by the result alone.
                if (rules.size() > 0) {
                    FileCopyRule[] result = new FileCopyRule[rules.size()];
                    rules.toArray(result);
                    return result;
                }
            }
            catch (Exception e) {
                // Any exception thrown while loading or walking the document ends here and leads
                // to the null result.
                Log.warn("Product File Config can't be read: " + descriptor.getName() + ", " + f);
            }
        }
        else {
            Log.warn("Product File Config not found: " + descriptor.getName() + ", " + f);
            if (f != null) {
                try {
                    // The canonical path and a second existence check are logged for diagnosis;
                    // getCanonicalPath can throw IOException, which is caught below.
                    Log.debug(f.getCanonicalPath() + ", " + f.exists());
                }
                catch (Exception e) {
                    Log.debug(e);
                }
            }
        }
        return null;
    }

}
