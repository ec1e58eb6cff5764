package com.vp.platform.installer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import installerhost.InstallerHost;

/**
 * Test support for the install4j screens and actions: runs a project through the example host in its
 * own process, as a user who takes the first choice (Yes, OK) of every question; the questions asked are
 * printed as {@code [dialog] title: message}. Leading {@code -Dname=value} arguments are set as system properties.
 */
public final class HostedInstaller {
	private HostedInstaller() {
	}

	/** Runs the host ({@code [-q] <installation> <bean>...}) in {@code media}, the installer's folder; the exit code. */
	public static int run(File media, String... args) throws Exception {
		Process process = InstallFolder.java(media, HostedInstaller.class.getName(), args).start();
		if (!process.waitFor(60, TimeUnit.SECONDS)) {
			process.destroyForcibly();
			throw new IllegalStateException("host still running: " + output(media));
		}
		return process.exitValue();
	}

	/** What the last run in {@code media} printed. */
	public static String output(File media) throws Exception {
		return InstallFolder.output(media, HostedInstaller.class.getName());
	}

	public static void main(String[] args) {
		Thread user = new Thread(() -> {
			while (true) {
				try {
					SwingUtilities.invokeAndWait(HostedInstaller::answer);
					Thread.sleep(100L);
				} catch (Exception e) {
					return;
				}
			}
		});
		user.setDaemon(true);
		user.start();
		int first = 0;
		for (; args[first].startsWith("-D"); first++) {
			String[] property = args[first].substring(2).split("=", 2);
			System.setProperty(property[0], property[1]);
		}
		InstallerHost.main(Arrays.copyOfRange(args, first, args.length));
	}

	private static void answer() {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				JOptionPane pane = first(window, JOptionPane.class);
				JButton button = pane == null ? null : first(pane, JButton.class);
				if (button != null) {
					System.out.println("[dialog] " + ((JDialog) window).getTitle() + ": " + pane.getMessage());
					button.doClick();
				}
			}
		}
	}

	private static <T> T first(Component component, Class<T> type) {
		if (type.isInstance(component)) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = first(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
