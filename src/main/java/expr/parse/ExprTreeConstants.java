package expr.parse;

/** The names of the nodes of the expression tree, by the ids the parser gives them */
public interface ExprTreeConstants {
  public String[] NODE_NAMES = {
    "Start",
    "Statement",
    "Term",
    "Binary",
    "Expression",
    "Return",
    "Operand",
    "If",
    "Method",
    "Hash",
    "Call",
    "Select",
    "Key",
    "List",
    "Name",
    "Expr",
    "While",
    "Primary",
    "Declaration",
    "Unary",
    "Query",
    "Jump",
    "Group",
    "Value",
    "Xml",
  };
}/*end ExprTreeConstants*/
