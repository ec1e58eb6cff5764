/*
 * Opens the toolbar context menu on press or on release, whichever the platform reports as the
 * popup trigger, since platforms differ on which one it is.
 */
package app.db;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToolbarPopupAdapter extends MouseAdapter {

  final Toolbar owner;

  ToolbarPopupAdapter(final Toolbar owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    if (e.isPopupTrigger()) {
      owner.showContextMenu(e);
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger()) {
      owner.showContextMenu(e);
    }
  }
}
