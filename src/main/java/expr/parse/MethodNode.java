package expr.parse;

/** Represents a method invocation in an expression */
public class MethodNode extends BaseNode {
  public MethodNode(int i) {
    super(i);
  }

  public MethodNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  /**
   * Overriding makes overload resolution pick visit for MethodNode, not BaseNode.
   */
  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end MethodNode*/
