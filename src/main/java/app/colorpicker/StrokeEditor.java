/*
 * Edits stroke settings (dash style, weight, color and transparency) and shows a live preview. The
 * constructor builds one row per setting plus a preview label. The listeners on the controls only
 * repaint the preview, and paintPreview reads all four controls directly when drawing. setSettings
 * loads a StrokeSpec into the controls and appends any style the list lacks. getSettings builds a
 * new StrokeSpec from the controls. The strokes array and the style combo stay index-aligned, with
 * index 0 meaning no stroke.
 */
package app.colorpicker;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import app.i18n.TranslationManager;

public class StrokeEditor extends JPanel {
	/**
	 * Style choices, index-aligned with the styleCombo entries; slot 0 is never read as a stroke.
	 */
	private BasicStroke strokes[];
	private JSpinner weightSpinner;
	private TransparencyPanel transparencyPanel;
	private PaintProvider paintProvider;
	/**
	 * Package-visible so TransparencyListener can repaint it.
	 */
	JLabel preview;
	private JComboBox styleCombo;
	private ColorButton colorButton;

	public StrokeEditor(PaintProvider paintprovider, BasicStroke abasicstroke[],
			ColorSource colorsource) {
		paintProvider = paintprovider;
		strokes = abasicstroke;
		buildLayout(abasicstroke, colorsource);
	}

	private void buildLayout(BasicStroke abasicstroke[], ColorSource colorsource) {
		setLayout(new BorderLayout());
		TranslationManager translationmanager = TranslationManager.getInstance();
		java.awt.Component jcomponent = createContent(abasicstroke, colorsource,
				translationmanager);
		add("Center", jcomponent);
	}

