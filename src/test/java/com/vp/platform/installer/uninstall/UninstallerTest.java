package com.vp.platform.installer.uninstall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.platform.installer.InstallVPUMLIDEIntegration;
import com.vp.platform.installer.SuiteLayout;

class UninstallerTest {

	/** The Eclipse integration installed from {@code temp/installation} into {@code temp/home/eclipse}. */
	private static File install(File temp) throws Exception {
		File dir = SuiteLayout.installation(new File(temp, "installation"));
		SuiteLayout.eclipse(new File(temp, "home/eclipse"));
		assertEquals(0, SuiteLayout.run(dir, InstallVPUMLIDEIntegration.class.getName(), new String[0], "VP (Enterprise)", "Next", "Next", "Finish"));
		return dir;
	}

	@Test
	void silentUninstallRemovesTheFilesAndTheRecord(@TempDir File temp) throws Exception {
		File dir = install(temp);
		assertEquals(0, SuiteLayout.run(dir, VPUMLEC.class.getName(), new String[] {"silent"}), SuiteLayout.output(dir));
		assertFalse(new File(temp, "home/eclipse/plugins/com.example.vp_18.1").exists());
		assertTrue(new File(temp, "home/eclipse/plugins/org.eclipse.platform_4.3.0.v20130605").exists());
		assertFalse(new File(dir, "resources/.product_installation.xml").exists());
	}

	@Test
	void uninstallAsksFirstAndKeepsTheProductWhenNotConfirmed(@TempDir File temp) throws Exception {
		File dir = install(temp);
		assertEquals(1, SuiteLayout.run(dir, VPUMLEC.class.getName(), new String[0], "?"));
		assertTrue(SuiteLayout.output(dir).contains("Are you sure you want to uninstall"), SuiteLayout.output(dir));
		assertTrue(new File(temp, "home/eclipse/plugins/com.example.vp_18.1/plugin.xml").exists());
	}
}
