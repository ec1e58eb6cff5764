/*
 * Recomputes the owning toolbar's preferred height whenever a slot is added to it or removed from
 * it, since the number of wrapped rows may change.
 */
package app.db;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

class ToolbarContainerAdapter extends ContainerAdapter {

  final Toolbar owner;

  ToolbarContainerAdapter(Toolbar owner) {
    super();
    this.owner = owner;
  }

  /** {@inheritDoc} */
  @Override
  public void componentAdded(ContainerEvent e) {
    owner.updateSize();
  }

  /** {@inheritDoc} */
  @Override
  public void componentRemoved(ContainerEvent e) {
    owner.updateSize();
  }

}
