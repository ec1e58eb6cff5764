/*
 * Constructors forward the id, which BaseNode.toString uses to index NODE_NAMES; accept dispatches
 * the visitor on DeclarationNode.
 */
package expr.parse;

public class DeclarationNode extends BaseNode {
  public DeclarationNode(int i) {
    super(i);
  }

  public DeclarationNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end DeclarationNode*/
