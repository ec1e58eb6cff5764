/*
 * Handles the directory chooser button; each click calls runDirectoryChooser on the frame it was
 * built with.
 */
package app.chooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectoryChooserListener implements ActionListener {

   final DirectoryChooserFrame chooser;

   DirectoryChooserListener(DirectoryChooserFrame chooser) {
      this.chooser = chooser;
   }

   public void actionPerformed(ActionEvent e) {
      chooser.runDirectoryChooser();
   }
}
