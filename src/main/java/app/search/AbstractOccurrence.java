package app.search;

/**
 * Base {@link Occurrence} implementation that stores the search hit.
 * <p>
 * Occurrences are lightweight value objects holding the node they belong to, the matched text,
 * whether the match is case sensitive and the start and end offsets of the match.
 * {@link SearchNode} implementations typically create these instances while walking their content
 * and feed them into {@link SearchNode#setMatches(java.util.List)} once the search completes.
 * </p>
 */
public abstract class AbstractOccurrence implements Occurrence
{
    ///////////////////////////////////////////////////////////////////////////
    // INSTANCE VARIABLES
    ///////////////////////////////////////////////////////////////////////////

    private SearchNode owner;
    private final boolean caseSensitive;
    private final String text;
    private final int start;
    private final int end;

    ///////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Create an occurrence using the specified information.
     *
     * @param owner         the node that produced the occurrence
     * @param caseSensitive whether case should be considered when matching text
     * @param text          the matched text
     * @param start         the start offset of the match within the owner's text
     * @param end           the end offset of the match within the owner's text
     */
    public AbstractOccurrence(SearchNode owner, boolean caseSensitive, String text, int start, int end)
    {
        // Only the owner is ever reassigned after construction, through replaceOwner; the matched
        // text, case flag and offsets stay as they were at search time.
        this.owner = owner;
        this.caseSensitive = caseSensitive;
        this.text = text;
        // The end offset is exclusive. Callers compare text.substring(start, end) with getText(),
        // so end - start equals the length of the matched text.
        this.start = start;
        this.end = end;
    }

    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    @Override
    public final void replaceOwner(SearchNode oldOwner, SearchNode newOwner)
    {
        // This compares identity, not equals. Only an occurrence whose owner is exactly oldOwner
        // is rebound, so calling this on every entry of a mixed list leaves other owners
        // untouched.
        if (oldOwner == owner) {
            owner = newOwner;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final SearchNode getOwner()
    {
        return owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isCaseSensitive()
    {
        return caseSensitive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText()
    {
        return text;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getStart()
    {
        return start;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getEnd()
    {
        return end;
    }
}
