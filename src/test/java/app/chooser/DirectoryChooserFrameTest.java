package app.chooser;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.filechooser.DirectoryChooser;
import app.filechooser.FileChooser;
import app.util.Log;

class DirectoryChooserFrameTest {

	@TempDir
	Path tmp;

	@AfterEach
	void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	static <T> T find(Component c, Class<T> type, String text) {
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
			return type.cast(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Clicks the frame's button and answers the chooser it opens, once the chooser is ready. */
	static <T> void open(Container frame, String button, Class<T> chooserType, Consumer<T> answer) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					T chooser = w.isVisible() ? find(w, chooserType, null) : null;
					if (chooser != null) {
						answer.accept(chooser);
						return;
					}
				}
				SwingUtilities.invokeLater(this);
			}
		});
		find(frame, AbstractButton.class, button).doClick();
	}

	@Test
	void eachButtonOpensItsChooserAndLogsTheChoice() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		File dir = tmp.toFile().getCanonicalFile();
		File project = new File(dir, "model.vpp");
		Files.write(project.toPath(), "x".getBytes());
		File saved = new File(dir, "saved.vpp");
		List<String> log = new CopyOnWriteArrayList<String>();
		Log.addHandler((text, severity) -> log.add(text));
		SwingUtilities.invokeAndWait(() -> {
			DirectoryChooserFrame frame = new DirectoryChooserFrame();
			find(frame, JTextField.class, null).setText(dir.getPath());
			open(frame, "show Directory File Chooser", DirectoryChooser.class, new Consumer<DirectoryChooser>() {
				public void accept(DirectoryChooser chooser) {
					// the chooser reveals the folder off the Swing thread: answer once it is selected
					if (!chooser.getOkButton().isEnabled() || find(chooser, JTextField.class, null).getText().isEmpty()) {
						SwingUtilities.invokeLater(() -> accept(chooser));
						return;
					}
					chooser.getOkButton().doClick();
				}
			});
			open(frame, "EFileChooser Open", FileChooser.class, chooser -> {
				chooser.setSelectedFile(project);
				chooser.getOkButton().doClick();
			});
			open(frame, "EFileChooser Save", FileChooser.class, chooser -> {
				chooser.setSelectedFile(saved);
				chooser.getOkButton().doClick();
			});
		});
		assertTrue(log.contains("Selected file " + dir.getAbsolutePath()), log.toString());
		assertTrue(log.contains("Selected file " + project.getAbsolutePath()), log.toString());
		assertTrue(log.contains("Selected file " + saved.getAbsolutePath()), log.toString());
		assertTrue(log.stream().filter(l -> l.equals("status 0")).count() == 3, log.toString());
	}
}
