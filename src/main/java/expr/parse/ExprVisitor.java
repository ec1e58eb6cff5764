package expr.parse;

/** Visits the nodes of an expression tree, one method for each kind of node */
public interface ExprVisitor {
  public Object visit(BaseNode node, Object data);
  public Object visit(StartNode node, Object data);
  public Object visit(StatementNode node, Object data);
  public Object visit(TermNode node, Object data);
  public Object visit(BinaryNode node, Object data);
  public Object visit(ExpressionNode node, Object data);
  public Object visit(ReturnNode node, Object data);
  public Object visit(OperandNode node, Object data);
  public Object visit(IfNode node, Object data);
  public Object visit(MethodNode node, Object data);
  public Object visit(HashNode node, Object data);
  public Object visit(CallNode node, Object data);
  public Object visit(SelectNode node, Object data);
  public Object visit(KeyNode node, Object data);
  public Object visit(ListNode node, Object data);
  public Object visit(NameNode node, Object data);
  public Object visit(ExprNode node, Object data);
  public Object visit(WhileNode node, Object data);
  public Object visit(PrimaryNode node, Object data);
  public Object visit(DeclarationNode node, Object data);
  public Object visit(UnaryNode node, Object data);
  public Object visit(QueryNode node, Object data);
  public Object visit(JumpNode node, Object data);
  public Object visit(GroupNode node, Object data);
  public Object visit(ValueNode node, Object data);
  public Object visit(XmlNode node, Object data);
}/*end ExprVisitor*/
