/*
 * An in-place editor for the name column. It lays out the file's icon, a gap equal to the
 * renderer's icon-text gap, and a text field filled with the system display name with all of it
 * selected, so the text stays where the rendered name was. The field's preferred width is set to
 * the text width plus room for the caret, capped at the name column's width. Pressing Enter in the
 * field fires editing-stopped, and the edited text becomes the cell value.
 */
package app.filechooser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractCellEditor;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import app.ui2.FileDisplayUtils;

class FileNameEditor extends AbstractCellEditor implements ActionListener, TableCellEditor 
{
	final FileTableView owner;
	private final FileCellRenderer2 renderer;
	private JTextField textField;
	private JPanel panel;
  private TranslucentLabel iconLabel;
  
    public FileNameEditor(FileTableView owner, FileCellRenderer2 renderer) 
    {
    	super();
    	this.owner = owner;
    	this.renderer = renderer;
    	// buildEditor has to run first because addListener attaches to the text field that
    	// buildEditor creates.
    	buildEditor();
    	addListener();    	
    }

    private void addListener() 
  	{
  		textField.addActionListener(this);
  	}

    private void buildEditor() 
    {
    	textField = new JTextField();
		textField.setMargin(new Insets(0, 0, 0, 0));
    	  iconLabel = new TranslucentLabel();
    	panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    	panel.add(iconLabel);
    	// Using the renderer's gap keeps the text from shifting sideways when editing starts.
    	panel.add(Box.createHorizontalStrut(renderer.getIconTextGap()));
    	panel.add(textField);
    	panel.setOpaque(true);
    	panel.setBackground(textField.getBackground());
	}

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
	{
    	// Values that are not a File produce no editor component.
    	if (value instanceof File)
    	{
    		File file = (File) value;
    		
    		String text = owner.chooser.getFileSystemView().getSystemDisplayName(file);
    		textField.setText(text);
    		textField.selectAll();
    		
    		// find width of text, add space for the caret;
    		// if the result extends the column boundary, clip it
			int width = 20 + SwingUtilities.computeStringWidth(textField.getFontMetrics(textField.getFont()),
					textField.getText());
			TableColumn col = owner.table.getColumnModel().getColumn(0);
			int maxWidth = col.getWidth();
			// Example: in a 200 px column with the field at x = 0, text 230 px wide gives 250 px,
			// which is over 200, so the width becomes 199.
			if (textField.getX() + width > maxWidth)
				width = maxWidth - textField.getX() - 1;
			Dimension size = textField.getPreferredSize();
			textField.setPreferredSize(new Dimension(width, size.height));
    		
      iconLabel.setTranslucent(file.isHidden());
      iconLabel.setIcon(FileDisplayUtils.getFileIcon(file));
    		
    		return panel;
    	}
    	else
    		return null;
	}

    @Override
    public Object getCellEditorValue() 
    {
    	// The value handed back when editing stops is the edited name as a String, not a File.
    	return textField.getText();
	}
    
    @Override
    public void actionPerformed(ActionEvent e) 
    {
		fireEditingStopped();
	}

	public JTextField getTextField() 
	{
		return textField;
	}
}
