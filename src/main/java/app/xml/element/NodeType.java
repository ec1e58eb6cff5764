package app.xml.element;

/**
 * Interface which contains definitions of the {@link Node#getNodeType DOM
 * class types} for different <code>Nodes</code>. The node type values match
 * those in the standard {@link org.w3c.dom.Node Node} interface for the
 * purpose of easy verification.
 */
public interface NodeType {

  /** Node type for {@link Element} nodes. */
  public static final short ELEMENT_NODE = 1;

  /** Node type for {@link Attr}ibute nodes. */
  public static final short ATTRIBUTE_NODE = 2;

  /** Node type for {@link Text} nodes. */
  public static final short TEXT_NODE = 3;

  /** Node type for {@link CDATASection} nodes. */
  public static final short CDATA_SECTION_NODE = 4;

  /** Node type for {@link EntityReference} nodes. */
  public static final short ENTITY_REFERENCE_NODE = 5;

  /** Node type for {@link Entity} nodes. */
  public static final short ENTITY_NODE = 6;

  /**
   * Node type for {@link ProcessingInstruction} nodes.
   */
  public static final short PROCESSING_INSTRUCTION_NODE = 7;

  /** Node type for {@link Comment} nodes. */
  public static final short COMMENT_NODE = 8;

  /** Node type for {@link Document} nodes. */
  public static final short DOCUMENT_NODE = 9;

  /**
   * Node type for {@link DocumentType} declaration nodes.
   */
  public static final short DOCUMENT_TYPE_NODE = 10;

  /** Node type for {@link DocumentFragment} nodes. */
  public static final short DOCUMENT_FRAGMENT_NODE = 11;

  /** Node type for {@link Notation} nodes. */
  public static final short NOTATION_NODE = 12;

}
