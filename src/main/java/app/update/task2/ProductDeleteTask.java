package app.update.task2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import app.belrerix.ProductFileConfig;
import app.belrerix.FileCopyRule;
import app.install3.InstallRecord;
import app.install3.InstalledFile;
import app.installer3.InstallationServices;
import app.product2.Product;
import app.product2.ProductDescriptor;
import app.update2.Component2;
import app.update2.FileCopyListener;
import app.update2.FileUtils;
import app.util.Log;

/**
 * Copies a product's files from the install directory into its record's location by its copy
 * rules. Then it deletes previously installed files not copied in this run and marks the record
 * complete.
 */
class ProductDeleteTask extends Component2 {

   private final Product product;
   final UpdateRunPanel owner;

   // copy rules defined for this product
   private final FileCopyRule[] rules;

   public ProductDeleteTask(UpdateRunPanel owner,ProductDescriptor product) {
      this.owner = owner;
      this.product = product;

      FileCopyRule[] rules = ProductFileConfig.loadBelreRix(InstallationServices.getInstance().getInstallDirectory(), product);
      this.rules = rules;
      int len = rules == null ? 0 : rules.length; // number of rules defined for this product

      // Without rules, no label or width is set and refresh only marks the record complete.
      if(len > 0) { // product has a definite list of files to copy
         int maxWork = 0;
         File src = InstallationServices.getInstance().getInstallDirectory();
         for(int i = 0; i < len; i++)
            maxWork += FileUtils.countFiles(new File(src, rules[i].getSource()));
         setLabel("Updating " + product.getName());
         setBaseWidth(maxWork);
         setHeight(0);
         setIndex(0);
      }
   }

   /**
    * Copies the files of each rule, then deletes the installed files that were not copied.
    */
   @Override
   protected void refresh() {
      FileCopyRule[] rules = this.rules;
      int len = rules == null ? 0 : rules.length; // number of rules defined for this product


      //copy files
      if(len > 0) { // product has a definite list of files to copy
         InstallRecord ir = product.getInstallRecord();
         File srcDir = InstallationServices.getInstance().getInstallDirectory();
         String tf = ir.getLocation();
         Collection<String> finishedPaths = new ArrayList<String>();
         // Taken before copying, since the listener records new files into this same record.
         InstalledFile installedFiles[] = product.getInstallRecord().getInstalledFiles();
         FileCopyListener l = new ProductDeleteListener(this, finishedPaths, ir);
         for(int i = 0; i < len; i++) { // for each rule of this product
            FileCopyRule rule = rules[i];
            File s, t;
            s = new File(srcDir, rule.getSource()); // source RELATIVE path and filename
            t = new File(tf, rule.getTarget()); // target RELATIVE path and filename
            setDescription("\"" + s.getAbsolutePath() + "\" to " +
                  "\"" + t.getAbsoluteFile() + "\"");
            // The listener collects the canonical paths of everything copied into finishedPaths.
            FileUtils.copyRecursively(s, t, l);
         }
         int size;

         //delete left over file from previous version
         Collection<File> obsolete = new ArrayList<File>();
         len = installedFiles == null ? 0 : installedFiles.length;
         for(int i = 0; i < len; i++) {
            File f = new File(tf, installedFiles[i].getPath());
            boolean copied = false;
            // A missing file, or one whose path can't be resolved, counts as not copied and goes
            // to deletion.
            if(f.exists()) {
               try {
                  copied = finishedPaths.contains(f.getCanonicalPath());
               } catch(Exception e) {
                  Log.error(e);
               }
            }
            if(!copied)
               obsolete.add(f);
            shiftIndex(1);
         }
         if((size = obsolete.size()) > 0) {
            File[] files = new File[obsolete.size()];
            obsolete.toArray(files);
            // Deletion follows FileUtils.PATH_COMPARATOR order. Results of delete are ignored.
            if(size > 1)
               Arrays.sort(files, FileUtils.PATH_COMPARATOR);
            for(int i = 0; i < size; i++) {
               File f = files[i];
               Log.info("Delete product file b: "+f);
               f.delete();
            }
         }
      }

      // Set even with no rules or failed deletes.
      product.getInstallRecord().setComplete(true);
   }

   @Override
   protected boolean isAvailable() {
      return false;
   }

   @Override
   protected boolean isVisible() {
      return false;
   }

   @Override
   protected boolean isSelectable() {
      return false;
   }
}
