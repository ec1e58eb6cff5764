package app.edition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class EditionMainTest {

	@Test
	void saysItIsNoLongerNeeded() throws Exception {
		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
		Thread main = new Thread(() -> com.vp.platform.installer.EditionMain.main(new String[0]));
		main.start();
		try {
			JDialog dialog = null;
			for (int i = 0; dialog == null && i < 100; i++) {
				Thread.sleep(100L);
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						dialog = (JDialog) window;
					}
				}
			}
			assertEquals("Information", dialog.getTitle());
			JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
			assertTrue(((JLabel) pane.getMessage()).getText().contains("Production Edition Manager is no longer required."));
			SwingUtilities.invokeAndWait(dialog::dispose);
			main.join(5000L);
		} finally {
			UIManager.setLookAndFeel(lookAndFeel);
		}
	}
}
