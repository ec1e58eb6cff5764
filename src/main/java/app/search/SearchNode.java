package app.search;

import java.util.List;

/**
 * Node within the search graph that exposes its children and any matches produced
 * by {@link #findMatches(SearchTerm)}.
 * <p>
 * The search subsystem builds a tree of {@code SearchNode} instances. Leaf nodes typically search
 * their own text, while internal nodes aggregate results from their children. Implementations are
 * responsible for translating a {@link SearchTerm} into {@link Occurrence} instances and for
 * handling the matches and selections handed back to them.
 * </p>
 */
public interface SearchNode
{
    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Return the children of the search node (if any).
     *
     * @return the children
     */
    public List<SearchNode> getChildren();
    
    /**
     * Search for occurrences of the specified {@link SearchTerm}. This should
     * search the node and all of its children.
     *
     * @param term the {@link SearchTerm}
     *
     * @return the resulting occurrences
     */
    public List<Occurrence> findMatches(SearchTerm term);

    /**
     * Initialize the search node with the specified matches. This does not
     * need to replicate the data found in the list but can use them to set
     * up more complex data structures.
     *
     * @param occurrences the {@link Occurrence} list
     */
    public void setMatches(List<Occurrence> occurrences);

    /**
     * Clear any matches within the node.
     */
    public void clearMatches();

    /**
     * Select the specified {@link Occurrence}
     *
     * @param occurrence the occurrence to select
     *
     * @return <code>true</code> if the occurrence was selected, <code>false</code> otherwise
     */
    public boolean select(Occurrence occurrence);

    /**
     * Clear any selections within the node.
     */
    public void clearSelection();
}
