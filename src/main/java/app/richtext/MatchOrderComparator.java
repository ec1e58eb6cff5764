/*
 * Orders matches by descending offset, so replaceMatches edits the HTML from its end toward its
 * start.
 */
package app.richtext;

import java.util.Comparator;

class MatchOrderComparator implements Comparator<Match> {

  public int compareByOffsetDesc( Match m1, Match m2 ) {
    return m2.offset - m1.offset;
  }

  @Override
  public int compare(Match o1, Match o2) {
    return compareByOffsetDesc( o1, o2 );
  }

    final HtmlTranslator owner;

  MatchOrderComparator( HtmlTranslator owner ) {
    this.owner = owner;
  }

}
