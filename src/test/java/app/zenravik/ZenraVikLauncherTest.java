package app.zenravik;

import static com.vp.platform.installer.InstallFolder.await;
import static com.vp.platform.installer.InstallFolder.java;
import static com.vp.platform.installer.InstallFolder.output;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.platform.installer.ZenraVikMain;

class ZenraVikLauncherTest {
	@TempDir
	Path temp;

	@Test
	void opensTheLicenceFileInTheViewer() throws Exception {
		File dir = temp.resolve("install").toFile();
		dir.mkdirs();
		File licence = temp.resolve("licence.zvpl").toFile();
		licence.createNewFile();

		Process viewer = java(dir, ZenraVikMain.class.getName(), licence.getPath()).start();
		try {
			assertTrue(await(20, () -> {
				try {
					return output(dir, ZenraVikMain.class.getName()).contains("License Viewer: " + licence.getAbsolutePath() + "\n");
				} catch (Exception e) {
					return false;
				}
			}));
		} finally {
			viewer.destroy();
		}
	}
}
