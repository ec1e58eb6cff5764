/*
 * Gives shared access to the default toolkit's system clipboard: reading data in a given flavor,
 * testing whether a flavor is offered, and listing the offered flavors. Each call looks the
 * clipboard up again rather than keeping a reference to it.
 */
package app.ui2;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class ClipboardAccess {

  private static ClipboardAccess INSTANCE = new ClipboardAccess();
  
  public static ClipboardAccess getInstance() {
    return INSTANCE;
    }
  
  public Object getData2(DataFlavor df) throws UnsupportedFlavorException, IOException {
    // A null flavor fails here with an exception naming "flavor", before the clipboard is touched.
    if (df == null) {
      throw new NullPointerException("flavor");
    }
    return Toolkit.getDefaultToolkit().getSystemClipboard().getData(df);
  }
  
  public boolean isFlavorAvailable(DataFlavor df) {
    return Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(df);
  }
  
  public DataFlavor[] getAvailableFlavors() {
    return Toolkit.getDefaultToolkit().getSystemClipboard().getAvailableDataFlavors();
  }

}
