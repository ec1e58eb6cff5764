/*
 * Handles the browse button. It opens the panel's file chooser from the path already typed and,
 * when a file is picked, writes its absolute path back into the file field.
 */
package app.preconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OpenFileListener
 */
class OpenFileListener implements ActionListener {
    /** the PreConfigPanel we are attached to */
    final PreConfigPanel owner;

    /**
     * Make one
     */
    OpenFileListener(PreConfigPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        String filePath = this.owner.chooseOpenFile(this.owner.fileField.getText());
        // null means the chooser was cancelled or nothing was selected, so the typed text is left
        // as it was.
        if (filePath != null) {
            this.owner.fileField.setText(filePath);
        }
    }
}
