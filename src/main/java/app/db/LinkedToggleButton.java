/*
 * A button that, while the pointer is over it, marks a second linked button as checked, so
 * hovering over one highlights both.
 */
package app.db;

import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class LinkedToggleButton extends StatefulButton {

  private StatefulButton linked;
  
  public LinkedToggleButton(ImageIcon icon) {
    this((Icon) icon);
  }

  public LinkedToggleButton(Icon icon) {
    super(icon);
  }

  public void setLinked(StatefulButton linked) {
    this.linked = linked;
  }
  
  public StatefulButton getLinked() {
    return linked;
  }

  @Override
  protected void onMouseEntered(MouseEvent e) {
    // The linked button is updated and repainted before this button's own handling runs; with no
    // link set, only the inherited behaviour runs.
    if (linked != null) {
      linked.setChecked(true);
      linked.repaint();
    }
    super.onMouseEntered(e);
  }

  @Override
  protected void onMouseExited(MouseEvent e) {
    if (linked != null) {
      linked.setChecked(false);
      linked.repaint();
    }
    super.onMouseExited(e);
  }

}
