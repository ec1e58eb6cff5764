/*
 * Edits a File node in the tree by its bare name, keeping the node's own icon beside the edit
 * field.
 */
package app.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

public class FileTreeCellEditor extends DefaultTreeCellEditor {

   private DefaultMutableTreeNode editingNode;

   public FileTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {
      super(tree, renderer);
   }

   public Component getTreeCellEditorComponent(JTree tree, Object value,
         boolean isSelected, boolean expanded, boolean leaf, int row) {
      if (value instanceof DefaultMutableTreeNode) {
         final DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) value;
         // editingNode is set only for the length of the super call, because DefaultTreeCellEditor
         // calls determineOffset from inside it and that override reads the field to swap in the
         // node's icon. Clearing it afterwards keeps later determineOffset calls from using a
         // stale node.
         editingNode = dmtn;
         Object object = dmtn.getUserObject();
         if (object instanceof File) {
            File file = (File) object;
            String fileName = file.getName();
            // The file name is passed in place of the node so the editor text holds only the last
            // path element.
            Component c = super.getTreeCellEditorComponent(tree, fileName,
                  isSelected, expanded, leaf, row);
            editingNode = null;
            return c;
         }
      }
      // Nodes without a File user object get no editor component.
      return null;
   }

   protected void determineOffset(JTree tree, Object value, boolean isSelected,
         boolean expanded, boolean leaf, int row) {
      super.determineOffset(tree, value, isSelected, expanded, leaf, row);
      if (editingNode != null && renderer instanceof FileTreeCellRenderer) {
         editingIcon = ((FileTreeCellRenderer) renderer)
               .getNodeIcon(editingNode);
      }
   }

   protected void stopTimer() {
      // timer stays null until an edit has been scheduled, hence the null check before stopping
      // it.
      if (timer != null && timer.isRunning())
         timer.stop();
   }
}
