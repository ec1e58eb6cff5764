package com.vp.platform.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BPVAInstallerMainTest {

	@Test
	void quatevioInstallerFinishesAndMakesTheScriptsExecutable(@TempDir File temp) throws Exception {
		File dir = SuiteLayout.installation(new File(temp, "installation"));
		SuiteLayout.write(dir, "scripts/ExportXML.sh", "#!/bin/sh\n");
		assertEquals(0, SuiteLayout.run(dir, BPVAInstallerMain.class.getName(), new String[] {"-debug"}, "Finish"), SuiteLayout.output(dir));
		assertTrue(new File(dir, "scripts/ExportXML.sh").canExecute());
	}
}
