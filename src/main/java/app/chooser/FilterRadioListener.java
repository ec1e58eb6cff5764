package app.chooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file filter of the example file choosers: folders and project files (*.vpp).
 */
class FilterRadioListener extends FileFilter {

   final DirectoryChooserFrame chooser;

   FilterRadioListener(DirectoryChooserFrame chooser) {
      this.chooser = chooser;
   }

   public boolean accept(File f) {
      return f.isDirectory() || f.getName().toLowerCase().endsWith(".vpp");
   }

   public String getDescription() {
      return "Project Files (*.vpp)";
   }
}
