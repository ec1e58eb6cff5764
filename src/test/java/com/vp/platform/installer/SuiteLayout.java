package com.vp.platform.installer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import updateserver.UpdateServer;

/**
 * Test support for the suite installers, uninstallers and launchers: an installation folder laid out as the
 * installer leaves it (and as the update server stand-in serves it), an Eclipse folder laid out as the IDE
 * integration checks it, and a driver that runs a program in its own process and clicks through its windows.
 */
public final class SuiteLayout {
	private SuiteLayout() {
	}

	/**
	 * Lays out {@code dir} as an installation of build 20240601: the product info, the launcher and its desktop
	 * entry, the integration launcher, the Eclipse integration files with their copy rules, and the file list.
	 */
	public static File installation(File dir) throws Exception {
		write(dir, "resources/vpupdateinfo.xml", "<productupdate><productinfo product=\"vp\" build=\"20240601\" version=\"18.1\"/>"
				+ "<updateInfo updateVersion=\"20240601\" updateFileVersion=\"20240601\"/></productupdate>");
		new File(dir, "bin").mkdirs();
		new File(dir, "launcher").mkdirs();
		InstallFolder.launcher(new File(dir, "bin"), "Visual_Paradigm", "com.vp.platform.installer.LauncherMain");
		write(dir, "bin/Visual_Paradigm.desktop", "[Desktop Entry]\nType=Application\nName=Visual Paradigm\nExec=Visual_Paradigm\n");
		InstallFolder.launcher(new File(dir, "launcher"), "run_vp_integration_ec", "com.vp.platform.installer.LauncherMain");
		write(dir, "sde/sdeec/vpupdate.xml", "<update><model><copymodel from=\"sde/sdeec/plugins\" to=\"plugins\"/></model></update>");
		write(dir, "sde/sdeec/plugins/com.example.vp_18.1/plugin.xml", "<plugin/>");
		UpdateServer.main(new String[] {dir.getPath()});
		return dir;
	}

	/** Lays out {@code dir} as an Eclipse 4.3 installation with JDT. */
	public static File eclipse(File dir) throws IOException {
		new File(dir, "plugins/org.eclipse.platform_4.3.0.v20130605").mkdirs();
		new File(dir, "features/org.eclipse.jdt_3.9.0").mkdirs();
		return dir;
	}

	public static void write(File dir, String path, String text) throws IOException {
		File file = new File(dir, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	public static String read(File dir, String path) throws IOException {
		return new String(Files.readAllBytes(new File(dir, path).toPath()), "UTF-8");
	}

	/**
	 * Runs {@code main} with {@code args} in {@code dir} in its own process, through {@link #main}, which then takes
	 * the {@code steps}; waits for the process and returns its exit code. The output is {@link #output}.
	 */
	public static int run(File dir, String main, String[] args, String... steps) throws Exception {
		String[] command = new String[args.length + steps.length + 2];
		command[0] = main;
		System.arraycopy(args, 0, command, 1, args.length);
		command[args.length + 1] = "--";
		System.arraycopy(steps, 0, command, args.length + 2, steps.length);
		Process process = InstallFolder.java(dir, SuiteLayout.class.getName(), command).start();
		try {
			if (!process.waitFor(60, java.util.concurrent.TimeUnit.SECONDS)) {
				return -1;
			}
			return process.exitValue();
		} finally {
			process.destroyForcibly();
		}
	}

	/** What the program run by {@link #run} printed. */
	public static String output(File dir) throws IOException {
		return InstallFolder.output(dir, SuiteLayout.class.getName());
	}

	/**
	 * {@code main args... -- steps...}: starts the program in a thread, then for each step clicks the button of that text once
	 * it shows, or, for "?", prints the next message box and closes it. Exits with 99 when the program has not
	 * ended 3 seconds after the last step.
	 */
	public static void main(String[] args) throws Exception {
		List<String> all = Arrays.asList(args);
		int split = all.indexOf("--");
		final String[] programArgs = all.subList(1, split).toArray(new String[0]);
		final java.lang.reflect.Method program = Class.forName(args[0]).getMethod("main", String[].class);
		new Thread(() -> {
			try {
				program.invoke(null, (Object) programArgs);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}).start();
		for (final String step : all.subList(split + 1, all.size())) {
			if ("?".equals(step)) {
				System.out.println("message: " + InstallFolder.answer(20));
			} else {
				InstallFolder.await(20, () -> showing(step));
				InstallFolder.click(step);
				System.out.println("clicked: " + step);
			}
		}
		Thread.sleep(3000L);
		System.exit(99);
	}

	private static boolean showing(String text) {
		try {
			for (AbstractButton button : InstallFolder.find(AbstractButton.class)) {
				if (text.equals(button.getText()) && button.isEnabled()) {
					return true;
				}
			}
			return false;
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}
}
