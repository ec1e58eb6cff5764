/*
 * Base for mouse handlers that drive drag and drop. Its DragMouseListener forwards each mouse
 * event to the on* methods. A left-button press records the drag target and watches that target's
 * root window. If the window is deactivated mid-drag, DragWindowListener calls cancelDrag.
 * Subclasses must implement press, release and cancel; the other hooks do nothing by default.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.SwingUtilities;

public abstract class DragDropMouseHandler {

  /**
   * A static flag shared by all handlers. DragWindowListener holds it true while a drag is being
   * cancelled.
   */
  static boolean dragActive;
  public static boolean isDragActive() {
    return dragActive;
  }

  private final MouseAdapter mouseListener = new DragMouseListener(this);
  public MouseAdapter getMouseListener() {
    return mouseListener;
  }

  private final WindowListener windowListener = new DragWindowListener(this);

  Component dragTarget;
  private Window dragWindow;
  void updateWindowListener(Component c) {
    // This runs only when the platform hint holder reports that primary is not enabled, and only
    // when the target actually changes. Passing null clears the target and detaches the listener.
    if (!PlatformHintsHolder.getInstance().isPrimaryEnabled() && dragTarget != c) {
      dragTarget = c;
      Window w = null;
      if (c != null) {
        Component r = SwingUtilities.getRoot(c);
        if (r instanceof Window) {
          w = (Window)r;
        }
      }
      // At most one window carries the listener: the old one is detached before the new root
      // window is attached.
      if (dragWindow != w) {
        if (dragWindow != null) {
          dragWindow.removeWindowListener(windowListener);
        }
        dragWindow = w;
        if (w != null) {
          w.addWindowListener(windowListener);
        }
      }
    }
  }

  public abstract void onMousePressed(MouseEvent e);
  public abstract void onMouseReleased(MouseEvent e);
  public void onMouseClicked(MouseEvent e) {}
  public void onMouseEntered(MouseEvent e) {}
  public void onMouseExited(MouseEvent e) {}
  public void onMouseWheel(MouseWheelEvent e) {}
  public void onMouseDragged(MouseEvent e) {}
  public void onMouseMoved(MouseEvent e) {}

  public abstract void cancelDrag(Component src, WindowEvent e);

  //----------------------------------

  protected static final void dispatchRelease(Component c) {
    // Synthesizes a left-button release at (0,0) with click count 1 and dispatches it straight to
    // c, without going through the event queue.
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), MouseEvent.BUTTON1_MASK, 0, 0, 1, false));
  }

}
