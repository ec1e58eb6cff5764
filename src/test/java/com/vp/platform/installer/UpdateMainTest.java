package com.vp.platform.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import updateserver.UpdateServer;

class UpdateMainTest {

	/** The product's cancel control, asked by reflection. */
	public static class Cancel {
		private final boolean cancel;

		Cancel(boolean cancel) {
			this.cancel = cancel;
		}

		public boolean isRequestCancel() {
			return cancel;
		}
	}

	@Test
	void embeddedQuietUpdateAppliesTheServerFilesThenFindsNone(@TempDir Path temp) throws Exception {
		UpdateServer server = UpdateFolders.prepare(temp);
		try {
			String[] args = {"-process", "-quiet", "-server=" + server.getAddress(), "-directory=" + temp.resolve("installation")};
			assertEquals(2, new UpdateMain(new Cancel(false)).execute(args));
			assertEquals("new", new String(Files.readAllBytes(temp.resolve("installation/readme.txt")), "UTF-8"));
			assertFalse(Files.exists(temp.resolve("installation/old.txt")));
			assertEquals(3, new UpdateMain(new Cancel(false)).execute(args));
		} finally {
			server.stop();
		}
	}

	@Test
	void cancelledUpdateLeavesTheInstallation(@TempDir Path temp) throws Exception {
		UpdateServer server = UpdateFolders.prepare(temp);
		try {
			String[] args = {"-process", "-quiet", "-server=" + server.getAddress(), "-directory=" + temp.resolve("installation")};
			assertEquals(3, new UpdateMain(new Cancel(true)).execute(args));
			assertEquals("old", new String(Files.readAllBytes(temp.resolve("installation/readme.txt")), "UTF-8"));
		} finally {
			server.stop();
		}
	}

	@Test
	void unreachableServerGives4(@TempDir Path temp) throws Exception {
		UpdateServer server = UpdateFolders.prepare(temp);
		server.stop();
		String[] args = {"-process", "-quiet", "-server=" + server.getAddress(), "-directory=" + temp.resolve("installation")};
		assertEquals(4, new UpdateMain(new Cancel(false)).execute(args));
	}

	/**
	 * Plays the product for the auto update's second stage: runs the updater's window in this folder with the
	 * {@link InstallFolder#main} arguments given, prints its pid, and ends on "[auto_update]shutdown;".
	 */
	public static class Product {
		public static void main(String[] args) throws Exception {
			Process updater = InstallFolder.java(new File(System.getProperty("user.dir")), InstallFolder.class.getName(), args)
					.redirectOutput(ProcessBuilder.Redirect.PIPE).start();
			System.out.println(updater.pid());
			BufferedReader out = new BufferedReader(new InputStreamReader(updater.getInputStream(), "UTF-8"));
			for (String line = out.readLine(); line != null && !line.contains("[auto_update]shutdown;"); line = out.readLine()) {
			}
			System.exit(0);
		}
	}

