package com.vp.platform.installer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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
	 * Runs {@code main} with {@code args} in {@code dir} in its own process, through {@link InstallFolder#main}, which then takes
	 * the {@code steps}; waits for the process and returns its exit code. The output is {@link #output}.
	 */
	public static int run(File dir, String main, String[] args, String... steps) throws Exception {
		String[] command = new String[args.length + steps.length + 2];
		command[0] = main;
		System.arraycopy(args, 0, command, 1, args.length);
		command[args.length + 1] = "--";
		System.arraycopy(steps, 0, command, args.length + 2, steps.length);
		Process process = InstallFolder.java(dir, InstallFolder.class.getName(), command).start();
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
		return InstallFolder.output(dir, InstallFolder.class.getName());
	}
}
