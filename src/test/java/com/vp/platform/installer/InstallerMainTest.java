package com.vp.platform.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallerMainTest {

	@Test
	void suiteInstallerInstallsTheSelectedProductWithItsRecordAndLauncher(@TempDir File temp) throws Exception {
		File dir = SuiteLayout.installation(new File(temp, "installation"));
		assertEquals(0, SuiteLayout.run(dir, InstallerMain.class.getName(), new String[] {"-debug", "selectedProducts", "vp"}, "Next", "Finish"),
				SuiteLayout.output(dir));
		String record = SuiteLayout.read(dir, "resources/.product_installation.xml");
		assertTrue(record.contains("id=\"vp\"") && record.contains("installationPath=\"" + dir.getCanonicalPath() + "\""), record);
		assertTrue(SuiteLayout.read(temp, "home/visualparadigm/.vpsuite_installation.xml").contains("path=\"" + dir.getCanonicalPath() + "\""));
		assertTrue(new File(temp, "home/Desktop/Visual_Paradigm.desktop").exists());
	}

	@Test
	void unwritableInstallationFolderIsReported(@TempDir File temp) throws Exception {
		File dir = new File(temp, "installation");
		Files.createSymbolicLink(dir.toPath(), new File("/proc").toPath());
		assertEquals(99, SuiteLayout.run(dir, InstallerMain.class.getName(), new String[0], "?"));
		assertTrue(SuiteLayout.output(dir).contains("message: Error: You have no write permissions"), SuiteLayout.output(dir));
	}
}
