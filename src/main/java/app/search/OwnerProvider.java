package app.search;

/**
 * Interface for relaying ownership information.
 * 
 */
public interface OwnerProvider
{
    /**
     * Counterpart of SearchTarget.getOwner for objects that carry their own owner.
     */
    public Owner getOwner();
}
