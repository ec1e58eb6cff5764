package expr.parse;

import java.io.Serializable;

public class Token implements Serializable {
  
  /**
   * A fixed value keeps the serialized form stable across recompilation.
   */
  private static final long serialVersionUID = 1L;
  
  /** An integer that describes the kind of this token. */
  public int kind;

  /** beginLine and beginColumn describe the position of the first character
      of this token; endLine and endColumn describe the position of the
      last character of this token. */
  public int beginLine, beginColumn, endLine, endColumn;

  /** The string image of the token. */
  public String image;

  /** A reference to the next token. */
  public Token next;

  /** A reference to the special token preceding this token. */
  public Token specialToken;

  /**
   * An optional attribute value of the Token; null by default.
   */
  public Object getValue() {
    // Base tokens carry no attribute value. Subclasses may override this.
    return null;
  }

  /**
   * No-argument constructor
   */
  public Token() {
  }

  /**
   * Constructor with kind and no image
   */
  public Token(int kind) {
    // The image stays null, so toString returns null for such tokens.
    this(kind, null);
  }

  /**
   * Constructor with kind and image
   */
  public Token(int kind, String image) {
    this.kind = kind;
    this.image = image;
  }

  /**
   * Returns the image as a string
   */
  public String toString() {
    return image;
  }

  /**
   * Returns a new Token object of the given kind and image.
   */
  public static Token newToken(int ofKind, String image) {
    switch (ofKind) {
      // Every kind takes the default branch, giving a plain Token.
      default : return new Token(ofKind, image);
    }
  }

  /** Create a new token with no image */
  public static Token newToken(int ofKind) {
    return newToken(ofKind, null);
  }



}/*end Token*/
