/*
 * Base for toggles that switch a progress task between finished and unfinished; setState must be
 * called before setOff or toggleOrOn.
 */
package app.progress;

public abstract class AbstractToggle {
  private ProgressTask state;

  public final void setState(ProgressTask state) {
    this.state = state;
  }

  protected final void setOff() {
    state.setFinished(false);
  }

  protected final void toggleOrOn() {
    // A task of the abstract base type finishes through complete(); any other task just gets its
    // finished flag set.
    if (state instanceof AbstractProgressTask) {
      ((AbstractProgressTask) state).complete();
    } else {
      state.setFinished(true);
    }
  }

  public ProgressTask getState() {
    return state;
  }

  public abstract void onToggle();

}
