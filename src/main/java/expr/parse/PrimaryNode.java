/*
 * The accept override makes the visitor's overload choice depend on PrimaryNode, not BaseNode; all
 * other behavior is inherited.
 */
package expr.parse;

public class PrimaryNode extends BaseNode {
  public PrimaryNode(int i) {
    super(i);
  }

  public PrimaryNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}
