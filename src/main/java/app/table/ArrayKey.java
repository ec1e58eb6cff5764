package app.table;

import java.util.Arrays;

/**
 * A collection of objects that can be used for "equals" comparison.
 * Two keys are equal when their arrays have the same length and every
 * element is non-null and equal to the corresponding element.
 *
 * The class also allows storage of an "index" along with the value.
 */
class ArrayKey {

    private Object[] values;
    /**
     * Not part of equals or hashCode; two keys differing only in index are equal.
     */
    private int index;

    ArrayKey(Object[] values) { this.values = values; }

    /**
     * Elements are compared with equals, position by position. Both arrays null gives equal, and
     * two empty arrays are equal. Any null element makes the keys unequal, even a key compared
     * with itself: {a, null} never equals {a, null}.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other instanceof ArrayKey) {
            ArrayKey a = (ArrayKey) other;
            int partsequal = 0;
            if (a.values == null) {
                result = (values == null);
            } else if (values == null) {
                result = false;
            } else {
                if (a.values.length == values.length) {
                    for (int j = 0; j < values.length; ++j) {
                        if (values[j] == null) break;
                        else if (values[j].equals(a.values[j])) partsequal++;
                        else break;
                    }
                    if (partsequal == values.length) result = true;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Equal keys hold equal elements in the same order, so Arrays.hashCode gives them the same
        // hash.
        return Arrays.hashCode(values);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

}
