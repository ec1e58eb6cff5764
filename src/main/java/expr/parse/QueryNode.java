package expr.parse;

/** Represents a query method invocation in an expression */
public class QueryNode extends BaseNode {
  public QueryNode(int i) {
    super(i);
  }

  public QueryNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  /**
   * Overriding makes overload resolution pick visit for QueryNode, not BaseNode.
   */
  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end QueryNode*/
