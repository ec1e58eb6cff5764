package app.search;

import java.util.List;

/**
 * Interface for objects that provide {@link SearchTarget} instances to search.
 *
 */
public interface Searchable
{
    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Return the search targets.
     *
     * @return the targets
     */
    public List<SearchTarget> getTargets();

}
