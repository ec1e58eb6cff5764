package app.licenseserver;

import static com.vp.platform.installer.InstallFolder.await;
import static com.vp.platform.installer.InstallFolder.freePort;
import static com.vp.platform.installer.InstallFolder.java;
import static com.vp.platform.installer.InstallFolder.launcher;
import static com.vp.platform.installer.InstallFolder.output;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;
import com.vp.platform.installer.InstallFolder;
import com.vp.platform.installer.LicenseServerConfigurationMain;
import com.vp.platform.installer.floatinglicense.ShutdownServerMain;
import com.vp.platform.installer.floatinglicense.StartServerMain;

import app.license.LicenseServerCheck;

class LicenseServerInstallerTest {
	@TempDir
	Path temp;

	/** A mail server on loopback that accepts every message and keeps what it was told. */
	static List<String> smtpCatcher(final ServerSocket socket) {
		final List<String> lines = new CopyOnWriteArrayList<String>();
		Thread thread = new Thread(() -> {
			try (Socket client = socket.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
				OutputStream out = client.getOutputStream();
				out.write("220 localhost\r\n".getBytes());
				boolean data = false;
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
					String reply = data ? (".".equals(line) ? "250 OK" : null)
							: line.startsWith("DATA") ? "354 go on" : line.startsWith("QUIT") ? "221 bye" : "250 OK";
					data = data ? !".".equals(line) : line.startsWith("DATA");
					if (reply != null) {
						out.write((reply + "\r\n").getBytes());
					}
				}
			} catch (Exception ex) {
				lines.add(ex.toString());
			}
		});
		thread.setDaemon(true);
		thread.start();
		return lines;
	}

	@Test
	void configuresAndStartsTheServer() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		File install = temp.resolve("install").toFile();
		File bin = new File(install, "bin");
		bin.mkdirs();
		launcher(bin, "ShutdownFloatingLicenseServer", ShutdownServerMain.class.getName());
		launcher(bin, "StartFloatingLicenseServer", StartServerMain.class.getName());
		File keys = temp.resolve("keys/floatinglicense.keys").toFile();
		keys.getParentFile().mkdirs();
		Files.write(keys.toPath(), "keys".getBytes());
		File misnamed = new File(keys.getParentFile(), "license.keys");
		Files.write(misnamed.toPath(), "keys".getBytes());
		String port = String.valueOf(freePort());
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("hi".getBytes());
			exchange.close();
		});
		other.start();
		ServerSocket smtp = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		List<String> mail = smtpCatcher(smtp);
		try {
			Process wizard = java(install, InstallFolder.class.getName(), LicenseServerConfigurationMain.class.getName(), "-debug", "--",
					"@Server Configuration", "#0=-1", "Next", "?",
					"#0=" + other.getAddress().getPort(), "Next", "?",
					"#0=" + port, "#1=" + misnamed, "Next", "?",
					"#1=" + keys, "Next",
					"@Notification Message (optional)", "#0=admin@example.com", "#2=127.0.0.1", "#3=" + smtp.getLocalPort(), "Test", "?",
					"Next", "@Start Floating License Server", "Next", "@Floating License Server Configuration completed.", "Finish").start();
			assertTrue(wizard.waitFor(120, TimeUnit.SECONDS));
			String out = output(install, InstallFolder.class.getName());
			assertEquals(0, wizard.exitValue(), out);
			assertTrue(out.contains("message: Server Configuration: Invalid Port Number"), out);
			assertTrue(out.contains("is used by another application"), out);
			assertTrue(out.contains("message: Invalid License Key: License Key should be named \"floatinglicense.keys\""), out);
			assertTrue(out.contains("message: Test Email Sent: Email is sent, please check the email."), out);
			assertTrue(mail.contains("RCPT TO:<admin@example.com>"), mail.toString());

			List<String> settings = Files.readAllLines(new File(bin, "SuiteInstaller.LicenseServer.server.PortSetting").toPath());
			assertEquals(port, settings.get(0));
			assertEquals("admin@example.com", settings.get(1));
			assertTrue(new File(bin, "floatinglicense.keys").exists());
			assertTrue(await(20, () -> LicenseServerCheck.isServerAvailable("127.0.0.1", port, null)));
		} finally {
			java(install, ShutdownServerMain.class.getName()).start().waitFor();
			other.stop(0);
			smtp.close();
		}
	}
}
