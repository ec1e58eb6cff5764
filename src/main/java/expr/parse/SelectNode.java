package expr.parse;

/** Selects an entry of a value: a map by key, a list by index */
public class SelectNode extends BaseNode {
  public SelectNode(int i) {
    super(i);
  }

  public SelectNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end SelectNode*/
