package app.colorpicker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class ColorSelectionDialogTest {

	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void showGivesChosenColorOnOkNoneOnCancelAndResetRevertsToOpeningColor() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ColorSelectionDialog.main(new String[0]);
			AbstractButton show = null;
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && show == null) {
					show = find(w, AbstractButton.class, "Show");
				}
			}
			show.setBackground(Color.red);

			answer(dialog -> {
				find(dialog, JColorChooser.class, null).setColor(Color.blue);
				find(dialog, AbstractButton.class, "OK").doClick();
			});
			show.doClick();
			assertEquals(Color.blue, show.getBackground());

			answer(dialog -> {
				find(dialog, JColorChooser.class, null).setColor(Color.green);
				find(dialog, AbstractButton.class, "Reset").doClick();
				find(dialog, AbstractButton.class, "OK").doClick();
			});
			show.doClick();
			assertEquals(Color.blue, show.getBackground());

			answer(dialog -> {
				find(dialog, JColorChooser.class, null).setColor(Color.green);
				find(dialog, AbstractButton.class, "Cancel").doClick();
			});
			show.doClick();
			assertEquals(Color.blue, show.getBackground());

			SwingUtilities.getWindowAncestor(show).dispose();
		});
	}

	/** Acts on the colour dialog once the modal loop shows it. */
	private static void answer(Consumer<ColorSelectionDialog> action) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					ColorSelectionDialog dialog = w.isShowing() ? find(w, ColorSelectionDialog.class, null) : null;
					if (dialog != null) {
						action.accept(dialog);
						return;
					}
				}
				SwingUtilities.invokeLater(this);
			}
		});
	}

	private static <T> T find(Component c, Class<T> type, String text) {
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
