package app.product;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.platform.installer.InstallFolder;

class ConstantsGeneratorTest {

	@Test
	void validateReportsTheLaunchersWithoutAShortcutKeyOnThisPlatform(@TempDir File temp) throws Exception {
		File dir = new File(temp, "work");
		dir.mkdirs();
		assertEquals(0, InstallFolder.java(dir, ConstantsGenerator.class.getName(), "validate").start().waitFor());
		String out = InstallFolder.output(dir, ConstantsGenerator.class.getName());
		assertTrue(out.contains("xxx Missing shortcut id: VisualParadigmProducts, Visual Paradigm 18.1, null, bin/Visual Paradigm\n"), out);
		assertFalse(out.contains("null, bin/Visual_Paradigm\n"), out);
	}
}
