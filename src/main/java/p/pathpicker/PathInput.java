/*
 * Base for the installer's IDE location inputs. It keeps a replace-on-write array of change
 * listeners fired by notifyChanged, and a lazily made document listener that subclasses attach to
 * their fields. It also holds one JFileChooser shared by every instance, and applyState, which
 * locks or unlocks the input from an install record. Subclasses supply the panel, the value
 * component, and how the path is read, set and enabled.
 */
package p.pathpicker;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.event.DocumentListener;

import app.install3.InstallRecord;
import app.util.SystemUtil;

public abstract class PathInput {
    /**
     * Null when no listener is registered. addListener and removeListener swap in a new array
     * rather than editing this one, so a running notification keeps iterating over the snapshot it
     * read.
     */
    private PathChangeListener[] listeners;
    
    public abstract Component getPanel();
    public abstract Component getInputComponent();
    public abstract void setPath(String path);
    public abstract String getPath();

    /**
     * When the product is already at the recorded location, the input is disabled and set to that
     * location. Otherwise it is re-enabled and its current text is kept.
     */
    public void applyState(InstallRecord record) {
        if (record.isProductAtLocation()) {
            // Lock the field to the recorded location
            setEnabled(false);
            setPath(record.getLocation());
        } else {
            setEnabled(true);
        }
    }
    
    public abstract void setEnabled(boolean b);
    public abstract void showInstaller(String productName, String params, Component c);
    public abstract void hideInstaller();

    /**
     * msg is the current path used as the starting folder. Returns the approved file's absolute
     * path, or null when the dialog is cancelled or nothing is selected.
     */
    protected final String browseForPath(String msg) {
        // One chooser is shared by all inputs and created on first use
        JFileChooser ch = fileChooser;
        if (ch == null) {
            ch = new JFileChooser();
            // The selection mode is fixed when the shared chooser is first built and applies to
            // every later browse from any input.
            if (SystemUtil.isMacOsX()) {
                ch.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            } else {
                ch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            }
            fileChooser = ch;
        }
        
        if (msg != null) {
            File f = new File(msg);
            // A path that does not exist leaves the chooser in the folder where the previous
            // browse, possibly from another input, left it.
            if (f.exists()) {
                ch.setCurrentDirectory(f);
            }
        }
        
        // The dialog is modal and blocks until closed, with this input's panel as its parent.
        int choice = ch.showOpenDialog(getPanel());
        if (choice == JFileChooser.APPROVE_OPTION) {
            File f = ch.getSelectedFile();
            if (f != null) {
                return f.getAbsolutePath();
            }
        }
        return null;
    }
    /**
     * Static, so the last folder visited carries over between inputs. Its lazy creation is
     * unsynchronized, so it relies on browsing being done from the event thread, where Browse
     * actions run.
     */
    private static JFileChooser fileChooser;

    protected DocumentListener documentListener;
    /**
     * Created once per input and reused, so every field a subclass registers it on reports to the
     * same listener set.
     */
    protected final DocumentListener getDocumentListener() {
        if (documentListener == null) {
            documentListener = new DocumentChangeListener(this);
        }
        return documentListener;
    }

    /**
     * Listeners are called in registration order over the array read here.
     */
    protected final void notifyChanged() {
        PathChangeListener[] arr = this.listeners;
        if (arr != null) {
            for (PathChangeListener pp : arr) {
                pp.onChanged(this);
            }
        }
    }
    /**
     * Null is ignored. There is no duplicate check, so a listener added twice is called twice per
     * change.
     */
    public final void addListener(PathChangeListener p) {
        if (p != null) {
            PathChangeListener[] arr = this.listeners;
            final PathChangeListener[] result;
            if (arr == null) {
                result = new PathChangeListener[] { p };
            } else {
                int N = arr.length;
                result = new PathChangeListener[N + 1];
                System.arraycopy(arr, 0, result, 0, N);
                result[N] = p;
            }
            this.listeners = result;
        }
    }
    /**
     * Only the first match, found by identity rather than equals, is removed. Example: removing B
     * from [A, B, C] copies A, then C, into a new two-slot array. Removing the only listener sets
     * the array back to null.
     */
    public final void removeListener(PathChangeListener p) {
        if (p != null) {
            PathChangeListener[] arr = this.listeners;
            
            final int index = indexOf(p, arr);
            if (index != -1) {
                // There is something to remove
                final PathChangeListener[] result;
                int N = arr.length; // N > 0, certainly
                if (N == 1) {
                    // there is only element, which will be removed
                    result = null;
                } else {
                    // copy the rest of elements
                    result = new PathChangeListener[N - 1];
                    if (index > 0) {
                        System.arraycopy(arr, 0, result, 0, index);
                    }
                    if (index < N - 1) {
                        System.arraycopy(arr, index + 1, result, index, N - index - 1);
                    }
                }
                this.listeners = result;
            }
        }
    }
    private final int indexOf(PathChangeListener p, PathChangeListener[] arr) {
        if (p != null && arr != null) {
            for (int i = 0, n = arr.length; i < n; i++) {
                if (arr[i] == p) {
                    return i;
                }
            }
        }
        return -1;
    }

}
