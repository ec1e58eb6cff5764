package expr.parse;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Evaluates an expression tree, the values of its names given by a resolver; the result is
 * whether the whole expression comes out true. With no resolver nothing is evaluated and the
 * result is true: the parse alone has checked the expression.
 */
public class EvaluatingVisitor implements ExprVisitor {
  /** Gives the values of the names */
  private VariableResolver resolver;
  /** Whether the expression is true */
  private boolean result = true;

  public EvaluatingVisitor(VariableResolver resolver) {
    this.resolver = resolver;
  }

  public boolean getResult() {
    return result;
  }

  /** The value of the indexed child */
  private Object value(Node2 node, int index, Object data) {
    return node.getChild(index).accept(this, data);
  }

  private double number(Node2 node, int index, Object data) {
    return ((Number)value(node, index, data)).doubleValue();
  }

  private boolean truth(Node2 node, int index, Object data) {
    return ((Boolean)value(node, index, data)).booleanValue();
  }

  /** The text of the token of a literal or name */
  private String image(Node2 node) {
    return ((BaseNode)node).firstToken.image;
  }

  /** Compare two values, numbers by their value */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private int compare(Object left, Object right) {
    if (left instanceof Number && right instanceof Number) {
      return Double.compare(((Number)left).doubleValue(), ((Number)right).doubleValue());
    }
    return ((Comparable)left).compareTo(right);
  }

  private int compare(Node2 node, Object data) {
    return compare(value(node, 0, data), value(node, 1, data));
  }

  /** Are the two children equal, numbers by their value? */
  private boolean equal(Node2 node, Object data) {
    Object left = value(node, 0, data);
    Object right = value(node, 1, data);
    if (left instanceof Number && right instanceof Number) {
      return compare(left, right) == 0;
    }
    return Objects.equals(left, right);
  }

  /** The size of a map, a collection or a text */
  @SuppressWarnings("rawtypes")
  private int size(Object value) {
    if (value instanceof Map) {
      return ((Map)value).size();
    }
    if (value instanceof Collection) {
      return ((Collection)value).size();
    }
    return value.toString().length();
  }

  public Object visit(BaseNode node, Object data) {
    return node.acceptChildren(this, data);
  }

  /** The whole expression, or a group in brackets */
  public Object visit(StartNode node, Object data) {
    if (resolver == null) {
      return null;
    }
    Object value = value(node, 0, data);
    if (node.getParent() == null) {
      result = Boolean.TRUE.equals(value);
    }
    return value;
  }

  public Object visit(StatementNode node, Object data) {
    return node.acceptChildren(this, data);
  }

  /** a || b */
  public Object visit(TermNode node, Object data) {
    return truth(node, 0, data) || truth(node, 1, data);
  }

  /** a && b */
  public Object visit(BinaryNode node, Object data) {
    return truth(node, 0, data) && truth(node, 1, data);
  }

  /** a == b */
  public Object visit(ExpressionNode node, Object data) {
    return equal(node, data);
  }

  /** a != b */
  public Object visit(ReturnNode node, Object data) {
    return !equal(node, data);
  }

  /** a <= b */
  public Object visit(OperandNode node, Object data) {
    return compare(node, data) <= 0;
  }

  /** a >= b */
  public Object visit(IfNode node, Object data) {
    return compare(node, data) >= 0;
  }

  /** a < b */
  public Object visit(MethodNode node, Object data) {
    return compare(node, data) < 0;
  }

  /** a > b */
  public Object visit(HashNode node, Object data) {
    return compare(node, data) > 0;
  }

  /** a.name: the public method of that name of a, called with no arguments */
  public Object visit(CallNode node, Object data) {
    Object target = value(node, 0, data);
    String name = image(node.getChild(1));
    try {
      return target.getClass().getMethod(name).invoke(target);
    } catch (ReflectiveOperationException x) {
      throw new IllegalArgumentException("Cannot call " + name + " on " + target, x);
    }
  }

  /** a:key: the entry of a map, or of a list by its index */
  @SuppressWarnings("rawtypes")
  public Object visit(SelectNode node, Object data) {
    Object target = value(node, 0, data);
    Object key = value(node, 1, data);
    if (target instanceof Map) {
      return ((Map)target).get(key);
    }
    return ((List)target).get(((Number)key).intValue());
  }

  /** a?: whether a is set */
  public Object visit(KeyNode node, Object data) {
    return value(node, 0, data) != null;
  }

  /** a#: the size of a */
  public Object visit(ListNode node, Object data) {
    return size(value(node, 0, data));
  }

  /** a[]: whether a is unset or empty */
  public Object visit(NameNode node, Object data) {
    Object value = value(node, 0, data);
    return value == null || size(value) == 0;
  }

  /** a + b */
  public Object visit(ExprNode node, Object data) {
    return number(node, 0, data) + number(node, 1, data);
  }

  /** a - b */
  public Object visit(WhileNode node, Object data) {
    return number(node, 0, data) - number(node, 1, data);
  }

  /** a * b */
  public Object visit(PrimaryNode node, Object data) {
    return number(node, 0, data) * number(node, 1, data);
  }

  /** a / b */
  public Object visit(DeclarationNode node, Object data) {
    return number(node, 0, data) / number(node, 1, data);
  }

  /** a % b */
  public Object visit(UnaryNode node, Object data) {
    return number(node, 0, data) % number(node, 1, data);
  }

  /** -a */
  public Object visit(QueryNode node, Object data) {
    return -number(node, 0, data);
  }

  /** A number */
  public Object visit(JumpNode node, Object data) {
    return Double.valueOf(image(node));
  }

  /** A text in double quotes */
  public Object visit(GroupNode node, Object data) {
    String image = image(node);
    return image.substring(1, image.length() - 1);
  }

  /** true or false */
  public Object visit(ValueNode node, Object data) {
    return Boolean.valueOf(image(node));
  }

  /** A name, its value given by the resolver */
  public Object visit(XmlNode node, Object data) {
    return resolver.resolve(image(node));
  }
}/*end EvaluatingVisitor*/
