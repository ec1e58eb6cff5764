package com.vp.platform.installer;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClearUpdateMainTest {

	@Test
	void clearDeletesTheFolderTree(@TempDir Path temp) throws Exception {
		Path root = temp.resolve("update");
		Files.createDirectories(root.resolve("lib/ext"));
		Files.write(root.resolve("lib/ext/a.jar"), new byte[] { 1 });
		Files.write(root.resolve("readme.txt"), new byte[] { 2 });

		ClearUpdateMain.clear(root.toFile());

		assertFalse(new File(root.toString()).exists());
	}
}
