package app.filechooser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileChooserTest {

	@TempDir
	Path tmp;
	File dir;
	File text;
	File image;

	@BeforeEach
	void makeFolder() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		dir = tmp.toFile().getCanonicalFile();
		text = new File(dir, "notes.txt");
		image = new File(dir, "photo.png");
		Files.write(text.toPath(), "x".getBytes());
		Files.write(image.toPath(), "y".getBytes());
	}

	@AfterEach
	void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/** A filter of the files ending with the suffix. */
	static FileFilter suffix(String suffix) {
		return new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory() || f.getName().endsWith(suffix);
			}

			public String getDescription() {
				return suffix;
			}
		};
	}

	static File[] shown(FileChooser chooser) {
		FileListView view = (FileListView) chooser.fileList.currentView;
		File[] files = new File[view.list.getModel().getSize()];
		for (int i = 0; i < files.length; i++)
			files[i] = ((FileItem) view.list.getModel().getElementAt(i)).getFile();
		return files;
	}

	/** Answers the option pane the next call on the Swing thread shows. */
	static void answerNextOptionPane(int answer) {
		SwingUtilities.invokeLater(() -> {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = find(w, JOptionPane.class);
				if (w.isVisible() && pane != null)
					pane.setValue(answer);
			}
		});
	}

	static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	void openShowsTheFilterTypeAndReturnsTheSelectedFile() throws Exception {
		Object[] result = new Object[3];
		SwingUtilities.invokeAndWait(() -> {
			FileChooser chooser = new FileChooser(null, null);
			chooser.setCurrentDirectory(dir);
			assertEquals(2, shown(chooser).length);
			FileTypeComboBox types = (FileTypeComboBox) find(chooser, FileTypeComboBox.class);
			FileFilter txt = suffix(".txt");
			chooser.addChoosableFileFilter(txt);
			chooser.addChoosableFileFilter(suffix(".png"));
			types.setSelectedIndex(1);
			result[0] = shown(chooser);
			chooser.fileList.selectFile(text);
			SwingUtilities.invokeLater(chooser.approveButton::doClick);
			result[1] = chooser.showOpenDialog(null);
			result[2] = chooser.getSelectedFile();
		});
		assertArrayEquals(new File[]{text}, (File[]) result[0]);
		assertEquals(FileChooser.RESULT_APPROVE, result[1]);
		assertEquals(text, result[2]);
	}

	@Test
	void multiSelectionApprovesEverySelectedFile() throws Exception {
		Object[] result = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			FileChooser chooser = new FileChooser(null, null);
			chooser.setMultiSelectionEnabled(true);
			chooser.setCurrentDirectory(dir);
			chooser.fileList.selectFiles(new File[]{text, image});
			SwingUtilities.invokeLater(chooser.approveButton::doClick);
			result[0] = chooser.showOpenDialog(null);
			result[1] = chooser.getSelectedFiles();
		});
		assertEquals(FileChooser.RESULT_APPROVE, result[0]);
		assertEquals(2, ((File[]) result[1]).length);
	}

	@Test
	void saveOverAnExistingFileAsksFirst() throws Exception {
		Object[] result = new Object[3];
		SwingUtilities.invokeAndWait(() -> {
			FileChooser chooser = new FileChooser(null, null);
			chooser.setCurrentDirectory(dir);
			JTextComponent name = (JTextComponent) chooser.fileNameCombo.getEditor().getEditorComponent();
			name.setText(text.getName());
			// refused: the dialog stays open until cancelled
			SwingUtilities.invokeLater(() -> {
				answerNextOptionPane(JOptionPane.NO_OPTION);
				chooser.approveButton.doClick();
				result[0] = chooser.getSelectedFile();
				chooser.getCancelButton().doClick();
			});
			result[1] = chooser.showSaveDialog(null);
			name.setText(text.getName());
			SwingUtilities.invokeLater(() -> {
				answerNextOptionPane(JOptionPane.YES_OPTION);
				chooser.approveButton.doClick();

			});
			result[2] = chooser.showSaveDialog(null);
		});
		assertEquals(text, result[0]);
		assertEquals(FileChooser.RESULT_CANCEL, result[1]);
		assertEquals(FileChooser.RESULT_APPROVE, result[2]);
	}

	@Test
	void newFolderRenameAndDeleteChangeTheFolder() throws Exception {
		File renamed = new File(dir, "renamed");
		boolean[] seen = new boolean[3];
		SwingUtilities.invokeAndWait(() -> {
			FileChooser chooser = new FileChooser(null, null);
			chooser.setCurrentDirectory(dir);
			chooser.fileList.createFolder();
			File created = chooser.fileList.getSelectedFile();
			seen[0] = created != null && created.isDirectory() && created.getParentFile().equals(dir);
			FileView view = chooser.fileList.currentView;
			assertTrue(view.renameField.isVisible());
			view.renameField.setText("renamed");
			view.renameField.postActionEvent();
			seen[1] = renamed.isDirectory() && !created.exists();
			chooser.fileList.selectFile(renamed);
			answerNextOptionPane(JOptionPane.YES_OPTION);
			chooser.fileList.deleteSelected();
			seen[2] = !renamed.exists() && shown(chooser).length == 2;
		});
		assertTrue(seen[0], "new folder made");
		assertTrue(seen[1], "folder renamed");
		assertTrue(seen[2], "folder deleted");
	}

	@Test
	void detailsViewClearsTheSelectionWhenNoFileIsSelected() throws Exception {
		File[] selected = new File[1];
		SwingUtilities.invokeAndWait(() -> {
			FileChooser chooser = new FileChooser(null, null);
			chooser.setCurrentDirectory(dir);
			((javax.swing.AbstractButton) chooser.toolBar.getComponent(chooser.toolBar.getComponentCount() - 1)).doClick();
			assertTrue(chooser.fileList.currentView instanceof FileTableView);
			// as the dialog does when it opens with no file selected
			chooser.fileList.selectFile(null);
			selected[0] = chooser.getSelectedFile();
		});
		assertEquals(null, selected[0]);
	}

	@Test
	void backAndUpButtonsGoToThePreviousAndTheParentFolder() throws Exception {
		File sub = new File(dir, "sub");
		assertTrue(sub.mkdir());
		File[] visited = new File[2];
		SwingUtilities.invokeAndWait(() -> {
			FileChooser chooser = new FileChooser(null, null);
			chooser.setCurrentDirectory(dir);
			chooser.setCurrentDirectory(sub);
			// tool bar: back, up, new folder, list, details
			((javax.swing.AbstractButton) chooser.toolBar.getComponent(0)).doClick();
			visited[0] = chooser.getCurrentDirectory();
			chooser.setCurrentDirectory(sub);
			((javax.swing.AbstractButton) chooser.toolBar.getComponent(1)).doClick();
			visited[1] = chooser.getCurrentDirectory();
		});
		assertEquals(dir, visited[0]);
		assertEquals(dir, visited[1]);
	}
}
