package app.filechooser;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Carries a favorite folder path string for drag and drop, under a single custom flavor.
 */
public class FavoritePathTransferable implements ClipboardOwner, Transferable {

    /**
     * This is the sole instance of DataFlavor for this transferable
     */
    public static final DataFlavor FAVORITE_PATH_FLAVOR =
        new DataFlavor(app.filechooser.FileEntry.class, "Favorite Folder Path");

    /**
     * This is a static array containing the data flavor objects that are
     * supported by this Transferable object.
     */
    public static final DataFlavor[] FLAVORS = { FAVORITE_PATH_FLAVOR };

    /**
     * May be null; getTransferData returns it as is.
     */
    private String path = null;

    /**
     * Construct a new FavoritePathTransferable with the specified folder path
     */
    public FavoritePathTransferable(String path) {
        this.path = path;
    }

    /**
     * Return the data in the requested format (flavor) as an Object.
     * In this case it will be the folder path string
     **/
    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        // Check to see if the requested data is supported by this Transferable
        if (FAVORITE_PATH_FLAVOR.equals(flavor)) {
            // The object returned is the path String given to the constructor.
            return path;
        } else {
            // Any flavor other than FAVORITE_PATH_FLAVOR is rejected.
            throw new UnsupportedFlavorException(flavor);
        }
    } // end of getTransferData()


    /** Return the list of data flavors supported by this Transferable object */
    @Override
    public DataFlavor[] getTransferDataFlavors() {
        // Return a cloned instance to protect against manipulation of array contents by a user.
        return (DataFlavor[])FLAVORS.clone();
    } // end of getTransferDataFlavors()


    /** Returns whether the requested flavor is supported by this Transferable. */
    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return FAVORITE_PATH_FLAVOR.equals(flavor);
    } // end of isDataFlavorSupported()


    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    // Nothing to do when ownership is lost.
    } // end of lostOwnership()
} // end of class FavoritePathTransferable
