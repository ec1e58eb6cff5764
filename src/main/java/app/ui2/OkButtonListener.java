/*
 * Closes the error dialog when its single OK button, registered as both OK and cancel button,
 * fires.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Class for handling the dialog's OK/Cancel button. */

class OkButtonListener implements ActionListener
{
    OkButtonListener(ErrorDialog d)
    {
        this.dialog = d;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        dialog.close();
    }
    
    final ErrorDialog dialog;
}
