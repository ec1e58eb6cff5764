/*
 * Shows a stroke's color as a clickable row: a painted swatch, a text label and a "..." button,
 * each of which calls chooseColor. chooseColor asks the StrokeAcceptor about the shared
 * StrokeSpec. Only when it returns true does refresh rewrite the label and tooltip from the spec's
 * color and repaint the swatch. SwatchLabel2 calls back into paintSwatch, so the swatch shows the
 * paint override if one is set, else the spec's current color.
 */
package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import app.graphics.ShapePainter;
import app.i18n.TranslationManager;
import app.util.ScaleManager;

public class ColorField extends JPanel {
	
	private JLabel swatch;
	
	private JLabel textLabel;
	
	private StrokeAcceptor acceptor;
	
	private String labelText;
	
	private String tooltip;
	
	private Paint paint;
	
	private StrokeSpec settings;

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		// Super only changes this panel, so the children must be walked for the swatch, label and
		// button to change state too.
		setEnabledRecursively(enabled, ColorField.this);
	}

	private void setEnabledRecursively(final boolean enabled, final Container container) {
		// Walks the children last to first and recurses into every nested Container; Swing
		// components such as JButton are Containers themselves.
		for (int i = container.getComponentCount() - 1; i >= 0; i--) {
			final Component component = container.getComponent(i);
			component.setEnabled(enabled);
			if (component instanceof Container) {
				setEnabledRecursively(enabled, (Container) component);
			}
		}
	}
	
	/**
	 * Instantiates a new color field.
	 * 
	 * @param strokeacceptor
	 *            the stroke acceptor
	 * @param strokespec
	 *            the stroke spec
	 */
	public ColorField(StrokeAcceptor strokeacceptor, StrokeSpec strokespec) {
		// Delegates with the etched border turned on.
		this(strokeacceptor, strokespec, true);
	}

	/**
	 * Instantiates a new color field.
	 * 
	 * @param strokeacceptor
	 *            the stroke acceptor
	 * @param strokespec
	 *            the stroke spec
	 * @param flag
	 *            whether to draw an etched border
	 */
	public ColorField(StrokeAcceptor strokeacceptor, StrokeSpec strokespec, boolean flag) {
		acceptor = strokeacceptor;
		settings = strokespec;
		setLayout(new BorderLayout());
		setOpaque(false);
		swatch = new SwatchLabel2(this);
		// One listener serves both the swatch and the label, so a click on either starts
		// chooseColor.
		SwatchMouseListener mouselistener = new SwatchMouseListener(this);
		swatch.addMouseListener(mouselistener);
		// Null text with alignment 2 (SwingConstants.LEFT); refresh fills in the text later.
		textLabel = new JLabel((String) null, 2);
		textLabel.addMouseListener(mouselistener);
		JButton jbutton = new JButton("...");
		SwatchActionListener actionlistener = new SwatchActionListener(this);
		jbutton.addActionListener(actionlistener);
		// Sizes go through ScaleManager so the row keeps its proportions under display scaling.
		jbutton.setPreferredSize(scaleDimension(new Dimension(20, 20)));
		swatch.setPreferredSize(scaleDimension(new Dimension(25, 20)));
		add("West", swatch);
		add("Center", textLabel);
		add("East", jbutton);
		if (flag) {
			Border border = BorderFactory.createEtchedBorder();
			setBorder(border);
		}
	}

	private static Dimension scaleDimension(Dimension dimension) {
		ScaleManager scalemanager = ScaleManager.getInstance();
		dimension = scalemanager.scaleDimension(dimension);
		return dimension;
	}


	final void chooseColor() {
		if (!isEnabled()) {
			return;
		}
		// The acceptor receives the same StrokeSpec this field reads, so on acceptance refresh
		// picks up whatever color the spec then holds.
		boolean flag = acceptor.accepts(settings);
		if (flag) {
			refresh();
		}
	}

	/**
	 * Updates the text, tooltip and swatch from the current settings.
	 */
	public void refresh() {
		Color color = settings.getColor();
		String s;
		// A label text set through setLabelText replaces the color description in the label; the
		// tooltip still describes the color.
		if (labelText != null) {
			s = labelText;
		} else {
			s = ColorFieldPanel.describeColor(color);
		}
		String s1 = describeColor(color);
		textLabel.setText(s);
		setToolTipText(s1);
		swatch.repaint();
	}

	/**
	 * Builds "r, g, b". When StandardColors knows the color, the translated name comes first and
	 * the numbers go in brackets. An unnamed color (12, 34, 56) gives "12, 34, 56".
	 */
	private String describeColor(Color color) {
		String s = null;
		StringBuffer stringbuffer = new StringBuffer();
		NamedColor namedcolor = StandardColors.findByColor(color);
		if (namedcolor != null) {
			TranslationManager translationmanager = TranslationManager.getInstance();
			s = translationmanager.translate(namedcolor.getName());
			stringbuffer.append(s);
			stringbuffer.append(" (");
		}
		int i = color.getRed();
		stringbuffer.append(i);
		stringbuffer.append(", ");
		int j = color.getGreen();
		stringbuffer.append(j);
		stringbuffer.append(", ");
		int k = color.getBlue();
		stringbuffer.append(k);
		if (namedcolor != null) {
			stringbuffer.append(")");
		}
		return stringbuffer.toString();
	}

	void paintSwatch(Graphics g) {
		int i = swatch.getHeight();
		// Inset by two scaled pixels on each side; at scale 1 with a 20-pixel tall swatch this is
		// (2, 2, 17, 16).
		Rectangle rectangle = new Rectangle(scale(2), scale(2), scale(17), i - scale(4));
		Paint paint;
		// A paint set through setPaint takes precedence over the spec's color in the swatch.
		if (this.paint != null) {
			paint = this.paint;
		} else {
			paint = settings.getColor();
		}
		Graphics2D graphics2d = (Graphics2D) g;
		graphics2d.setPaint(paint);
		graphics2d.fill(rectangle);
		Color color = Color.black;
		graphics2d.setPaint(color);
		ShapePainter shapepainter = ShapePainter.getInstance();
		shapepainter.drawRect(graphics2d, rectangle);
	}

	private static int scale(int i) {
		ScaleManager scalemanager = ScaleManager.getInstance();
		i = scalemanager.scaleInt(i);
		return i;
	}

	public JLabel getTextLabel() {
		return textLabel;
	}

	public String getLabelText() {
		return labelText;
	}

	public void setLabelText(final String labelText) {
		this.labelText = labelText;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(final String tooltip) {
		this.tooltip = tooltip;
	}

	public Paint getPaint() {
		return paint;
	}

	/**
	 * Only stores the paint; it appears at the swatch's next repaint.
	 */
	public void setPaint(final Paint paint) {
		this.paint = paint;
	}
	
}
