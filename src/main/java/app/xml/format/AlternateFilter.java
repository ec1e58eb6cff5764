package app.xml.format;

import org.w3c.dom.Text;

/** Removes the whitespace-only text nodes of a document, like the
 * {@link DefaultFilter}, and trims the surrounding whitespace of the
 * other text nodes. */
public class AlternateFilter extends DefaultFilter {
  @Override
  protected void filterText(Text text) {
    String data = text.getData().trim();
    if (data.length() == 0) {
      text.getParentNode().removeChild(text);
    }
    else {
      text.setData(data);
    }
  }
}
