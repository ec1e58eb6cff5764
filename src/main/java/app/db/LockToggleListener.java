/*
 * Reacts to the Lock Toolbars menu checkbox by copying its selected state into the owning
 * toolbar's lock flag.
 */
package app.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class LockToggleListener implements ActionListener {

  final Toolbar owner;

  LockToggleListener(final Toolbar owner) {
    super();
    this.owner = owner;
  }

  /** {@inheritDoc} */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The event source must be a JCheckBoxMenuItem, or the cast throws.
    JCheckBoxMenuItem checkbox = (JCheckBoxMenuItem) e.getSource();
    boolean selected = checkbox.isSelected();
    owner.setLocked(selected);
  }

}
