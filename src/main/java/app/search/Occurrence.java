package app.search;

/**
 * Represents a single search match, including the {@link SearchNode} that owns it, the matched
 * text and its offsets.
 * <p>
 * {@link SearchNode} objects manufacture these instances during {@link SearchNode#findMatches(SearchTerm)}
 * and later consume them again via {@link SearchNode#setMatches(java.util.List)} and
 * {@link SearchNode#select(Occurrence)}.
 * </p>
 */
public interface Occurrence
{
    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Replace the specified owner if it is referenced by the occurrence
     *
     * @param oldOwner the old owner
     * @param newOwner the new owner
     */
    public void replaceOwner(SearchNode oldOwner, SearchNode newOwner);

    /**
     * Return the node that owns the matched content.
     *
     * @return the owner
     */
    public SearchNode getOwner();

    /**
     * Return the occurrence text.
     *
     * @return the text
     */
    public String getText();

    /**
     * Return whether the occurrence is case sensitive.
     *
     * @return the boolean
     */
    public boolean isCaseSensitive();

    /**
     * Return the start of the occurrence.
     *
     * @return the offset
     */
    public int getStart();

    /**
     * Return the end of the occurrence.
     *
     * @return the offset
     */
    public int getEnd();
}
