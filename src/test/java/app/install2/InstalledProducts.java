package app.install2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

import com.vp.platform.installer.InstallFolder;

/**
 * Test support: an installation record laid out as {@link InstallationStore} reads it, for the programs that start
 * the installed products, and what the stand-in they start ({@code sderunner.SDERunner}) recorded.
 */
public final class InstalledProducts {
	private InstalledProducts() {
	}

	/** Makes {@code suite} an installed suite (its {@code resources/vpproductinstallation.xml}). */
	public static File suite(File suite) throws IOException {
		File resources = new File(suite, "resources");
		resources.mkdirs();
		Files.write(new File(resources, "vpproductinstallation.xml").toPath(), "<products/>\n".getBytes("UTF-8"));
		return suite.getCanonicalFile();
	}

	/** Records the product {@code id} as installed by {@code suite} in {@code productDir}, its data folder {@code dataDir}. */
	public static void record(File suite, String id, File productDir, String dataDir) throws IOException {
		String path = productDir.getCanonicalPath();
		Files.write(new File(suite(suite), "resources/.product_installation.xml").toPath(),
				("<products><product id=\"" + id + "\" name=\"" + id + "\" version=\"18.1\" installationPath=\"" + path
						+ "\"/></products>\n").getBytes("UTF-8"));
		Properties properties = new Properties();
		properties.put("suite", suite.getCanonicalPath());
		properties.put("id", id);
		properties.put("name", id);
		properties.put("version", "18.1");
		File data = new File(productDir, dataDir);
		data.mkdirs();
		OutputStream out = new FileOutputStream(new File(data, ".vpsuite_installation.properties"));
		try {
			properties.store(out, null);
		} finally {
			out.close();
		}
	}

	/** The lines the stand-in recorded in {@code dir} ({@code started.txt}), once written, or "" when none comes in 20 seconds. */
	public static String started(File dir) throws InterruptedException {
		final File file = new File(dir, "started.txt");
		InstallFolder.await(20, () -> read(file).endsWith("\n"));
		return read(file);
	}

	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}
}
