package expr.parse;

/** Represents a term within an expression */
public class TermNode extends BaseNode {
  public TermNode(int i) {
    super(i);
  }

  public TermNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  /**
   * Overriding makes overload resolution pick visit for TermNode, not BaseNode.
   */
  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/* end TermNode */
