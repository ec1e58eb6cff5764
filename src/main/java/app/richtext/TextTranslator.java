package app.richtext;

/**
 * Called for each parsed text run, shouldTranslate first, then translate; translateHtml passes an
 * empty context rather than null.
 */
public interface TextTranslator {

  /**
   * Translates a given string within a given context.
   */
  public String translate( String orig, String context );

  /**
   * Indicates whether a given string should be translated or not.
   */
  public boolean shouldTranslate( String orig );
  
}
