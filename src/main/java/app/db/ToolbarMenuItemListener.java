/*
 * Applies a checked or unchecked slot entry from the context menu: the action command names the
 * slot key, and the checkbox state decides whether that slot is added to or removed from both the
 * panel and the model.
 */
package app.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class ToolbarMenuItemListener implements ActionListener {

  final Toolbar owner;

  ToolbarMenuItemListener(final Toolbar owner) {
    super();
    this.owner = owner;
  }

  /** {@inheritDoc} */
  @Override
  public void actionPerformed(ActionEvent e) {
    String key = e.getActionCommand();
    // A missing key, or one with no registered slot, is ignored.
    if (key != null) {
      ReorderablePanel observed = (ReorderablePanel) owner.buttons.get(key);
      if (observed != null) {
        JCheckBoxMenuItem checkbox = (JCheckBoxMenuItem) e.getSource();
        if (checkbox.isSelected()) {
          owner.add(observed);
          owner.model.addItem(key);
          owner.repaint();
        } else {
          owner.remove(observed);
          owner.model.removeItem(key);
          owner.repaint();
        }
      }
    }
  }

}
