package expr.parse;

/** Base for all nodes in the AST for expressions */
public class BaseNode implements Node2 {
  /** Our parent */
  protected Node2 parent;
  /** Our children */
  protected Node2[] children;
  /** Our id */
  protected int id;
  /** Our value */
  protected Object value;
  /** The parser that created us **/
  protected ExpressionParser parser;
  
  /** This is the first token in the expression */
  public Token firstToken;
  /** This is the last token in the expression */
  public Token lastToken;

  /** Create a new node */
  public BaseNode(int id) {
    this.id = id;
  }
  
  /** Create a new node */
  public BaseNode(ExpressionParser parser, int id) {
    this(id);
    this.parser = parser;
  }

  public void open() {
  }

  public void close() {
  }

  /** Set our parent */
  public void setParent(Node2 parent) {
    this.parent = parent;
  }

  /** Get our parent */
  public Node2 getParent() {
    return parent;
  }

  /** Add a child to this node, grow the array of children if necessary */
  public void addChild(Node2 node, int index) {
    // The array grows to exactly index+1. Adding at 3 to an empty node gives length 4, with slots
    // 0-2 null.
    if (children == null) {
      children = new Node2[index + 1];
    } else if (index >= children.length) {
      Node2 newChildren[] = new Node2[index + 1];
      System.arraycopy(children, 0, newChildren, 0, children.length);
      children = newChildren;
    }
    children[index] = node;
  }

  /** Get the indexed child */
  public Node2 getChild(int index) {
    return children[index];
  }

  /** Get the number of children */
  public int getChildCount() {
    // Counts array slots, including null gaps left by out-of-order adds.
    return children == null ? 0 : children.length;
  }

  /** Set our value */
  public void setValue(Object value) {
    this.value = value;
  }

  /** Get our value */
  public Object getValue() {
    return value;
  }

  /** Accept a visitor */
  public Object accept(ExprVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

  /** Accept all our children */
  public Object acceptChildren(ExprVisitor visitor, Object data) {
    // Children's return values are discarded, and the incoming data is returned unchanged.
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        children[i].accept(visitor, data);
      }
    }
    return data;
  }

  /** Get our name */
  public String toString() {
    // id must be a valid index into NODE_NAMES, or this throws.
    return ExprTreeConstants.NODE_NAMES[id];
  }
  
  public String withIndent(String indent) {
    return indent + toString();
  }
  
  public void dump(String prefix) {
      System.out.println(withIndent(prefix));
      if (children != null) {
          for (int i = 0; i < children.length; ++i) {
              // Every child must be a BaseNode. Null slots are skipped here.
              BaseNode n = (BaseNode)children[i];
              if (n != null) {
                  n.dump(prefix + " ");
              }
          }
      }
  }


}/*end BaseNode*/
