/*
 * Any value set through setValue lives in BaseNode; accept hands this to the visitor typed as
 * ValueNode for overload selection.
 */
package expr.parse;

/** A literal value */
public class ValueNode extends BaseNode {
  public ValueNode(int i) {
    super(i);
  }

  public ValueNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/* end ValueNode */
