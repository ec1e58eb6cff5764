package com.vp.platform.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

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

	private static void write(Path root, String path, String text) throws Exception {
		Files.createDirectories(root.resolve(path).getParent());
		Files.write(root.resolve(path), text.getBytes("UTF-8"));
	}

	private static String info(String build) {
		return "<productupdate><productinfo product=\"vp\" build=\"" + build + "\" version=\"18.1\"/>"
				+ "<updateInfo updateVersion=\"20240601\" updateFileVersion=\"" + build + "\"/></productupdate>";
	}

	/** An installation of build 20240601 and a server folder of build 20240615. */
	private static UpdateServer prepare(Path temp) throws Exception {
		write(temp.resolve("release"), "resources/vpupdateinfo.xml", info("20240615"));
		write(temp.resolve("release"), "readme.txt", "new");
		write(temp.resolve("installation"), "resources/vpupdateinfo.xml", info("20240601"));
		write(temp.resolve("installation"), "readme.txt", "old");
		write(temp.resolve("installation"), "old.txt", "gone");
		UpdateServer.main(new String[] {temp.resolve("installation").toString()});
		UpdateServer server = new UpdateServer(temp.resolve("release").toFile(), 0);
		server.start();
		return server;
	}

	@Test
	void embeddedQuietUpdateAppliesTheServerFilesThenFindsNone(@TempDir Path temp) throws Exception {
		UpdateServer server = prepare(temp);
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
		UpdateServer server = prepare(temp);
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
		UpdateServer server = prepare(temp);
		server.stop();
		String[] args = {"-process", "-quiet", "-server=" + server.getAddress(), "-directory=" + temp.resolve("installation")};
		assertEquals(4, new UpdateMain(new Cancel(false)).execute(args));
	}

	@Test
	void autoUpdateDownloadsIntoTempFilesAndRecordsThem(@TempDir Path temp) throws Exception {
		UpdateServer server = prepare(temp);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			String[] args = {"-process", "-autoUpdate", "-server=" + server.getAddress(), "-directory=" + temp.resolve("installation")};
			UpdateMain.autoUpdateMain(args, new PrintStream(out, true), new ByteArrayInputStream(new byte[0]));
			assertTrue(out.toString().contains("[auto_update progress]"));
			String record = new String(Files.readAllBytes(temp.resolve("installation/resources/com.vp.autoupdate.temp")), "UTF-8");
			assertTrue(record.contains("path=\"readme.txt\""));
			assertEquals("old", new String(Files.readAllBytes(temp.resolve("installation/readme.txt")), "UTF-8"));
		} finally {
			server.stop();
		}
	}
}
