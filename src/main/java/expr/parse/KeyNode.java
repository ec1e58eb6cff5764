/*
 * The accept override, checked by @Override, re-dispatches as KeyNode; constructors pass the id
 * and optional creating parser to BaseNode.
 */
package expr.parse;

public class KeyNode extends BaseNode {
  public KeyNode(int i) {
    super(i);
  }

  public KeyNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  @Override
  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}
