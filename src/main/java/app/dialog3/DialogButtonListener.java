package app.dialog3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bouton OK ou Annuler d'un DialogPanel.
 */
class DialogButtonListener implements ActionListener {
      final DialogPanel panel;
      final boolean accept;
      DialogButtonListener(DialogPanel panel, boolean accept) {
         this.panel = panel;
         this.accept = accept;
      }
      @Override
      public void actionPerformed(ActionEvent e) {
         if (accept) {
            panel.onAccept();
         }
         else {
            panel.onCancel();
         }
      }
   }
