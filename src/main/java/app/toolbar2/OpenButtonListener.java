/*
 * Forwards presses of the file toolbar's Open button to its current handler's openFile, and
 * ignores them while the toolbar has no handler.
 */
package app.toolbar2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenButtonListener implements ActionListener {

    final FileToolBar toolBar;

    OpenButtonListener( FileToolBar toolBar ) {
        this.toolBar = toolBar;
    }

    /**
     * Method called on Button Press.
     *
     * @param e The event
     */
    @Override
    public void actionPerformed( ActionEvent e ) {
        if ( null != toolBar.handler ) {
            toolBar.handler.openFile();
        }
    }
}
