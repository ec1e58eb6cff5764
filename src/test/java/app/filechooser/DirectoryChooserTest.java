package app.filechooser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryChooserTest {

	@TempDir
	Path tmp;

	/** Keeps the favorites the chooser stores. */
	static class Host implements ChooserHost {
		SelectedFileEntry[] favorites;

		public SelectedFileEntry[] getSelectedFiles() {
			return favorites;
		}

		public void setSelectedFiles(SelectedFileEntry[] files) {
			favorites = files;
		}

		public File getCurrentDirectory() {
			return new File(System.getProperty("java.io.tmpdir"));
		}

		public String[] getFileFilters() {
			return null;
		}

		public String[] getFileFilterDescriptions() {
			return null;
		}

		public boolean isAcceptAllFileFilterUsed() {
			return false;
		}
	}

	@AfterEach
	void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	@Test
	void choosesAFolderMakesANewOneAndKeepsAFavorite() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		File dir = tmp.toFile().getCanonicalFile();
		Host host = new Host();
		Object[] result = new Object[4];
		DirectoryChooser[] made = new DirectoryChooser[1];
		SwingUtilities.invokeAndWait(() -> made[0] = new DirectoryChooser(host, null));
		DirectoryChooser chooser = made[0];
		// the chooser reveals folders off the Swing thread
		chooser.tree.revealFile(dir, true);
		SwingUtilities.invokeAndWait(() -> {
			TreePath dirPath = chooser.tree.getSelectionPath();
			SwingUtilities.invokeLater(() -> {
				chooser.getNewFolderButton().doClick();
				chooser.tree.stopEditing();
				result[0] = dir.listFiles();
				chooser.tree.setSelectionPath(dirPath);
				chooser.fileList.addCurrentFolder();
				result[1] = chooser.fileList.getFavoriteFolders();
				chooser.getOkButton().doClick();
			});
			result[2] = chooser.showDialog(null);
			result[3] = chooser.getSelectedFile();
		});
		File[] folders = (File[]) result[0];
		assertEquals(1, folders.length);
		assertTrue(folders[0].isDirectory());
		assertEquals(1, ((FavoriteEntry[]) result[1]).length);
		assertEquals(DirectoryChooser.APPROVE_OPTION, result[2]);
		assertEquals(dir, result[3]);
		assertEquals(1, host.favorites.length);
		assertEquals(dir.getPath(), host.favorites[0].getPath());

		// the stored favorite comes back, and can be removed
		FavoriteEntry[][] left = new FavoriteEntry[2][];
		SwingUtilities.invokeAndWait(() -> {
			left[0] = new DirectoryChooser(host, null).fileList.getFavoriteFolders();
			chooser.fileList.selectFile(dir);
			chooser.fileList.removeSelectedFolder();
			left[1] = chooser.fileList.getFavoriteFolders();
		});
		assertEquals(dir, left[0][0].getFile());
		assertNull(left[1]);
	}
}
