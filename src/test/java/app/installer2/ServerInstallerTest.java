package app.installer2;

import static com.vp.platform.installer.InstallFolder.await;
import static com.vp.platform.installer.InstallFolder.freePort;
import static com.vp.platform.installer.InstallFolder.jar;
import static com.vp.platform.installer.InstallFolder.java;
import static com.vp.platform.installer.InstallFolder.launcher;
import static com.vp.platform.installer.InstallFolder.output;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.platform.installer.InstallFolder;
import com.vp.platform.installer.TeamworkServerConfigurationMain;
import com.vp.platform.installer.teamwork.ShutdownServerMain;
import com.vp.platform.installer.teamwork.StartServerMain;

import app.license.ServerConnectionChecker;
import teamwork.StartJar;
import v.RI;

class ServerInstallerTest {
	@TempDir
	Path temp;

	static Properties load(File file) throws Exception {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			properties.load(in);
		}
		return properties;
	}

	@Test
	void configuresAndStartsTheServer() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		File install = temp.resolve("install").toFile();
		File bin = new File(install, "bin");
		File webInf = new File(install, "jetty/webapps/vpteamwork/WEB-INF");
		bin.mkdirs();
		launcher(bin, "ShutdownTeamworkServer", ShutdownServerMain.class.getName(), true);
		launcher(bin, "StartTeamworkServer", StartServerMain.class.getName(), true);
		jar(new File(install, "jetty/start.jar"), StartJar.class);
		jar(new File(webInf, "lib/teamworkserver.jar"), RI.class);
		Files.createDirectories(install.toPath().resolve("repository/config"));
		Files.write(install.toPath().resolve("repository/config/teamworkServer.xml"), "<teamworkServer/>".getBytes());
		File key = temp.resolve("server.zvpl").toFile();
		Files.write(key.toPath(), "key".getBytes());
		String port = String.valueOf(freePort());
		String stopPort = String.valueOf(freePort());
		try {
			Process wizard = java(install, InstallFolder.class.getName(), TeamworkServerConfigurationMain.class.getName(), "--",
					"@Server Configuration", "#2=" + port, "#3=" + stopPort, "#4=" + key, "Next",
					"@Start Teamwork Server", "Next", "@Teamwork Server Configuration completed.", "Finish").start();
			assertTrue(wizard.waitFor(120, TimeUnit.SECONDS));
			String out = output(install, InstallFolder.class.getName());
			assertEquals(0, wizard.exitValue(), out);

			Properties ports = load(new File(install, "jetty/VPTeamwork_port.properties"));
			assertEquals(port, ports.getProperty("start_port"));
			assertEquals(stopPort, ports.getProperty("Stop_port"));
			assertEquals(new File(install, "repository").getCanonicalPath(), load(new File(webInf, "VPTeamwork.properties")).getProperty("repository"));
			assertTrue(new File(webInf, "server.zvpl").exists());
			assertTrue(await(20, () -> ServerConnectionChecker.testConnection("127.0.0.1", port, null)));
		} finally {
			java(bin, ShutdownServerMain.class.getName()).start().waitFor();
			await(20, () -> !ServerConnectionChecker.testConnection("127.0.0.1", port, null));
		}
	}
}
