package app.ui.field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.i18n.Translator;

class TimePickerTest {

	@Test
	void showsTwelveHourFieldsThatWrapAroundAndGivesBackTheDayTime() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			TimePicker picker = new TimePicker(null, null);
			picker.setTime(new Date(120, 0, 1, 15, 59, 30));
			List<String> changes = new ArrayList<String>();
			picker.addTimeListener(p -> {
				if (!p.isUpdating())
					changes.add(p.getTime().getHours() + ":" + p.getTime().getMinutes());
			});

			TimeSpinner hours = (TimeSpinner) picker.getComponent(0);
			TimeSpinner ampm = (TimeSpinner) picker.getComponent(6);
			assertEquals(3, hours.getValue());
			assertEquals(Translator.translate("PM"), ampm.getValue());

			next((TimeSpinner) picker.getComponent(2));
			assertEquals("15:0:30", time(picker));
			next(ampm);
			assertEquals("3:0:30", time(picker));
			assertFalse(changes.isEmpty());
			assertEquals("3:0", changes.get(changes.size() - 1));
		});
	}

	/** Presses the spinner's up arrow. */
	private static void next(TimeSpinner spinner) {
		for (Component c : spinner.getComponents())
			if ("Spinner.nextButton".equals(c.getName()))
				((AbstractButton) c).doClick();
	}

	private static String time(TimePicker picker) {
		Date t = picker.getTime();
		return t.getHours() + ":" + t.getMinutes() + ":" + t.getSeconds();
	}
}
