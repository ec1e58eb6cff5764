/*
 * Adds no state; accept passes this typed as BinaryNode, so the visitor picks its most specific
 * overload.
 */
package expr.parse;

/** A binary operator */
public class BinaryNode extends BaseNode {
  public BinaryNode(int i) {
    super(i);
  }

  public BinaryNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end BinaryNode*/