	@Test
	void autoUpdateDownloadsAndRecordsTheFilesThenItsWindowAppliesThemOnceTheProductHasClosed(@TempDir Path temp) throws Exception {
		UpdateServer server = UpdateFolders.prepare(temp);
		ProcessHandle updater = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			String[] args = {"-process", "-autoUpdate", "-server=" + server.getAddress(), "-directory=" + temp.resolve("installation")};
			UpdateMain.autoUpdateMain(args, new PrintStream(out, true), new ByteArrayInputStream(new byte[0]));
			assertTrue(out.toString().contains("[auto_update]has update;"));
			String record = new String(Files.readAllBytes(temp.resolve("installation/resources/com.vp.autoupdate.temp")), "UTF-8");
			assertTrue(record.contains("path=\"readme.txt\""));
			assertEquals("old", new String(Files.readAllBytes(temp.resolve("installation/readme.txt")), "UTF-8"));
			File installation = temp.resolve("installation").toFile();
			Process product = InstallFolder.java(installation, Product.class.getName(), UpdateMain.class.getName(), "-process", "-autoUpdate",
					"-autoUpdate2", "-server=" + server.getAddress(), "-directory=" + installation, "--", "?", "Finish").start();
			assertTrue(product.waitFor(60, TimeUnit.SECONDS));
			String pid = InstallFolder.output(installation, Product.class.getName()).trim();
			updater = ProcessHandle.of(Long.parseLong(pid.substring(pid.lastIndexOf('\n') + 1))).orElse(null);
			assertTrue(updater == null || updater.onExit().get(60, TimeUnit.SECONDS) != null);
			assertEquals("new", UpdateFolders.read(temp.resolve("installation/readme.txt")));
			assertFalse(Files.exists(temp.resolve("installation/old.txt")));
			assertTrue(UpdateFolders.read(temp.resolve("installation/resources/vpupdateinfo.xml")).contains("build=\"20240615\""));
		} finally {
			if (updater != null) {
				updater.destroy();
			}
			server.stop();
		}
	}

	@Test
	void consoleUpdateAsksOnTheOutputAndGoesOnWithTheAnswerFromTheInput(@TempDir Path temp) throws Exception {
		UpdateServer server = UpdateFolders.prepare(temp, "18.0");
		final PipedOutputStream answers = new PipedOutputStream();
		final PipedInputStream in = new PipedInputStream(answers);
		final ByteArrayOutputStream out = new ByteArrayOutputStream() {
			// the product answers as soon as it is asked, before the updater has begun to wait
			@Override
			public void flush() {
				if (toString().endsWith("[auto_update]confirm upgrade version;18.0;18.1" + System.lineSeparator())) {
					try {
						answers.write("[auto_update]CONFIRM_UPGRADE\n".getBytes("UTF-8"));
						answers.flush();
						Thread.sleep(500L);
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
			}
		};
		try {
			final String[] args = {"-process", "-autoUpdate", "-serversPath=" + server.getAddress() + "/productupdate/vp.jsp",
					"-directory=" + temp.resolve("installation")};
			Thread update = new Thread(() -> UpdateMain.autoUpdateMain(args, new PrintStream(out, true), in));
			update.start();
			assertTrue(InstallFolder.await(10, () -> out.toString().contains("[auto_update]confirm upgrade version;18.0;18.1")), out.toString());
			update.join(10000L);
			assertTrue(out.toString().contains("[auto_update progress]"), out.toString());
			assertTrue(UpdateFolders.read(temp.resolve("installation/resources/com.vp.autoupdate.temp")).contains("path=\"readme.txt\""));
		} finally {
			answers.close();
			server.stop();
		}
	}

	@Test
	void forcedInitializationTakesTheServerFileListAndPlainInitializationThenFindsNothingToDo(@TempDir Path temp) throws Exception {
		UpdateServer server = UpdateFolders.prepare(temp);
		try {
			Files.delete(temp.resolve("installation/resources/vpproductinstallation.xml"));
			String directory = "-directory=" + temp.resolve("installation");
			assertEquals(3, new UpdateMain(new Cancel(false)).execute(new String[] {"-process", "-forceInitialization=18.1", "-server=" + server.getAddress(), directory}));
			assertTrue(UpdateFolders.read(temp.resolve("installation/resources/vpproductinstallation.xml")).contains("build=\"20240615\""));
			assertEquals(3, new UpdateMain(new Cancel(false)).execute(new String[] {"-process", "-initialization", "-server=" + server.getAddress(), directory}));
			assertEquals("old", UpdateFolders.read(temp.resolve("installation/readme.txt")));
		} finally {
			server.stop();
		}
	}

	@Test
	void synchronizerConfigurationChoosesAServerAndATargetFolderThatThenMirrorsTheServer(@TempDir Path temp) throws Exception {
		UpdateServer server = UpdateFolders.prepare(temp);
		Path synchronizer = temp.resolve("synchronizer");
		Files.createDirectories(synchronizer.resolve("updatesynchronizer"));
		Files.createDirectories(synchronizer.resolve("resources"));
		Files.copy(temp.resolve("installation/resources/vpproductinstallation.xml"), synchronizer.resolve("resources/vpproductinstallation.xml"));
		File bin = synchronizer.resolve("bin").toFile();
		bin.mkdirs();
		try {
			Process wizard = InstallFolder.java(bin, InstallFolder.class.getName(), UpdateMain.class.getName(), "-process", "-configuration",
					"-serversPath=" + server.getAddress() + "/productupdate/vp.jsp", "--",
					"Random", "#2=" + temp.resolve("installation"), "Next", "Finish").start();
			assertTrue(wizard.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, wizard.exitValue(), InstallFolder.output(bin, InstallFolder.class.getName()));
			Process mirror = InstallFolder.java(bin, UpdateMain.class.getName(), "-process", "-localserver").start();
			assertTrue(mirror.waitFor(60, TimeUnit.SECONDS), InstallFolder.output(bin, UpdateMain.class.getName()));
			assertEquals("new", UpdateFolders.read(temp.resolve("installation/readme.txt")));
			assertFalse(Files.exists(temp.resolve("installation/old.txt")));
		} finally {
			server.stop();
		}
	}

	@Test
	void executeNextRunsTheUpdaterInItsOwnProcessAndReturnsItsResult(@TempDir Path temp) throws Exception {
		UpdateServer server = UpdateFolders.prepare(temp);
		File installation = temp.resolve("installation").toFile();
		try {
			UpdateFolders.write(installation.toPath(), "updatesynchronizer/local.updatesynchronizer.properties", "server=" + server.getAddress());
			File jar = UpdateFolders.updaterJar(temp.resolve("platforminstaller.jar").toFile());
			assertEquals("20240601", UpdateExecuteNext.getUpdateVersion(installation).buildNo);
			ProcessBuilder product = InstallFolder.java(installation, UpdateFolders.class.getName(), installation.getPath(), jar.getPath());
			product.environment().put("JAVA_TOOL_OPTIONS", "-Duser.home=" + temp.resolve("home") + " -Djava.io.tmpdir=" + temp.resolve("home"));
			assertTrue(product.start().waitFor(60, TimeUnit.SECONDS));
			String out = InstallFolder.output(installation, UpdateFolders.class.getName());
			assertTrue(out.contains("result 2"), out);
			assertEquals("20240615", UpdateExecuteNext.getUpdateVersion(installation).buildNo);
			assertEquals("new", UpdateFolders.read(temp.resolve("installation/readme.txt")));
		} finally {
			server.stop();
		}
	}
}
