package com.vp.platform.installer.launch;

import static com.vp.platform.installer.InstallFolder.jar;
import static com.vp.platform.installer.InstallFolder.java;
import static com.vp.platform.installer.InstallFolder.launcher;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.vp.platform.installer.SuiteLayout;

import app.install2.InstalledProducts;
import sderunner.SDERunner;

class IDELaunchersTest {
	@TempDir
	Path temp;

	@ParameterizedTest
	@CsvSource({
			"VPUMLEC, vp_integration_ec, sde, startsdeec.jar, sdeec",
			"VPUMLIJ, vp_integration_ij, bin/sde, startsdeij.jar, sdeij",
			"VPUMLNB, vp_integration_nb, bin/sde, startsdenb.jar, sdenb",
			"VPUMLVS, vp_integration_vs, sde, startsdevs.exe,",
			"SDEEC, sdeec, sde, startsdeec.jar, sdeec",
			"SDEIJ, sdeij, bin/sde, startsdeij.jar, sdeij",
			"SDENB, sdenb, bin/sde, startsdenb.jar, sdenb",
			"SDEVS, sdevs, sde, startsdevs.exe,",
			"DBVAEC, dbvaec, sde, startsdeec.jar, sdeec",
			"DBVAIJ, dbvaij, bin/sde, startsdeij.jar, sdeij",
			"DBVANB, dbvanb, bin/sde, startsdenb.jar, sdenb",
			"DBVAVS, dbvavs, sde, startsdevs.exe,"})
	void startsTheInstalledIntegration(String main, String id, String dir, String program, String ideType) throws Exception {
		File suite = temp.resolve("install").toFile();
		File ide = temp.resolve("ide").toFile();
		InstalledProducts.record(suite, id, ide, dir);
		String expected = "idetype=null idepath=null args=[]\n";
		if (program.endsWith(".jar")) {
			expected = "idetype=" + ideType + " idepath=" + ide.getCanonicalPath() + " args=[]\n";
			jar(new File(ide, dir + "/" + program), SDERunner.class);
		} else {
			launcher(new File(ide, dir), program, SDERunner.class.getName());
		}

		assertEquals(0, run(suite, getClass().getPackage().getName() + "." + main));
		assertEquals(expected, InstalledProducts.started(suite));
	}

	@Test
	void productNotInstalledIsReported() throws Exception {
		File suite = InstalledProducts.suite(temp.resolve("install").toFile());
		assertEquals(0, SuiteLayout.run(suite, SDEEC.class.getName(), new String[0], "?"));
		assertTrue(SuiteLayout.output(suite).contains("message: Visual Paradigm: SDE 18.1 for Eclipse has not been installed.\n"));
	}

	@Test
	void missingVisualStudioLauncherStartsNothing() throws Exception {
		File suite = temp.resolve("install").toFile();
		InstalledProducts.record(suite, "vp_integration_vs", temp.resolve("ide").toFile(), "sde");
		assertEquals(0, run(suite, VPUMLVS.class.getName()));
		assertFalse(new File(suite, "started.txt").exists());
	}

	private static int run(File suite, String main) throws Exception {
		Process process = java(suite, main).start();
		assertTrue(process.waitFor(30, TimeUnit.SECONDS));
		return process.exitValue();
	}
}
