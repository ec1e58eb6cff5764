package com.vp.platform.installer.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
		File install = install("Visual_Paradigm_18.1", InitInstallerScreen.class, SelectProductScreen.class, ConfigurationScreen.class);
		assertTrue(new File(install, "resources/.shortcut_installation.xml").exists());
	}

	@Test
	void editionVariantInstallsItsOwnEdition() throws Exception {
		File install = install("Visual_Paradigm_MBSE_18.1", InitInstallerScreenForMBSE.class);
		assertTrue(new String(Files.readAllBytes(new File(install, "resources/product_edition.properties").toPath()), "UTF-8")
				.contains("product=VP MBSE"));
	}

	/** Runs the suite project with {@code first} before its download screen; asserts it completes, records the edition and starts {@code launcher}. */
	private File install(String launcher, Class<?>... first) throws Exception {
		File media = temp.resolve("media").toFile();
		File install = temp.resolve("install").toFile();
		media.mkdirs();
		install.mkdirs();
		File started = new File(install, "started");
		Files.write(new File(install, launcher).toPath(), ("#!/bin/sh\ntouch '" + started + "'\n").getBytes("UTF-8"));
		new File(install, launcher).setExecutable(true);

		List<String> project = new ArrayList<String>(Arrays.asList(install.getPath()));
		for (Class<?> bean : first) {
			project.add(bean.getName());
		}
		project.addAll(Arrays.asList(InternetDownloadScreen.class.getName(), PreInstallAction.class.getName(), PostInstallAction.class.getName(),
				InstallationScreen.class.getName(), EnvironmentCheckingForJScreen.class.getName(),
				InstallingProductScreen.class.getName(), InstallationFailedFilesScreen.class.getName(),
				InstallingIdeProductFinalizingScreen.class.getName(), CompleteInstallerScreen.class.getName(),
				FinishedScreen.class.getName(), StartProductFormComponent.class.getName()));
		int code = HostedInstaller.run(media, project.toArray(new String[0]));

		assertEquals(0, code, HostedInstaller.output(media));
		assertTrue(new File(install, "resources/product_edition.properties").exists());
		assertTrue(started.exists());
		return install;
	}
}
