package com.vp.platform.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import app.license.LicenseAttributes;
import app.license.LicenseTags;

import updateserver.UpdateServer;

class UpdateWindowTest {

	@AfterEach
	void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Window window : Window.getWindows()) {
					window.dispose();
				}
			}
		});
	}

	private static AbstractButton button(final String prefix) throws Exception {
		final AbstractButton[] found = new AbstractButton[1];
		InstallFolder.await(10, () -> {
			try {
				for (AbstractButton button : InstallFolder.find(AbstractButton.class)) {
					if (button.getText() != null && button.getText().startsWith(prefix) && button.isEnabled()) {
						found[0] = button;
						return true;
					}
				}
				return false;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return found[0];
	}

	private static boolean showsLabel(String text) throws Exception {
		for (JLabel label : InstallFolder.find(JLabel.class)) {
			if (text.equals(label.getText())) {
				return true;
			}
		}
		return false;
	}

	@Test
	void updateWindowChecksListsDownloadsAndAppliesTheServerFiles(@TempDir Path temp) throws Exception {
		UpdateServer server = UpdateFolders.prepare(temp);
		try {
			UpdateMain.main(new String[] {"-process", "-server=" + server.getAddress(),
					"-serversPath=" + server.getAddress() + "/productupdate/vp.jsp", "-directory=" + temp.resolve("installation")});
			final AbstractButton build = button("Update to build: 20240615");
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					build.doClick();
				}
			});
			InstallFolder.click("Update");
			assertTrue(button("Finish") != null);
			assertTrue(showsLabel("readme.txt"));
			assertEquals("new", UpdateFolders.read(temp.resolve("installation/readme.txt")));
			assertFalse(Files.exists(temp.resolve("installation/old.txt")));
		} finally {
			server.stop();
		}
	}

	@Test
	void patchModeStatusItemOpensThePatchPagesWhichCheckDownloadAndApplyTheServerFiles(@TempDir Path temp) throws Exception {
		UpdateServer server = UpdateFolders.prepare(temp);
		try {
			UpdateMain.main(new String[] {"-process", "-patch", "-server=" + server.getAddress(),
					"-serversPath=" + server.getAddress() + "/productupdate/vp.jsp", "-directory=" + temp.resolve("installation")});
			InstallFolder.click(button("Configure update source").getText());
			InstallFolder.click(button("Status").getText());
			InstallFolder.click(button("Check patch").getText());
			final AbstractButton build = button("Update to build: 20240615");
			assertTrue(button("Download patch") != null);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					build.doClick();
				}
			});
			InstallFolder.click("Update");
			assertTrue(button("Finish") != null);
			assertEquals("new", UpdateFolders.read(temp.resolve("installation/readme.txt")));
			assertFalse(Files.exists(temp.resolve("installation/old.txt")));
		} finally {
			server.stop();
		}
	}

	@Test
	void versionUpgradeIsListedFromTheServerAndAnExpiredMaintenanceDateRefusesIt(@TempDir Path temp) throws Exception {
		UpdateServer server = UpdateFolders.prepare(temp);
		UpdateFolders.write(temp.resolve("next"), "resources/vpupdateinfo.xml", UpdateFolders.info("18.2", "20250101"));
		UpdateServer next = new UpdateServer(temp.resolve("next").toFile(), 0);
		next.start();
		String home = System.getProperty("user.home");
		System.setProperty("user.home", temp.toString());
		try {
			String maintenance = "<" + LicenseTags.maintenanceDateTag + " " + LicenseAttributes.valueAttr + "=\"" + (System.currentTimeMillis() - 86400000L) + "\"/>";
			UpdateFolders.write(temp, "visualparadigm/.vplls/licenses.xml", "<licenses><" + LicenseTags.licenseElement + ">" + maintenance
					+ "</" + LicenseTags.licenseElement + "></licenses>");
			UpdateMain.main(new String[] {"-process", "-server=" + server.getAddress(),
					"-serversPath=" + next.getAddress() + "/productupdate/vp.jsp", "-directory=" + temp.resolve("installation")});
			final AbstractButton upgrade = button("Upgrade to");
			assertTrue(upgrade.getText().contains("18.2"), upgrade.getText());
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					upgrade.doClick();
				}
			});
			assertEquals("No Maintenance: You have no license for the new version.\nAre you sure you want to continue upgrading?", InstallFolder.answer(10));
			assertTrue(InstallFolder.await(5, () -> !upgrade.isSelected()));
		} finally {
			System.setProperty("user.home", home);
			next.stop();
			server.stop();
		}
	}

	@Test
	void aDownloadWhoseMd5DoesNotMatchTheFileListIsReportedAndDownloadedAgain(@TempDir Path temp) throws Exception {
		final UpdateServer server = UpdateFolders.prepare(temp);
		final AtomicBoolean corrupt = new AtomicBoolean(true);
		HttpServer line = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		line.createContext("/", exchange -> {
			boolean readme = exchange.getRequestURI().getPath().equals("/readme.txt");
			byte[] body = readme && corrupt.getAndSet(false) ? "corrupted".getBytes("UTF-8")
					: new URL(server.getAddress() + exchange.getRequestURI()).openStream().readAllBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		line.start();
		try {
			UpdateMain.main(new String[] {"-process", "-server=http://127.0.0.1:" + line.getAddress().getPort(),
					"-serversPath=" + server.getAddress() + "/productupdate/vp.jsp", "-directory=" + temp.resolve("installation")});
			final AbstractButton build = button("Update to build: 20240615");
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					build.doClick();
				}
			});
			InstallFolder.click("Update");
			assertTrue(button("Retry") != null);
			assertEquals("old", UpdateFolders.read(temp.resolve("installation/readme.txt")));
			InstallFolder.click("Retry");
			assertTrue(button("Finish") != null);
			assertEquals("new", UpdateFolders.read(temp.resolve("installation/readme.txt")));
		} finally {
			line.stop(0);
			server.stop();
		}
	}
}
