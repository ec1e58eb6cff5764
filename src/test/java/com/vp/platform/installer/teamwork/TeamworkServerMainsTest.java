package com.vp.platform.installer.teamwork;

import static com.vp.platform.installer.InstallFolder.await;
import static com.vp.platform.installer.InstallFolder.find;
import static com.vp.platform.installer.InstallFolder.freePort;
import static com.vp.platform.installer.InstallFolder.jar;
import static com.vp.platform.installer.InstallFolder.java;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.license.ServerConnectionChecker;
import teamwork.StartJar;

class TeamworkServerMainsTest {
	@TempDir
	Path temp;

	File bin;
	String port;

	@BeforeEach
	void layOut() throws Exception {
		File install = temp.resolve("install").toFile();
		bin = new File(install, "bin");
		bin.mkdirs();
		jar(new File(install, "jetty/start.jar"), StartJar.class);
		port = String.valueOf(freePort());
		PortPropertiesHandler.save(install, port, String.valueOf(freePort()));
	}

	boolean running() {
		return ServerConnectionChecker.testConnection("127.0.0.1", port, null);
	}

	@Test
	void startsOnceAndShutsDown() throws Exception {
		Process start = java(bin, StartServerMain.class.getName()).start();
		try {
			assertTrue(await(20, this::running));
			assertEquals(port, ServerConnectionChecker.readIntegerFile(new File(bin, ".vpTeamworkServerInfo")));

			// already started: it ends at once instead of running a second server
			assertTrue(java(bin, StartServerMain.class.getName()).start().waitFor(10, TimeUnit.SECONDS));

			java(bin, ShutdownServerMain.class.getName()).start().waitFor();
			assertTrue(await(20, () -> !running()));
			assertTrue(await(20, () -> !start.isAlive()));
		} finally {
			start.destroy();
		}
	}

	@Test
	void serviceStartsTheServerAndStopsItWhenEnded() throws Exception {
		Process service = java(bin, ServiceMain.class.getName()).start();
		assertTrue(await(20, this::running));
		service.destroy();
		assertTrue(await(20, () -> !running()));
	}

	@Test
	void controlPanelAndAdminOpen() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		ServerControlPanelMain.main(new String[0]);
		AdminMain.main(new String[0]);
		List<JFrame> frames = find(JFrame.class);
		assertEquals("Teamwork Server Control Panel", frames.get(0).getTitle());
		assertEquals("Teamwork Server Administrator", frames.get(1).getTitle());
		for (JFrame frame : frames) {
			frame.dispose();
		}
	}
}
