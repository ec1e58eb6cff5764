package app.colorpicker;

/** Requests focus for a color chooser component */
class FocusRequestTask implements Runnable {
	/** Color panel back reference */
	final ColorChooserPanel panel;


	/** @param panel color panel to own this task */
	FocusRequestTask(
		ColorChooserPanel panel)
	{
		this.panel = panel;
	}


	/** Requests focus for default panel. */
	public void run()
	{
		// The default panel must already be built, because this focuses its list.
		panel.defaultPanel.getList().requestFocus();
	}
}
