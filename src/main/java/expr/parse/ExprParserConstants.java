package expr.parse;

/**
 * The kinds of the tokens of an expression, in the numbers the parser consumes them by,
 * and their images for error messages. The images in quotes are the very text of the token.
 */
public interface ExprParserConstants {
  /** End of the input */
  int EOF = 0;
  /** White space, skipped */
  int SPACE = 1;
  int TAB = 2;
  int NEWLINE = 3;
  int CARRIAGE_RETURN = 4;
  int FORM_FEED = 5;
  /** Addition and subtraction; before an atom, its sign */
  int PLUS = 6;
  int MINUS = 7;
  /** Multiplication, division and remainder */
  int STAR = 8;
  int SLASH = 9;
  int PERCENT = 10;
  /** Equality, below the comparisons */
  int EQ = 11;
  int LT = 12;
  int GT = 13;
  int NE = 14;
  int LE = 15;
  int GE = 16;
  /** Or, the lowest, then and */
  int OR = 17;
  int AND = 18;
  /** At the level of the comparisons: a.name calls a method of a */
  int DOT = 19;
  /** a? is whether a is set */
  int QUESTION = 20;
  /** a:key selects an entry of a */
  int COLON = 21;
  /** a# is the size of a */
  int HASH = 22;
  /** a[] is whether a is empty */
  int LBRACKET = 23;
  int RBRACKET = 24;
  /** The literals and names */
  int NUMBER = 25;
  int STRING = 26;
  int BOOLEAN = 27;
  int NAME = 28;
  /** A group */
  int LPAREN = 29;
  int RPAREN = 30;

  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\t\"",
    "\"\n\"",
    "\"\r\"",
    "\"\f\"",
    "\"+\"",
    "\"-\"",
    "\"*\"",
    "\"/\"",
    "\"%\"",
    "\"==\"",
    "\"<\"",
    "\">\"",
    "\"!=\"",
    "\"<=\"",
    "\">=\"",
    "\"||\"",
    "\"&&\"",
    "\".\"",
    "\"?\"",
    "\":\"",
    "\"#\"",
    "\"[\"",
    "\"]\"",
    "<NUMBER>",
    "<STRING>",
    "<BOOLEAN>",
    "<NAME>",
    "\"(\"",
    "\")\"",
  };
}/*end ExprParserConstants*/
