package app.search;

/**
 * Target of a search. Represents the text within the hierarchy along with the appropriate
 * owner.
 *
 */
public class SearchTarget
{
    /**
     * The owner may be null, as in the default AbstractSearchNode target. A null text yields no
     * matches.
     */
    private final Owner owner;
    private final String text;

    /**
     * Create a new {@link SearchTarget} using the specified information.
     *
     * @param owner the owner for the text being searched
     * @param text the text being searched
     */
    public SearchTarget(Owner owner, String text)
    {
        this.owner = owner;
        this.text = text;
    }

    /**
     * Return the owner.
     *
     * @return the owner
     */
    public Owner getOwner()
    {
        return owner;
    }

    /**
     * Return the text to search.
     *
     * @return the text
     */
    public String getText()
    {
        return text;
    }
}
