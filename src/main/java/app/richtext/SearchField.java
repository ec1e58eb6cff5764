package app.richtext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import app.i18n.TranslationManager;
import app.ui3.TextMetrics;
import app.ui3.ValidFontFilter;

/**
 * A subclass of JTextField meant to be used for searching. Only one event is
 * provided: change notification. Listen to the events by providing a
 * {@link TextCommitListener} interface via the constructor.
 * <p>
 * It always requests the "search" variant of JTextField.
 */
public class SearchField extends JTextField {
  
  /**
   * Translated once, when the class loads.
   */
  public static String defaultHint = TranslationManager.getInstance().translate("search...");

  private String hint;

  /** The interface used for sending change notifications. */
  TextCommitListener callback;

  /** Delays change handling by 250 ms after the last change. */
  Timer timer = new Timer(250, new ActionCommitListener(this));

  /** False means changes do not start the timer. */
  boolean timerEnabled = true;

  boolean active = true;

  /**
   * Create a new search field with the default hint text and change
   * notification on any component change.
   * 
   * @param callback a callback that will be notified of text updates
   */
  public SearchField(TextCommitListener callback) {
    this(callback, null);
  }

  /**
   * Create a new search field with an optional hint and change notification
   * on any component change.
   * 
   * @param callback a callback that will be notified of text updates
   * @param hint hint text to display, or null for the default hint
   */
  public SearchField(TextCommitListener callback, String hint) {
    this(callback, hint, false);
  }

  /**
   * Create a new search field with change notification on any component change
   * or on key events.
   * 
   * @param callback a callback that will be notified of text updates
   * @param hint hint text to display, or null for the default hint
   * @param enterChangesOnly true to listen to key events, false to update on
   *          any doc change.
   */
  public SearchField(TextCommitListener callback, String hint,
      boolean enterChangesOnly) {
    if (hint == null) {
      hint = defaultHint;
    }
    this.hint = hint;
    this.callback = callback;
    // Enter mode listens to keys only; otherwise every document change reaches the listener.
    if (enterChangesOnly) {
      addKeyListener(new EnterKeyAdapter(this));
    } else {
      getDocument().addDocumentListener(new DocumentChangeListener(this));
    }
    addFocusListener(new FocusCommitListener(this));

    // Request the search variant of the text field from the look and feel.
    putClientProperty("JTextField.variant", "search");
  }

  /**
   * Sets the active flag.
   * 
   * @param state
   */
  protected final void setActive(boolean state) {
    this.active = state;
  }

  /**
   * Turn on/off use of a {@link Timer} to update the {@link SearchField}. It
   * defaults to true.
   * 
   * @param state
   */
  public void setTimerEnabled(boolean state) {
    timerEnabled = state;
  }

  /**
   * Stops the timer if it is running.
   * 
   * @return true if the timer was actually stopped
   */
  public boolean stopTimer() {
    if (timer.isRunning()) {
      timer.stop();
      return true;
    }
    return false;
  }

  /**
   * Restarts the internal timer, or stops it if the timer is disabled.
   */
  final void restartTimer() {
    // With the timer disabled, a pending delayed commit is dropped.
    if (timerEnabled) {
      // Restarting pushes the 250 ms delay back after each change.
      if (timer.isRunning()) {
        timer.restart();
      } else {
        timer.start();
      }
    } else {
      timer.stop();
    }
  }

  /**
   * Gets the value of hint
   * 
   * @return the value of hint
   */
  public final String getHint() {
    return this.hint;
  }

  /**
   * Sets the value of hint
   * 
   * @param hint Value to assign to the hint member variable
   */
  public final void setHint(String hint) {
    this.hint = hint;
  }

  public void reset() {
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    String hint = getHint();
    // The hint is drawn only for an empty, unfocused field with a non-empty hint.
    if ((hint == null) || (hint.length() == 0) || (getText().length() > 0)
        || isFocusOwner()) {
      return;
    }

    Graphics2D g2d = (Graphics2D) g;
    g2d.setColor(Color.GRAY);
    // Baseline is the top inset plus the largest ascent, so the hint sits at the top.
    g2d.drawString(hint, getInsets().left, g.getFontMetrics().getMaxAscent()
        + getInsets().top);
  }

  /**
   * Whether the preferred size is computed from the hint text.
   */
  private boolean hintEnabled;

  public void setHintEnabled(boolean state) {
    hintEnabled = state;
  }

  public boolean isHintEnabled() {
    return hintEnabled;
  }

  /**
   * When hint sizing is enabled and the field is empty, the preferred size
   * fits the hint text.
   */
  @Override
  public Dimension getPreferredSize() {
    // An explicit preferred size always wins; each failed condition below falls back to the normal
    // size.
    if (isPreferredSizeSet()) {
      return super.getPreferredSize();
    }
    if ((!isHintEnabled()) || (getText().length() != 0)) {
      return super.getPreferredSize();
    }
    String hint = getHint();
    if ((hint == null) || (hint.length() <= 0)) {
      return super.getPreferredSize();
    }
    FontMetrics metrics = TextMetrics.measureFont(getGraphics(), getFont(),
        new ValidFontFilter());
    // Without metrics the normal size is used.
    if (metrics == null) {
      return super.getPreferredSize();
    }
    Insets margin = getInsets();
    // Example: a hint 80 wide with insets of 3 on each side gives 86; a height of 15 plus 3 and 3
    // gives 21.
    int w = SwingUtilities.computeStringWidth(metrics, hint) + margin.left
        + margin.right;
    int h = metrics.getHeight() + margin.top + margin.bottom;
    return new Dimension(w, h);
  }
}
