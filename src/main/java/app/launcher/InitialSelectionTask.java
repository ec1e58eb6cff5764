/*
 * Background task that waits briefly, then selects the stored default product's row in the
 * products table, or row 0, and focuses the table.
 */
package app.launcher;

import javax.swing.JTable;

class InitialSelectionTask implements Runnable {
	
	InitialSelectionTask(LauncherWindow owner, ProductTableModel model, JTable table) {
		this.owner = owner;
		this.tableModel = model;
		this.table = table;
	}
	
	final ProductTableModel tableModel;
	final JTable table;
	final LauncherWindow owner;
	

    @Override
	public void run() {
	    try {
            // Without the pause, selection could fire before the LauncherWindow constructor has
            // assigned defaultBox and startButton; an interrupt just shortens the wait.
            Thread.sleep(100); 
        } catch (Exception e) {
            // ignore
        }
        // A default found in the table ticks "Set as default"; otherwise index -1 falls back to
        // the first row.
        int index = tableModel.indexOf(owner.defaultProduct);
        if (index != -1) {
            owner.defaultBox.setSelected(true);
        }
        if (index == -1) {
            index = 0; // default
        }
        table.getSelectionModel().setSelectionInterval(index, index);
		table.requestFocus();
	}
}
