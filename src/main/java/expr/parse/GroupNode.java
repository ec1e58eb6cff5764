/*
 * A BaseNode subclass whose accept calls visit with this typed as GroupNode, picking that
 * overload.
 */
package expr.parse;

public class GroupNode extends BaseNode {
  public GroupNode(int i) {
    super(i);
  }

  public GroupNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}
