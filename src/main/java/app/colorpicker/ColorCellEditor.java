/*
 * A table cell editor panel that shows a color swatch, a text description and a "..." button, and
 * edits the color either in a modal chooser dialog or in a popup holding a ColorChooserPanel. The
 * edited value lives in the color field, which the setup methods, painting, tooltip and the
 * chooser callbacks all read or replace. A chosen color is stored, reported to the optional
 * ColorSelectionListener, and editing ends by notifying each registered CellEditorListener. The
 * popupVisible and stopOnPopupClose flags are shared with ColorEditorPopupListener, which decides
 * what closing or cancelling the popup does to the edit.
 */
package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import app.dialog.Dialogs;
import app.i18n.TranslationManager;
import app.menu.ExtendedPopupMenu;
import app.graphics.ShapePainter;
import app.util.ScaleManager;

public class ColorCellEditor extends JPanel
		implements TableCellEditor, ColorListener
{
	/**
	 * Translated once when the class loads and reused as the tooltip, the value text and the reset
	 * item label for a null color.
	 */
	private static final String unspecifiedText =
					TranslationManager.getInstance().translate("<Unspecified>");

	private JLabel previewLabel;
	private JLabel valueLabel;
	private JButton browseButton;

	/**
	 * openEditor only tests for MODE_DIALOG, so any other mode value, for example 1, behaves like
	 * MODE_POPUP.
	 */
	public static final int MODE_POPUP = 0;
	public static final int MODE_DIALOG = 2;

	private int editorMode = MODE_POPUP;

	/**
	 * Read by ColorEditorPopupListener: when true, hiding the popup stops editing.
	 */
	boolean stopOnPopupClose = true;

	private ColorSelectionListener colorListener = null;

	/**
	 * When true, a null value is kept and shown as unspecified; when false,
	 * getTableCellEditorComponent replaces null with the default color.
	 */
	private boolean nullable;

	/**
	 * The reset item appears only when this is set, the editor is nullable and the current color
	 * is not null.
	 */
	private boolean resetEnabled = true;

	private MouseListener mouseListener = new ColorEditorMouseListener(this);

	private JPopupMenu popupMenu;

	private ColorChooserPanel colorChooser;

	private Color color = StandardColors.DEFAULT_COLOR.getColor();

	/**
	 * Set once the popup is shown and cleared by colorChosen or the popup listener;
	 * cancelCellEditing fires only while it is false.
	 */
	boolean popupVisible = false;

	/**
	 * Holds CellEditorListener objects; addCellEditorListener keeps out null and duplicates.
	 */
	private Vector listeners = new Vector();

	/**
	 * A single event whose source is this editor, reused for every notification.
	 */
	private ChangeEvent changeEvent = new ChangeEvent(this);

	/**
	 * Given to each new ColorChooserPanel, and every color picked in the popup is added to it.
	 */
	private ColorSource colorHolder;

	private boolean alphaEnabled;

	/**
	 * Uses the shared ColorHistory as the color source, in popup mode.
	 */
	public ColorCellEditor()
	{
		this(ColorHistory.getInstance());
	}

	public void setColorListener(ColorSelectionListener colorListener)
	{
		this.colorListener = colorListener;
	}

	public ColorCellEditor(ColorSource colorHolder, int editorMode)
	{
		super();
		this.colorHolder = colorHolder;

		this.editorMode = editorMode;

		// Field initializers such as mouseListener have already run here, so the labels built in
		// initLayout can register it.
		initLayout();
	}

	public ColorCellEditor(ColorSource colorHolder)
	{
		this(colorHolder, MODE_POPUP);
	}

	/**
	 * A named color gives its translated name plus the named entry's RGB in parentheses, e.g. name
	 * followed by " (255, 0, 0)"; an unnamed color gives bare "12, 34, 56"; null gives the
	 * unspecified text only when nullable, otherwise null, so no tooltip shows.
	 */
	public String getToolTipText(MouseEvent e)
	{
		String ret_val = null;

		if (color != null)
		{
			StringBuffer sb = new StringBuffer();

			NamedColor label = StandardColors.findByColor(color);

			if (label != null)
			{
				sb.append(TranslationManager.getInstance().translate(label.getName()));
				sb.append(" ("); //$NON-NLS-1$
				Color col = label.getColor();
				sb.append(col.getRed());
				sb.append(", "); //$NON-NLS-1$
				sb.append(col.getGreen());
				sb.append(", "); //$NON-NLS-1$
				sb.append(col.getBlue());
				sb.append(")"); //$NON-NLS-1$

				ret_val = sb.toString();
			}
			else
			{
				sb.append(color.getRed());
				sb.append(", "); //$NON-NLS-1$
				sb.append(color.getGreen());
				sb.append(", "); //$NON-NLS-1$
				sb.append(color.getBlue());

				ret_val = sb.toString();
			}
		}
		else if (nullable)
		{
			ret_val = unspecifiedText;
		}

		return ret_val;
	}

	private Component createValueLabel()
	{
		// Starts with no text; updateValueText fills it in. The 4 pixel left border keeps the text
		// off the swatch.
		valueLabel = new JLabel((String) null, SwingConstants.LEFT);
		valueLabel.setOpaque(true);
		valueLabel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
		valueLabel.addMouseListener(mouseListener);

		return valueLabel;
	}

	private Component createBrowseButton()
	{
		browseButton = new JButton("..."); //$NON-NLS-1$
		// 20 by 20 is scaled through ScaleManager so the button keeps its size on scaled displays.
		browseButton.setPreferredSize(scaleDimension(new Dimension(20, 20)));
		browseButton.addActionListener(new ColorEditorButtonListener(this));

		return browseButton;
	}

	private static Dimension scaleDimension(Dimension size)
	{
		return ScaleManager.getInstance().scaleDimension(size);
	}

	final void openEditor()
	{
		// In dialog mode a null result keeps the current color, editing is stopped either way, and
		// the color is not added to the color source.
		if (editorMode == MODE_DIALOG)
		{
			// show as a dialog
			Color newColor = Dialogs.showColorChooser(SwingUtilities.getRoot(this),
														"Select Color",
														color);

			if (newColor != null)
			{
				if (colorListener != null)
				{
					colorListener.onColorChanged(newColor);
				}

				color = newColor;
			}

			stopCellEditing();
		}
		else
		{
			// A new popup and chooser are built on every open, so alphaEnabled and resetEnabled
			// changes take effect on the next open; the chooser reports back through colorChosen.
			popupMenu = new ExtendedPopupMenu();
			popupMenu.addPopupMenuListener(new ColorEditorPopupListener(this));

			colorChooser = new ColorChooserPanel(colorHolder, color);
			colorChooser.setDefaultPanelEnabled(alphaEnabled);

			colorChooser.addListener(this);

			JMenuItem setNullItem = null;

			if (nullable && color != null && resetEnabled)
			{
				setNullItem =
					new JMenuItem(unspecifiedText, new ColorSwatchIcon(this));

				setNullItem.addActionListener(new ColorEditorResetListener(this));
			}

			if (setNullItem != null)
			{
				popupMenu.add(setNullItem);
				popupMenu.add(colorChooser);

				// The popup must fit both rows: width is the larger width, height the sum, e.g.
				// chooser 200x150 and item 120x20 give 200x170.
				Dimension preffered = colorChooser.getPreferredSize();
				Dimension nullSize = setNullItem.getPreferredSize();

				preffered.width = Math.max(preffered.width, nullSize.width);

				preffered.height += nullSize.height;

				popupMenu.setPreferredSize(preffered);
			}
			else
			{
				popupMenu.add(colorChooser);
				popupMenu.setPreferredSize(colorChooser.getPreferredSize());
			}

			// The popup starts right-aligned with the editor: a 150 wide editor and a 200 wide
			// popup give x = -50, y = editor height.
			int w = popupMenu.getPreferredSize().width;
			int h = popupMenu.getPreferredSize().height;

			// right-aligned with the editor, just below it
			int x = getWidth() - w;
			int y = getHeight();

			// keep the popup inside the screen that holds the editor's centre
			Point p = new Point((int) (getWidth() / 2.0),
							(int) (getHeight() / 2.0));

			SwingUtilities.convertPointToScreen(p, this);

			Rectangle monitorBounds = null;

			// The first screen device whose bounds contain the editor's centre decides the
			// clamping; if none does, the popup is placed unclamped.
			GraphicsDevice[] devices =
				GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();

			if (devices != null)
			{
				for (int i = 0; i < devices.length; i++)
				{
					GraphicsConfiguration config = devices[i].getDefaultConfiguration();

					if (config != null)
					{
						Rectangle bounds = config.getBounds();

						if (bounds != null && bounds.contains(p))
						{
							monitorBounds = bounds;
							break;
						}
					}
				}

				if (monitorBounds != null)
				{
					// First shift left or up by any overflow past the right or bottom edge, e.g.
					// screen x 1800 plus width 200 against maxX 1920 moves x left by 80; the
					// second pass then pushes back right or down past the left or top edge, so for
					// a popup larger than the screen the left and top edges win.
					p = new Point((int) x, (int) y);

					SwingUtilities.convertPointToScreen(p, this);

					if ((p.getX() + w) > monitorBounds.getMaxX())
					{
						x -= (p.getX() + w) - monitorBounds.getMaxX();
					}

					if ((p.getY() + h) > monitorBounds.getMaxY())
					{
						y -= (p.getY() + h) - monitorBounds.getMaxY();
					}

					p = new Point((int) x, (int) y);

					SwingUtilities.convertPointToScreen(p, this);

					if (p.getX() < monitorBounds.getX())
					{
						x += monitorBounds.getX() - p.getX();
					}

					if (p.getY() < monitorBounds.getY())
					{
						y += monitorBounds.getY() - p.getY();
					}
				}
			}

			popupMenu.show(this, (int) x, (int) y);

			// Set after showing so cancelCellEditing leaves the end of editing to the popup
			// listener.
			popupVisible = true;
		}
	}

	private void initLayout()
	{
		// A non-null tooltip text registers the panel with the Swing tooltip manager, so
		// getToolTipText(MouseEvent) is asked for the text.
		setToolTipText("");

		setLayout(new BorderLayout());

		add(BorderLayout.WEST, createPreviewLabel());
		add(BorderLayout.CENTER, createValueLabel());
		add(BorderLayout.EAST, createBrowseButton());
	}

	private Component createPreviewLabel()
	{
		previewLabel = new ColorEditorPreviewLabel(this);

		previewLabel.addMouseListener(mouseListener);
		previewLabel.setPreferredSize(scaleDimension(new Dimension(20, 20)));
		previewLabel.setOpaque(true);

		return previewLabel;
	}

	private static int scaleValue(int value)
	{
		return ScaleManager.getInstance().scaleInt(value);
	}

	/**
	 * Insets the swatch by a scaled 2 pixels on every side: a 20x20 label at scale 1 gives a 16x16
	 * rectangle at (2,2). A nullable null color draws only the black outline; a non-nullable null
	 * color is replaced in the field by white, which getCellEditorValue then returns.
	 */
	void paintSwatch(Graphics g)
	{
		double width = previewLabel.getWidth();
		double height = previewLabel.getHeight();

		Rectangle2D rect = new Rectangle2D.Double(scaleValue(2),
				scaleValue(2), width - scaleValue(4), height - scaleValue(4));

		Graphics2D g2d = (Graphics2D) g;

		if (!nullable || color != null)
		{
			if (color == null)
			{
				color = Color.white;
			}

			g2d.setColor(color);
			g2d.fill(rect);
		}

		g2d.setColor(Color.black);
		ShapePainter.getInstance().drawRect(g2d,
			(int) rect.getX(),
			(int) rect.getY(),
			(int) rect.getWidth(),
			(int) rect.getHeight());
	}

	/**
	 * Like getTableCellEditorComponent but stores the color as given, with no default substituted
	 * for null.
	 */
	public Component setColor(Color color)
	{
		this.color = color;

		Color bgColor = UIManager.getColor("Table.selectionBackground"); //$NON-NLS-1$
		Color selected_FGColor = UIManager.getColor("Table.selectionForeground"); //$NON-NLS-1$

		setBorder(UIManager.getBorder("List.focusCellHighlightBorder")); //$NON-NLS-1$

		valueLabel.setBackground(bgColor);
		valueLabel.setForeground(selected_FGColor);

		previewLabel.setBackground(bgColor);

		updateValueText(this.color);

		return this;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	public Component getTableCellEditorComponent(JTable table,
												Object value, boolean isSelected, int row, int column)
	{
		if (nullable)
		{
			// Nullable editors keep the value as is, including null.
			color = (Color) value;
		}
		else
		{
			color = value == null ? StandardColors.DEFAULT_COLOR.getColor()
					: (Color) value;
		}

		// The editor is always styled as a selected table cell.
		Color bgColor = UIManager.getColor("Table.selectionBackground"); //$NON-NLS-1$
		Color selected_FGColor = UIManager.getColor("Table.selectionForeground"); //$NON-NLS-1$

		setBorder(UIManager.getBorder("List.focusCellHighlightBorder")); //$NON-NLS-1$

		valueLabel.setBackground(bgColor);
		valueLabel.setForeground(selected_FGColor);

		previewLabel.setBackground(bgColor);

		updateValueText(this.color);

		return this;
	}

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	public Object getCellEditorValue()
	{
		return color;
	}

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#isCellEditable(java.util.EventObject)
	 */
	public boolean isCellEditable(EventObject anEvent)
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#shouldSelectCell(java.util.EventObject)
	 */
	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#stopCellEditing()
	 */
	public boolean stopCellEditing()
	{
		// Always reports success; listeners then read the new value through getCellEditorValue.
		fireEditingStopped();
		return true;
	}

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#cancelCellEditing()
	 */
	public void cancelCellEditing()
	{
		if (!popupVisible)
		{
			fireEditingCanceled();
		}
		// while the popup is open, the popup listener ends the editing
	}

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#addCellEditorListener(javax.swing.event.CellEditorListener)
	 */
	public void addCellEditorListener(CellEditorListener l)
	{
		if (l != null && listeners.contains(l) == false)
		{
			listeners.add(l);
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#removeCellEditorListener(javax.swing.event.CellEditorListener)
	 */
	public void removeCellEditorListener(CellEditorListener l)
	{
		listeners.remove(l);
	}

	// notify listeners that editing was cancelled
	private void fireEditingCanceled()
	{
		int count = listeners.size();

		if (count > 0)
		{
			// Listeners are copied to an array first so a listener that removes itself during the
			// callback does not disturb the loop.
			CellEditorListener[] clist = new CellEditorListener[count];

			listeners.toArray(clist);

			for (int i = 0; i < count; i++)
			{
				clist[i].editingCanceled(changeEvent);
			}
		}
	}

	// notify listeners that we have ended editing
	private void fireEditingStopped()
	{
		int count = listeners.size();

		if (count > 0)
		{
			CellEditorListener[] clist = new CellEditorListener[count];

			listeners.toArray(clist);

			for (int i = 0; i < count; i++)
			{
				clist[i].editingStopped(changeEvent);
			}
		}
	}

	/**
	 * Updates the text describing the colour
	 *
	 * @param color  the colour to describe
	 */
	public void updateValueText(Color color)
	{
		// update status text
		if (color != null)
		{
			// A named color shows its translated name; any other shows "(r, g, b)" with
			// parentheses, unlike the tooltip. A null color on a non-nullable editor leaves the
			// previous text.
			NamedColor label = StandardColors.findByColor(color);

			if (label != null)
			{
				valueLabel.setText(TranslationManager.getInstance().translate(label.getName()));
			}
			else
			{
				StringBuffer sb = new StringBuffer();

				sb.append("("); //$NON-NLS-1$
				sb.append(color.getRed());
				sb.append(", "); //$NON-NLS-1$
				sb.append(color.getGreen());
				sb.append(", "); //$NON-NLS-1$
				sb.append(color.getBlue());
				sb.append(")"); //$NON-NLS-1$

				valueLabel.setText(sb.toString());
			}
		}
		else if (nullable)
		{
			valueLabel.setText(unspecifiedText);
		}
	}

	@Override
	public void colorChanging(Color color)
	{
		// still being picked: the editor takes the color once it is chosen
	}

	@Override
	public void colorChosen(Color color)
	{
		// Needs a popup opened by openEditor, since colorChooser is used. The color is stored
		// before the menu selection is cleared, which closes the popup, and before editing stops,
		// so listeners read the new value.
		this.color = color;
		MenuSelectionManager.defaultManager().clearSelectedPath();

		stopCellEditing();

		colorChooser.resetCustomColor();

		popupVisible = false;

		if (colorListener != null)
		{
			colorListener.onColorChanged(color);
		}

		// Each chosen color is recorded in the color source after the listener is told.
		colorHolder.addColor(color);
	}

	public Color getColor()
	{
		return color;
	}

	@Override
	public void colorCleared(Color color)
	{
	}

	/**
	 * @param alphaEnabled The alphaEnabled to set.
	 */
	public void setAlphaEnabled(boolean alphaEnabled)
	{
		// Read only when a popup is built, so it applies from the next open.
		this.alphaEnabled = alphaEnabled;
	}

	/**
	 * @param stopOnPopupClose The stopOnPopupClose to set.
	 */
	public void setStopOnPopupClose(boolean stopOnPopupClose)
	{
		this.stopOnPopupClose = stopOnPopupClose;
	}

	/**
	 * @return Returns the nullable.
	 */
	public boolean isNullable()
	{
		return nullable;
	}

	/**
	 * @param nullable The nullable to set.
	 */
	public void setNullable(boolean nullable)
	{
		// Affects the next value set, the swatch painting, the tooltip and the reset item.
		this.nullable = nullable;
	}

	/**
	 * @return Returns the resetEnabled.
	 */
	public boolean isResetEnabled()
	{
		return resetEnabled;
	}

	/**
	 * @param resetEnabled The resetEnabled to set.
	 */
	public void setResetEnabled(boolean resetEnabled)
	{
		this.resetEnabled = resetEnabled;
	}
}
