package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.filechooser.FileFilter;

/**
 * The "Files of Type" box of the file chooser: it lists the chooser's choosable file
 * filters and makes the chosen one the current filter.
 */
class FileTypeComboBox extends JComboBox implements ActionListener, PropertyChangeListener
{
	final FileChooser chooser;
	private boolean loading;

	FileTypeComboBox(FileChooser chooser)
	{
		this.chooser = chooser;
		loadFilters();
		addActionListener(this);
		chooser.addPropertyChangeListener(FileChooser.CHOOSABLE_FILTER_PROPERTY, this);
		chooser.addPropertyChangeListener(FileChooser.FILE_FILTER_PROPERTY, this);
	}

	private void loadFilters()
	{
		loading = true;
		removeAllItems();
		FileFilter[] filters = chooser.getChoosableFileFilters();
		for (int i = 0; i < filters.length; i++)
			addItem(new FileFilterWrapper(filters[i]));
		FileFilter current = chooser.getFileFilter();
		setSelectedItem(current == null ? null : new FileFilterWrapper(current));
		loading = false;
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		loadFilters();
	}

	public void actionPerformed(ActionEvent e)
	{
		FileFilterWrapper item = (FileFilterWrapper) getSelectedItem();
		if (!loading && item != null)
			chooser.setFileFilter(item.getDelegate());
	}
}
