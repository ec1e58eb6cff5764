/*
 * Builds a 12-hour time editor from hour, minute, second and AM/PM spinners with separator labels,
 * laid out by hand. setTime splits a Date into the spinners, and getTime rebuilds a Date from them
 * on top of the last date given, so the date part survives editing. Each spinner's text field
 * reports value changes through EditorChangeListener to notifyListeners, which calls every
 * registered TimeChangeListener. isUpdating lets those listeners tell changes made by setTime
 * apart from user edits.
 */
package app.ui.field;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import app.i18n.Translator;
import app.util.ScaleManager;

public class TimePicker extends JComponent {
	/**
	 * Sizes pass through ScaleManager so they follow the display scale.
	 */
	public static final int ICON_SIZE = scaled(19 + 2);
	public static final int SPINNER_WIDTH = scaled(20);

	/**
	 * Horizontal space that placeComponent adds after each child.
	 */
	private final int gap = scaled(5);

	// Store the last date set
	private Date time;

	// AM/PM translations
	private final String amText;
	/**
	 * getTime compares the AM/PM spinner value with this exact translated string.
	 */
	private final String pmText;

	// Hours spinner
	private final TimeSpinner hourSpinner;
	private final JLabel hourSeparator;

	// Minutes spinner
	private final TimeSpinner minuteSpinner;
	private final JLabel minuteSeparator;

	// Seconds spinner
	private final TimeSpinner secondSpinner;

	// AM/PM spinner
	private final JLabel ampmGap;
	private final TimeSpinner ampmSpinner;

	// Listeners notified when the time changes
	private final ArrayList<TimeChangeListener> listeners;

	// Save the change state
	private boolean updating;

	/**
	 * gt becomes each spinner's next-button icon and lt its previous-button icon. The hour spinner
	 * runs from 0 to 11 because the AM/PM spinner carries which half of the day it is.
	 */
	public TimePicker(Icon gt, Icon lt) {
		amText = Translator.translate("AM");
		pmText = Translator.translate("PM");
		listeners = new ArrayList<TimeChangeListener>();

		hourSpinner = createNumberSpinner(0, 11, 0, lt, gt);
		hourSeparator = new JLabel(":");
		minuteSpinner = createNumberSpinner(0, 59, 0, lt, gt);
		minuteSeparator = new JLabel(":");
		secondSpinner = createNumberSpinner(0, 59, 0, lt, gt);
		ampmGap = new JLabel(" ");
		ampmSpinner = createChoiceSpinner(new String[] { amText, pmText }, lt, gt);

		// With no layout manager, doLayout positions the children itself through
		// computePreferredSize(true).
		setLayout(null);

		add(hourSpinner);
		add(hourSeparator);
		add(minuteSpinner);
		add(minuteSeparator);
		add(secondSpinner);
		add(ampmGap);
		add(ampmSpinner);
	}

	static int scaled(int i) {
		return ScaleManager.getInstance().scaleInt(i);
	}

	/**
	 * Null listeners are ignored; a listener added twice is called twice.
	 */
	public void addTimeListener(TimeChangeListener l) {
		if (l != null)
			listeners.add(l);
	}

	public void removeTimeListener(TimeChangeListener l) {
		if (l != null)
			listeners.remove(l);
	}

	final void notifyListeners() {
		// Iterating over a snapshot lets a listener add or remove listeners during its callback
		// without disturbing this loop.
		TimeChangeListener[] stack = listeners.toArray(new TimeChangeListener[listeners.size()]);

		for (TimeChangeListener l : stack)
			l.timeChanged(this);
	}

	private TimeSpinner createNumberSpinner(int min, int max, int value, Icon lt, Icon gt) {
		TimeSpinner spinner;
		spinner = new TimeSpinner(this, new CircularNumberModel(this, value, min, max, 1), lt, gt);

		// The "00" pattern pads values to two digits, so 7 shows as 07.
		spinner.setEditor(new JSpinner.NumberEditor(spinner, "00"));

		return spinner;
	}

	private TimeSpinner createChoiceSpinner(String[] choices, Icon lt, Icon gt) {
		TimeSpinner spinner;

		// Create a list model for the given choices
		spinner = new TimeSpinner(this, new CircularListModel(this, choices), lt, gt);
		// AM/PM can only be stepped with the buttons, not typed. This has effect only if the UI
		// has already added both buttons and the editor.
		spinner.setEditorFocusable(false);

		return spinner;
	}

	@Override
	public Dimension getPreferredSize() {
		return computePreferredSize(false);
	}

	@Override
	public void doLayout() {
		// Children get their preferred sizes, placed from x = 0 regardless of this component's
		// actual size.
		computePreferredSize(true);
	}

