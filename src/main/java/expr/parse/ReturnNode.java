/*
 * Constructors store the id, which names this node in dumps, and the optional parser; accept
 * dispatches as ReturnNode.
 */
package expr.parse;

public class ReturnNode extends BaseNode {
  public ReturnNode(int i) {
    super(i);
  }

  public ReturnNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end ReturnNode*/
