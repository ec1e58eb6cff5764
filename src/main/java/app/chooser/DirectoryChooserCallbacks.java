/*
 * Supplies the same host callbacks for the DirectoryChooser built by runDirectoryChooser. It
 * reports no selection and no filters, leaves accept-all off, drops files passed to
 * setSelectedFiles, and gives the user.dir directory as current.
 */
package app.chooser;

import java.io.File;

import app.filechooser.ChooserHost;
import app.filechooser.SelectedFileEntry;

class DirectoryChooserCallbacks implements ChooserHost {

   final DirectoryChooserFrame chooser;

   DirectoryChooserCallbacks(DirectoryChooserFrame chooser) {
      this.chooser = chooser;
   }

   public SelectedFileEntry[] getSelectedFiles() {
      return null;
   }

   public void setSelectedFiles(SelectedFileEntry[] files) {
   }

   public File getCurrentDirectory() {
      return new File(System.getProperty("user.dir"));
   }

   public String[] getFileFilters() {
      return null;
   }

   public String[] getFileFilterDescriptions() {
      return null;
   }

   public boolean isAcceptAllFileFilterUsed() {
      return false;
   }
}
