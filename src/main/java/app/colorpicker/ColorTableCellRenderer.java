/*
 * Draws a Color cell without editing it, using the same swatch, description and button layout as
 * ColorCellEditor. JTable calls getTableCellRendererComponent for each cell, which stores the
 * value in the color field, picks selection or normal table colours and rewrites the text.
 * Painting then goes through ColorRendererPreviewLabel to paintSwatch, which reads that stored
 * colour. The tooltip reads the same field, so it reflects the last cell rendered.
 */
package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.graphics.ShapePainter;
import app.i18n.TranslationManager;
import app.util.ScaleManager;

public class ColorTableCellRenderer extends JPanel
		implements TableCellRenderer
{
	private static final String unspecifiedText = TranslationManager.getInstance().translate("<Unspecified>"); //$NON-NLS-1$

	private JLabel previewLabel;
	private JLabel valueLabel;
	/**
	 * Drawn for appearance only; no listener is attached to it.
	 */
	private JButton browseButton;

	/**
	 * When set, null values stay null and show as unspecified; otherwise null becomes the default
	 * colour.
	 */
	private boolean nullable;

	private Color color;

	public ColorTableCellRenderer()
	{
		initLayout();
	}

	/**
	 * Uses the same format as the editor's tooltip: "Name (r, g, b)" for a standard colour, "r, g,
	 * b" for any other, and the unspecified text for null only when nullable.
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
		valueLabel = new JLabel((String) null, SwingConstants.LEFT);
		// Left non-opaque so the panel background chosen for each cell shows behind the text.
		valueLabel.setBorder(ScaleManager.getInstance().emptyBorder(0, 4, 0, 0));

		return valueLabel;
	}

	private Component createBrowseButton()
	{
		browseButton = new JButton("..."); //$NON-NLS-1$
		browseButton.setPreferredSize(scaleDimension(new Dimension(20, 20)));

		return browseButton;
	}

	private void initLayout()
	{
		// Registers the panel for tooltips, so getToolTipText(MouseEvent) is consulted.
		setToolTipText(""); //$NON-NLS-1$

		setLayout(new BorderLayout());

		add(BorderLayout.WEST, createPreviewLabel());
		add(BorderLayout.CENTER, createValueLabel());
		add(BorderLayout.EAST, createBrowseButton());
		// Opaque, so the background chosen for each cell fills the whole panel.
		setOpaque(true);
	}

	private Component createPreviewLabel()
	{
		previewLabel = new ColorRendererPreviewLabel(this);

		previewLabel.setPreferredSize(scaleDimension(new Dimension(20, 20)));
		return previewLabel;
	}

	private static Dimension scaleDimension(Dimension size)
	{
		return ScaleManager.getInstance().scaleDimension(size);
	}

	/**
	 * Fills a rectangle inset by a scaled 2 pixels with the stored colour and outlines it in
	 * black; nullable cells without a colour get only the outline.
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
				// For a non-nullable renderer, white is written into the field and used in place
				// of null.
				color = Color.white;
			}

			// draw fill colour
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

	private static int scaleValue(int value)
	{
		return ScaleManager.getInstance().scaleInt(value);
	}

	public Component getTableCellRendererComponent(JTable table,
												Object value,
												boolean isSelected,
												boolean hasFocus,
												int row,
												int column)
	{
		if (nullable)
		{
			color = (Color) value;
		}
		else
		{
			color = value == null ? StandardColors.DEFAULT_COLOR.getColor()
					: (Color) value;
		}

		// Unlike the editor, the colours follow isSelected: selection colours for selected rows,
		// normal table colours otherwise.
		Color bgColor = isSelected
				? UIManager.getColor("Table.selectionBackground") : UIManager //$NON-NLS-1$
				.getColor("Table.background"); //$NON-NLS-1$

		Color selected_FGColor = isSelected
								? UIManager.getColor("Table.selectionForeground") //$NON-NLS-1$
						: UIManager.getColor("Table.foreground"); //$NON-NLS-1$

		setBackground(bgColor);

		valueLabel.setForeground(selected_FGColor);

		updateValueText(color);

		return this;
	}


	public void updateValueText(Color color)
	{
		// Unlike the editor's version, this also stores the colour, so calling it directly changes
		// what the swatch and tooltip show.
		this.color = color;
		// update status text
		if (color != null)
		{
			// A named colour shows its translated name and any other shows "(r, g, b)", such as
			// "(10, 20, 30)"; null on a non-nullable renderer leaves the previous text in place.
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
		this.nullable = nullable;
	}

}
