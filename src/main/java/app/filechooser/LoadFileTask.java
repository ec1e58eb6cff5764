/*
 * Wraps a call to the tree's revealFile, with a fixed file and expand flag, so the call can run
 * later as a Runnable.
 */
package app.filechooser;

import java.io.File;

class LoadFileTask implements Runnable {

   final File file;
   final boolean expand;
   final FileTree tree;

   LoadFileTask(FileTree tree, File file, boolean expand) {
      this.tree = tree;
      this.file = file;
      this.expand = expand;
   }

   public void run() {
      tree.revealFile(file, expand);
   }
}
