package app.progress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ProgressDialogTest {

	private final LookAndFeel lookAndFeel = UIManager.getLookAndFeel();

	@AfterEach
	void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		UIManager.setLookAndFeel(lookAndFeel);
	}

	@Test
	void demoShowsTheProgressAndTheEndOfItsTask() throws Exception {
		ProgressDialog dialog = startDemo();
		JButton button = onEdt(() -> find(dialog, JButton.class));
		JProgressBar bar = onEdt(() -> find(dialog, JProgressBar.class));

		waitFor(() -> "Close".equals(button.getText()));
		assertEquals(100, (int) onEdt(() -> bar.getValue()));
		SwingUtilities.invokeAndWait(button::doClick);
		waitFor(() -> !dialog.isShowing());
	}

	@Test
	void cancelClosesTheDialogAndStopsTheTask() throws Exception {
		ProgressDialog dialog = startDemo();
		ProgressTask task = onEdt(() -> dialog.task);
		JButton cancel = onEdt(() -> find(dialog, JButton.class));

		waitFor(() -> task.getValue() > 0);
		SwingUtilities.invokeAndWait(cancel::doClick);
		waitFor(() -> !dialog.isShowing());
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof SpellCheckSuspendingRunner)
				t.join(5000);
		assertTrue(task.isFinished());
		assertTrue(task.getValue() < 100, "the task ran on to " + task.getValue());
	}

	/** Runs the demo, whose modal dialog blocks, and waits for its dialog to show. */
	private static ProgressDialog startDemo() throws Exception {
		SwingUtilities.invokeLater(() -> {
			try {
				ProgressDialog.runDemo(new String[0]);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		AtomicReference<ProgressDialog> found = new AtomicReference<ProgressDialog>();
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && !(w instanceof Frame) && found.get() == null)
					found.set(find(w, ProgressDialog.class));
			return found.get() != null;
		});
		return found.get();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			if (onEdt(condition))
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	private static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return result.get();
	}

	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}
}
