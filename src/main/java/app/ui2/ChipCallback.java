/*
 * Receives close requests from chips and decides whether a chip is closable; by default every chip
 * is.
 */
package app.ui2;

public abstract class ChipCallback {
    public abstract void onClose(ChipComponent chip);

    public boolean isClosable(ChipComponent chip) {
        return true;
    }
}
