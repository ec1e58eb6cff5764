/*
 * Fills a fixed root with a three-level tree: 50 top folders, each holding 500 subfolders, each
 * holding 500 empty .vpp files.
 */
package app.chooser;

import java.io.File;
import java.io.IOException;

/*
 * Generates a large directory structure under c:/directory_chooser
 */
public class TestDirectoryGenerator {
   public static void main(String[] args) {
      String root = "c:/directory_chooser";
      new File(root).mkdirs();
      String dir = "folder_";
      String file = "file_";

      // dircount sets both the subfolders per top folder and the files per subfolder, so the run
      // makes 50 × 500 = 25,000 subfolders and 25,000 × 500 = 12,500,000 files.
      int dircount = 500;
      
      for (int i = 0; i < 50; i++) {
         new File(root + File.separator + dir + i).mkdirs();
         for (int j = 0; j < dircount; j++) {
            new File(root + File.separator + dir + i + File.separator + dir + j).mkdirs();
            for (int k = 0; k < dircount; k++) {
               File f = new File(root + File.separator + dir + i + File.separator + dir + j
                     + File.separator + file + k + ".vpp");
               try {
                  // createNewFile returns false for a file that already exists, so a rerun leaves
                  // those files in place; an IO failure is printed and the loop goes on.
                  f.createNewFile();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
      }
   }
}
