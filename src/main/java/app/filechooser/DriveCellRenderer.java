/*
 * Renders each drive combo entry as a label with the file's display name and an icon shifted right
 * by the entry's depth in the combo's model. Entries may be File objects or FileItem wrappers, and
 * anything else shows empty text. On Aqua the label itself is returned, and elsewhere it is
 * wrapped in an IconTextPanel.
 */
package app.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import app.ui2.FileDisplayUtils;

class DriveCellRenderer extends DefaultListCellRenderer {

    /**
     * One IndentedIcon reused for every cell; its icon and indent are overwritten on each call
     * before it is set on the label.
     */
    IndentedIcon indentIcon;
    private IconTextPanel defaultRenderer;
    final DriveComboBox combo;

    public DriveCellRenderer(DriveComboBox combo)
    {
	super();
	this.combo = combo;
	indentIcon = new IndentedIcon(combo);
	defaultRenderer = new IconTextPanel(1);
    }

    public Component getListCellRendererComponent(JList list,
	    Object value,
	    int index,
	    boolean isSelected,
	    boolean cellHasFocus)
    {
	// Outside Aqua the focus state follows selection, so only the selected row gets the focus
	// look.
	if (!FileDisplayUtils.aqua) {
	    cellHasFocus = isSelected;
	}
	super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

	// make background transparent unless selected
	if (FileChooserUtils.isWindowsVistaOrLater() || FileDisplayUtils.aqua) {
	    setOpaque(isSelected);
	}

	File file = null;
	if (value instanceof File) {
	    file = (File) value;
	}
	else if (value instanceof FileItem) {
	    file = ((FileItem) value).getFile();
	}
	else {
	    setText("");
	    return this;
	}

	String name = getDisplayName(file);
	setText(name);

	Icon icon = getIcon(file);
	indentIcon.icon = icon;
	// The depth is looked up by row index; getDepth returns 0 for out-of-range rows such as -1,
	// the index JComboBox uses for its closed display.
	indentIcon.indent = combo.model.getDepth(index);
	setIcon(indentIcon);

	// on Mac return the label itself, elsewhere wrap it
	if (FileDisplayUtils.aqua) {
	    return this;
	}
	else {
	    defaultRenderer.setComponent(this);
	    return defaultRenderer;
	}
    }

    private String getDisplayName(File file)
    {
	return FileDisplayUtils.getDisplayName(file);
    }

    private Icon getIcon(File file)
    {
	return FileDisplayUtils.getFileIcon(file);
    }
}
