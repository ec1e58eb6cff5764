/*
 * Without this accept override, BaseNode.accept would call the visitor's overload for BaseNode
 * instead of the one for JumpNode.
 */
package expr.parse;

/** Represents a jump. */
public class JumpNode extends BaseNode {
  public JumpNode(int i) {
    super(i);
  }

  public JumpNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/* end JumpNode */
