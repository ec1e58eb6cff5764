package app.filechooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * The file name field of the file chooser, with the recent files to pick from. It shows
 * the name of the file selected in the chooser; a typed name becomes the chooser's
 * selection (while the chooser is adjusting), and a name with wildcards filters the files.
 */
class FileNameCombo extends JComboBox implements DocumentListener, PropertyChangeListener
{
	final FileChooser chooser;
	private boolean showingSelection;
	private boolean selectingTyped;

	FileNameCombo(FileChooser chooser)
	{
		super(new Vector(FileChooser.getRecentFiles()));
		this.chooser = chooser;
		setEditable(true);
		setSelectedItem(null);
		getTextField().getDocument().addDocumentListener(this);
		chooser.addPropertyChangeListener(FileChooser.SELECTED_FILE_PROPERTY, this);
	}

	private JTextComponent getTextField()
	{
		return (JTextComponent) getEditor().getEditorComponent();
	}

	/** @return whether no file name is typed. */
	boolean isEmpty()
	{
		return getTextField().getText().trim().length() == 0;
	}

	/** Shows the name of the file selected in the chooser. */
	public void propertyChange(PropertyChangeEvent evt)
	{
		File file = (File) evt.getNewValue();
		if (file == null || selectingTyped)
			return;
		showingSelection = true;
		getTextField().setText(file.getName());
		showingSelection = false;
		chooser.setAdjusting(true);
	}

	public void insertUpdate(DocumentEvent e)
	{
		nameTyped();
	}

	public void removeUpdate(DocumentEvent e)
	{
		nameTyped();
	}

	public void changedUpdate(DocumentEvent e)
	{
	}

	private void nameTyped()
	{
		if (showingSelection)
			return;
		String text = getTextField().getText().trim();
		if (text.indexOf('*') != -1 || text.indexOf('?') != -1)
		{
			chooser.setGlobPattern(text);
			return;
		}
		File file = null;
		if (text.length() > 0)
		{
			file = new File(text);
			if (!file.isAbsolute())
				file = new File(chooser.getCurrentDirectory(), text);
		}
		selectingTyped = true;
		if (chooser.isMultiSelectionEnabled())
			chooser.setSelectedFilesInternal(file == null ? null : new File[]{file}, false);
		else
			chooser.setSelectedFileInternal(file, false);
		selectingTyped = false;
		chooser.setAdjusting(file != null);
	}
}
