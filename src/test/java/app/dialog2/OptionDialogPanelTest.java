package app.dialog2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import app.dialog3.AppDialog;

class OptionDialogPanelTest {

	@Test
	void centeredDialogClosesWithTheClickedButton() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		JFrame frame = new JFrame();
		try {
			OptionDialogPanel panel = new OptionDialogPanel(3, "Save", "Save changes?", 1, 0);
			SwingUtilities.invokeLater(() -> panel.showRelativeTo(frame));
			AppDialog dialog = null;
			for (int i = 0; i < 100 && dialog == null; i++) {
				Thread.sleep(50);
				for (Window w : Window.getWindows()) {
					if (w instanceof AppDialog && w.isShowing() && "Save".equals(((AppDialog) w).getTitle())) {
						dialog = (AppDialog) w;
					}
				}
			}
			assertNotNull(dialog);
			Rectangle screen = dialog.getGraphicsConfiguration().getBounds();
			Rectangle bounds = dialog.getBounds();
			assertEquals(screen.getCenterX(), bounds.getCenterX(), 1.0);

			String no = UIManager.getString("OptionPane.noButtonText");
			for (Component c : ((Container) ((Container) panel.getComponent(2)).getComponent(0)).getComponents()) {
				if (no.equals(((JButton) c).getText())) {
					SwingUtilities.invokeAndWait(((JButton) c)::doClick);
				}
			}
			for (int i = 0; i < 100 && dialog.isShowing(); i++) {
				Thread.sleep(50);
			}
			assertFalse(dialog.isShowing());
			assertEquals(1, panel.getButtonType());
			assertEquals(2, panel.getResult());
		} finally {
			frame.dispose();
		}
	}
}
