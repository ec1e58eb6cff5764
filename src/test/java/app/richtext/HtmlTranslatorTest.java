package app.richtext;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HtmlTranslatorTest {

  @Test
  void entitiesAreDecodedForTheTranslatorAndTheTranslationIsEscaped() {
    TextTranslator translator = new TextTranslator() {
      public String translate( String orig, String context ) {
        return "Tom & Jerry".equals( orig ) ? "<Tom> & Jerry" : orig;
      }
      public boolean shouldTranslate( String orig ) {
        return true;
      }
    };
    assertEquals( "<b>&lt;Tom&gt; &amp; Jerry</b>",
        HtmlTranslator.translateHtml( translator, "<b>Tom &amp; Jerry</b>", null ) );
  }
}
