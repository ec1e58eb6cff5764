package app.ui3;

/**
 * A composite key that associates a {@link String} text label with an {@code int}
 * numeric value, providing equality matching against either the text or the integer alone.
 * <p>
 * {@link #equals(Object)} returns {@code true} when the supplied object is an
 * {@code Integer} equal to the stored number, an object equal to the stored text,
 * or the same instance.
 * <p>
 * {@link #toString()} always returns the stored text label.
 */
final class ValueKey {
    private final String text;
    private final int number;

    public ValueKey(String text, int number) {
        this.text = text;
        this.number = number;
    }

    @Override
    public boolean equals(Object rhs) {
        // Any Integer with the same value matches.
        if (rhs instanceof Integer) {
            if (number == ( (Integer)rhs).intValue()) {
                return true;
            }
        }
        // Any object equal to the text matches, for example the label String.
        if (text.equals(rhs)) {
            return true;
        }
        // Object.equals: falls back to identity.
        return super.equals(rhs);
    }

    @Override
    public String toString() {
        return text;
    }

}
