package expr.parse;

/** An operand in an expression */
public class OperandNode extends BaseNode {
  public OperandNode(int i) {
    super(i);
  }

  public OperandNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  /**
   * Overriding makes overload resolution pick visit for OperandNode, not BaseNode.
   */
  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end OperandNode*/
