package app.combo;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class PopupKeyListener implements KeyListener {
  
  final PopupMenuComboPopup owner;
  PopupKeyListener(PopupMenuComboPopup owner) {
    this.owner = owner;
  }
  
  @Override
  public void keyPressed(KeyEvent keyEvent) {
    owner.getOwner().handleKeyPressed(owner, keyEvent);
  }
  
  @Override
  public void keyReleased(KeyEvent keyEvent) {
    owner.getOwner().handleKeyReleased(owner, keyEvent);
  }
  
  @Override
  public void keyTyped(KeyEvent keyEvent) {
    owner.getOwner().handleKeyTyped(owner, keyEvent);
  }
}
