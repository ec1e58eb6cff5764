package app.filechooser;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

/**
 * Base of the views of a {@link FileBrowserPanel} ({@link FileListView list} and
 * {@link FileTableView details}): it hands the view's selection to the chooser and
 * renames the selected file in place with a {@link RenameField}.
 */
abstract class FileView extends JPanel
{
	final FileChooser chooser;
	final FileBrowserPanel browserPanel;
	final RenameField renameField;
	private File renamedFile;
	private int renamedIndex = -1;

	FileView(FileChooser chooser, FileBrowserPanel browserPanel)
	{
		this.chooser = chooser;
		this.browserPanel = browserPanel;
		renameField = new RenameField(this);
		renameField.setVisible(false);
		initComponents(renameField);
		installListeners();
	}

	/** Builds the view's components; the rename field goes on top of them. */
	protected abstract void initComponents(RenameField field);

	protected void installListeners()
	{
		addViewportListeners();
	}

	/** Hook for views whose viewport shows more than their focus component. */
	protected void addViewportListeners()
	{
	}

	protected abstract JComponent getFocusComponent();

	protected abstract void setFiles(File[] files);

	public abstract File getSelectedFile();

	public abstract File[] getSelectedFiles();

	public abstract void setSelectedFile(File file);

	public abstract void setSelectedFiles(File[] files);

	public abstract void setMultiSelection(boolean multiSelection);

	public abstract void ensureSelectionVisible();

	protected abstract int getLeadIndex();

	protected abstract int getSelectedIndex();

	protected abstract int[] getSelectedIndices();

	protected abstract void selectIndex(int index);

	protected abstract void clearSelection();

	protected abstract int indexAt(int x, int y);

	/** Returns the bounds of the name of the item, in the coordinates of this view. */
	protected abstract Rectangle getNameBounds(int index);

	protected abstract void replaceFile(int index, File newFile);

	/**
	 * Hands the files selected in the view to the chooser.
	 */
	void selectionChanged(ListSelectionEvent e)
	{
		if (chooser.isMultiSelectionEnabled())
			chooser.setSelectedFilesInternal(getSelectedFiles(), false);
		else
			chooser.setSelectedFileInternal(getSelectedFile(), false);
	}

	/**
	 * Tells whether a typed key jumps to the entry starting with it.
	 */
	boolean acceptsTypeAhead(char c)
	{
		return c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c) && !renameField.isVisible();
	}

	boolean containsComponent(Component c)
	{
		return FileChooserUtils.isAncestor(this, c);
	}

	/**
	 * Selects the item under the point unless it is selected already; clears the
	 * selection when there is no item there.
	 */
	void selectAtPoint(int x, int y)
	{
		int index = indexAt(x, y);
		if (index == -1)
		{
			clearSelection();
			return;
		}
		int[] selected = getSelectedIndices();
		for (int i = 0; i < selected.length; i++)
		{
			if (selected[i] == index)
				return;
		}
		selectIndex(index);
	}

	/**
	 * Shows the rename field over the name of the selected file.
	 */
	public void startRename()
	{
		int index = getSelectedIndex();
		if (index == -1)
			index = getLeadIndex();
		File file = getSelectedFile();
		if (index == -1 || file == null)
			return;
		renamedIndex = index;
		renamedFile = file;
		renameField.showEditor(getNameBounds(index), file.getName());
	}

	void cancelRename()
	{
		renamedIndex = -1;
		renameField.hideEditor();
		getFocusComponent().requestFocus();
	}

	/**
	 * Renames the file to the name in the rename field; a failure is reported to the user.
	 */
	void commitRename()
	{
		if (renamedIndex == -1)
			return;
		int index = renamedIndex;
		renamedIndex = -1;
		renameField.hideEditor();
		String newName = renameField.getText();
		if (!newName.equals(renamedFile.getName()))
		{
			File renamed = FileChooserUtils.renameFile(renamedFile, newName);
			if (renamed == null)
			{
				FileDialogs.showRenameError(SwingUtilities.getRoot(this),
					chooser.getFileSystemView().getSystemDisplayName(renamedFile));
			}
			else
			{
				replaceFile(index, renamed);
				selectionChanged(null);
				repaint();
			}
		}
		getFocusComponent().requestFocus();
	}
}
