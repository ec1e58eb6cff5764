/*
 * Holds nothing beyond BaseNode's fields; accept calls visit with this as NameNode so the most
 * specific overload applies.
 */
package expr.parse;

/** Represents an identifier in an expression */
public class NameNode extends BaseNode {
  public NameNode(int i) {
    super(i);
  }

  public NameNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}
