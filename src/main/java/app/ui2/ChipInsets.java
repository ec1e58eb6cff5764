/*
 * Scaled vertical spacing for a full-width chip: a fixed bar height and margin, plus the top and
 * bottom padding computed for it.
 */
package app.ui2;

public class ChipInsets {
    public final int barHeight = ChipComponent.scale(5);
    public final int margin = ChipComponent.scale(3);
    public final int topInset;
    public final int bottomInset;

    public ChipInsets(int topInset, int bottomInset) {
        this.topInset = topInset;
        this.bottomInset = bottomInset;
    }
}
