package expr.parse;

/** A node of the expression tree, as the parser's tree builder and the visitors see it */
public interface Node2 {
  /** Called when the parser opens the node's scope */
  public void open();

  /** Called when the parser has given the node its children */
  public void close();

  public void setParent(Node2 parent);

  public Node2 getParent();

  /** Add a child at the index */
  public void addChild(Node2 node, int index);

  public Node2 getChild(int index);

  public int getChildCount();

  /** Accept a visitor */
  public Object accept(ExprVisitor visitor, Object data);
}/*end Node2*/
