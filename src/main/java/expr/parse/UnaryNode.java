/*
 * A BaseNode subclass with no fields of its own; accept passes this as UnaryNode so the visitor's
 * specific overload is chosen.
 */
package expr.parse;

/** A unary operator */
public class UnaryNode extends BaseNode {
  public UnaryNode(int i) {
    super(i);
  }

  public UnaryNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end UnaryNode*/
