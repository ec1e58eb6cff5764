// Stand-in for outside code (the spell checker library) that no registry serves: only the members this suite uses.
package spellchecker;

/** The shared spell checker, switched on and off as a whole. */
public class SpellChecker {
    private static final SpellChecker instance = new SpellChecker();

    private volatile boolean enabled = true;

    public static SpellChecker getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
