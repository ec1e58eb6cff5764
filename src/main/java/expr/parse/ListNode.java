package expr.parse;

/** Represents a literal list value in expressions */
public class ListNode extends BaseNode {
  public ListNode(int i) {
    super(i);
  }

  public ListNode(ExpressionParser parser, int i) {
    super(parser, i);
  }

  /**
   * Overriding makes overload resolution pick visit for ListNode, not BaseNode.
   */
  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}/*end ListNode*/
