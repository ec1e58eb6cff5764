/*
 * Lets the user move a component with the mouse. install() registers one new listener as both the
 * mouse and the motion listener, so each drag sees the press event stored for that component.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

public class ComponentDragMover extends MouseInputAdapter {
  
  private Point lastLocation;
  private MouseEvent pressEvent;
  
  private ComponentDragMover() {
    // nop
  }
  
  public static void install(Component c) {
    ComponentDragMover new_ = new ComponentDragMover();
    c.addMouseListener(new_);
    c.addMouseMotionListener(new_);
  }
  
  @Override
  public void mousePressed(MouseEvent e) {
    pressEvent = e;
  }
  
  @Override
  public void mouseDragged(MouseEvent e) {
    Component c = e.getComponent();
    // Passing the stored Point lets getLocation fill it in rather than allocate a new one on every
    // drag event.
    lastLocation = c.getLocation(lastLocation);
    // Event coordinates are relative to the component, so shifting it by the cursor's offset from
    // the press point keeps that point under the cursor. For example, a press at (5,5) dragged to
    // (12,9) moves the component by (7,4).
    c.setLocation(lastLocation.x - pressEvent.getX() + e.getX(), lastLocation.y - pressEvent.getY() + e.getY());
  }
  
}
