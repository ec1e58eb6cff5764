package app.update2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.updatefiles.UpdateFile;
import app.upgrade.ServerSelection;
import updateserver.UpdateServer;

class UpdateServerClientTest {

	@Test
	void standInServesTheServerListAndTheFileListAsTheClientReadsThem(@TempDir Path temp) throws Exception {
		Files.createDirectories(temp.resolve("resources"));
		Files.write(temp.resolve("resources/vpupdateinfo.xml"), ("<productupdate><productinfo product=\"vp\" build=\"20240615\" version=\"18.1\"/>"
				+ "<updateInfo updateVersion=\"20240601\"/></productupdate>").getBytes("UTF-8"));
		Files.write(temp.resolve("readme.txt"), "new".getBytes("UTF-8"));
		UpdateServer server = new UpdateServer(temp.toFile(), 0);
		server.start();
		try {
			String list = server.getAddress() + "/productupdate/vp.jsp";
			ServerSelection selection = UpdateServerClient.requestServerListFromUrl(list, "20240601", "18.1", true);
			assertEquals(server.getAddress(), selection.selected.getName());
			assertNull(UpdateServerClient.requestServerListFromUrl(list, "20240615", "18.1", true));

			File xml = UpdateXmlManager.getProductInstallationXml(selection.selected);
			assertEquals("20240615", UpdateXmlManager.parseProductInfo(xml).getName());
			for (UpdateFile file : UpdateXmlManager.parseFileList(xml).getFiles()) {
				assertEquals(FileChecksum.computeChecksum(temp.resolve(file.getRelativePath()).toFile()), file.getChecksum());
			}
			assertEquals(2, UpdateXmlManager.parseFileList(xml).getFileCount());
		} finally {
			server.stop();
		}
	}
}
