package expr.parse;

/** Represents the root of the AST for an expression */
public class StartNode extends BaseNode {
  public StartNode(int i) {
    super(i);
  }

  public StartNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  /**
   * Overriding makes overload resolution pick visit for StartNode, not BaseNode.
   */
  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end StartNode*/
