/*
 * Records one search match found in a text pane. The base occurrence keeps the parent node, case
 * sensitivity, context and offsets. This class adds the pane and a SearchHighlighter built from
 * the same four values. The constructor leaves the Swing highlighter and the tag unset; callers
 * fill them in later through the setters, so either may be null until then.
 */
package app.richtext;

import javax.swing.JTextPane;
import javax.swing.text.Highlighter;

import app.search.AbstractOccurrence;
import app.search.SearchHighlighter;
import app.search.SearchNode;

public final class HighlightedPane extends AbstractOccurrence {
  
  public HighlightedPane(
      SearchNode parent, JTextPane textPane, boolean caseSensitive, String context,
      int startOffset, int endOffset ) {
    super(parent, caseSensitive, context, startOffset, endOffset);
    this.pane = textPane;
    this.options = new SearchHighlighter(
        caseSensitive, context, startOffset, endOffset );
  }

  public JTextPane getPane() {
    return this.pane;
  }

  public SearchHighlighter getOptions() {
    return this.options;
  }

  public void setHighlighter(Highlighter highlighter) {
    this.highlighter = highlighter;
  }

  public Highlighter getHighlighter() {
    return this.highlighter;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public Object getTag() {
    return this.tag;
  }
  
  private final JTextPane pane;
  
  private final SearchHighlighter options;
  
  private Highlighter highlighter;
  
  private Object tag;
  
  
  
}
