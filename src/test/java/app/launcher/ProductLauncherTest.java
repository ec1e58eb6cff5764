package app.launcher;

import static com.vp.platform.installer.InstallFolder.await;
import static com.vp.platform.installer.InstallFolder.click;
import static com.vp.platform.installer.InstallFolder.find;
import static com.vp.platform.installer.InstallFolder.java;
import static com.vp.platform.installer.InstallFolder.launcher;
import static com.vp.platform.installer.InstallFolder.output;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.install4j.api.launcher.StartupNotification;
import com.vp.platform.installer.LauncherMain;

import app.install2.InstalledProducts;
import sderunner.SDERunner;

class ProductLauncherTest {
	@TempDir
	Path temp;

	File suite;

	@BeforeEach
	void layOut() throws Exception {
		suite = InstalledProducts.suite(temp.resolve("vp/install").toFile());
	}

	@Test
	void listsTheInstalledProductAndStartsIt() throws Exception {
		InstalledProducts.record(suite, "vp", suite, "resources/vp");
		launcher(suite, "Visual_Paradigm_18.1", SDERunner.class.getName());

		assertEquals(0, run(getClass().getName()));
		assertEquals("[VP Enterprise Edition] start\n", output(suite, getClass().getName()));
		assertEquals("idetype=null idepath=null args=[]\n", InstalledProducts.started(suite));
		assertTrue(new File(suite, "resources/product_launcher.properties").exists());
	}

	@Test
	void labelsTheProductWithTheEditionItsInstallationRecords() throws Exception {
		InstalledProducts.record(suite, "vp", suite, "resources/vp");
		Files.write(new File(suite, "resources/product_edition.properties").toPath(), "VPedition=Standard\n".getBytes("UTF-8"));

		assertEquals(0, run(getClass().getName()));
		assertEquals("[VP Standard Edition] start\n", output(suite, getClass().getName()));
	}

	@Test
	void startsTheOnlyProductWithTheFileGiven() throws Exception {
		InstalledProducts.record(suite, "vp", suite, "resources/vp");
		launcher(suite, "Visual_Paradigm_18.1", SDERunner.class.getName());
		File project = temp.resolve("project.vpp").toFile();
		project.createNewFile();

		assertEquals(0, run(LauncherMain.class.getName(), project.getPath()));
		assertEquals("idetype=null idepath=null args=[" + project.getCanonicalPath() + "]\n", InstalledProducts.started(suite));
	}

	@Test
	void lzRecordsQuatevioAsInstalledHereAndListsIt() throws Exception {
		assertEquals(0, run(getClass().getName(), "-lz"));
		assertEquals("[Quatevio Simulacian] start\n", output(suite, getClass().getName()));
		assertTrue(new String(Files.readAllBytes(new File(suite, "resources/.product_installation.xml").toPath()), "UTF-8")
				.contains("<product id=\"lz\" installationPath=\"" + suite.getPath() + "\""));
	}

	@Test
	void noProductInstalledLeavesNothingToStart() throws Exception {
		assertEquals(0, run(getClass().getName()));
		assertTrue(output(suite, getClass().getName()).endsWith("[] no start\n"));
	}

	@Test
	void productWhoseLauncherIsMissingIsNotMadeTheDefault() throws Exception {
		InstalledProducts.record(suite, "vp", suite, "resources/vp");

		assertEquals(0, run(getClass().getName()));
		assertEquals("[VP Enterprise Edition] start\n", output(suite, getClass().getName()));
		assertFalse(new File(suite, "resources/product_launcher.properties").exists());
	}

	@Test
	void startupNotificationHandsTheOpenedFileToTheLauncher() throws Exception {
		ObservableFolder folder = new ObservableFolder(null);
		ProductStartupRegistrar.registerListener(folder);
		Field registered = StartupNotification.class.getDeclaredField("listener");
		registered.setAccessible(true);
		StartupNotification.Listener listener = (StartupNotification.Listener) registered.get(null);

		listener.startupPerformed(new File(temp.toFile(), "missing.vpp").getPath());
		assertNull(folder.getFile());
		listener.startupPerformed(temp.toString());
		assertEquals(temp.toFile(), folder.getFile());
	}

	/** Opens the launcher as the user does, prints the products it lists and starts the selected one, or closes it when none can be. */
	public static void main(String[] args) throws Exception {
		LauncherMain.main(args);
		boolean start = await(3, ProductLauncherTest::startEnabled);
		JTable table = find(JTable.class).get(0);
		List<Object> products = new ArrayList<Object>();
		for (int row = 0; row < table.getRowCount(); row++) {
			products.add(table.getValueAt(row, 0));
		}
		System.out.println(products + (start ? " start" : " no start"));
		if (start) {
			click("Start");
		} else {
			JFrame frame = LauncherWindow.frame;
			SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		}
	}

	private static boolean startEnabled() {
		try {
			for (JButton button : find(JButton.class)) {
				if ("Start".equals(button.getText())) {
					return button.isEnabled();
				}
			}
		} catch (Exception e) {
			// not shown yet
		}
		return false;
	}

	private int run(String main, String... args) throws Exception {
		Process process = java(suite, main, args).start();
		assertTrue(process.waitFor(30, TimeUnit.SECONDS));
		return process.exitValue();
	}
}
