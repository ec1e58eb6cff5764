package app.search;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Base implementation of the {@link SearchNode} interface that handles bookkeeping for
 * {@link Occurrence} instances and the states required by the UI.
 * <p>
 * Concrete nodes share a set of colors and override a small set of factory methods to produce and
 * validate their own {@link Occurrence} subclasses. Overrides let implementations expose
 * {@link SearchTarget} instances and control how matches are created.
 * </p>
 *
 * @param <SubOccurrence> the occurrence type produced by this node.
 */
public abstract class AbstractSearchNode<SubOccurrence extends Occurrence> implements SearchNode
{
    ///////////////////////////////////////////////////////////////////////////
    // CLASS VARIABLES
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Default text color for unselected occurrences.
     */
    public static final Color DEFAULT_TEXT_COLOR = Color.BLACK;
    
    /**
     * Primary background color for match highlights.
     */
    public static final Color MATCH_BACKGROUND_COLOR = new Color(0xFF, 0xF0, 0);
    
    /**
     * Outline color for non-selected matches.
     */
    public static final Color SECONDARY_MATCH_COLOR = new Color(0xE8, 0x93, 0xA6);

    /**
     * Selected text color.
     */
    public static final Color SELECTED_TEXT_COLOR = Color.BLACK;
    
    /**
     * Selected background color.
     */
    public static final Color SELECTED_BACKGROUND_COLOR = new Color(0x0D, 0xF8, 0x39);
    
    /**
     * Selected outline color.
     */
    public static final Color SELECTED_OUTLINE_COLOR = new Color(0x0B, 0x5E, 0x1F);

    ///////////////////////////////////////////////////////////////////////////
    // INSTANCE VARIABLES
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * the collected occurrences
     */
    private List<SubOccurrence> occurrences;
    
    /**
     * the selected occurrence
     */
    private SubOccurrence selected;

    ///////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Create an empty (default) search node.
     */
    public AbstractSearchNode()
    {
        // With all arguments null, both loops in the other constructor are skipped and the node
        // starts with no occurrences and no selection.
        this(null, null, null, null);
    }

