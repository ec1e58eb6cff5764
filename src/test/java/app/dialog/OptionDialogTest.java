package app.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class OptionDialogTest {

	@Test
	void mainFrameDialogsReturnTheChoice() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			SwingUtilities.invokeAndWait(() -> OptionDialog.main(new String[0]));
			JFrame frame = null;
			for (Frame f : Frame.getFrames()) {
				if (f.isShowing() && f instanceof JFrame) {
					frame = (JFrame) f;
				}
			}
			assertNotNull(frame);
			answer(frame, "Input dialog", "OptionPane.okButtonText", out, "Input dialog value  = Robin");
			answer(frame, "Message dialog", "OptionPane.okButtonText", out, "Message dialog");
			answer(frame, "Confirm Dialog", "OptionPane.noButtonText", out, "Confirm dialog value = 1");
			answer(frame, "option dialog", "OptionPane.cancelButtonText", out, "\n2");
		} finally {
			System.setOut(stdout);
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		}
	}

	@Test
	void internalFrameDialogsWaitForTheChoice() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		JFrame frame = new JFrame();
		Object[] answers = new Object[2];
		try {
			SwingUtilities.invokeAndWait(() -> {
				JPanel panel = new JPanel();
				frame.getContentPane().add(panel);
				frame.setSize(400, 300);
				frame.setVisible(true);
				SwingUtilities.invokeLater(() -> find(frame, UIManager.getString("OptionPane.noButtonText")).doClick());
				answers[0] = OptionDialog.askConfirmInternal(panel, "Go on?");
				SwingUtilities.invokeLater(() -> {
					field(frame).setText("Robin");
					find(frame, UIManager.getString("OptionPane.okButtonText")).doClick();
				});
				answers[1] = OptionDialog.promptInternal(panel, "Name?");
			});
			assertEquals(JOptionPane.NO_OPTION, answers[0]);
			assertEquals("Robin", answers[1]);
		} finally {
			frame.dispose();
		}
	}

	private static JTextField field(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTextField) {
				return (JTextField) child;
			}
			if (child instanceof Container && field((Container) child) != null) {
				return field((Container) child);
			}
		}
		return null;
	}

	/** Opens a dialog from the frame's button, clicks the answer and waits for the printed result. */
	private static void answer(JFrame frame, String opener, String answerKey, ByteArrayOutputStream out, String printed)
			throws Exception {
		AbstractButton open = find(frame, opener);
		SwingUtilities.invokeLater(open::doClick);
		JDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					dialog = (JDialog) w;
				}
			}
		}
		assertNotNull(dialog, opener);
		AbstractButton button = find(dialog, UIManager.getString(answerKey));
		SwingUtilities.invokeLater(button::doClick);
		for (int i = 0; i < 100 && !out.toString().contains(printed); i++) {
			Thread.sleep(50);
		}
		assertEquals(true, out.toString().contains(printed), out.toString());
		dialog.dispose();
	}

	private static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
