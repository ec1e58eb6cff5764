package app.xml.format;

import java.io.IOException;
import java.io.Writer;

import app.xml.element.DocumentWrapper;

/** Writes a document as XML text. Formatted output drops the old
 * indentation of the document and indents it afresh with tabs; preserved
 * whitespace, unformatted output and compact documents are written without
 * an indentation of their own. */
public class XmlSerializer {
  protected boolean preserveWhitespace = false;
  private boolean formatOutput = true;
  protected boolean escapeEntities = false;

  public void setPreserveWhitespace(boolean preserveWhitespace) {
    this.preserveWhitespace = preserveWhitespace;
  }

  public void setFormatOutput(boolean formatOutput) {
    this.formatOutput = formatOutput;
  }

  /** Writes the characters outside US-ASCII of attribute values and text
   * as character references. */
  public void setEscapeEntities(boolean escapeEntities) {
    this.escapeEntities = escapeEntities;
  }

  public void write(DocumentWrapper doc, Writer writer) throws IOException {
    boolean compact = !formatOutput || preserveWhitespace || doc.isCompact();
    XmlSerializer serializer = new IndentingXmlSerializer(compact);
    serializer.setPreserveWhitespace(preserveWhitespace);
    serializer.setEscapeEntities(escapeEntities);
    serializer.write(doc, writer);
  }
}
