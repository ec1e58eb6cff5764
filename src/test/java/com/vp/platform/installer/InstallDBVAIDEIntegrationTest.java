package com.vp.platform.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallDBVAIDEIntegrationTest {

	@Test
	void dbvaEclipseIntegrationIsCopiedIntoTheEclipseFolder(@TempDir File temp) throws Exception {
		File dir = SuiteLayout.installation(new File(temp, "installation"));
		File eclipse = SuiteLayout.eclipse(new File(temp, "home/eclipse"));
		assertEquals(0, SuiteLayout.run(dir, InstallDBVAIDEIntegration.class.getName(), new String[0],
				"DB-VA (Enterprise)", "Next", "Next", "Finish"), SuiteLayout.output(dir));
		assertTrue(new File(eclipse, "plugins/com.example.vp_18.1/plugin.xml").exists());
		assertTrue(SuiteLayout.read(dir, "resources/.product_installation.xml").contains("id=\"dbva_integration_ec\""));
	}
}
