package app.search;

/**
 * Method for excluding occurrences when filtering.
 * 
 */
public interface OccurrenceFilter <SubOccurrence extends Occurrence>
{
    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Return whether the specified occurrence is accepted
     * 
     * @param occurrence the occurrence to check
     * 
     * @return whether the occurrence is accepted
     */
    public boolean accepts(SubOccurrence occurrence);
}
