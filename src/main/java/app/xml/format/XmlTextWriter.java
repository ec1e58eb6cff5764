package app.xml.format;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import app.xml.element.DocumentWrapper;

/** Writes a document to a stream, either formatted with an indentation
 * of tabs or compact. */
public class XmlTextWriter extends IndentingXmlSerializer {
  public XmlTextWriter(boolean format) {
    super(!format);
  }

  /** Write out a document with the specified encoding */
  public void writeWithEncoding(DocumentWrapper doc, OutputStream out, String docEncoding)
      throws IOException {
    setEncoding(docEncoding);
    write(doc, new OutputStreamWriter(out, docEncoding));
  }
}
