/*
 * Handles the open button; each click calls runChooser with "Open", which opens the chooser's open
 * dialog.
 */
package app.chooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EFileOpenListener implements ActionListener {

   final DirectoryChooserFrame chooser;

   EFileOpenListener(DirectoryChooserFrame chooser) {
      this.chooser = chooser;
   }

   public void actionPerformed(ActionEvent e) {
      chooser.runChooser("Open");
   }
}
