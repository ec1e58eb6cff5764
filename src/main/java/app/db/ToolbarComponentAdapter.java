/*
 * Recomputes the owning toolbar's preferred height whenever the toolbar is hidden, shown, moved or
 * resized, so the parent's layout follows how the slots wrap.
 */
package app.db;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ToolbarComponentAdapter extends ComponentAdapter {

  final Toolbar owner;

  ToolbarComponentAdapter(Toolbar owner) {
    super();
    this.owner = owner;
  }

  /** {@inheritDoc} */
  @Override
  public void componentHidden(ComponentEvent e) {
    owner.updateSize();
  }

  /** {@inheritDoc} */
  @Override
  public void componentMoved(ComponentEvent e) {
    owner.updateSize();
  }

  /** {@inheritDoc} */
  @Override
  public void componentResized(ComponentEvent e) {
    owner.updateSize();
  }

  /** {@inheritDoc} */
  @Override
  public void componentShown(ComponentEvent e) {
    owner.updateSize();
  }

}
