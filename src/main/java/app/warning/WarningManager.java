/*
 * Keeps warning panels by id and forwards component and detail calls to whichever one was selected
 * last. The constructor registers and selects its id, so a current panel always exists afterwards.
 */
package app.warning;

import java.awt.Component;
import java.security.InvalidParameterException;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JComponent;

public class WarningManager implements WarningComponent {

  private final Map warnings = new Hashtable();

  private WarningComponent current = null;

  public WarningManager(String id) {
    registerWarning(id);
    showWarning(id);
  }

  /**
   * Re-registering an existing id keeps the old panel and its details.
   */
  public void registerWarning(String id) {
    if (!warnings.containsKey(id))
      warnings.put(id, new WarningPanel());
  }

  public void showWarning(String id) {
    synchronized (this) {
      WarningComponent wc = (WarningComponent) warnings.get(id);
      if (wc == null)
        throw new InvalidParameterException("Invalid Warning Id, warning component not found: " + id);
      // Switching hides the previous panel. Making the new one visible is left to the caller.
      if (current == null || current == wc)
        current = wc;
      else {
        current.getComponent().setVisible(false);
        current = wc;
      }
    }
  }

  /**
   * An unregistered id never matches, because the current panel is never null.
   */
  public boolean isShowing(String id) {
    return current == warnings.get(id);
  }

  public JComponent getComponent() {
    return current.getComponent();
  }

  public void setDetails(String message, String helpTopic, Component focusTarget) {
    current.setDetails(message, helpTopic, focusTarget);
  }

}
