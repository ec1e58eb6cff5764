package app.xml.element;

import org.w3c.dom.Comment;
import org.w3c.dom.Node;

/**
 * Class wrapping a DOM comment node.
 */
public class CommentNode extends DomNode {

  /**
   * Wraps the given comment node.
   *
   * @param n     the node that this implementation wraps.
   */
  CommentNode(Node n) {
    super(n);
  }

  public Comment getComment() {
    return (Comment) getNode();
  }
}
