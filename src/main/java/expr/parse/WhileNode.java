/*
 * Child nodes are added through BaseNode.addChild; accept re-dispatches with this typed as
 * WhileNode, so the visitor's most specific overload handles it.
 */
package expr.parse;

/** Represents a while statement */
public class WhileNode extends BaseNode {
  public WhileNode(int i) {
    super(i);
  }

  public WhileNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/* end WhileNode */
