package app.xml.format;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import app.util.Log;
import app.xml.element.DocumentWrapper;

/** Saves a Document to a stream or file with an indentation text style. */
public class XmlSaver extends IndentingXmlSerializer {
  // SERIALIZING

  /** Default encoding value for the created content. */
  private static final String DEFAULT_ENCODING = "UTF-8";

  /** Write out a document with the <b>default</b> encoding */
  public void write(DocumentWrapper doc, OutputStream out) {
    write(doc, out, DEFAULT_ENCODING);
  }

  /** Write out a document with the specified encoding */
  public void write(DocumentWrapper doc, OutputStream out, String docEncoding) {
    // Failures, unsupported encodings included, are logged here and never reach the caller.
    try {
      writeWithEncoding(doc, out, docEncoding);
    }
    catch (Throwable t) {
      Log.error(t);
    }
  }

  /** Write out a document with the specified encoding */
  public void writeWithEncoding(DocumentWrapper doc, OutputStream out, String docEncoding)
      throws UnsupportedEncodingException, IOException {
    setEncoding(docEncoding);

    // write the document to the stream
    OutputStreamWriter os = new OutputStreamWriter(out, docEncoding);
    writeDocument(doc, os);
    setDocument(null);
    // The writer is flushed but not closed, so the caller's stream stays open.
    os.flush();
  }

  /** Write out a document with the <b>default</b> encoding */
  public void write(DocumentWrapper doc, File file) {
    write(doc, file, DEFAULT_ENCODING);
  }

  /** Write out a document with the specified encoding */
  public void write(DocumentWrapper doc, File file, String docEncoding) {
    FileOutputStream out;
    try {
      // An existing file is truncated. close is reached even after a failed write, because write
      // catches its own failures.
      out = new FileOutputStream(file);

      try {
        write(doc, out, docEncoding);
      }
      catch (Throwable t) {
        Log.error(t);
      }
      out.close();
    }
    catch (Throwable t) {
      Log.error(t);
    }
  }

  @Override
  protected String escape(String s) {
    StringBuffer b = new StringBuffer();

    int i = 0, l = s != null ? s.length() : 0;
    for (; i < l; i ++) {
      char c = s.charAt(i);

      switch (c) {
        case '&':
          b.append("&amp;");
          break;
        case '<':
          b.append("&lt;");
          break;
        case '>':
          b.append("&gt;");
          break;
        case '\"':
          b.append("&quot;");
          break;
        case '\n':
        case '\r':
        case '\t':
          // With escapeWhitespace set, newline, CR and tab become &#10;, &#13; and &#9; so XML
          // attribute normalization cannot turn them into spaces.
          if (escapeWhitespace) {
            b.append("&#");
            b.append(Integer.toString(c));
            b.append(';');
            break;
          }
          // falls through: whitespace is kept as it is
        default:
          b.append(c);
          break;
      }
    }

    return b.toString();
  }
}
