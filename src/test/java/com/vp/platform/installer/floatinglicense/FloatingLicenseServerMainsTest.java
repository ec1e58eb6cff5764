package com.vp.platform.installer.floatinglicense;

import static com.vp.platform.installer.InstallFolder.await;
import static com.vp.platform.installer.InstallFolder.find;
import static com.vp.platform.installer.InstallFolder.freePort;
import static com.vp.platform.installer.InstallFolder.java;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.config.LicenseFetcher;
import app.config.ServerTarget;
import app.license.LicenseServerCheck;

class FloatingLicenseServerMainsTest {
	@TempDir
	Path temp;

	File install;
	String port;

	@BeforeEach
	void layOut() throws Exception {
		install = temp.resolve("install").toFile();
		new File(install, "bin").mkdirs();
		port = String.valueOf(freePort());
		Files.write(new File(install, "bin/SuiteInstaller.LicenseServer.server.PortSetting").toPath(),
				Arrays.asList(port, "admin@example.com"));
	}

	@Test
	void startsRefusesLicencesAndShutsDown() throws Exception {
		Process server = java(install, StartServerMain.class.getName()).start();
		try {
			assertTrue(await(20, () -> LicenseServerCheck.isServerAvailable("127.0.0.1", port, null)));
			assertEquals(port, LicenseServerCheck.readVersionLine(new File(install, "bin/.vpFloatingLicenseServerInfo")));
			assertEquals(0, LicenseFetcher.fetchLicenses(new ServerTarget("http://", "127.0.0.1", port, null)).length);

			assertEquals(0, java(install, ShutdownServerMain.class.getName()).start().waitFor());
			assertTrue(await(20, () -> !server.isAlive()));
			assertTrue(!LicenseServerCheck.isServerAvailable("127.0.0.1", port, null));
		} finally {
			server.destroy();
		}
	}

	@Test
	void serviceStartsTheServer() throws Exception {
		Process service = java(install, ServiceMain.class.getName()).start();
		try {
			assertTrue(await(20, () -> LicenseServerCheck.isServerAvailable("127.0.0.1", port, null)));
		} finally {
			service.destroy();
		}
	}

	@Test
	void controlPanelOpens() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		ServerControlPanelMain.main(new String[0]);
		JFrame frame = find(JFrame.class).get(0);
		assertEquals("Floating License Server Control Panel", frame.getTitle());
		frame.dispose();
	}
}
