package app.links;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/** Handles mouse events on behalf of a link. */
class LinkMouseListener implements MouseListener, MouseMotionListener {
  /** Parent. */
  final LinkHighlighter owner;
  /** Cursor to indicate hand. */
  Cursor handCursor;
  /** Constructor. */
  LinkMouseListener(LinkHighlighter owner) {
    this.owner = owner;
    handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  }
  public void mouseClicked(MouseEvent ev) { }
  public void mouseEntered(MouseEvent ev) { }
  public void mouseExited(MouseEvent ev) { }
  public void mousePressed(MouseEvent ev) { }
  /** Show the link, eg in a browser window. */
  public void mouseReleased(MouseEvent ev) {
    Component c = ev.getComponent();
    // A release opens a link only while the hand cursor is showing, so the cursor set by
    // mouseMoved decides which clicks count. The cursor is compared by identity.
    if (c.getCursor() == handCursor) {
      ClickEvent cl = owner.linkAt(ev.getPoint());
      if (cl != null) {
        owner.openLink(cl, c);
      }
    }
  }
  public void mouseDragged(MouseEvent ev) { }
  /** Switch between the hand and the default cursor over links. */
  public void mouseMoved(MouseEvent ev) {
    if (owner.links != null && owner.links.length > 0) {
      Component c = ev.getComponent();
      // Only the default cursor and this hand cursor are swapped. Any other cursor on the
      // component is left alone.
      if (c.getCursor() == Cursor.getDefaultCursor()) {
        if (owner.linkAt(ev.getPoint()) != null) {
          ev.getComponent().setCursor(handCursor);
        }
      } else if (c.getCursor() == handCursor) {
        if (owner.linkAt(ev.getPoint()) == null) {
          ev.getComponent().setCursor(Cursor.getDefaultCursor());
        }
      }
    }
  }
}
