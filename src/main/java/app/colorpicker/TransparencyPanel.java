/*
 * Edits a transparency percentage from 0 to 100 through a slider, a text field and two buttons
 * that jump to 0 and 100. Every slider change runs SliderChangeListener, which clears the
 * indeterminate state and calls refresh. refresh copies the value into the text, sets the buttons'
 * enabled state and fires a "transparency" change. Text typed in the field reaches the slider
 * through commitText on Enter or focus loss. The indeterminate state shows "?" until a value is
 * set.
 */
package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import app.db.StatefulButton;
import app.util.ResourceLoader;
import app.util.ScaleManager;

public class TransparencyPanel extends JPanel {
	public static final String TRANSPARENCY_PROPERTY = "transparency";

	JSlider slider;
	private JTextField textField;
	private JButton opaqueButton;
	private JButton transparentButton;
	private JLabel percentLabel;
	private boolean indeterminate;

	/**
	 * Leaves a pending "?" untouched. Otherwise it parses the text and truncates it to int ("37.9"
	 * gives 37), and the slider clamps the result to 0..100. Unparsable text is replaced by the
	 * slider's value.
	 */
	final void commitText() {
		String s = textField.getText();
		if (indeterminate && "?".equals(s)) {
			return;
		}
		try {
			double d = Double.parseDouble(s);
			slider.setValue((int) d);
		} catch (Throwable _ex) {
			textField.setText(String.valueOf(slider.getValue()));
		}
	}

	/**
	 * Instantiates a new transparency panel.
	 */
	public TransparencyPanel() {
		setLayout(new BorderLayout());
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new BorderLayout());
		Dimension dimension = new Dimension(50, 0);
		ScaleManager cmsscalemanager = ScaleManager.getInstance();
		dimension = cmsscalemanager.scaleDimension(dimension);
		jpanel.setPreferredSize(dimension);
		JLabel jlabel = new JLabel("%", 0);
		percentLabel = jlabel;
		jpanel.add("East", jlabel);
		textField = new JTextField();
		textField.setHorizontalAlignment(4);
		TextActionListener textactionlistener = new TextActionListener(this);
		textField.addActionListener(textactionlistener);
		TextFocusListener textfocuslistener = new TextFocusListener(this);
		textField.addFocusListener(textfocuslistener);
		Component component = Box.createHorizontalStrut(cmsscalemanager.scaleInt(4));
		jpanel.add("West", component);
		jpanel.add("Center", textField);
		jpanel.setBorder(cmsscalemanager.emptyBorder(4, 0, 4, 0));
		Component component1 = createControls();
		add("Center", component1);
		add("East", jpanel);
	}

	/**
	 * Read in createControls when each panel is built, so setOpaqueIcon and setTransparentIcon
	 * affect only panels created afterwards.
	 */
	private static Icon opaqueIcon = ResourceLoader.getInstance().loadIcon("images/goFirst.gif");
	private static Icon transparentIcon = ResourceLoader.getInstance().loadIcon("images/goLast.gif");

	public static void setOpaqueIcon(Icon icon) {
		opaqueIcon = icon;
	}

	public static void setTransparentIcon(Icon icon) {
		transparentIcon = icon;
	}

	private Component createControls() {
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new BorderLayout());
		opaqueButton = new StatefulButton(opaqueIcon);
		OpaqueActionListener opaqueactionlistener = new OpaqueActionListener(this);
		opaqueButton.addActionListener(opaqueactionlistener);
		opaqueButton.setToolTipText("Opaque");
		transparentButton = new StatefulButton(transparentIcon);
		TransparentActionListener transparentactionlistener = new TransparentActionListener(this);
		transparentButton.addActionListener(transparentactionlistener);
		transparentButton.setToolTipText("Transparent");
		// Range 0 to 100, starting fully opaque at 0.
		slider = new JSlider(0, 100, 0);
		SliderChangeListener sliderchangelistener = new SliderChangeListener(this);
		slider.addChangeListener(sliderchangelistener);
		slider.setMajorTickSpacing(10);
		slider.setPaintTicks(true);
		jpanel.add("West", opaqueButton);
		jpanel.add("Center", slider);
		jpanel.add("East", transparentButton);
		return jpanel;
	}

	final void refresh() {
		int i = slider.getValue();
		if (indeterminate) {
			textField.setText("?");
			// While indeterminate, the buttons are enabled as if the value were 0.
			i = 0;
		} else {
			textField.setText(String.valueOf(i));
		}
		opaqueButton.setEnabled(super.isEnabled() && i != 0);
		transparentButton.setEnabled(super.isEnabled() && i != 100);
		// The old and new values differ, so the event is always delivered even though it carries
		// no value; listeners call getTransparency.
		firePropertyChange("transparency", false, true);
	}

	public JSlider getSlider() {
		return slider;
	}

	/**
	 * Calls refresh explicitly because setting the value the slider already holds fires no change
	 * event.
	 */
	public void setTransparency(int i) {
		indeterminate = false;
		slider.setValue(i);
		refresh();
	}

	public int getTransparency() {
		return slider.getValue();
	}

	@Override
	public void setEnabled(boolean flag) {
		super.setEnabled(flag);
		slider.setEnabled(flag);
		textField.setEnabled(flag);
		// Buttons follow the same rule as in refresh: opaque is disabled at 0, transparent at 100.
		int i = slider.getValue();
		opaqueButton.setEnabled(flag && i != 0);
		transparentButton.setEnabled(flag && i != 100);
		percentLabel.setEnabled(flag);
	}

	public void setIndeterminate() {
		indeterminate = true;
		refresh();
	}

	public boolean isIndeterminate() {
		return indeterminate;
	}

	final void clearIndeterminate() {
		indeterminate = false;
	}


}
