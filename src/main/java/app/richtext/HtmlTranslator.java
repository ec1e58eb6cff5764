/*
 * Translates the visible text of an HTML string in place. The Swing HTML parser calls handleText
 * for each text run, and each run the TextTranslator accepts is recorded as a Match offset into
 * the source. replaceMatches then splices the translations back into the original string, working
 * from the highest offset down so that the offsets still waiting to be used stay valid.
 */
package app.richtext;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import app.util.Log;
import uiwidgets.htmltextpane.HTMLUtil;

public class HtmlTranslator extends HTMLEditorKit.ParserCallback {
  
  /**
   * Translates the text segments of the given HTML using the given translator
   * within the given context.
   */
  public static String translateHtml( TextTranslator translator, String html, String context ) {
    if( html == null || html.length() <= 0 ) {
      return html;
    }
    if( context == null ) {
      context = "";
    }
    HtmlTranslator legacyTranslator = new HtmlTranslator( translator );
    try {
      new ParserDelegator().parse( new StringReader( html ), legacyTranslator, false );
    } catch( IOException e ) {
      // A parse failure is only logged, and any matches collected before it are still applied.
      Log.error( e );
    }
    return legacyTranslator.replaceMatches( html, context );
  }

  private final TextTranslator translator;
  private final List<Match> matches = new ArrayList<Match>();

  public HtmlTranslator( TextTranslator translator ) {
    this.translator = translator;
  }

  @Override
  public void handleText( char[] data, int pos ) {
    super.handleText( data, pos );
    // pos is the run's offset in the source HTML, but data holds parsed characters, so the length
    // counts parsed characters. extractMatchText maps that length back onto the source, where
    // entities and whitespace runs take up more characters.
    String str = new String( data );
    if( translator.shouldTranslate( str ) ) {
      matches.add( new Match( this, pos, str.length() ) );
    }
  }

  @Override
  public void handleComment( char[] data, int pos ) {
    super.handleComment( data, pos );
  }

  @Override
  public void handleEndOfLineString( String data ) {
    super.handleEndOfLineString( data );
  }

  @Override
  public void handleError( String errorMsg, int pos ) {
    super.handleError( errorMsg, pos );
  }

  @Override
  public void handleSimpleTag( HTML.Tag t, MutableAttributeSet a, int pos ) {
    super.handleSimpleTag( t, a, pos );
  }

  @Override
  public void handleStartTag( HTML.Tag t, MutableAttributeSet a, int pos ) {
    super.handleStartTag( t, a, pos );
  }

  @Override
  public void handleEndTag( HTML.Tag t, int pos ) {
    super.handleEndTag( t, pos );
  }

  public String replaceMatches( String html, String context ) {
    // The sort is by descending offset, so a longer or shorter replacement only shifts text after
    // the offsets still to be processed.
    Collections.sort( matches, new MatchOrderComparator( this ) );
    String res = html;
    for( Match m : matches ) {
      String front = res.substring( 0, m.offset );
      String strWas = extractMatchText( res, m );
      String back = res.substring( m.offset + strWas.length() );
      // the match is decoded for lookup and translation, and the translation
      // is escaped again before it goes back into the document
      
      String strToTranslate = decodeNumericEntities( strWas );
      
      strToTranslate = HTMLUtil.unescapeHTML( strToTranslate, 0 );

      String replStr = translator.translate( strToTranslate, context );
      replStr = HTMLUtil.escapeHTML( replStr, false );
      res = front + replStr + back;
    }
    return res;
  }

  /**
   * Look for any numeric character entities like &#160; and convert them back.
   * 
   * @param str
   */
  public static String decodeNumericEntities( String str ) {
    // Copies str and replaces each decimal reference of the form &#digits; with the single char of
    // that value. Named entities, hex forms and references with no closing semicolon are copied
    // unchanged. For example, "a&#65;b" becomes "aAb".
    StringBuffer res = new StringBuffer();
    int n = str.length();
    for( int i = 0; i < n; i++ ) {
      char c = str.charAt( i );
      boolean handled = false;
      // i + 3 < n requires four characters from i onward, the length of the shortest reference
      // "&#d;".
      if( c == '&' && i + 3 < n ) {
        if( str.charAt( i + 1 ) == '#' ) {
          StringBuffer nbs = new StringBuffer();
          boolean alright = false;
          int j;
          for( j = i + 2; j < n; j++ ) {
            char c1 = str.charAt( j );
            if( Character.isDigit( c1 ) ) {
              nbs.append( c1 );
              continue;
            }
            if( c1 == ';' && nbs.length() > 0 ) {
              alright = true;
            }
            break;
          }
          if( alright ) {
            char newc = (char) Integer.parseInt( nbs.toString() );
            String repl = String.valueOf(newc);
            res.append( repl );
            // Moves i onto the ';', and the loop increment then steps past it. For "a&#65;b" at
            // i=1 the digits "65" give i=5, the ';'.
            i += nbs.length() + 2;
            handled = true;
          }
        }
      }
      if( !handled ) {
        res.append( String.valueOf(c) );
      }
    }
    return res.toString();
  }

  /**
   * Walks the source from m.offset until m.length characters are counted, and returns the source
   * span covering them. An entity reference counts as one character, and a whitespace run counts
   * once. Example: length 3 over "a&amp; b" counts 'a', "&amp;" and the space, which returns
   * "a&amp; ".
   */
  private String extractMatchText( String html, Match m ) {
    int worked = 0;
    int n = m.offset;
    boolean foundWs = false;
    while( worked < m.length ) {
      char c = html.charAt( n );
      if( c == '&' ) {
        char c1;
        // Skips letters, digits and '#' after '&'. A closing ';' joins the span, and any other
        // character is left for the next step. If the source ends inside the name, charAt throws
        // StringIndexOutOfBoundsException.
        while( Character.isLetter( c1 = html.charAt( ++n ) ) || Character.isDigit( c1 ) || '#' == c1 )
          ;
        worked++; // we counted a character even if we gobbled an entity
        if( c1 == ';' ) {
          n++;
        }
        foundWs = false;
        continue;
      }
      boolean isSpace = Character.isWhitespace( c );
      if( foundWs && isSpace )
        ;
      else {
        worked++;
      }
      foundWs = isSpace;
      n++;
    }
    return html.substring( m.offset, n );
  }

}
