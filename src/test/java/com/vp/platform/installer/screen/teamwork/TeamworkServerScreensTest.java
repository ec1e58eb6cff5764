package com.vp.platform.installer.screen.teamwork;

import static com.vp.platform.installer.InstallFolder.await;
import static com.vp.platform.installer.InstallFolder.freePort;
import static com.vp.platform.installer.InstallFolder.jar;
import static com.vp.platform.installer.InstallFolder.java;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.install4j.runtime.beans.screens.FinishedScreen;
import com.install4j.runtime.beans.screens.InstallationScreen;
import com.vp.platform.installer.HostedInstaller;
import com.vp.platform.installer.action.PrepareServerAction;
import com.vp.platform.installer.action.UninstallTeamworkServerAction;
import com.vp.platform.installer.teamwork.InstalledTeamworkServerAction;
import com.vp.platform.installer.teamwork.PortPropertiesHandler;
import com.vp.platform.installer.teamwork.ShutdownServerMain;
import com.vp.platform.installer.teamwork.StartServerMain;

import app.license.ServerConnectionChecker;
import teamwork.StartJar;

class TeamworkServerScreensTest {
	@TempDir
	Path temp;

	File media;
	File install;

	@BeforeEach
	void layOut() throws Exception {
		media = temp.resolve("media").toFile();
		install = temp.resolve("install").toFile();
		media.mkdirs();
		new File(install, "bin").mkdirs();
		jar(new File(install, "jetty/start.jar"), StartJar.class);
	}

	@Test
	void configuresTheServer() throws Exception {
		int code = HostedInstaller.run(media, install.getPath(), TeamworkServerInitInstallerScreen.class.getName(),
				ConfigModeScreen.class.getName(), ServerConfigScreen.class.getName(), AdminConfigScreen.class.getName(),
				PrepareServerAction.class.getName(), InstalledTeamworkServerAction.class.getName(),
				InstallationScreen.class.getName(), CompleteInstallerScreen.class.getName(), FinishedScreen.class.getName(),
				StartAdminFormComponent.class.getName());

		assertEquals(0, code, HostedInstaller.output(media));
		assertTrue(HostedInstaller.output(media).contains("The Teamwork Server will not work without a valid license key."));
		assertTrue(Files.readAllLines(new File(install, "jetty/VPTeamwork_port.properties").toPath()).contains("start_port=1999"));
	}

	@Test
	void uninstallWaitsUntilTheServerIsShutDown() throws Exception {
		String port = String.valueOf(freePort());
		PortPropertiesHandler.save(install, port, String.valueOf(freePort()));
		File bin = new File(install, "bin");
		Process server = java(bin, StartServerMain.class.getName()).start();
		try {
			assertTrue(await(20, () -> ServerConnectionChecker.testConnection("127.0.0.1", port, null)));

			String[] uninstaller = {install.getPath(), TeamworkServerUninstallCheckingScreen.class.getName(),
					UninstallTeamworkServerAction.class.getName()};
			assertEquals(1, HostedInstaller.run(media, uninstaller));
			assertTrue(HostedInstaller.output(media).contains("[dialog] Uninstall: It is detected that Teamwork Server is running"));

			java(bin, ShutdownServerMain.class.getName()).start().waitFor();
			assertTrue(await(20, () -> !ServerConnectionChecker.testConnection("127.0.0.1", port, null)));
			assertEquals(0, HostedInstaller.run(media, uninstaller), HostedInstaller.output(media));
		} finally {
			server.descendants().forEach(ProcessHandle::destroy);
			server.destroy();
		}
	}
}
