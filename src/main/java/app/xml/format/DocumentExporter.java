/*
 * Serializes a loaded document's wrapper to a stream through XmlTextWriter, reporting success as a
 * boolean instead of throwing.
 */
package app.xml.format;

import java.io.OutputStream;

import app.util.Log;
import app.xml.element.XmlDocumentLoader;

public class DocumentExporter {
  public static boolean writeDocument(
      final XmlDocumentLoader l,
      final OutputStream output,
      final boolean format,
      final String encoding) {
    boolean rv = false;
    try {
      final XmlTextWriter writer = new XmlTextWriter(format);
      writer.setEncoding(encoding);
      writer.writeWithEncoding(l.getDocWrapper(), output, encoding);
      // Reached only when every step above completed; any Throwable, including errors, is logged
      // and leaves false.
      rv = true;
    }
    catch (Throwable t) {
      Log.error(t);
    }
    return rv;
  }
}