	private java.awt.Component createContent(BasicStroke abasicstroke[],
			ColorSource colorsource, TranslationManager translationmanager) {
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new BorderLayout());
		java.awt.Component jcomponent = createSettingsPanel(abasicstroke,
				colorsource, translationmanager);
		jpanel.add("Center", jcomponent);
		jcomponent = createPreviewPanel(translationmanager);
		jpanel.add("East", jcomponent);
		return jpanel;
	}

	private java.awt.Component createSettingsPanel(BasicStroke abasicstroke[],
			ColorSource colorsource, TranslationManager translationmanager) {
		JPanel jpanel = new JPanel();
		jpanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		// Axis 1 stacks the four setting rows vertically.
		jpanel.setLayout(new BoxLayout(jpanel, 1));
		java.awt.Component jcomponent = createStylePanel(abasicstroke,
				translationmanager);
		jpanel.add(jcomponent);
		jcomponent = createWeightPanel(translationmanager);
		jpanel.add(jcomponent);
		jcomponent = createColorPanel(colorsource, translationmanager);
		jpanel.add(jcomponent);
		jcomponent = createTransparencyPanel(translationmanager);
		jpanel.add(jcomponent);
		return jpanel;
	}

	private java.awt.Component createStylePanel(BasicStroke abasicstroke[],
			TranslationManager translationmanager) {
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new BorderLayout());
		jpanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		// The maximum height of 26 keeps the row from stretching in the vertical BoxLayout, while
		// the 2000 width lets it widen.
		jpanel.setMaximumSize(new Dimension(2000, 26));
		Object obj1 = new StringBuffer(translationmanager.translate("Style"));
		((StringBuffer) (obj1)).append(": ");
		JLabel jlabel = new JLabel(((StringBuffer) (obj1)).toString(), 2);
		jlabel.setDisplayedMnemonic('s');
		jlabel.setPreferredSize(new Dimension(90, 20));
		// The array must hold at least one entry, because its first slot is replaced and copying
		// starts at index 1.
		int i = abasicstroke.length;
		Object aobj[] = new Object[i];
		obj1 = new Object();
		System.arraycopy(abasicstroke, 1, aobj, 1, i - 1);
		// the first entry stands for "no stroke"
		aobj[0] = obj1;
		styleCombo = new JComboBox(aobj);
		styleCombo.addItemListener(new StyleListener(this));
		// The renderer receives the full stroke array so it can draw each entry by index.
		styleCombo.setRenderer(new StrokeListCellRenderer(abasicstroke));
		jlabel.setLabelFor(styleCombo);
		jpanel.add("West", jlabel);
		jpanel.add("Center", styleCombo);
		return jpanel;
	}

	private java.awt.Component createWeightPanel(TranslationManager translationmanager) {
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new BorderLayout());
		jpanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		jpanel.setMaximumSize(new Dimension(2000, 26));
		Object obj = new StringBuffer(translationmanager.translate("Weight"));
		((StringBuffer) (obj)).append(": ");
		JLabel jlabel = new JLabel(((StringBuffer) (obj)).toString(), 2);
		jlabel.setDisplayedMnemonic('w');
		jlabel.setPreferredSize(new Dimension(90, 20));
		// Weight starts at 1 and moves in steps of 0.5 between 1 and 20.
		SpinnerModel spinnermodel = new SpinnerNumberModel(1D, 1D, 20D, 0.5D);
		weightSpinner = new JSpinner(spinnermodel);
		weightSpinner.addChangeListener(new WeightListener(this));
		jlabel.setLabelFor(weightSpinner);
		obj = new JPanel();
		((JPanel) (obj)).setLayout(new BorderLayout());
		((JPanel) (obj)).add("West", weightSpinner);
		weightSpinner.setPreferredSize(new Dimension(60, 20));
		jpanel.add("West", jlabel);
		jpanel.add("Center", ((java.awt.Component) (obj)));
		return jpanel;
	}

	private java.awt.Component createColorPanel(ColorSource colorsource,
			TranslationManager translationmanager) {
		JPanel jpanel = new JPanel();
		jpanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		jpanel.setMaximumSize(new Dimension(2000, 26));
		jpanel.setLayout(new BorderLayout());
		Object obj = new StringBuffer(translationmanager.translate("Color"));
		((StringBuffer) (obj)).append(": ");
		JLabel jlabel = new JLabel(((StringBuffer) (obj)).toString(), 2);
		jlabel.setDisplayedMnemonic('l');
		jlabel.setPreferredSize(new Dimension(90, 20));
		colorButton = new ColorButton(colorsource);
		colorButton.setParentComponent(this);
		// The listener is registered for every property, so onColorChanged filters by name.
		colorButton.addPropertyChangeListener(new ColorListener2(this));
		colorButton.setPreferredSize(new Dimension(200, 20));
		jlabel.setLabelFor(colorButton);
		jpanel.add("West", jlabel);
		jpanel.add("Center", colorButton);
		return jpanel;
	}

	private java.awt.Component createTransparencyPanel(
			TranslationManager translationmanager) {
		transparencyPanel = new TransparencyPanel();
		StringBuffer stringbuffer = new StringBuffer(translationmanager.translate("Transparency"));
		stringbuffer.append(": ");
		JLabel jlabel = new JLabel(stringbuffer.toString(), 2);
		JPanel jpanel = new JPanel();
		jpanel.setMaximumSize(new Dimension(2000, 32));
		jpanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		jpanel.setLayout(new BorderLayout());
		jpanel.add("Center", transparencyPanel);
		jpanel.add("West", jlabel);
		jlabel.setDisplayedMnemonic('t');
		jlabel.setPreferredSize(new Dimension(90, 0));
		jlabel.setLabelFor(transparencyPanel.getSlider());
		// Only "transparency" events reach this listener; TransparencyPanel fires one on every
		// refresh.
		transparencyPanel.addPropertyChangeListener("transparency",
				new TransparencyListener(this));
		return jpanel;
	}

	private java.awt.Component createPreviewPanel(
			TranslationManager translationmanager) {
		JPanel jpanel = new JPanel();
		jpanel.setPreferredSize(new Dimension(150, 10));
		jpanel.setBorder(BorderFactory.createTitledBorder(
				translationmanager.translate("Preview")));
		jpanel.setLayout(new BorderLayout());
		preview = new PreviewLabel(this);
		jpanel.add("Center", preview);
		return jpanel;
	}

	/**
	 * Clears to white, fills an inset rectangle with the provider's paint, then outlines it with
	 * the chosen style, weight and color. The rectangle is inset 20 pixels left and right and 40
	 * top and bottom, so a 150 by 200 label gives (20, 40, 110, 120). When the no-stroke entry is
	 * selected, only the fill is drawn.
	 */
	void paintPreview(Graphics g) {
		int i = preview.getWidth();
		int j = preview.getHeight();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, i - 1, j - 1);
		Rectangle rectangle = new Rectangle(20, 40, i - 40, j - 80);
		Paint paint = paintProvider.createPaint(rectangle);
		Graphics2D graphics2d = (Graphics2D) g;
		graphics2d.setPaint(paint);
		graphics2d.fill(rectangle);
		Object obj = styleCombo.getSelectedItem();
		BasicStroke basicstroke = obj instanceof BasicStroke ? (BasicStroke) obj
				: null;
		if (basicstroke != null) {
			double d = ((Number) weightSpinner.getValue()).doubleValue();
			// List strokes are kept at width 1, so the spinner's weight is applied here. The join
			// is forced to 1 (round), while the cap, miter limit and dash pattern are kept.
			if (basicstroke.getLineWidth() != d || basicstroke.getLineJoin() != 1) {
				basicstroke = new BasicStroke((float) d, basicstroke.getEndCap(), 1,
						basicstroke.getMiterLimit(), basicstroke.getDashArray(),
						basicstroke.getDashPhase());
			}
			graphics2d.setStroke(basicstroke);
			java.awt.Color color = colorButton.getColor();
			// Alpha is derived from the transparency slider through GradientSettingsPanel; the
			// color is rebuilt only when its alpha differs.
			int k = GradientSettingsPanel.alphaForTransparency(
					transparencyPanel.getTransparency());
			if (k != color.getAlpha()) {
				color = new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue(),
						k);
			}
			graphics2d.setPaint(color);
			graphics2d.draw(rectangle);
		}
	}

	void onColorChanged(PropertyChangeEvent propertychangeevent) {
		String s = propertychangeevent.getPropertyName();
		// ColorButton may report other property changes; only "color" affects the preview.
		if ("color".equals(s)) {
			preview.repaint();
		}
	}

	final void onWeightChanged() {
		preview.repaint();
	}

	final void onStyleChanged() {
		preview.repaint();
	}

	// Index of the stroke with the same dash pattern, 0 for no stroke, -1 if not found
	static int indexOfStroke(BasicStroke basicstroke, BasicStroke abasicstroke[]) {
		// Matches on the dash pattern alone, ignoring width, cap and join. The scan starts at 1
		// and stops at the first match. Two null arrays count as a match, so a solid stroke maps
		// to the first solid entry. Dashes {4, 2} match an entry with {4, 2} but not {4, 2, 1} or
		// {2, 4}.
		int i = -1;
		if (basicstroke == null) {
			i = 0;
		} else {
			int j = abasicstroke.length;
			for (int k = 1; i == -1 && k < j; k++) {
				BasicStroke basicstroke1 = abasicstroke[k];
				float af[] = basicstroke.getDashArray();
				float af1[] = basicstroke1.getDashArray();
				if (af == null && af1 == null) {
					i = k;
				} else if (af != null && af1 != null) {
					int l = af.length;
					if (l == af1.length) {
						boolean flag = true;
						for (int i1 = 0; flag && i1 < l; i1++) {
							if (af[i1] != af1[i1]) {
								flag = false;
							}
						}

						if (flag) {
							i = k;
						}
					}
				}
			}

		}
		return i;
	}

	/**
	 * Selects the style, color, transparency and weight from the spec, adding the style to the
	 * list when no entry has its dash pattern.
	 */
	public void setSettings(StrokeSpec strokespec) {
		BasicStroke basicstroke = strokespec.getStroke();
		if (basicstroke == null) {
			styleCombo.setSelectedIndex(0);
		} else {
			// Width is normalised to 1 so an added stroke matches the other list entries; the
			// spec's width reaches the spinner separately below.
			if (basicstroke.getLineWidth() != 1.0F) {
				basicstroke = new BasicStroke(1.0F, basicstroke.getEndCap(),
						basicstroke.getLineJoin(), basicstroke.getMiterLimit(),
						basicstroke.getDashArray(), basicstroke.getDashPhase());
			}
			int i = indexOfStroke(basicstroke, strokes);
			// An unknown pattern is appended to both the array and the combo, keeping them
			// aligned. With 4 strokes, the new one lands at index 4, and the renderer is rebuilt
			// on the grown array.
			if (i == -1) {
				int j = strokes.length;
				BasicStroke abasicstroke[] = new BasicStroke[j + 1];
				System.arraycopy(strokes, 0, abasicstroke, 0, j);
				abasicstroke[j] = basicstroke;
				strokes = abasicstroke;
				i = j;
				styleCombo.addItem(basicstroke);
				styleCombo.setRenderer(new StrokeListCellRenderer(strokes));
			}
			styleCombo.setSelectedIndex(i);
		}
		java.awt.Color color = strokespec.getColor();
		// A null color falls back to black so the button always holds a color.
		if (color == null) {
			color = java.awt.Color.black;
		}
		colorButton.setColor(color);
		// The spec's mode value is passed on as the transparency percentage.
		transparencyPanel.setTransparency(strokespec.getMode());
		float f = strokespec.getStrokeWidth();
		// Boxed as Double to match the spinner's double model.
		weightSpinner.setValue(new Double(f));
	}

	/**
	 * The no-stroke entry is a plain Object, so selecting it gives a null stroke in the returned
	 * spec. The width is narrowed from the spinner's double to float.
	 */
	public StrokeSpec getSettings() {
		Object obj = styleCombo.getSelectedItem();
		BasicStroke basicstroke = obj instanceof BasicStroke ? (BasicStroke) obj
				: null;
		return new StrokeSpec(basicstroke, colorButton.getColor(),
				transparencyPanel.getTransparency(),
				(float) ((Number) weightSpinner.getValue()).doubleValue());
	}


}
