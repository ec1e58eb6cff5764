/*
 * Warning view contract: set message, help topic, focus target; expose the component.
 */
package app.warning;

import java.awt.Component;

import javax.swing.JComponent;

public interface WarningComponent {

  public void setDetails(String message, String helpTopic, Component focusTarget);

  public JComponent getComponent();

}
