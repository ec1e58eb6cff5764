package app.combo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScrollTimerAction implements ActionListener {
  
  final ComboPopupListener owner;
  ScrollTimerAction(ComboPopupListener owner, int direction) {
    this.owner = owner;
    configure(direction);
  }
  
  private int direction;
  private void configure(int direction) {
    setDirection(direction);
  }
  private void setDirection(int direction) { this.direction = direction; }
  private int getDirection() { return direction; }
  
  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    if (getDirection() == ComboPopupListener.SCROLL_UP) {
      owner.scrollUp();
    } else {
      owner.scrollDown();
    }
  }
}
