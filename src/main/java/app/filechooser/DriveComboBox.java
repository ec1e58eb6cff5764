/*
 * A combo box listing file system roots plus the path down to the current folder, backed by
 * DriveComboModel and drawn by DriveCellRenderer. Choosing an entry through a qualifying action
 * event or Enter calls onSelectionChanged, which moves the owning chooser to that folder.
 * setSelectedFile goes the other way, rebuilding the model for a folder and selecting its entry.
 */
package app.filechooser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.filechooser.FileSystemView;

import sun.awt.shell.ShellFolder;

import app.util.Log;
import app.util.SystemUtil;

/**
 * DriveComboBox displays all roots on one combo
 */
public class DriveComboBox extends JComboBox {

    final FileChooser chooser;
    DriveComboModel model;
    static final int MAX_VISIBLE = 10;

    public DriveComboBox(FileChooser fc)
    {
	super();
	this.chooser = fc;
	setModel(model = new DriveComboModel(this));
	setRenderer(new DriveCellRenderer(this));

	// ActionListener
	addListeners();
    }

    private void addListeners()
    {
	// ActionListener
	addActionListener(new ComboSelectListener(this));
	// KeyListener
	addKeyListener(new ComboKeyListener(this));
    }

    protected void onSelectionChanged()
    {
	File dir = null;
	// The model holds FileItem entries; with nothing selected the chooser is given a null
	// directory.
	FileItem item = (FileItem) getSelectedItem();
	if (item != null) {
	    dir = item.getFile();
	}

	chooser.setCurrentDirectory(dir);
    }

    public void setSelectedFile(File selectedFile)
    {
	model.loadFolder(selectedFile);

	int count = model.getSize();
	if (count > 0) {
	    for (int channel = 0; channel < count; channel++) {
		FileItem item = (FileItem) model.getElementAt(channel);
		// Entries are matched by canonical form, so a path written with '..' still finds its
		// entry; an IOException is logged and the loop moves to the next entry.
		try {
		    // if identical
		    if (item.getFile().getCanonicalFile().equals(selectedFile.getCanonicalFile())) {
			setSelectedIndex(channel);
			return;
		    }
		}
		catch (IOException ex) {
		    Log.error(ex);
		}
	    }
	}
    }

    static File[] getComboRoots()
    {
	String sunJavaVersion = System.getProperties().getProperty("java.runtime.version");
	// Plain string comparison: "1.5.0_22" is >= "1.5" and < "1.6", so only 1.5 runtimes on Windows
	// build the list by hand.
	if (sunJavaVersion.compareTo("1.5") >= 0 && sunJavaVersion.compareTo("1.6") < 0 &&
		SystemUtil.isWindows()) {
	    ArrayList<File> v = new ArrayList<>();
	    FileSystemView fsv = FileSystemView.getFileSystemView();
	    File[] roots = fsv.getRoots();
	    if (roots == null || roots.length <= 0) {
		return File.listRoots();
	    }
	    // The first root becomes the top entry and the first file listed under it the second,
	    // followed by that file's own children, one level only.
	    File computer = roots[0];
	    v.add(computer);
	    File[] sysroots = fsv.getFiles(computer, FileChooserUtils.isHiddenFilesHidden());
	    File win = sysroots[0];
	    v.add(win);
	    // add only first level
	    File[] files = win.listFiles();
	    if (files != null) {
		for (File file : files) {
		    v.add(file);
		}
	    }
	    // end windows files
	    for (File r : sysroots) {
		// Other real directories under the first root follow; the identity check skips the entry
		// already added as win.
		if (FileChooserUtils.isRealDirectory(r) && r != win) {
		    v.add(r);
		}
	    }
	    return v.toArray(new File[v.size()]);
	}
	else {
	    // Other runtimes take the shell folder layer's list of chooser combo folders.
	    return (File[]) ShellFolder.get("fileChooserComboBoxFolders");
	}
    }
}
