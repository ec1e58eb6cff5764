/*
 * Handles the save button; each click calls runChooser with "Save", which opens the chooser's save
 * dialog.
 */
package app.chooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EFileSaveListener implements ActionListener {

   final DirectoryChooserFrame chooser;

   EFileSaveListener(DirectoryChooserFrame chooser) {
      this.chooser = chooser;
   }

   public void actionPerformed(ActionEvent e) {
      chooser.runChooser("Save");
   }
}
