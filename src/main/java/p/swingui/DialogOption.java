/*
 * Wraps a dialog choice whose label is what gets displayed, and which counts as equal to either
 * its integer code or its label string.
 */
package p.swingui;

final class DialogOption {
    private final String label;
    private final int value;

    public DialogOption(String label, int value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {

        if (o instanceof Integer && value == ((Integer) o).intValue()) {
            return true;
        }

        if (label.equals(o)) {
            return true;
        }

        return super.equals(o);
    }

    @Override
    public String toString() {
        return label;
    }
}
