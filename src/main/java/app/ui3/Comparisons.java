package app.ui3;

/**
 * Utility class providing static three-way comparison helpers for primitive numeric types,
 * returning -1, 0 or 1.
 * <p>
 * The methods can be used directly in a {@code Comparator} implementation.
 * <p>
 * All members are static.
 */
public class Comparisons {
    public static int compareLong(long lhs, long rhs) {
        if (lhs < rhs) return -1;
        else if (lhs > rhs) return 1;
        else return 0;
    }

    /**
     * NaN is neither less nor greater than anything, so any comparison involving NaN returns 0.
     * -0.0 and 0.0 also compare equal.
     */
    public static int compareDouble(double lhs, double rhs) {
        if (lhs < rhs) return -1;
        else if (lhs > rhs) return 1;
        else return 0;
    }

    /**
     * Same NaN and signed-zero behaviour as compareDouble.
     */
    public static int compareFloat(float lhs, float rhs) {
        if (lhs < rhs) return -1;
        else if (lhs > rhs) return 1;
        else return 0;
    }

}
