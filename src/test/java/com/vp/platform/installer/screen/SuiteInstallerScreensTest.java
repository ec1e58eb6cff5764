package com.vp.platform.installer.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.install4j.runtime.beans.screens.FinishedScreen;
import com.install4j.runtime.beans.screens.InstallationScreen;
import com.vp.platform.installer.HostedInstaller;
import com.vp.platform.installer.action.PostInstallAction;
import com.vp.platform.installer.action.PreInstallAction;

class SuiteInstallerScreensTest {
	@TempDir
	Path temp;

	@Test
	void installsIntoTheFolderAndStartsTheProduct() throws Exception {
		File media = temp.resolve("media").toFile();
		File install = temp.resolve("install").toFile();
		media.mkdirs();
		install.mkdirs();
		File started = new File(install, "started");
		File launcher = new File(install, "Visual_Paradigm_18.1");
		Files.write(launcher.toPath(), ("#!/bin/sh\ntouch '" + started + "'\n").getBytes("UTF-8"));
		launcher.setExecutable(true);

		int code = HostedInstaller.run(media, install.getPath(), InitInstallerScreen.class.getName(),
				InternetDownloadScreen.class.getName(), PreInstallAction.class.getName(), PostInstallAction.class.getName(),
				InstallationScreen.class.getName(), EnvironmentCheckingForJScreen.class.getName(),
				InstallingProductScreen.class.getName(), InstallationFailedFilesScreen.class.getName(),
				InstallingIdeProductFinalizingScreen.class.getName(), CompleteInstallerScreen.class.getName(),
				FinishedScreen.class.getName(), StartProductFormComponent.class.getName());

		assertEquals(0, code, HostedInstaller.output(media));
		assertTrue(new File(install, "resources/product_edition.properties").exists());
		assertTrue(new File(install, "resources/.shortcut_installation.xml").exists());
		assertTrue(started.exists());
	}
}
