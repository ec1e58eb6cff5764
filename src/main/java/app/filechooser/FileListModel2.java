/*
 * A read-only list model over a fixed FileItem array. It holds the given array itself, so items
 * changed through replaceFile show up directly in the view's type-ahead list.
 */
package app.filechooser;

import javax.swing.AbstractListModel;

class FileListModel2 extends AbstractListModel
{
	final FileItem[] files;
	final FileTableView owner;

	FileListModel2(FileTableView owner, FileItem[] items)
	{
		this.owner = owner;
		files = items;
	}

	@Override
	public int getSize()
	{
		return files.length;
	}

	@Override
	public Object getElementAt(int arg0)
	{
		return files[arg0];
	}
}
