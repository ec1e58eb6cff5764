package com.vp.platform.installer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import updateserver.UpdateServer;

/**
 * Test support for the updater: an installation folder of build 20240601 and a release folder of build
 * 20240615 served by the update server stand-in; {@link #main} runs the updater as the product does.
 */
public final class UpdateFolders {

	private UpdateFolders() {
	}

	public static void write(Path root, String path, String text) throws Exception {
		Files.createDirectories(root.resolve(path).getParent());
		Files.write(root.resolve(path), text.getBytes("UTF-8"));
	}

	public static String read(Path file) throws Exception {
		return new String(Files.readAllBytes(file), "UTF-8");
	}

	/** The update info of a product folder: its version and build. */
	public static String info(String version, String build) {
		return "<productupdate><productinfo product=\"vp\" build=\"" + build + "\" version=\"" + version + "\"/>"
				+ "<updateInfo updateVersion=\"20240601\" updateFileVersion=\"" + build + "\"/></productupdate>";
	}

	/** An installation of version 18.1 and a release of the same version, started on a free port. */
	public static UpdateServer prepare(Path temp) throws Exception {
		return prepare(temp, "18.1");
	}

	/** An installation of the version given ("installation") and a release of version 18.1 ("release"), started on a free port. */
	public static UpdateServer prepare(Path temp, String installedVersion) throws Exception {
		write(temp.resolve("release"), "resources/vpupdateinfo.xml", info("18.1", "20240615"));
		write(temp.resolve("release"), "readme.txt", "new");
		write(temp.resolve("installation"), "resources/vpupdateinfo.xml", info(installedVersion, "20240601"));
		write(temp.resolve("installation"), "readme.txt", "old");
		write(temp.resolve("installation"), "old.txt", "gone");
		UpdateServer.main(new String[] {temp.resolve("installation").toString()});
		UpdateServer server = new UpdateServer(temp.resolve("release").toFile(), 0);
		server.start();
		return server;
	}

	/** An updater jar as the product hands it over: no classes of its own, the test class path in its manifest. */
	public static File updaterJar(File file) throws IOException {
		StringBuilder path = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			path.append(new File(entry).toURI()).append(' ');
		}
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, path.toString().trim());
		new JarOutputStream(new FileOutputStream(file), manifest).close();
		return file;
	}

	/** {@code <installation> <updater jar>}: prints the result of {@link UpdateExecuteNext#execute}. */
	public static void main(String[] args) {
		System.out.println("result " + UpdateExecuteNext.execute(false, "vp", new File(args[0]), new File(args[1])).getResult());
		System.exit(0);
	}
}
