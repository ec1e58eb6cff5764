/*
 * Keeps BaseNode's children and value unchanged; accept is overridden only so the visitor sees a
 * HashNode argument at compile time.
 */
package expr.parse;

/** Represents a hash */
public class HashNode extends BaseNode {
  public HashNode(int i) {
    super(i);
  }

  public HashNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end HashNode*/
