package app.search;

/**
 * Marker interface used with {@link SearchTarget} to identify the owner of a specific
 * chunk of text.
 *
 */
public interface Owner
{
}
