/*
 * Reloads a node's children just before it expands, and notifies the tree model only when the
 * reload reports a change.
 */
package app.filechooser;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

class LazyLoadExpandListener implements TreeWillExpandListener {

   final FileTree tree;

   LazyLoadExpandListener(FileTree tree) {
      this.tree = tree;
   }

   public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
      // Expansions that happen before RefreshTreeTask sets initialized skip the reload entirely.
      if (!tree.initialized)
         return;

      TreePath selectedPath = e.getPath();
      if (selectedPath != null) {
         // The cast requires every node on an expanded path to be a FileTreeNode.
         FileTreeNode selectedNode = (FileTreeNode) selectedPath
               .getLastPathComponent();
         if (selectedNode.reloadChildren(true))
            tree.model.nodeStructureChanged(selectedNode);
      }
   }

   public void treeWillCollapse(TreeExpansionEvent e)
         throws ExpandVetoException {
   }
}
