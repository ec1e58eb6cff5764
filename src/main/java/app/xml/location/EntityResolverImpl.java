package app.xml.location;

import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/** Resolves every external entity, such as an external DTD, to empty
 * content, so that nothing is fetched while parsing. */
public class EntityResolverImpl implements EntityResolver {
  @Override
  public InputSource resolveEntity(String publicId, String systemId) {
    return new InputSource(new StringReader(""));
  }
}
