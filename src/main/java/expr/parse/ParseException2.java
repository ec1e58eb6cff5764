package expr.parse;

/** A syntax error in an expression: the token met and the kinds that were expected there */
public class ParseException2 extends Exception {

  private static final long serialVersionUID = 1L;

  public ParseException2() {
  }

  /** The error at the token after currentToken, where one of the sequences of kinds was expected */
  public ParseException2(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
    super(message(currentToken.next, expectedTokenSequences, tokenImage));
  }

  private static String message(Token met, int[][] expected, String[] tokenImage) {
    StringBuilder text = new StringBuilder("Encountered ");
    text.append(met.kind == ExprParserConstants.EOF ? tokenImage[met.kind] : "\"" + met.image + "\"");
    text.append(" at line ").append(met.beginLine).append(", column ").append(met.beginColumn);
    text.append(". Was expecting one of:");
    for (int[] sequence : expected) {
      for (int kind : sequence) {
        text.append(' ').append(tokenImage[kind]);
      }
    }
    return text.toString();
  }
}/*end ParseException2*/
