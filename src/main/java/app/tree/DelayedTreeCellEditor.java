package app.tree;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 *  <code>DelayedTreeCellEditor</code> starts editing on a triple click, or after
 *  a delay when the already selected row is clicked once. The timer is stopped every
 *  time <code>valueChanged</code> receives a <code>TreeSelectionEvent</code>.
 */
public class DelayedTreeCellEditor implements ActionListener, TreeSelectionListener, TreeCellEditor {
	
	protected int delayMillis = 2000;
	
	protected ChangeEvent changeEvent;
	
	protected EventListenerList listeners;

	/** Editing component. */
	protected transient JTree tree;

	/** Path to last selected cell. */
	protected transient TreePath selectedPath;

	/**
	 * Is the cell that is being edited selected as well
	 */
	protected boolean rowSelected;
	
	/** Row of last click. */
	protected transient int row;

	/** Used to signal start of editing. */
	protected transient Timer timer;

	/**
	 * Constructs a <code>DelayedTreeCellEditor</code> object
	 * for a JTree using the specified delay.
	 *
	 * @param tree a JTree object this editor is for
	 * @param delay the delay in milliseconds before editing starts
	 */
	public DelayedTreeCellEditor(JTree tree, int delay) {
		setTree(tree);
		setDelay(delay);
		listeners = new EventListenerList();
		changeEvent = new ChangeEvent(this);
	}

	protected void updateRow(JTree tree, int row) {
		setTree(tree);
		this.row = row;
		TreePath path = tree.getPathForRow(row);
		rowSelected = selectedPath != null && path != null && selectedPath.equals(path);
	}

	/**
	 * This editor supplies no editing component.
	 *
	 * @param tree a JTree object that is asking for the editing value
	 * @param value the value of the cell to be edited
	 * @param isSelected is the cell selected
	 * @param expanded is the cell expanded
	 * @param leaf is the cell a leaf
	 * @param row the row of the cell being edited
	 * @return always null
	 */
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
		return null;
	}

	public void addCellEditorListener(CellEditorListener l) {
		listeners.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listeners.remove(CellEditorListener.class, l);
	}

	protected void fireEditingStopped() {
		// Guaranteed to return a non-null array
		Object[] listeners = this.listeners.getListenerList();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] == CellEditorListener.class) {
				((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
			}
		}
	}

	protected void fireEditingCanceled() {
		// Guaranteed to return a non-null array
		Object[] listeners = this.listeners.getListenerList();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] == CellEditorListener.class) {
				((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
			}
		}
	}

	/**
	 * Notifies the listeners that editing was canceled.
	 */
	public void cancelCellEditing() {
		fireEditingCanceled();
	}

	/**
	 * Notifies the listeners that editing stopped.
	 * @return always true
	 */
	public boolean stopCellEditing() {
		fireEditingStopped();
		return true;
	}

	/**
	 * Returns true on a triple click. A single click on the selected row
	 * starts the timer instead; any other event stops a running timer.
	 */
	public boolean isCellEditable(EventObject event) {
		if (event instanceof MouseEvent && event.getSource() instanceof JTree) {
			MouseEvent mEvent = (MouseEvent) event;
			JTree source = (JTree) event.getSource();
			updateRow(source, source.getRowForLocation(mEvent.getX(), mEvent.getY()));
		}
		boolean retCode = false;
		if (isTripleClick(event)) {
			retCode = true;
		} else if (rowSelected && isSingleClick(event)) {
			startTimer();
		} else if (timer != null && timer.isRunning()) {
			timer.stop();
		}
		return retCode;
	}

	/**
	 * Always returns true.
	 */
	public boolean shouldSelectCell(EventObject event) {
		return true;
	}

	/**
	 * Returns null; this editor holds no value.
	 */
	public Object getCellEditorValue() {
		return null;
	}

	protected void startTimer() {
		if (timer == null) {
			timer = new Timer(delayMillis, this);
			timer.setRepeats(false);
		}
		timer.start();
	}

	/**
	 * Returns true for a left-button triple click on an editable point,
	 * or for a null event.
	 *
	 * @param anEvent the event info
	 */
	protected boolean isTripleClick(EventObject anEvent) {
		if (anEvent instanceof MouseEvent && SwingUtilities.isLeftMouseButton((MouseEvent) anEvent)) {
			MouseEvent mEvent = (MouseEvent) anEvent;
			return mEvent.getClickCount() > 2 && isPointEditable(mEvent.getX(), mEvent.getY());
		}
		return anEvent == null;
	}

	/**
	 * Returns whether a click at <code>x</code>, <code>y</code> may start editing; always true here.
	 */
	protected boolean isPointEditable(int x, int y) {
		return true;
	}

	/**
	 * Sets the number of milliseconds the user has to wait between two
	 * clicks for editing to start.
	 */
	public void setDelay(int delay) {
		this.delayMillis = delay;
	}

	/**
	 * Returns the number of milliseconds the user has to wait between two
	 * clicks for editing to start.
	 */
	public int getDelay() {
		return this.delayMillis;
	}

	/**
	 * This is invoked when the timer fires and starts editing
	 * the last selected path.
	 */
	public void actionPerformed(ActionEvent aEvent) {
		if (tree != null && selectedPath != null) {
			tree.startEditingAtPath(this.selectedPath);
		}
	}

	/**
	 * Remembers the last path selected, and stops the timer.
	 *
	 * @param event a TreeSelectionChanged event
	 */
	public void valueChanged(TreeSelectionEvent event) {
		if (tree != null) {
			if (tree.getSelectionCount() == 1) {
				this.selectedPath = tree.getSelectionPath();
			} else {
				this.selectedPath = null;
			}
		}
		if (timer != null) {
			timer.stop();
		}
	}

	/**
	 * Returns true if <code>event</code> is a left-button MouseEvent with a click count of 1
	 * on an editable point.
	 *
	 * @param anEvent the event being studied
	 */
	protected boolean isSingleClick(EventObject anEvent) {
		if (anEvent instanceof MouseEvent && SwingUtilities.isLeftMouseButton((MouseEvent) anEvent)) {
			MouseEvent mEvent = (MouseEvent) anEvent;
			return mEvent.getClickCount() == 1 && isPointEditable(mEvent.getX(), mEvent.getY());
		}
		return false;
	}

	/**
	 * Sets the tree currently editing for.  This is needed to add a selection
	 * listener.
	 * @param newTree   the new tree to be edited
	 */
	protected void setTree(JTree newTree) {
		if (this.tree != newTree) {
			if (this.tree != null) {
				this.tree.removeTreeSelectionListener(this);
			}
			this.tree = newTree;
			if (this.tree != null) {
				this.tree.addTreeSelectionListener(this);
			}
			if (timer != null) {
				timer.stop();
			}
		}
	}
}