    /**
     * Create a search node with the specified information.
     *
     * @param oldOwner the old owner to replace
     * @param newOwner the new owner
     * @param occurrences the occurrences
     * @param selected the selection (if any)
     */
    public AbstractSearchNode(SearchNode oldOwner, SearchNode newOwner, List<SubOccurrence> occurrences, SubOccurrence selected)
    {
        // The list is stored by reference. Each entry is re-pointed from oldOwner to newOwner, so
        // a node built from another node's state takes over its matches.
        this.occurrences = occurrences;
        if (occurrences != null && !occurrences.isEmpty()) {
            for (Occurrence occurrence : occurrences) {
                occurrence.replaceOwner(oldOwner, newOwner);
            }
        }
        // The selection is usually one of the list entries. With AbstractOccurrence its owner has
        // then already moved to newOwner, and this second call changes nothing unless oldOwner ==
        // newOwner.
        this.selected = selected;
        if (selected != null) {
            selected.replaceOwner(oldOwner, newOwner);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Return the current occurrences.
     *
     * @return the occurrences
     */
    public List<SubOccurrence> getOccurrences()
    {
        return occurrences;
    }

    /**
     * Return the current selection (if any).
     *
     * @return the selection
     */
    public SubOccurrence getSelected()
    {
        return selected;
    }

    /**
     * Return the source text associated with the search node. This should represent the entire
     * searchable text of the node - not its children. The default {@link #getSearchTargets()}
     * wraps this text in a single {@link SearchTarget}.
     *
     * @return the source text
     */
    protected abstract String getSourceText();

    /**
     * Return a list of {@link SearchTarget} that represent potential targets for
     * the search. These are consulted via {@link #findMatches(SearchTerm)} to find
     * all matches. Each returned target describes the text to search alongside
     * the owner object associated with it.
     *
     * @return the list of targets, or {@code null} if there are none
     */
    public List<SearchTarget> getSearchTargets()
    {
        // The default target has a null owner and wraps the whole source text. A null source text
        // yields no targets at all.
        List<SearchTarget> results = new ArrayList<>();
        String text = getSourceText();
        if (text != null) {
            results.add(new SearchTarget(null, text));
        }
        // Returns null instead of an empty list. findMatches and select check for both.
        return !results.isEmpty() ? results : null;
    }

    /**
     * Factory method used to create search occurrence instances.
     *
     * @param caseSensitive whether case is considered when matching
     * @param match a {@link Match} describing the matched text and offsets
     *
     * @return an occurrence reflecting the specified data (nonnull)
     */
    protected abstract Occurrence createOccurrence(boolean caseSensitive, Match match);

    /**
     * Create an occurrence for a specific search target. By default this delegates to
     * {@link #createOccurrence(boolean, Match)}.
     *
     * @param searchTarget the search target the match was found in
     * @param caseSensitive whether the positions are case sensitive
     * @param match a {@link Match} describing the location
     *
     * @return the {@link Occurrence}
     */
    protected Occurrence createOccurrenceFor(SearchTarget searchTarget, boolean caseSensitive, Match match)
    {
        return createOccurrence(caseSensitive, match);
    }

    /**
     * Check whether the specified occurrence is accepted.
     *
     * @param occurrence the occurrence to check
     *
     * @return whether the occurrence is accepted
     */
    protected abstract boolean acceptsOccurrence(Occurrence occurrence);

    /**
     * Return whether the specified search target is the one to check the occurrence against
     * when selecting it.
     *
     * @param occurrence the occurrence
     * @param target the search target
     *
     * @return eligibility
     */
    protected boolean isEligible(Occurrence occurrence, SearchTarget target)
    {
        // Every target is eligible by default, so select checks the occurrence against the first
        // target.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<SearchNode> getChildren()
    {
        // A leaf by default; nodes with children override this.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Occurrence> findMatches(SearchTerm term)
    {
        List<Occurrence> results = new ArrayList<>();
        List<SearchTarget> searchTargets = getSearchTargets();
        if (searchTargets != null && !searchTargets.isEmpty()) {
            // The term's case flag is stored on each occurrence. select and the paint methods then
            // recheck the text under the same rule that found it.
            boolean caseSensitive = term.isCaseSensitive();
            for (SearchTarget searchTarget : searchTargets) {
                // Match offsets are relative to this target's text, not to the node as a whole.
                // With several targets, occurrences from different targets can carry the same
                // offsets.
                List<Match> matches = SearchTerm.findOccurrences(searchTarget.getText(), term);
                if (matches != null && !matches.isEmpty()) {
                    for (Match match : matches) {
                        results.add(createOccurrenceFor(searchTarget, caseSensitive, match));
                    }
                }
            }
        }
        return !results.isEmpty() ? results : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMatches(List<Occurrence> occurrences)
    {
        // Clearing first means a list in which nothing is accepted leaves the node empty, not
        // holding old matches. notifyChanged may fire twice here: once for the clear and once for
        // the new list.
        clearMatches();
        if (occurrences != null && !occurrences.isEmpty()) {
            List<Occurrence> subOccurrences = new ArrayList<>();
            for (Occurrence occurrence : occurrences) {
                if (acceptsOccurrence(occurrence)) {
                    subOccurrences.add(occurrence);
                }
            }
            if (!subOccurrences.isEmpty()) {
                // This raw cast is safe only if acceptsOccurrence accepts nothing but
                // SubOccurrence instances. getOccurrences hands these entries out typed as
                // SubOccurrence.
                this.occurrences = (List) subOccurrences;
                notifyChanged();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearMatches()
    {
        if (occurrences != null) {
            occurrences = null;
            notifyChanged();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean select(Occurrence occurrence)
    {
        // The old selection is dropped before any check, so a rejected occurrence leaves nothing
        // selected.
        clearSelection();
        if (acceptsOccurrence(occurrence)) {
            List<SearchTarget> searchTargets = getSearchTargets();
            if (searchTargets != null && !searchTargets.isEmpty()) {
                boolean accepted = false;
                // Only the first eligible target is checked.
                for (SearchTarget searchTarget : searchTargets) {
                    if (isEligible(occurrence, searchTarget)) {
                        // The text at the recorded offsets must still equal the occurrence text.
                        // An occurrence whose target text has changed since the search is
                        // therefore refused.
                        String text = searchTarget.getText();
                        if (text != null) {
                            int textLength = text.length();
                            int start = occurrence.getStart();
                            int end = occurrence.getEnd();
                            // Only the end is checked against the length. Start must lie within
                            // 0..end, otherwise substring throws.
                            if (end <= textLength) {
                                if (matches(text.substring(start, end), occurrence.getText(),
                                        occurrence.isCaseSensitive())) {
                                    accepted = true;
                                }
                            }
                        }
                        // The loop stops at the first eligible target even when its text is null
                        // or does not match; no later target is tried.
                        break;
                    }
                }
                if (accepted) {
                    // This cast relies on the same acceptsOccurrence guarantee as setMatches.
                    selected = (SubOccurrence) occurrence;
                    notifyChanged();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearSelection()
    {
        // notifyChanged fires only when a selection actually existed.
        if (selected != null) {
            selected = null;
            notifyChanged();
        }
    }
    
    /**
     * Called whenever the matches or the selection change.
     */
    protected void notifyChanged()
    {
    }

    /**
     * Paint the specified string using either the default or selected colors and match styles.
     * 
     * @param g the graphics
     * @param s0 the full text to render
     * @param tl the {@link TextLayout} to use for painting
     * @param x the starting x coordinate
     * @param y the starting y coordinate
     * @param lineEllipsesWidth the padding applied to the highlight background
     * @param occurrences the occurrences to render (alongside the <code>selected</code>)
     * @param selected the selected occurrence (if any)
     * @param baseStart the starting offset of the layout within the text
     * @param painter the painter
     *
     * @return the ending index
     */
    public static int paintLayout(
        Graphics g, String s0, TextLayout tl, double x, double y, double lineEllipsesWidth,
        List<? extends Occurrence> occurrences, Occurrence selected, int baseStart,
        Painter painter)
    {
        return paintLayout(g, s0, tl, x, y, lineEllipsesWidth, occurrences, selected, null, baseStart, painter);
    }

    /**
     * Paint the specified string using either the default or selected colors and match styles.
     * 
     * @param g the graphics
     * @param s0 the full text to render
     * @param tl the {@link TextLayout} to use for painting
     * @param x the starting x coordinate
     * @param y the starting y coordinate
     * @param lineEllipsesWidth the padding applied to the highlight background
     * @param occurrences the occurrences to render (alongside the <code>selected</code>)
     * @param selected the selected occurrence (if any)
     * @param filter the filter for occurrences (if any)
     * @param baseStart the starting offset of the layout within the text
     * @param painter the painter
     *
     * @return the ending index
     */
    public static int paintLayout(
        Graphics g, String s0, TextLayout tl, double x, double y, double lineEllipsesWidth,
        List<? extends Occurrence> occurrences, Occurrence selected, OccurrenceFilter filter,
        int baseStart, Painter painter)
    {
        // The painter runs before any highlight, so whatever it draws, such as the label text,
        // lies underneath the match highlights.
        painter.begin();
        if (occurrences != null && !occurrences.isEmpty()) {
            for (Occurrence occurrence : occurrences) {
                // The selected occurrence is compared by identity and skipped here. It is drawn
                // last so its colors end up on top of any overlapping match.
                if (occurrence == selected) {
                    continue;
                }
                if (filter == null || filter.accepts(occurrence)) {
                    paintLayoutOccurrence(g, s0, tl, x, y, occurrence, baseStart, DEFAULT_TEXT_COLOR, MATCH_BACKGROUND_COLOR, SECONDARY_MATCH_COLOR, lineEllipsesWidth);
                }
            }
        }
        // The filter also applies to the selection. A rejected selection is not drawn at all.
        if (selected != null && (filter == null || filter.accepts(selected))) {
            paintLayoutOccurrence(g, s0, tl, x, y, selected, baseStart, SELECTED_TEXT_COLOR, SELECTED_BACKGROUND_COLOR, SELECTED_OUTLINE_COLOR, lineEllipsesWidth);
        }
        // Returns the offset just past this layout, so a caller painting line by line can pass it
        // as the next baseStart. For example, baseStart 10 with a 25-character layout returns 35.
        return baseStart + tl.getCharacterCount();
    }

    /**
     * Paint a single occurrence within the part of the text covered by the layout.
     */
    private static void paintLayoutOccurrence(
        Graphics g, String s0, TextLayout tl, double x, double y, Occurrence occurrence, int start0,
        Color textColor, Color backgroundColor, Color outlineColor, double lineEllipsesWidth)
    {
        // This is the slice of s0 covered by the layout, so s0 must hold at least start0 plus the
        // layout's character count. paintOccurrence then subtracts start0 from the occurrence
        // offsets.
        String text1 = s0.substring(start0, start0 + tl.getCharacterCount());
        occurrence.getStart();
        occurrence.getEnd();
        paintOccurrence(g, text1, x, y, occurrence, start0, textColor, backgroundColor, outlineColor, lineEllipsesWidth);
    }

    /**
     * Paint the specified string using either the default or selected colors and match styles.
     *
     * @param g the graphics
     * @param s the string to render
     * @param x the starting x coordinate
     * @param y the starting y coordinate
     * @param lineEllipsesWidth the padding applied to the highlight background
     * @param occurrences the occurrences to render (alongside the <code>selected</code>)
     * @param selected the selected occurrence (if any)
     * @param painter the painter
     */
    public static void paint(
        Graphics g, String s, double x, double y, double lineEllipsesWidth,
        List<? extends Occurrence> occurrences, Occurrence selected, Painter painter)
    {
        // A base offset of 0 means the occurrence offsets are taken as offsets into s itself.
        paint(g, s, x, y, lineEllipsesWidth, occurrences, selected, null, 0, painter);
    }

    /**
     * Paint the specified string using either the default or selected colors and match styles.
     *
     * @param g the graphics
     * @param s0 the string to render
     * @param x the starting x coordinate
     * @param y the starting y coordinate
     * @param lineEllipsesWidth the padding applied to the highlight background
     * @param occurrences the occurrences to render (alongside the <code>selected</code>)
     * @param selected the selected occurrence (if any)
     * @param baseStart the starting offset of the string within the text
     * @param painter the painter
     */
    public static void paint(
        Graphics g, String s0, double x, double y, double lineEllipsesWidth,
        List<? extends Occurrence> occurrences, Occurrence selected, int baseStart,
        Painter painter)
    {
        paint(g, s0, x, y, lineEllipsesWidth, occurrences, selected, null, baseStart, painter);
    }

    /**
     * Paint the specified string using either the default or selected colors and match styles.
     *
     * @param g the graphics
     * @param s the string to render
     * @param x the starting x coordinate
     * @param y the starting y coordinate
     * @param lineEllipsesWidth the padding applied to the highlight background
     * @param occurrences the occurrences to render (alongside the <code>selected</code>)
     * @param selected the selected occurrence (if any)
     * @param filter the filter for occurrences (if any)
     * @param painter the painter
     */
    public static void paint(
        Graphics g, String s, double x, double y, double lineEllipsesWidth,
        List<? extends Occurrence> occurrences, Occurrence selected, OccurrenceFilter filter,
        Painter painter)
    {
        paint(g, s, x, y, lineEllipsesWidth, occurrences, selected, filter, 0, painter);
    }

    /**
     * Paint the specified string using either the default or selected colors and match styles.
     *
     * @param g the graphics
     * @param s0 the string to render
     * @param x the starting x coordinate
     * @param y the starting y coordinate
     * @param lineEllipsesWidth the padding applied to the highlight background
     * @param occurrences the occurrences to render (alongside the <code>selected</code>)
     * @param selected the selected occurrence (if any)
     * @param filter the filter for occurrences (if any)
     * @param baseStart the starting offset of the string within the text
     * @param painter the painter
     */
    public static void paint(
        Graphics g, String s0, double x, double y, double lineEllipsesWidth,
        List<? extends Occurrence> occurrences, Occurrence selected, OccurrenceFilter filter,
        int baseStart, Painter painter)
    {
        // As in paintLayout, the painter's output goes down first and the highlights are drawn
        // over it.
        painter.begin();
        if (occurrences != null && !occurrences.isEmpty()) {
            for (Occurrence occurrence : occurrences) {
                if (occurrence == selected) {
                    continue;
                }
                if (filter == null || filter.accepts(occurrence)) {
                    paintOccurrence(g, s0, x, y, occurrence, baseStart, DEFAULT_TEXT_COLOR, MATCH_BACKGROUND_COLOR, SECONDARY_MATCH_COLOR, lineEllipsesWidth);
                }
            }
        }
        if (selected != null && (filter == null || filter.accepts(selected))) {
            paintOccurrence(g, s0, x, y, selected, baseStart, SELECTED_TEXT_COLOR, SELECTED_BACKGROUND_COLOR, SELECTED_OUTLINE_COLOR, lineEllipsesWidth);
        }
    }

    /**
     * Paint a single occurrence.
     *
     * @param g the graphics
     * @param s0 the string to render
     * @param x the starting x coordinate
     * @param y the starting y coordinate
     * @param occurrence the occurrence
     * @param startIndex the offset of the string within the text
     * @param textColor the color to render text as
     * @param selectionColor the color to render the selection as
     * @param outlineColor the color to render the outline as
     * @param padding the padding applied to the selection background
     */
    private static void paintOccurrence(
        Graphics g, String s0, double x, double y, Occurrence occurrence, int startIndex,
        Color textColor, Color selectionColor, Color outlineColor, double padding)
    {
        // These are offsets relative to s0. For example, an occurrence at 8..14 with startIndex 10
        // gives start0 -2 and end0 4.
        int start0 = occurrence.getStart() - startIndex;
        int end0 = occurrence.getEnd() - startIndex;
        
        int length = s0.length(); 
        int startPadding = 0;
        int endPadding = 0;
        
        // Clip the occurrence to the part contained in the string.
        if (start0 < 0) {
            // startPadding counts the occurrence characters that lie before s0. A start0 of -2
            // becomes startPadding 2 and start0 0.
            startPadding = -start0;
            start0 = 0;
        }
        // An end exactly at the length also lands here, with endPadding 0. For example, length 3
        // and end0 4 give endPadding 1 and end0 3.
        if (end0 >= length) {
            endPadding = end0 - length;
            end0 = length;
        }

        // An occurrence lying wholly outside s0 paints nothing.
        if (start0 < end0) {
            String occurrenceText = occurrence.getText();
            int lengthText = occurrenceText.length();
            int start1 = startPadding;
            // The same clipping is applied to the occurrence's own text, so only the visible part
            // is compared. Text "abcdef" with paddings 2 and 1 compares "cde" against
            // s0.substring(0, 3).
            int end1 = lengthText - endPadding;
            if (start1 < end1) {
                String expected = occurrenceText.substring(start1, end1);
                String actual = s0.substring(start0, end0);
                // If the rendered characters no longer match the recorded text, the occurrence is
                // not painted.
                if (matches(actual, expected, occurrence.isCaseSensitive())) {
                    FontMetrics fm = g.getFontMetrics();
                    String preText = s0.substring(0, start0);
                    String seText = s0.substring(start0, end0);
                    // Widths are measured from the start of s0, so x must be where s0 begins. x +
                    // preWidth is then the left edge of the highlight.
                    int preWidth = SwingUtilities.computeStringWidth(fm, preText);
                    int seWidth = SwingUtilities.computeStringWidth(fm, seText);
                    double sx = x + preWidth;
                    Rectangle2D helpedSpace = computeBounds(sx, y, seWidth, fm);
                    // The segment draws the characters actually present in s0, keeping their
                    // rendered case rather than the occurrence's.
                    paintSegment(g, textColor, selectionColor, outlineColor, padding, new TextSegment(actual, sx, y, helpedSpace));
                }
            }
        }
    }
    
    /**
     * Paint a single text segment. The segment contains its own bounds representing the selection area.
     * 
     * @param g the graphics
     * @param textColor the text color
     * @param selectionColor the selection color
     * @param outlineColor the outline color
     * @param padding the padding
     * @param segment the segment
     */
    private static void paintSegment(Graphics g, Color textColor, Color selectionColor, Color outlineColor, double padding, TextSegment segment)
    {
        // Any Graphics that is not a Graphics2D gets nothing painted.
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            // The caller's color is restored in finally, even if filling or drawing throws.
            Color oldColor = g2.getColor();
            try {
                g2.setColor(outlineColor);
                // The outline fills the full bounds and the background fills them shrunk by
                // padding. This leaves an outline border padding pixels wide, with the text drawn
                // last on top.
                g2.fill(segment.getBounds());
                g2.setColor(selectionColor);
                g2.fill(segment.shrink(padding));
                g2.setColor(textColor);
                String text = segment.getText();
                if (text != null) {
                    g2.drawString(text, (float) segment.getX(), (float) segment.getY());
                }
            } finally {
                g2.setColor(oldColor);
            }
        }
    }
    
    /**
     * Paint a group of text segments.
     * 
     * @param g the graphics
     * @param textColor the text color
     * @param selectionColor the selection color
     * @param outlineColor the outline color
     * @param padding the padding
     * @param segments the segments
     */
    static void paintSegments(Graphics g, Color textColor, Color selectionColor, Color outlineColor, double padding, List<TextSegment> segments)
    {
        // Each layer is drawn for all segments before the next layer begins. This way a later
        // segment's outline cannot cover an earlier segment's background where line rectangles
        // touch.
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            Color oldColor = g2.getColor();
            try {
                g2.setColor(outlineColor);
                for (TextSegment segment : segments) {
                    g2.fill(segment.getBounds());    
                }
                g2.setColor(selectionColor);
                for (TextSegment segment : segments) {
                    g2.fill(segment.shrink(padding));    
                }
                g2.setColor(textColor);
                for (TextSegment segment : segments) {
                    String text = segment.getText();
                    // Segments built from bounds only have null text, so for them only the
                    // rectangles are drawn.
                    if (text != null) {
                        g2.drawString(text, (float) segment.getX(), (float) segment.getY());
                    }
                }
            } finally {
                g2.setColor(oldColor);
            }
        }
    }
    
    /**
     * Compute the bounds of a text segment.
     * 
     * @param x the x coordinate of the text start
     * @param y the y coordinate of the text baseline
     * @param width the width of the segment
     * @param fm the font metrics
     * 
     * @return the bounds
     */
    public static Rectangle2D computeBounds(double x, double y, double width, FontMetrics fm)
    {
        // y is the baseline, and the box runs from y + descent - height down to y + descent. For
        // example, height 16, descent 4 and baseline 20 give top 8 and bottom 24.
        return new Rectangle2D.Double(x, y - fm.getHeight() + fm.getDescent(), width, fm.getHeight());
    }

    /**
     * Return whether the specified strings match.
     *
     * @param actual the actual string
     * @param expected the expected string
     * @param caseSensitive whether to match the string case-sensitively
     *
     * @return match
     */
    public static boolean matches(String actual, String expected, boolean caseSensitive)
    {
        // actual must be non-null; a null expected never matches.
        if (caseSensitive) {
            return actual.equals(expected);
        }
        return actual.equalsIgnoreCase(expected);
    }
}
