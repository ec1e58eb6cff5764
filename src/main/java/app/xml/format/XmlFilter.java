package app.xml.format;

import org.w3c.dom.Document;

/** A change applied to a freshly parsed document. */
public interface XmlFilter {
  public void apply(Document document);
}