	private Dimension computePreferredSize(boolean layout) {
		Dimension dim1 = hourSpinner.getPreferredSize();
		Dimension dim2 = hourSeparator.getPreferredSize();
		Dimension dim3 = minuteSpinner.getPreferredSize();
		Dimension dim4 = minuteSeparator.getPreferredSize();
		Dimension dim5 = secondSpinner.getPreferredSize();
		Dimension dim6 = ampmGap.getPreferredSize();
		Dimension dim7 = ampmSpinner.getPreferredSize();

		// Six gaps cover the spaces between seven children. For example, gap 5 and child widths
		// 35, 4, 35, 4, 35, 4 and 35 give 30 + 152 = 182.
		int w = gap * 6 + dim1.width + dim2.width + dim3.width + dim4.width + dim5.width + dim6.width + dim7.width;
		int h = Math.max(dim1.height,
				Math.max(dim2.height,
				Math.max(dim3.height,
				Math.max(dim4.height,
				Math.max(dim5.height, Math.max(dim6.height, dim7.height))))));

		if (layout) {
			int offset = 0;
			int y = 0;

			offset = placeComponent(offset, y, h, hourSpinner, dim1);
			offset = placeComponent(offset, y, h, hourSeparator, dim2);
			offset = placeComponent(offset, y, h, minuteSpinner, dim3);
			offset = placeComponent(offset, y, h, minuteSeparator, dim4);
			offset = placeComponent(offset, y, h, secondSpinner, dim5);
			offset = placeComponent(offset, y, h, ampmGap, dim6);
			offset = placeComponent(offset, y, h, ampmSpinner, dim7);
		}

		return new Dimension(w, h);
	}

	private int placeComponent(int x, int y, int ch, Component c, Dimension d) {
		// Centers the child vertically in the row: a 16-pixel label in a 100-pixel row gets y =
		// 42.
		y += (ch - d.height) / 2;

		c.setBounds(x, y, d.width, d.height);

		// Returns the x where the next child starts, with the gap placed after this child.
		return x + d.width + gap;
	}

	@Override
	public void setEnabled(boolean state) {
		super.setEnabled(state);

		hourSpinner.setEnabled(state);
		hourSeparator.setEnabled(state);
		minuteSpinner.setEnabled(state);
		minuteSeparator.setEnabled(state);
		secondSpinner.setEnabled(state);
		ampmGap.setEnabled(state);
		ampmSpinner.setEnabled(state);
	}

	public void setTime(Date t) {
		String ampm;
		int hour;
		int minute;
		int second;
		Date date;

		// updating stays true while the spinners are set, because each setValue makes the editor's
		// text field fire a value change that reaches notifyListeners. The finally block clears it
		// even if a setValue throws.
		try {
			// Let know we are updating
			updating = true;

			// Clones date
			if (t != null)
				date = new Date(t.getTime());
			else
				date = new Date();

			// Extract components
			hour = date.getHours();
			minute = date.getMinutes();
			second = date.getSeconds();

			// Set values
			if (hour >= 12) {
				// Converts to 12-hour form: 15:30:05 gives hour 3 and PM, 12:00 gives hour 0 and
				// PM, and 0:00 gives hour 0 and AM.
				hour -= 12;
				ampm = pmText;
			} else
				ampm = amText;

			// Update UI
			hourSpinner.setValue(hour);
			minuteSpinner.setValue(minute);
			secondSpinner.setValue(second);
			// After the spinners are set, the argument t itself is stored. It may be null, in
			// which case getTime starts from the current moment.
			ampmSpinner.setValue(ampm);

			// Save provided time
			time = t;
		} finally {
			updating = false;
		}
	}

	/**
	 * Copies the stored date, or takes the current time when none is stored, and overwrites only
	 * hour, minute and second from the spinners. Year, month, day and milliseconds therefore come
	 * from that base. Date's setters work in the local time zone.
	 */
	public Date getTime() {
		Date date;
		int hour;
		int minute;
		int second;

		if (time != null)
			date = new Date(time.getTime());
		else
			date = new Date();

		// Extract info
		hour = (Integer) hourSpinner.getValue();
		minute = (Integer) minuteSpinner.getValue();
		second = (Integer) secondSpinner.getValue();

		if (pmText.equals(ampmSpinner.getValue()))
			hour += 12;

		// PM adds 12 back, so hour 3 with PM becomes 15, while hour 0 with AM stays 0.
		date.setHours(hour);
		date.setMinutes(minute);
		date.setSeconds(second);

		return date;
	}

	/**
	 * True only while setTime runs, so a TimeChangeListener can skip notifications caused by
	 * programmatic updates.
	 */
	public boolean isUpdating() {
		return updating;
	}

}
