/*
 * Demo frame showing a JTable whose column edits colors through a ColorCellEditor backed by
 * ColorHistory.getInstance() and draws them with ColorTableCellRenderer.
 */
package app.colorpicker;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.UnsupportedLookAndFeelException;

import app.ui2.FontDefaults;

/** Example of using internal color cell renderer+editor. */
public class ColorTableDemo extends JFrame
{
	private JTable table;

	public ColorTableDemo()
	{ super();
		setSize(400,400);
		initTable();
		setVisible(true);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	private void initTable()
	{
		// One row holds three default colors, but only one column name is given, so the table
		// shows a single column.
		table = new JTable(
			new Object[][]{{
					StandardColors.DEFAULT_COLOR.getColor(),
					StandardColors.DEFAULT_COLOR.getColor(),
					StandardColors.DEFAULT_COLOR.getColor() }},
			new Object[]{"1"});

		// Editor and renderer go on column 0, the only column.
		table.getColumnModel().getColumn(0).setCellEditor(
			new ColorCellEditor(ColorHistory.getInstance()));
		table.getColumnModel().getColumn(0).setCellRenderer(
			new ColorTableCellRenderer());

		getContentPane().add(table);
	}


	/**
	 * Runs the demo.
	 *
	 * @param args command-line arguments
	 */
	public static void main(String args[])
	throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException
	{
		// Font defaults are applied before any Swing component is built.
		FontDefaults.applyDefaults();
		new ColorTableDemo();
	}
}
