/*
 * Inherits child storage from BaseNode; accept forwards to the visitor with this statically typed
 * as IfNode, choosing that overload.
 */
package expr.parse;

/** Represents an if statement */
public class IfNode extends BaseNode {
  public IfNode(int i) {
    super(i);
  }

  public IfNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/* end IfNode */
