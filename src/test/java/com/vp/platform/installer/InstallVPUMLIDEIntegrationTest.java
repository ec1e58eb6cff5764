package com.vp.platform.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallVPUMLIDEIntegrationTest {

	@Test
	void eclipseIntegrationIsCopiedIntoTheEclipseFolderAndRecorded(@TempDir File temp) throws Exception {
		File dir = SuiteLayout.installation(new File(temp, "installation"));
		File eclipse = SuiteLayout.eclipse(new File(temp, "home/eclipse"));
		assertEquals(0, SuiteLayout.run(dir, InstallVPUMLIDEIntegration.class.getName(), new String[] {"Enterprise"},
				"VP (Enterprise)", "Next", "Next", "Finish"), SuiteLayout.output(dir));
		assertTrue(new File(eclipse, "plugins/com.example.vp_18.1/plugin.xml").exists());
		assertTrue(SuiteLayout.read(eclipse, "sde/.vpsuite_installation.properties").contains("id=vp_integration_ec"));
		assertTrue(SuiteLayout.read(dir, "resources/.product_installation.xml").contains("id=\"vp_integration_ec\""));
	}

	@Test
	void noProductSelectedIsAskedFor(@TempDir File temp) throws Exception {
		File dir = SuiteLayout.installation(new File(temp, "installation"));
		assertEquals(99, SuiteLayout.run(dir, InstallVPUMLIDEIntegration.class.getName(), new String[0], "Next", "?"));
		assertTrue(SuiteLayout.output(dir).contains("message: Example Studio IDE Integration: Please select product(s) to install."), SuiteLayout.output(dir));
	}
}
