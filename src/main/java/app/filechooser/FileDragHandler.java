package app.filechooser;

import java.awt.Component;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.io.File;

import javax.swing.JList;
import javax.swing.JTable;

/**
 * Starts dragging the files selected in a file list, file table or folder tree; the
 * paths travel as text, one a line, which the favorites panel takes as a drop.
 */
class FileDragHandler extends DragSourceAdapter implements DragGestureListener
{
	public void dragGestureRecognized(DragGestureEvent e)
	{
		Component c = e.getComponent();
		File[] files = null;
		if (c instanceof FileTree)
			files = ((FileTree) c).getSelectedFiles();
		else if (c instanceof JList)
			files = FileListView.listSelectedFiles((JList) c);
		else if (c instanceof JTable)
			files = FileTableView.getSelectedFilesOf((JTable) c);
		if (files == null || files.length == 0)
			return;
		StringBuilder paths = new StringBuilder();
		for (int i = 0; i < files.length; i++)
		{
			if (files[i] == null)
				continue;
			if (paths.length() > 0)
				paths.append('\n');
			paths.append(files[i].getAbsolutePath());
		}
		e.startDrag(DragSource.DefaultLinkDrop, new StringSelection(paths.toString()), this);
	}
}
