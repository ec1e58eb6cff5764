/*
 * Spinner UI whose step buttons show the supplied icons with no border or fill and cannot take
 * focus. The BasicSpinnerUI listener installers hook each button so that pressing it steps the
 * spinner's model.
 */
package app.ui.field;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.plaf.basic.BasicSpinnerUI;

class TimeSpinnerUI extends BasicSpinnerUI {

	final TimeSpinner spinner;
	final TimePicker picker;
	final Icon previousIcon;
	final Icon nextIcon;

	TimeSpinnerUI(TimeSpinner spinner, TimePicker picker, Icon previous, Icon next) {
		this.spinner = spinner;
		this.picker = picker;
		previousIcon = previous;
		nextIcon = next;
	}

	@Override
	protected Component createPreviousButton() {
		JButton b = new JButton(previousIcon);

		b.setName("Spinner.previousButton");
		b.setContentAreaFilled(false);
		b.setBorderPainted(false);
		b.setFocusable(false);

		installPreviousButtonListeners(b);

		return b;
	}

	@Override
	protected Component createNextButton() {
		JButton b = new JButton(nextIcon);

		b.setName("Spinner.nextButton");
		b.setContentAreaFilled(false);
		b.setBorderPainted(false);
		b.setFocusable(false);

		installNextButtonListeners(b);

		return b;
	}

}
