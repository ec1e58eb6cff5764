package app.combo;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class PopupMouseMotionListener implements MouseMotionListener {
  
  final PopupMenuComboPopup owner;
  PopupMouseMotionListener(PopupMenuComboPopup owner) {
    this.owner = owner;
  }
  
  @Override
  public void mouseDragged(MouseEvent mouseEvent) {
    owner.getOwner().handleMouseDragged(owner, mouseEvent);
  }
  
  @Override
  public void mouseMoved(MouseEvent mouseEvent) {
    owner.getOwner().handleMouseMoved(owner, mouseEvent);
  }
}
