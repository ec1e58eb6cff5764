/*
 * Static slot for the current preferences; getCurrent returns null until setCurrent has run.
 */
package app.progress;

public class StateRegistry {

  private static Preferences current;

  public static void setCurrent(Preferences prefs) {
    StateRegistry.current = prefs;
  }

  public static Preferences getCurrent() {
    return current;
  }

}
