package expr.parse;

/** An addition in an expression */
public class ExprNode extends BaseNode {
  public ExprNode(int i) {
    super(i);
  }

  public ExprNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end ExprNode*/
