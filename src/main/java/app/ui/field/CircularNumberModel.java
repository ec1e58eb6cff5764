/*
 * Integer spinner model that wraps at its bounds. The superclass returns null past a limit, so
 * stepping below the minimum gives the maximum and stepping above the maximum gives the minimum:
 * 59 then next gives 0.
 */
package app.ui.field;

import javax.swing.SpinnerNumberModel;

class CircularNumberModel extends SpinnerNumberModel {

	final TimePicker picker;

	public CircularNumberModel(TimePicker picker, int value, int min, int max, int step) {
		super(value, min, max, step);
		this.picker = picker;
	}

	@Override
	public Object getPreviousValue() {
		Object value;

		value = super.getPreviousValue();
		if (value == null) {
			value = getMaximum();
		}

		return value;
	}

	@Override
	public Object getNextValue() {
		Object value;

		value = super.getNextValue();
		if (value == null) {
			value = getMinimum();
		}

		return value;
	}

}
