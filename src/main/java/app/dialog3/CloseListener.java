/*
 * Handles the window's close button. With a panel, the panel's canClose decides, and close runs
 * its beforeClose hook before closing; without a panel, the dialog closes directly. When canClose
 * returns false, the dialog stays open.
 */
package app.dialog3;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseListener extends WindowAdapter {
      final AppDialog dialog;
      CloseListener(AppDialog dialog) {
         this.dialog = dialog;
      }

      @Override
      public void windowClosing(WindowEvent e) {
         if (dialog.panel != null) {
            if (dialog.panel.canClose()) {                  
               dialog.panel.close();
            }
            else {
               // interdit de fermer pour l'instant
            }
         }
         else {
            dialog.closeDialog();
         }
      }
   }
