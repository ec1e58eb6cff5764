/*
 * The annotated accept override dispatches as XmlNode; without it, the visitor would receive the
 * node through its BaseNode overload.
 */
package expr.parse;

public class XmlNode extends BaseNode {
  public XmlNode(int i) {
    super(i);
  }

  public XmlNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  @Override
  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
