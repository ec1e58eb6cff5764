package app.util;

import java.util.Comparator;

/**
 * Implements a simple comparator that is used to compare 2 FileEntry objects.
 *
 */
final class NameRankComparator implements Comparator {
  /**
   * Compares FileEntry objects using the following rules:
   * 1) The description values are compared using String.compareTo().
   * 2) If equal, compare the count values.
   */
  @Override
  public int compare(Object a, Object b) {
    // Non-FileEntry arguments throw ClassCastException, and a null description throws
    // NullPointerException.
    FileEntry ax = (FileEntry) a, bx = (FileEntry) b;
    int compare;

    // Compare the descriptions...
    compare = ax.getDescription().compareTo(bx.getDescription());

    // If equal, compare the counts...
    if (compare == 0) {
      // Ties on description are ordered by ascending count, e.g. counts 2 and 5 give -3.
      compare = ax.getCount() - bx.getCount();
    }
 
    return compare;
  }
}
