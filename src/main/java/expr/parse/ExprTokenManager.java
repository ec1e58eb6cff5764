package expr.parse;

/** Splits the characters of an expression into tokens of the kinds of {@link ExprParserConstants}, skipping white space */
public class ExprTokenManager implements ExprParserConstants {
  /** Where the characters come from */
  private CharStream input;

  public ExprTokenManager(CharStream stream) {
    input = stream;
  }

  public void reInit(CharStream stream) {
    input = stream;
  }

  /** Read the next token, an EOF token at the end of the input; a character that starts no token is a lexical error */
  public Token getNextToken() {
    while (true) {
      int line = input.getLine();
      int column = input.getColumn();
      int c = input.peek(0);
      int kind = -1;
      int length = 0;
      if (c == -1) {
        kind = EOF;
      } else if (Character.isDigit(c)) {
        kind = NUMBER;
        length = digitsFrom(0);
        if (input.peek(length) == '.' && Character.isDigit(input.peek(length + 1))) {
          length = digitsFrom(length + 1);
        }
      } else if (c == '"') {
        length = 1;
        while (input.peek(length) != '"' && input.peek(length) != -1) {
          length++;
        }
        if (input.peek(length) == '"') {
          kind = STRING;
          length++;
        }
      } else if (Character.isJavaIdentifierStart(c)) {
        kind = NAME;
        length = 1;
        while (Character.isJavaIdentifierPart(input.peek(length))) {
          length++;
        }
      } else {
        // operators, brackets and white space: the longest of the images in quotes
        for (int k = EOF + 1; k < tokenImage.length; ++k) {
          String text = tokenImage[k].substring(1, tokenImage[k].length() - 1);
          if (tokenImage[k].charAt(0) == '"' && text.length() > length && input.startsWith(text)) {
            kind = k;
            length = text.length();
          }
        }
      }
      if (kind == -1) {
        throw new Error("Lexical error at line " + line + ", column " + column + ": " + (char)c);
      }
      String image = input.take(length);
      if (kind == NAME && (image.equals("true") || image.equals("false"))) {
        kind = BOOLEAN;
      }
      if (kind == EOF || kind > FORM_FEED) {
        Token token = Token.newToken(kind, image);
        token.beginLine = line;
        token.beginColumn = column;
        return token;
      }
    }
  }

  /** The length of the input up to the end of the digits at the offset */
  private int digitsFrom(int offset) {
    while (Character.isDigit(input.peek(offset))) {
      offset++;
    }
    return offset;
  }
}/*end ExprTokenManager*/
