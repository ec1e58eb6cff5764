/*
 * Escape-key action that clicks the dialog's cancel button, if there is one, and then fires the
 * panel's cancel listener. When both exist, both run.
 */
package app.dialog3;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction extends AbstractAction {
      final AppDialog dialog;
      CancelAction(AppDialog dialog) {
         this.dialog = dialog;
      }
      @Override
      public void actionPerformed(ActionEvent e) {
         if (dialog.cancelButton != null) {
            dialog.cancelButton.doClick(0);
         }
         if (dialog.panel != null ) {
            dialog.panel.fireCancel();
         }
      }
   }
