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
 * the name of the file selected in the chooser, and the typed name becomes the chooser's
 * selection, also when the selection is reset; a name with wildcards filters the files.
 * Several selected files show as quoted names. The chooser is adjusting while the two
 * are brought in line.
 */
class FileNameCombo extends JComboBox implements DocumentListener, PropertyChangeListener
{
	final FileChooser chooser;

	FileNameCombo(FileChooser chooser)
	{
		super(new Vector(FileChooser.getRecentFiles()));
		this.chooser = chooser;
		setEditable(true);
		setSelectedItem(null);
		getTextField().getDocument().addDocumentListener(this);
		chooser.addPropertyChangeListener(FileChooser.SELECTED_FILE_PROPERTY, this);
		chooser.addPropertyChangeListener(FileChooser.SELECTED_FILES_PROPERTY, this);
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

	/**
	 * Shows the name of the file selected in the chooser; without a selection, the typed
	 * name is selected again, in the current directory.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (chooser.isAdjusting())
			return;
		File file = chooser.getSelectedFile();
		if (file == null)
		{
			if (!isEmpty())
				nameTyped();
			return;
		}
		File[] files = chooser.getSelectedFiles();
		String text = file.getName();
		if (chooser.isMultiSelectionEnabled() && files != null && files.length > 1)
		{
			text = "";
			for (int i = 0; i < files.length; i++)
				text += (i == 0 ? "\"" : " \"") + files[i].getName() + "\"";
		}
		chooser.setAdjusting(true);
		getTextField().setText(text);
		chooser.setAdjusting(false);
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
		if (chooser.isAdjusting())
			return;
		String text = getTextField().getText().trim();
		if (text.indexOf('*') != -1 || text.indexOf('?') != -1)
		{
			chooser.setGlobPattern(text);
			return;
		}
		// several names are typed in quotes: "a" "b"
		String[] names = text.startsWith("\"") ? text.substring(1).split("\"\\s*\"?") : new String[]{text};
		File[] files = new File[names.length];
		for (int i = 0; i < names.length; i++)
		{
			files[i] = new File(names[i]);
			if (!files[i].isAbsolute())
				files[i] = new File(chooser.getCurrentDirectory(), names[i]);
		}
		File file = (text.length() > 0) ? files[0] : null;
		chooser.setAdjusting(true);
		if (chooser.isMultiSelectionEnabled())
			chooser.setSelectedFilesInternal(file == null ? null : files, false);
		else
			chooser.setSelectedFileInternal(file, false);
		chooser.setAdjusting(false);
	}
}
