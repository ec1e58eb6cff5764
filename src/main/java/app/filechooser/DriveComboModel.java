package app.filechooser;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

import sun.awt.shell.ShellFolder;

import app.ui2.FileDisplayUtils;

/**
 * DriveComboModel
 */
class DriveComboModel extends DefaultComboBoxModel {

    private Vector files = new Vector();
    private int[] depths;
    private FileItem[] items;
    private FileItem selectedItem;
    final DriveComboBox combo;

    public DriveComboModel(DriveComboBox combo)
    {
	super();
	this.combo = combo;
	rebuildItems();
    }

    /**
     * Rebuilds the list as the roots plus the path from the nearest root down to dir. A null dir
     * leaves the list unchanged.
     */
    void loadFolder(File dir)
    {
	if (dir == null) return;
	files.clear();

	boolean useShellFolder = true;

	// Add the root elements.
	File[] roots = null;
	if (useShellFolder) {
	    roots = DriveComboBox.getComboRoots();
	}
	else {
	    roots = combo.chooser.getFileSystemView().getRoots();
	}
	for (File root : roots) {
	    if (isNavigable(root)) {
		files.addElement(root);
	    }
	}

	// Canonicalize the path (so that removing '.' requires no extra work).
	File canonical = null;
	try {
	    canonical = dir.getCanonicalFile();
	}
	catch (IOException e) {
	    // Maintain backwards-compatible behavior...
	    canonical = dir;
	}

	Object sf = null;
	int selIndex = -1;
	try {
	    // Grab the shellfolder for the file we are going to include
	    // in the pick list along with all of its parents.
	    sf = useShellFolder ? ShellFolder.getShellFolder(canonical) : canonical;

	    // Insert all items into the combo box
	    Object psf = sf;
	    Vector newPath = new Vector(10);
	    // Collects the path from dir up to the top, child first. For example, C:\a\b gives
	    // [C:\a\b, C:\a, C:\].
	    do {
		if (isNavigable((File) psf)) {
		    newPath.addElement(psf);
		}
		psf = ((File) psf).getParentFile();
	    }
	    while (psf != null);

	    // Insert the directory heirarchy into the pick list right after
	    // the matching root.
	    int count = newPath.size();
	    // The first path element already in the list is the matching root, and the elements below
	    // it are inserted after it, top down. With C:\ at loc 3 and j = 2, C:\a goes to 4 and
	    // C:\a\b to 5. If no element matches, nothing is inserted and selIndex stays -1.
	    for (int j = 0; j < count; j++) {
		File dirItem = (File) newPath.get(j);
		if (files.contains(dirItem)) {
		    int loc = files.indexOf(dirItem);
		    for (int k = j - 1; k >= 0; k--) {
			File toAdd = (File) newPath.get(k);
			files.insertElementAt(toAdd, loc + j - k);
		    }
		    break;
		}
	    }

	    computeDepths();

	    // Set the currently selected path.
	    selIndex = files.indexOf(sf);
	}
	catch (Exception e) {
	    // the lookup or selection failed; still compute the depths
	    computeDepths();
	}
	// Items must be rebuilt before selIndex is used, because it indexes the new files list.
	rebuildItems();
	if (selIndex >= 0) {
	    setSelectedItem(items[selIndex]);
	}
    }

    private boolean isNavigable(File file)
    {
	String name = FileDisplayUtils.getDisplayName(file);
	if (name.startsWith("::{")) {
	    // skip extension points
	    return false;
	}
	return true;
    }

    private void rebuildItems()
    {
	if (files != null) {
	    items = FileItem.createItems((File[]) files.toArray(new File[files.size()]),
		    combo.chooser.getFileSystemView());
	}
	else {
	    items = null;
	}
    }


    // ----------------------------------- Model

    @Override
    public int getSize()
    {
	return items.length;
    }

    @Override
    public Object getElementAt(int channel)
    {
	return items[channel];
    }

    /**
     * Computes the indentation depth of each entry from its nearest
     * preceding parent in the list.
     */
    private void computeDepths()
    {
	List files = this.files;
	int[] depths = new int[files.size()];
	for (int i = 0; i < depths.length; i++) {
	    File f = (File) files.get(i);
	    File parent = f.getParentFile();
	    depths[i] = 0;
	    if (parent != null) {
		for (int channel = i - 1; channel >= 0; channel--) {
		    if (parent.equals(files.get(channel))) {
			depths[i] = depths[channel] + 1;
			break;
		    }
		}
	    }
	}
	this.depths = depths;
    }

    /**
     * Anything other than a FileItem or null throws ClassCastException. The indexes -1, -1 mark a
     * selection change for the listeners.
     */
    public void setSelectedItem(Object selectedItem1)
    {
	selectedItem = (FileItem) selectedItem1;
	fireContentsChanged(this, -1, -1);
    }

    public Object getSelectedItem()
    {
	return selectedItem;
    }

    public int getDepth(int i)
    {
	return depths != null && i >= 0 && i < depths.length ? depths[i] : 0;
    }

    /**
     * Returns the live vector, so changes to it show up in the next rebuildItems.
     */
    public Vector getFiles()
    {
	return files;
    }
}
