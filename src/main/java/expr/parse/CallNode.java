/*
 * A tree node with no state of its own; accept re-dispatches as CallNode to select the visitor's
 * matching overload.
 */
package expr.parse;

public class CallNode extends BaseNode {
  public CallNode(int i) {
    super(i);
  }

  public CallNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}
