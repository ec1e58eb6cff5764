/*
 * Renders every cell of the four-column file table, where each cell value is a File and the model
 * column picks what is shown: the name with its icon, the size, the type description, or the
 * modification date. Outside Aqua, the selection highlight is turned off for every column except
 * the name before the base renderer styles the label. The name label is then placed in a shared
 * IconTextPanel sized to the column width, which also dims the icon of hidden files. The other
 * columns return the label itself.
 */
package app.filechooser;

import java.awt.Component;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import app.ui2.FileDisplayUtils;

class FileCellRenderer2 extends DefaultTableCellRenderer
{
	final FileTableView owner;
	private SimpleDateFormat dateFormat;
	/**
	 * One panel is reused for every name cell, so its state is reset on each call rather than kept
	 * per row.
	 */
	private IconTextPanel iconCell=new IconTextPanel();

	public FileCellRenderer2(FileTableView owner)
	{
		this.owner = owner;
		dateFormat = new SimpleDateFormat("M/d/yyyy HH:mm a");
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
    				boolean hasFocus, int rowIndex, int vColIndex)
	{
		// outside Aqua, only the name column shows the selection
    	int modelColIndex = table.convertColumnIndexToModel(vColIndex);
    	// The test uses the model index, so the highlight stays on the name column even after the
    	// header columns are reordered.
    	if ((FileDisplayUtils.aqua == false) && (modelColIndex != 0))
    		isSelected = false;
    
		Component c = super.getTableCellRendererComponent(table, value, isSelected, 
				hasFocus, rowIndex, vColIndex);
		
		File f = (File) value;

		switch (modelColIndex)
    	{
	    	case 0: // name
	    	{
	    		FileSystemView view = owner.chooser.getFileSystemView();
	    		Icon icon = null;
	    			icon = FileDisplayUtils.getFileIcon(f);

	    		setText(FileDisplayUtils.getDisplayName(f));
	       		if (icon != null)
	       			setIcon(icon);
	  			
	  			iconCell.setIconTranslucent(f.isHidden());
	    		break;
	    	}
	    	case 1: // size
	   	 	{
	   	 		// Directories get an empty size cell.
	   	 		if (f.isDirectory() == false)
	   	 		{
	   	 			float len = f.length();
					if (len >= 1024f * 1024f)
					{
						// Adding 0.99 before truncating nearly always rounds up. For example,
						// 1,572,864 bytes is 1.5 MB, and 1.5 + 0.99 gives 2.49, shown as "2 MB".
						// Exactly 1 MB gives 1.99, shown as "1 MB".
						int size = (int) (f.length() / 1024f / 1024f + 0.99f);
						setText("" + size + " MB ");
					}
					else if (len >= 1024f)
					{
						// The same rounding applies to kilobytes: 1536 bytes is 1.5 KB, and 1.5 +
						// 0.99 gives 2.49, shown as "2 KB".
						int size = (int) (f.length() / 1024f + 0.99f);
						setText("" + size + " KB  ");
					}
					else
					{
						int size = (int) (f.length());
						setText("" + size + " B ");
					}
				}
	    		else
	    			setText("");

			  setHorizontalAlignment(JLabel.RIGHT);
	    
	    		break;
	  		}
		    case 2: // type
	    	{
	    	 	setText(FileDisplayUtils.getTypeDescription(f));
	    		break;  
	    	}
		    case 3: // date
	    	{
	    		FileSystemView view = owner.chooser.getFileSystemView();
	    		// Drives show no date.
	    		if (view.isDrive(f) == false)
	    		{
 	   	 		setText("" + dateFormat.format(new Date(f.lastModified())));
 	   	 	}
	    		else 
	    			setText("");
	    	
	    		break;  
	    	}
    	}
		
		FileChooserUtils.styleComponent(this, isSelected, table.hasFocus());
    		
    if (modelColIndex == 0)
    {
    	// Model column 0 is converted to its view position, so the panel matches the name column's
    	// current width wherever that column is displayed.
    	TableColumn column = table.getColumnModel().getColumn(table.convertColumnIndexToView(0));
    	int width = column.getWidth();
    	iconCell.setComponentWithWidth(this, width);
    	return iconCell;
    }
    else
    	return c;
	}		
}
