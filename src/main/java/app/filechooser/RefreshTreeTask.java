/*
 * Runnable that rebuilds the view of the first listed node, restores the selection, optionally
 * expands it, then marks the tree initialized and restores the given cursor.
 */
package app.filechooser;

import java.awt.Cursor;
import java.util.ArrayList;

import javax.swing.tree.TreePath;

class RefreshTreeTask implements Runnable {

   final ArrayList nodes;
   final boolean expand;
   final Cursor cursor;
   final FileTree tree;

   RefreshTreeTask(FileTree tree, ArrayList nodes, boolean expand, Cursor cursor) {
      this.tree = tree;
      this.nodes = nodes;
      this.expand = expand;
      this.cursor = cursor;
   }

   public void run() {
      // The path is read first because a structure change can drop the selection below the node;
      // nodes must hold at least one element.
      TreePath path = tree.getSelectionPath();
      tree.model.nodeStructureChanged((FileTreeNode) nodes.get(0));
      tree.setSelectionPath(path);
      tree.scrollPathToVisible(path);
      if (expand)
         tree.expandPath(path);
      tree.repaint();
      // From here on LazyLoadExpandListener reloads children on expansion.
      tree.initialized = true;
      tree.setCursor(cursor);
   }
}
