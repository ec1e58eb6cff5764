package expr.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack the parser builds the tree on. A node's scope opens where its rule starts;
 * closing it makes the nodes pushed since, or the given number of the last ones, its
 * children, and pushes the node in their place.
 */
public class ParserState {
  /** The nodes built and not yet taken as children */
  private List<Node2> nodes = new ArrayList<Node2>();
  /** The starts of the scopes around the open one */
  private List<Integer> marks = new ArrayList<Integer>();
  /** Where the open scope starts in the nodes */
  private int mark;

  public void reset() {
    nodes.clear();
    marks.clear();
    mark = 0;
  }

  /** Pop the last node */
  public Node2 popNodeScope() {
    return nodes.remove(nodes.size() - 1);
  }

  public void openNodeScope(Node2 n) {
    marks.add(mark);
    mark = nodes.size();
    n.open();
  }

  /** Leave n out of the tree, dropping the nodes pushed in its scope */
  public void clearNodeScope(Node2 n) {
    nodes.subList(mark, nodes.size()).clear();
    mark = marks.remove(marks.size() - 1);
  }

  /** Close the scope of n, making the last num nodes its children */
  public void closeNodeScope(Node2 n, int num) {
    mark = marks.remove(marks.size() - 1);
    while (num-- > 0) {
      Node2 child = popNodeScope();
      child.setParent(n);
      n.addChild(child, num);
    }
    n.close();
    nodes.add(n);
  }

  /** Close the scope of n, making the nodes pushed since it opened its children; if not the condition, leave n out and its children in place */
  public void closeNodeScope(Node2 n, boolean condition) {
    if (condition) {
      closeNodeScope(n, nodes.size() - mark);
    } else {
      mark = marks.remove(marks.size() - 1);
    }
  }
}/*end ParserState*/
