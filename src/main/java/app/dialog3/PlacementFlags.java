/*
 * Placement bit flags; each is a distinct power of two, so they combine with OR.
 */
package app.dialog3;

public interface PlacementFlags
{
  public static final int PACK = 1;
  public static final int CENTER_OWNER = 2;
  public static final int CENTER_SCREEN = 4;
  public static final int MAXIMIZE = 8;
}
