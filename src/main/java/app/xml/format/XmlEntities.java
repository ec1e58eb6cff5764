package app.xml.format;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.html.parser.DTD;
import javax.swing.text.html.parser.Entity;
import javax.swing.text.html.parser.ParserDelegator;

/** Decodes character references (<code>&amp;#233;</code>,
 * <code>&amp;#xe9;</code>) and named entities, with the HTML entity set
 * the JDK carries (<code>&amp;nbsp;</code>, <code>&amp;copy;</code>...). */
public class XmlEntities {
  private static final Pattern REFERENCE = Pattern.compile("&(#[xX]?)?([0-9a-zA-Z]+);");

  /** Name of the HTML DTD that the JDK's parser delegator loads. */
  private static final String HTML_DTD = "html32";

  /** Replaces every reference in the string by its characters. References
   * that are not known are kept as they are. */
  public static String decode(String s) {
    Matcher m = REFERENCE.matcher(s);
    StringBuffer b = new StringBuffer();
    while (m.find()) {
      String value = resolve(m.group(1), m.group(2));
      m.appendReplacement(b, Matcher.quoteReplacement(value != null ? value : m.group()));
    }
    m.appendTail(b);
    return b.toString();
  }

  private static String resolve(String numeric, String name) {
    if (numeric != null) {
      try {
        return new String(Character.toChars(Integer.parseInt(name, numeric.length() > 1 ? 16 : 10)));
      }
      catch (IllegalArgumentException e) {
        return null;
      }
    }
    if ("apos".equals(name)) {
      return "'";
    }
    try {
      // loads the HTML DTD of the JDK on first use
      new ParserDelegator();
      Entity entity = DTD.getDTD(HTML_DTD).getEntity(name);
      return entity != null ? entity.getString() : null;
    }
    catch (IOException e) {
      return null;
    }
  }
}
