/*
 * Renders a NamedColorEntry in a list as a two-colour gradient swatch beside its name.
 * getListCellRendererComponent stores the entry's colours and the list's enabled state in fields.
 * GradientSwatchLabel then calls paintSwatch, which reads those fields, and paint greys out the
 * whole cell when the list is disabled.
 */
package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import app.ui2.ComponentHelper;

public class GradientListCellRenderer extends JPanel
		implements ListCellRenderer
{

	private boolean enabled;
	private Color bottomColor;
	private Color topColor;
	private JLabel swatchLabel;
	private JLabel nameLabel;

	public GradientListCellRenderer()
	{
		setLayout(new BorderLayout());

		// Non-opaque with a null background, so only the gradient drawn by paintSwatch shows; its
		// 50x10 size is not scaled.
		swatchLabel = new GradientSwatchLabel(this);
		swatchLabel.setBackground(null);
		swatchLabel.setOpaque(false);
		swatchLabel.setPreferredSize(new Dimension(50, 10));

		setBackground(null);

		nameLabel = new JLabel((String) null, SwingConstants.LEFT);
		nameLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		nameLabel.setOpaque(true);

		add(BorderLayout.WEST, swatchLabel);
		add(BorderLayout.CENTER, nameLabel);
	}

	final void paintSwatch(Graphics g)
	{
		// Insets 3 pixels on each side of the reduced width: a 50x10 label gives a width of 44 and
		// the rectangle (3, 3, 38, 4).
		int width = swatchLabel.getWidth() - 6;
		int height = swatchLabel.getHeight();

		Rectangle2D rect = new Rectangle2D.Double(3, 3,
				width - 3 - 3, height - 3 - 3);

		// Runs vertically along the rectangle's centre line, from topColor at the top to
		// bottomColor at the bottom; the cyclic flag matters only outside that span.
		GradientPaint paint = new GradientPaint((float) (rect.getX()
				+ (rect.getWidth() / 2.0)), (float) (rect.getY()),
				topColor, (float) (rect.getX() + (rect.getWidth() / 2.0)),
				(float) (rect.getY() + (rect.getHeight())),
				bottomColor, true);

		Graphics2D g2d = (Graphics2D) g;

		// draw fill colour
		g2d.setPaint(paint);
		g2d.fill(rect);

		g2d.setPaint(Color.black);
		g2d.draw(rect);
	}

	/**
	 * Paint the component and children, greyed out when disabled
	 *
	 * @param g  the graphics to draw on
	 */
	public void paint(Graphics g)
	{
		super.paint(g);

		// Lays a light grey with alpha 200 out of 255 over the whole cell, children included.
		if (!enabled)
		{
			if (!enabled)
			{
				Graphics2D g2d = (Graphics2D) g;

				int width = getWidth();
				int height = getHeight();

				Rectangle2D rect = new Rectangle2D.Double(0, 0, width - 1,
						height - 1);

				Color color = Color.lightGray;

				g2d.setPaint(new Color(color.getRed(), color.getGreen(),
						color.getBlue(), 200));

				g2d.fill(rect);
			}
		}
	}

	public Component getListCellRendererComponent(JList list,
												Object value,
												int index,
												boolean isSelected,
												boolean hasFocus)
	{
		// A focused cell uses the UIManager focus border; otherwise the border comes from
		// ComponentHelper for the same key.
		setBorder(hasFocus ? UIManager
								.getBorder("List.focusCellHighlightBorder") //$NON-NLS-1$
							: ComponentHelper
								.getUiBorder("List.focusCellHighlightBorder")); //$NON-NLS-1$

		Color bgColor = isSelected
				? UIManager.getColor("List.selectionBackground") : UIManager //$NON-NLS-1$
				.getColor("List.background"); //$NON-NLS-1$

		nameLabel.setBackground(bgColor);

		Color selected_FGColor = isSelected
								? UIManager.getColor("List.selectionForeground") //$NON-NLS-1$
						: UIManager.getColor("List.foreground"); //$NON-NLS-1$

		nameLabel.setForeground(selected_FGColor);

		// A value that is not a NamedColorEntry throws ClassCastException. The primary colour
		// becomes the bottom of the gradient and the secondary colour the top.
		NamedColorEntry entry = (NamedColorEntry) value;

		nameLabel.setText(entry.getName());
		setToolTipText(entry.getName());

		bottomColor = entry.getPrimaryColor();
		topColor = entry.getSecondaryColor();
		enabled = list.isEnabled();

		return this;
	}

}
