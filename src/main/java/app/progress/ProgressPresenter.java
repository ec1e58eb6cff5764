package app.progress;

import java.awt.Component;

public interface ProgressPresenter {
	// Show dialog
	int MODE_WITH_MESSAGES = 0;
	// Hide close button, message pane and checkbox, auto close when done
	int MODE_AUTO_CLOSE = 1;
    // define default dialog dimensions 
    int DEFAULT_WIDTH = 400;
	int DEFAULT_HEIGHT= 80;

	/**
	 * The caller is what the dialog uses to start the task when it is shown.
	 */
	void runWithMessages(Component dialogParent, ProgressTask task, AbstractToggle caller);	
	void runAutoClose(Component dialogParent, ProgressTask task, AbstractToggle caller);	
}
