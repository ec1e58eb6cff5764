package com.vp.platform.installer.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.platform.installer.HostedInstaller;
import com.vp.platform.installer.InstallFolder;

class UnattendedInstallTest {
	@TempDir
	Path temp;

	File media;
	File install;

	@BeforeEach
	void layOut() {
		media = temp.resolve("media").toFile();
		install = temp.resolve("install").toFile();
		media.mkdirs();
		install.mkdirs();
	}

	void write(String name, String... lines) throws Exception {
		Files.write(new File(media, name).toPath(), Arrays.asList(lines));
	}

	@Test
	void installsFromTheConfigFileAndUninstalls() throws Exception {
		File workspace = temp.resolve("workspace").toFile();
		File log = temp.resolve("install.log").toFile();
		write("install_config.xml", "<InstallConfig programGroup=\"Suite\">",
				"<WorkspaceSetting workspaceDir=\"" + workspace + "\" userLanguage=\"en\"/>", "</InstallConfig>");
		write("redirectLog.properties", "path=" + log);

		assertEquals(0, HostedInstaller.run(media, "-q", install.getPath(), PreInstallAction.class.getName(),
				PostInstallAction.class.getName()), HostedInstaller.output(media));
		assertTrue(HostedInstaller.output(media).contains("[Installation Completed]"));
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("Installing VP at " + install));
		assertTrue(Files.readAllLines(new File(install, "resources/appConfig.properties").toPath()).contains("user_language=en"));
		assertTrue(workspace.isDirectory());
		File home = temp.resolve("home").toFile();
		File suites = new File(home, "visualparadigm/.vpsuite_installation.xml");
		assertEquals(workspace.getPath(), Files.readAllLines(new File(home, "visualparadigm/.vpworkspaceinfo").toPath()).get(0));
		assertTrue(new String(Files.readAllBytes(suites.toPath()), "UTF-8").contains(install.getPath()));

		assertEquals(0, HostedInstaller.run(media, install.getPath(), UninstallAction.class.getName()), HostedInstaller.output(media));
		assertFalse(new String(Files.readAllBytes(suites.toPath()), "UTF-8").contains(install.getPath()));
		assertFalse(new File(install, "resources/.product_installation.xml").exists());
	}

	@Test
	void activationCodeRefusedByTheCustomerServiceAbortsTheInstallation() throws Exception {
		int port = InstallFolder.freePort();
		Process service = InstallFolder.java(media, "customerservice.CustomerService", String.valueOf(port)).start();
		try {
			write("install_config.xml", "<InstallConfig>",
					"<ProxySetting useProxy=\"true\" host=\"127.0.0.1\" port=\"" + port + "\"/>", "</InstallConfig>");
			write("ap_install_config.xml", "<ap><activation-code>ABC-123</activation-code><verify>v1</verify></ap>");
			assertTrue(InstallFolder.await(20, () -> listening(port)));

			assertEquals(1, HostedInstaller.run(media, "-Dupdate.engineering=true", "-q", install.getPath(), PreInstallAction.class.getName(),
					PostInstallAction.class.getName()));
			assertTrue(HostedInstaller.output(media).contains("Activation code not accepted (stand-in)."), HostedInstaller.output(media));
			assertTrue(HostedInstaller.output(media).contains("Invalid activation code detected. Installation is aborted."));
			assertFalse(new File(install, "resources/.vpapp.xml").exists());
		} finally {
			service.destroy();
		}
	}

	static boolean listening(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
