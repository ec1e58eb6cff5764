/*
 * Watches the drag target's root window and cancels a drag in progress when that window loses
 * activation.
 */
package app.ui2;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import app.util.Trace;

class DragWindowListener extends WindowAdapter {
  final DragDropMouseHandler owner;

  DragWindowListener(DragDropMouseHandler owner) {
    this.owner = owner;
  }

  @Override
  public void windowDeactivated(WindowEvent e) {
    Component c = owner.dragTarget;
    if (c != null) {
      // The previous flag value is restored later on the event thread.
      boolean o = DragDropMouseHandler.dragActive;
      try {
        // The flag is forced true while cancelDrag and the detach run, so code that checks
        // isDragActive during them sees a drag.
        DragDropMouseHandler.dragActive = true;
        Trace.log("window deactivated during drag and drop");
        owner.cancelDrag(c, e);
        owner.updateWindowListener(null);
      } finally {
        // The restore is posted even if cancelDrag throws, so the flag always goes back to its
        // previous value.
        SwingUtilities.invokeLater(new RestoreDragFlagTask(this, o));
      }
    }
  }
}
