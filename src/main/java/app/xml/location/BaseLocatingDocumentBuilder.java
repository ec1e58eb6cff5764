package app.xml.location;

/** Abstract base for XML document builders that can produce a
 * mapping for document element locations. */
public abstract class BaseLocatingDocumentBuilder
    extends LocatingDocumentBuilder {
}
