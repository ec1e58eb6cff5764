/*
 * Forwards clicks on the stack trace panel's Copy button to copyToClipboard, which puts the full
 * printed trace on the system clipboard.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Class for handling the copy button click event. */

class CopyButtonListener implements ActionListener
{
    CopyButtonListener(StackTracePanel panel, ErrorDialog d)
    {
        this.panel = panel;
        this.dialog = d;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.copyToClipboard();
    }

    final ErrorDialog dialog;
    final StackTracePanel panel;
}
