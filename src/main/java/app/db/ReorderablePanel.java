/*
 * A toolbar panel that starts with a grip, which the user drags to move the panel one slot left or
 * right among its siblings in the owning Toolbar. Grip listeners check isLocked, which asks the
 * toolbar, before any cursor change or move. Each swap reorders the Swing components and tells the
 * toolbar by item name through moveUp or moveDown.
 */
package app.db;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public abstract class ReorderablePanel extends ToolbarPanel implements ToolbarItemListener {
	
	ToolbarGrip grip;
	
	public abstract String getTitle();
	public abstract void setItem(ToolbarComponent item);
	public abstract ToolbarComponent getItem();	
	
	public void addListenerToTree(MouseListener listener) {
		addListenerRecursive(this, listener);
	}
	
	public boolean canShowPopup(JPopupMenu popup) {
		return false;
	}
	
	private Toolbar container;
	
	public ReorderablePanel(Toolbar container) {
		this.container = container;
		
		setLayout(new FlowLayout(FlowLayout.LEFT, 1, 0));
		
		grip = new ToolbarGrip(this);
		grip.addMouseListener(new HandleCursorListener(this));
		grip.addMouseMotionListener(new HandleDragListener(this));
		
		add(grip);
	}
	
	/**
	 * Moves at most one slot per drag event, and a neighbour counts only if its y is within 5 px
	 * of this panel. Rightward example: panel at x 100, width 50, neighbour width 40, so the
	 * pointer in toolbar coordinates must pass 100+50+40+4 = 194. Leftward: a neighbour at x 40
	 * needs pointer x below 50.
	 */
	void reorder(MouseEvent e) {
		int xInsert = 4;
		
		Point p = e.getPoint();
		Point q = SwingUtilities.convertPoint(grip, p, container);
		Point gridPos = getLocation();
		p = SwingUtilities.convertPoint(grip, q, this);
		
		int ix = indexInParent();
		if (p.x < gridPos.x) {
			if (ix > 0) {
				Component left = container.getComponent(ix - 1);
				Point lpos = left.getLocation();
				if (Math.abs(lpos.y - getY()) <= 5) { //same row
					if (q.x < lpos.x + 10) {
						
						// Re-adding the left neighbour at this panel's index removes it first, so
						// the two swap places.
						container.add(left, ix);
						container.moveUp(getItem().getName());
						
					}
				}
			}
			
		} else {
			if (ix < (container.getComponentCount() - 1)) {
				Component right = container.getComponent(ix + 1);
				Point lpos = right.getLocation();
				if (Math.abs(lpos.y - getY()) <= 5) { //same row
				    if (q.x > getX() + getWidth() + right.getWidth() + xInsert) {
				    	
						// Removing and reinserting this panel one slot later swaps it with its
						// right neighbour.
						container.add(this, ix + 1);
						container.moveDown(getItem().getName());
						
				    }
				}
				
			}
		}
	}
	
	/**
	 * Returns -1 when no child of the parent equals this panel.
	 */
	private int indexInParent() {
		Container parent = getParent();
		int count = parent.getComponentCount();
		int index = -1;
		for (int i = 0; index == -1 && i < count; i++) {
			Component ref = parent.getComponent(i);
			if (equals(ref)) {
				index = i;
			}
		}
		
		return index;
	}

	public boolean isLocked() {
		return container.isLocked();
	}
	
	/**
	 * Depth-first over the children present now; components added later do not get the listener.
	 */
	private void addListenerRecursive(Component comp, MouseListener listener) {
		comp.addMouseListener(listener);
		if (comp instanceof Container) {
			Container cont = (Container)comp;
			int count = cont.getComponentCount();
			for (int i = 0; i < count; i++) {
				addListenerRecursive(cont.getComponent(i), listener);
			}
		}
	}

	public Toolbar getContainer() {
		return container;
	}

}
