package com.vp.platform.installer.screen.floatinglicense;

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

class LicenseServerScreensTest {
	@TempDir
	Path temp;

	@Test
	void configuresTheServerWithoutALicenceKeyOnceConfirmed() throws Exception {
		File media = temp.resolve("media").toFile();
		File install = temp.resolve("install").toFile();
		media.mkdirs();
		new File(install, "bin").mkdirs();

		int code = HostedInstaller.run(media, install.getPath(), LicenseServerInitInstallerScreen.class.getName(),
				ServerConfigScreen.class.getName(), AdminEmailScreen.class.getName(),
				PrepareServerInstallerScreen.class.getName(), InstallationScreen.class.getName(),
				CompleteInstallerScreen.class.getName(), FinishedScreen.class.getName());

		assertEquals(0, code, HostedInstaller.output(media));
		assertTrue(HostedInstaller.output(media).contains("The Floating License Server will not work without a valid license key."));
		assertEquals("1998", Files.readAllLines(new File(install, "bin/SuiteInstaller.LicenseServer.server.PortSetting").toPath()).get(0));
	}
}
