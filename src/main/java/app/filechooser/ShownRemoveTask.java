/*
 * After the dialog is shown, scrolls the file list selection into view, then removes the chooser's
 * resize listener from the dialog and sets the field to null.
 */
package app.filechooser;

class ShownRemoveTask implements Runnable {
	ShownRemoveTask(ComponentShownListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.owner.fileList.ensureSelectionVisible();
		owner.component.removeComponentListener(owner.owner.resizeListener);
		owner.owner.resizeListener = null;
	}
	final ComponentShownListener owner;
}
