package expr.parse;

/** An expression in the AST */
public class ExpressionNode extends BaseNode {
  public ExpressionNode(int i) {
    super(i);
  }

  public ExpressionNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  /**
   * Overriding makes overload resolution pick visit for ExpressionNode, not BaseNode.
   */
  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end ExpressionNode*/
