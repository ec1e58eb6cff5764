package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Class for handling the show/hide details button click event. */

class DetailsToggleListener implements ActionListener
{
    DetailsToggleListener(ErrorDialog d)
    {
        this.dialog = d;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Flips on current visibility. It is only registered when the dialog has a stack trace
        // panel.
        dialog.toggleDetails(!dialog.detailsPanel.isVisible());
    }
    
    final ErrorDialog dialog;
}
