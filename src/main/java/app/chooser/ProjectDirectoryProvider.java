/*
 * Directory provider that runChooser gives to FileChooser; it reports a fixed root path and a
 * "files" directory beneath it, and leaves the stored frame unused.
 */
package app.chooser;

import java.io.File;

import app.filechooser.DirectoryProvider;

class ProjectDirectoryProvider implements DirectoryProvider {

   final DirectoryChooserFrame chooser;

   ProjectDirectoryProvider(DirectoryChooserFrame chooser) {
      this.chooser = chooser;
   }

   public File getRootDirectory() {
      return new File("/home/demo/Projects");
   }

   public File getFilesDirectory() {
      return new File(getRootDirectory(), "files");
   }
}
