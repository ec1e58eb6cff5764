/*
 * Holds the source offset and the parsed length of one text run chosen for translation.
 */
package app.richtext;

class Match {
  
  public final int offset;
  public final int length;

  public Match( HtmlTranslator owner, int offset, int length ) {
    this.owner = owner;
    this.offset = offset;
    this.length = length;
  }

  final HtmlTranslator owner;
  
}
