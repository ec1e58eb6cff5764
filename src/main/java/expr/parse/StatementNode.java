/*
 * Inherits children, value and tokens from BaseNode; accept only narrows the visit call to the
 * StatementNode overload.
 */
package expr.parse;

public class StatementNode extends BaseNode {
  public StatementNode(int i) {
    super(i);
  }

  public StatementNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}
