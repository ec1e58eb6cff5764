/*
 * Draws the Integer codes in the selection-mode combo box as readable mode names.
 */
package app.chooser;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class SelectionModeRenderer extends DefaultListCellRenderer {

   final DirectoryChooserFrame chooser;

   SelectionModeRenderer(DirectoryChooserFrame chooser) {
      super();
      this.chooser = chooser;
   }

   public Component getListCellRendererComponent(JList list, Object value,
         int index, boolean isSelected, boolean cellHasFocus) {
      // Codes 0, 1 and 2 are replaced by their label strings before the default renderer draws
      // them; any other Integer falls through the switch and is shown as its number.
      int mode = ((Integer) value).intValue();

      switch (mode) {
      case 0:
         value = "EFileChooser.FILES_ONLY";
         break;
      case 1:
         value = "DIRECTORIES_ONLY";
         break;
      case 2:
         value = "FILES_AND_DIRECTORIES";
         break;
      }
      return super.getListCellRendererComponent(list, value, index, isSelected,
            cellHasFocus);
   }
}
