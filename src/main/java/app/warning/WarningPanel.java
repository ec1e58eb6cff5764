/*
 * Warning line made of a colored label and a "[?]" link. Releasing the mouse on the link shows a
 * warning dialog built from the help topic and the label's current message, then gives focus to
 * the stored target component. The panel starts hidden, and WarningManager or the caller controls
 * its visibility.
 */
package app.warning;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.ui2.UrlLabel;

public class WarningPanel implements WarningComponent {

  private final JComponent panel;
  private final JLabel label;
  private String helpTopic;
  private Component focusTarget;

  public WarningPanel() {
    this(Color.RED);
  }

  public WarningPanel(Color c) {

    JComponent panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panel.setOpaque(false);
    JLabel label = new JLabel("Warning");
    UrlLabel link = new UrlLabel("[?]");
    link.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        openHelpTopic();
      }
    });
    // A null color makes the label match the link's own foreground.
    if (c == null)
      c = link.getForeground();
    label.setForeground(c);
    panel.add(label);
    panel.add(link);
    this.panel = panel;
    this.label = label;
    // Starts hidden, so callers decide when the warning appears.
    panel.setVisible(false);
  }

  public JComponent getComponent() {
    return panel;
  }

  public void setDetails(String message, String helpTopic, Component focusTarget) {
    label.setText(message);
    this.helpTopic = helpTopic;
    this.focusTarget = focusTarget;
  }

  final void openHelpTopic() {
    String message = label.getText();
    String helpTopic = this.helpTopic;
    // With no help topic, or an empty one, clicking the link does nothing and focus is not moved.
    if (helpTopic != null && helpTopic.length() > 0) {
      Component focusTarget = this.focusTarget;
      Dialogs.showMessageDialog2(SwingUtilities.getRoot(getComponent()), helpTopic, message, JOptionPane.WARNING_MESSAGE);
      if (focusTarget != null)
        focusTarget.requestFocus();
    }
  }

}
