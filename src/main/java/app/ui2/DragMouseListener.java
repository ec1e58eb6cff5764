/*
 * Adapts AWT mouse callbacks to the owner's on* hooks. The left button also frames window
 * tracking: it starts on press and stops on release.
 */
package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.SwingUtilities;

class DragMouseListener extends MouseAdapter {

  final DragDropMouseHandler owner;

  DragMouseListener(DragDropMouseHandler owner) {
    this.owner = owner;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    owner.onMousePressed(e);
    if (SwingUtilities.isLeftMouseButton(e)) {
      // The handler sees the press before tracking starts, so its onMousePressed runs before
      // dragTarget is set.
      owner.updateWindowListener(e.getComponent());
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    if (SwingUtilities.isLeftMouseButton(e)) {
      // On release the order is reversed: tracking is dropped before the handler's onMouseReleased
      // runs, so a deactivation raised during the release cannot cancel the drag.
      owner.updateWindowListener(null);
    }
    owner.onMouseReleased(e);
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    owner.onMouseClicked(e);
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    owner.onMouseEntered(e);
  }

  @Override
  public void mouseExited(MouseEvent e) {
    owner.onMouseExited(e);
  }

  @Override
  public void mouseWheelMoved(MouseWheelEvent e) {
    owner.onMouseWheel(e);
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    owner.onMouseDragged(e);
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    owner.onMouseMoved(e);
  }

}
