/*
 * Forwards mouse events to the owning toggle button, pairing each event with a differently named
 * handler: entering calls onMousePress, exiting calls onMouseRelease, pressing calls onMouseEnter
 * and releasing calls onMouseExit.
 */
package app.db;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToolbarToggleMouseAdapter extends MouseAdapter {

  final ToolbarToggleButton owner;

  ToolbarToggleMouseAdapter(ToolbarToggleButton owner) {
    super();
    this.owner = owner;
  }

  /** {@inheritDoc} */
  @Override
  public void mouseEntered(MouseEvent e) {
    owner.onMousePress(e);
  }

  /** {@inheritDoc} */
  @Override
  public void mouseExited(MouseEvent e) {
    owner.onMouseRelease(e);
  }

  /** {@inheritDoc} */
  @Override
  public void mousePressed(MouseEvent e) {
    owner.onMouseEnter(e);
  }

  /** {@inheritDoc} */
  @Override
  public void mouseReleased(MouseEvent e) {
    owner.onMouseExit(e);
  }
}
