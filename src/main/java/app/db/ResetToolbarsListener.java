/*
 * Handles the Reset Toolbars to Default menu item by asking the owning toolbar to restore its
 * default slots.
 */
package app.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetToolbarsListener implements ActionListener {

  final Toolbar owner;

  ResetToolbarsListener(Toolbar owner) {
    super();
    this.owner = owner;
  }

  /** {@inheritDoc} */
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.restoreButtons();
  }

}
