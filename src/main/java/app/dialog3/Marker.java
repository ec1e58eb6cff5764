package app.dialog3;

/**
 * Marker interface without members.
 */
public interface Marker
{
}
