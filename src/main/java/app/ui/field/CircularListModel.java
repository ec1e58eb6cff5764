/*
 * Spinner list model that wraps around at the ends. Stepping back from the first item gives the
 * last one, and stepping forward from the last gives the first, so PM followed by next gives AM.
 */
package app.ui.field;

import java.util.List;

import javax.swing.SpinnerListModel;

class CircularListModel extends SpinnerListModel {

	final TimePicker picker;

	public CircularListModel(TimePicker picker, Object[] values) {
		super(values);
		this.picker = picker;
	}

	@Override
	public Object getPreviousValue() {
		Object value;

		value = super.getPreviousValue();
		if (value == null) {
			List<?> list;

			list = getList();

			value = list.get(list.size() - 1);
		}

		return value;
	}

	@Override
	public Object getNextValue() {
		Object value;

		value = super.getNextValue();
		if (value == null) {
			List<?> list;

			list = getList();
			value = list.get(0);
		}

		return value;
	}

}
