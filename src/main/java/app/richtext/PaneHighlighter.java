package app.richtext;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;

import app.search.AbstractSearchNode;
import app.search.Match;
import app.search.Occurrence;
import app.search.SearchHighlighter;
import app.search.SearchNode;
import app.search.SearchTerm;

/**
 * A specialized implementation of the search API designed to manage
 * highlighting matches within JTextPane components.
 *
 */
public abstract class PaneHighlighter
    implements SearchNode {
  /* On/Off state for search field. */
  private boolean enabled = true;
  
  /* State trackers */
  private List<HighlightedPane> highlights;
  /**
   * The selection keeps its own highlight on the pane until clearSelection. If it is also in
   * highlights, clearSelection only recolours it; otherwise it removes its tag.
   */
  private HighlightedPane selected;
  
  /**
   * Changes the enabled state for the search context.  If false, leading
   * search methods such as {@link #findMatches(SearchTerm)} will always
   * return null.
   * @param enabled The new enabled state.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  /**
   * Queries whether the search context is enabled.
   * @return True if enabled; false otherwise. Disabled instances will
   *         not respond to leading search API command methods.
   */
  public boolean isEnabled() {
    return(enabled);
  }
  
  /**
   * Subclasses must provide an implementation for this method which returns
   * the JTextPane to which they bind highlighting operations.
   * @return A valid JTextPane component. May return null.
   * @see #findMatches(SearchTerm)
   */
  public abstract JTextPane getPane();
  
  @Override
  final public List<SearchNode> getChildren() {
    // Returns null whether enabled or not; this node has no children.
    if (!isEnabled()) {
      return(null);
    }
    
    // There are no sub-components to this implementation.
    
    return(null);
  }

  @Override
  final public List<Occurrence> findMatches(SearchTerm phrase) {
    if (!isEnabled()) {
      return(null);
    }
    // An empty result is reported as null, the same as the disabled case.
    List<Occurrence> results = new ArrayList<Occurrence>();
    JTextPane area = getPane();
    if (area != null) {
      Document doc = area.getDocument();
      if (doc != null) {
        List<Match> elemMatches = new ArrayList<Match>();
        Element[] rootElements = doc.getRootElements();
        if ((rootElements != null) && (rootElements.length > 0)) {
          // Only the first root element is searched. Its subtree is walked recursively.
          collectMatches(phrase, doc, rootElements[0], elemMatches);
          boolean caseSensitive = phrase.isCaseSensitive();
          for (Match match : elemMatches) {
            HighlightedPane entry = new HighlightedPane(
                this,
                area, 
                caseSensitive,
                match.getText(), 
                match.getStart(),
                match.getEnd());
            results.add(entry);
          }
        }
      }
    }
    if (!results.isEmpty()) {
      return(results);
    }
    return(null);
  }
  
  /**
   * A parent's text spans its children's, so a match inside a child is found at each level. The
   * contains check below drops the repeats by Match equality.
   */
  private void collectMatches(
      SearchTerm phrase,
      Document doc,
      Element element,
      List<Match> result) {
    
    /* Extract text of this element for matching. */
    int numChildren = element.getElementCount();
    // numChildren is read before the try, so children are still searched when this element's text
    // cannot be read.
    int start = 0;
    try {
      start = element.getStartOffset();
      int end = element.getEndOffset();
      String value = doc.getText(start, end - start);
      List<Match> localMatches = SearchTerm.findOccurrences(value, phrase);
      
      /* Move detected matches into the global list. */
      if ((localMatches != null) && (!localMatches.isEmpty())) {
        for (Match match : localMatches) {
          // Local offsets become document offsets. Example: an element starting at 40 with a local
          // match 3..7 gives 43..47.
          Match offsetMatch = new Match(
              match.getText(),          // Preserve word or expression text
              start + match.getStart(), // Offset start position
              start + match.getEnd());  // Offset end position
          if (!result.contains(offsetMatch)) {
            result.add(offsetMatch);
          }
        }
      }
      
    } catch (BadLocationException ble) {
      // Ignore error (should not occur).
    }
    
    /* Evaluate any child elements for hits. */
    for (int i = 0; i < numChildren; i++) {
      collectMatches(phrase, doc, element.getElement(i), result);
    }
  }

  @Override
  final public void setMatches(List<Occurrence> newMatches) {
    if (!isEnabled()) {
      return;
    }
    
    /* Clear earlier matches. */
    clearMatches();
    
    /* Collect variables for batch of changes. */
    HighlightedPane localSelection = selected;
    // The selection is captured after clearMatches, which leaves its highlight on the pane.
    JTextPane pane = getPane();
    
    /* Add in new matches for display. */
    if ((pane != null) && (newMatches != null) && (!newMatches.isEmpty())) {
      Highlighter highlighter = pane.getHighlighter();
      if (highlighter != null) {
        List<HighlightedPane> localList = new ArrayList<HighlightedPane>();
        for (Occurrence occurrence : newMatches) {
          if (occurrence instanceof HighlightedPane) {
            HighlightedPane match = (HighlightedPane) occurrence;
            
            /* Ignore selection match here. */
            if (match == localSelection) {
              // An occurrence that is already selected keeps its existing highlight. Adding it
              // again would paint it twice.
              localList.add(match);
              continue;
            }
            
            /* Add new matches to the highlighter. */
            try {
              /* Layer style match. */
              SearchHighlighter style = match.getOptions();
              
              /* Apply highlight. */
              Object tag = highlighter.addHighlight(
                  match.getStart(), 
                  match.getEnd(),
                  style);
              // The highlighter and tag are stored so clearMatches can remove this highlight
              // later. Occurrences that are not HighlightedPane are skipped.
              match.setHighlighter(highlighter);
              match.setTag(tag);
              style.applyDefaultColors();
              
              localList.add(match);

            } catch (BadLocationException ble) {
              // Ignore this error.
            }
          }
        }
        /* Save the set of local matches. */
        if (!localList.isEmpty()) {
          // If nothing was added, highlights stays as clearMatches left it.
          highlights = localList;
          pane.revalidate();
        }
      }
    }
  }

  @Override
  final public void clearMatches() {
    if (!isEnabled()) {
      return;
    }
    
    /* Collect variables for batch of changes. */
    List<HighlightedPane> localHighlights = highlights;
    HighlightedPane localSelection = selected;
    JTextPane pane = getPane();
    
    /* Clear out current highlights, except the selection. */
    if ((pane != null) && (localHighlights != null)) {
      for (HighlightedPane highlight : localHighlights) {
        // The selection is skipped so it stays visible after the other matches are cleared.
        if (highlight == localSelection) {
          continue;
        }
        highlight.getHighlighter().removeHighlight(highlight.getTag());
      }
      highlights = null;
      pane.revalidate();
    }
  }

  @Override
  final public boolean select(Occurrence match) {
    if (!isEnabled()) {
      return(false);
    }
    
    // The old selection is cleared first, so a failed select leaves nothing selected.
    clearSelection();
    
    /* Collect variables for batch of changes. */
    List<HighlightedPane> localHighlights = highlights;
    JTextPane pane = getPane();
    
    /* Modify styles on match. */
    if ((pane != null) && (match instanceof HighlightedPane)) {
      HighlightedPane highlight = (HighlightedPane) match;
      Highlighter highlighter = pane.getHighlighter();
      if (highlighter != null) {
        try {
          /* Confirm that highlight range is intact. */
          int start = highlight.getStart();
          int end = highlight.getEnd();
          int length = end - start;
          // Confirms the stored range still holds the matched text, since the document may have
          // changed since the search. A range past the end throws BadLocationException and returns
          // false.
          String test = pane.getText(start, length);
          if (test == null) {
            return(false);
          }
          boolean caseSensitive = highlight.isCaseSensitive();
          
          if (AbstractSearchNode.matches(
              test, highlight.getText(), caseSensitive)) {
        
          
            /* Configure highlight selection state (no highlighter needed). */
            SearchHighlighter style = highlight.getOptions();
            // A selection that is also a listed match reuses that highlight and only changes its
            // colors.
            if ((localHighlights != null) && (localHighlights.contains(highlight))) {
              style.applySelectedColors();
            } else {
              
              /* Add selection highlight to highlighter */
              Object tag = highlighter.addHighlight(start, end, style);
              highlight.setHighlighter(highlighter);
              highlight.setTag(tag);
              style.applySelectedColors();
            }
            this.selected = highlight;
            pane.revalidate();
            return true;
          }
          
        } catch (BadLocationException ble) {
          // Ignore this error.
        }
      }
    }
    return false;
  }
  
  @Override
  final public void clearSelection() {
    if (!isEnabled()) {
      return;
    }
    
    /* Collect variables for batch of changes. */
    HighlightedPane localSelection = selected;
    List<HighlightedPane> localHighlights = highlights;
    JTextPane pane = getPane();
    
    /* Clear the current selection. */
    if ((pane != null) && (localSelection != null)) {
      Object tag = localSelection.getTag();
      // The check mirrors select: a listed match is recoloured, and a selection added on its own
      // is removed.
      if ((localHighlights != null) && (localHighlights.contains(localSelection))) {
        localSelection.getOptions().applyDefaultColors();
      } else {
        localSelection.getHighlighter().removeHighlight(tag);
      }
      selected = null;
      pane.revalidate();
    }
  }
  
  /**
   * Subclasses call this when rendering events occur which would require that
   * highlights be redrawn.
   */
  final public void refreshHighlights() {
    if (!isEnabled()) {
      return;
    }
    
    /* Access JTextPane reference. */
    JTextPane pane = getPane();
    if (pane != null) {
      Highlighter highlighter = pane.getHighlighter();
      if (highlighter != null) {
        
        /* Clear out all Search API highlights. */
        Highlighter.Highlight[] current = highlighter.getHighlights();
        if (current != null) {
          // Every highlight whose painter is a SearchHighlighter is removed, not only those this
          // node added.
          for (Highlighter.Highlight curLight : current) {
            if ((curLight != null) && (curLight.getPainter() instanceof SearchHighlighter)) {
              highlighter.removeHighlight(curLight);
            }
          }
        }
        
        /* Collect variables for batch of changes. */
        List<HighlightedPane> localHighlights = highlights;
        HighlightedPane localSelection = selected;
        
        /* Add local normal highlighted texts. */
        if ((localHighlights != null) && (!localHighlights.isEmpty())) {
          for (HighlightedPane highlight : localHighlights) {
            if (highlight == localSelection) {
              continue;
            }
            try {
              Object tag = highlighter.addHighlight(
                  highlight.getStart(),
                  highlight.getEnd(),
                  highlight.getOptions());
              highlight.setTag(tag);
            } catch (BadLocationException ble) {
              // Do nothing if invalid offsets occur.
            }
          }
        }
        
        /* Add local selected state highlight. */
        if (localSelection != null) {
          // The selection is re-added after the ordinary matches. Tags are replaced, but the
          // stored highlighter is not changed.
          try {
            Object tag = highlighter.addHighlight(
                localSelection.getStart(),
                localSelection.getEnd(),
                localSelection.getOptions());
            localSelection.setTag(tag);
          } catch (BadLocationException ble) {
            // Do nothing if invalid offsets occur.
          }
        }
      }
    }
  }
}
