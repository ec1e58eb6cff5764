package com.vp.platform.installer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test support for the server tools: an installation folder laid out as the programs expect it, the
 * programs run in their own process on this machine's classpath, and a few steps to drive their windows.
 */
public final class InstallFolder {
	public static final String[] FLAGS = {"--add-exports", "java.desktop/sun.awt.shell=ALL-UNNAMED",
			"--add-exports", "java.desktop/sun.awt=ALL-UNNAMED", "--add-exports", "java.desktop/sun.swing=ALL-UNNAMED",
			"--add-exports", "java.desktop/sun.print=ALL-UNNAMED",
			"--add-exports", "java.desktop/com.sun.java.swing.plaf.motif=ALL-UNNAMED",
			"--add-opens", "java.desktop/javax.swing.plaf.metal=ALL-UNNAMED", "--add-opens", "java.desktop/javax.swing.plaf.basic=ALL-UNNAMED"};

	private InstallFolder() {
	}

	/** A process running {@code main} with the test classpath in {@code dir}; home and temp folders stay in {@code dir}'s parent. */
	public static ProcessBuilder java(File dir, String main, String... args) {
		List<String> command = new ArrayList<String>(javaCommand(dir.getParentFile()));
		command.add(main);
		command.addAll(Arrays.asList(args));
		return new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir.getParentFile(), "out-" + main + ".txt"));
	}

	private static List<String> javaCommand(File root) {
		File home = new File(root, "home");
		home.mkdirs();
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.addAll(Arrays.asList(FLAGS));
		command.add("-Duser.home=" + home.getAbsolutePath());
		command.add("-Djava.io.tmpdir=" + home.getAbsolutePath());
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		return command;
	}

	/** What a program run by {@link #java} printed. */
	public static String output(File dir, String main) throws IOException {
		File out = new File(dir.getParentFile(), "out-" + main + ".txt");
		return out.exists() ? new String(Files.readAllBytes(out.toPath()), "UTF-8") : "";
	}

	/** An executable launcher in {@code bin} that runs {@code main} in the folder the program is started in. */
	public static void launcher(File bin, String name, String main) throws IOException {
		launcher(bin, name, main, false);
	}

	/** An executable launcher in {@code bin} that runs {@code main} in {@code bin} or in the folder it is started in. */
	public static void launcher(File bin, String name, String main, boolean inBin) throws IOException {
		StringBuilder script = new StringBuilder(inBin ? "#!/bin/sh\ncd \"$(dirname \"$0\")\"\nexec" : "#!/bin/sh\nexec");
		for (String part : javaCommand(bin.getParentFile().getParentFile())) {
			script.append(" '").append(part).append('\'');
		}
		script.append(' ').append(main).append(" \"$@\" >> '")
				.append(new File(bin.getParentFile().getParentFile(), "out-" + name + ".txt").getAbsolutePath()).append("' 2>&1\n");
		File file = new File(bin, name);
		Files.write(file.toPath(), script.toString().getBytes("UTF-8"));
		file.setExecutable(true);
	}

	/** A jar holding the compiled classes given, started by the first. */
	public static void jar(File file, Class<?>... classes) throws IOException {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, classes[0].getName());
		file.getParentFile().mkdirs();
		JarOutputStream jar = new JarOutputStream(Files.newOutputStream(file.toPath()), manifest);
		try {
			for (Class<?> type : classes) {
				String name = type.getName().replace('.', '/') + ".class";
				jar.putNextEntry(new JarEntry(name));
				jar.write(type.getClassLoader().getResourceAsStream(name).readAllBytes());
			}
		} finally {
			jar.close();
		}
	}

	/**
	 * {@code main args... -- steps...}: starts the program in a thread, then takes each step: {@code @text} waits for a
	 * label of that text, {@code #n=text} types into the n-th text field, {@code ?} prints the next message box and
	 * closes it, any other text clicks the button of that text. Exits with 99 when the program has not ended 3 seconds
	 * after the last step.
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
				System.out.println("message: " + answer(30));
			} else if (step.startsWith("@")) {
				await(60, () -> has(javax.swing.JLabel.class, step.substring(1)));
			} else if (step.startsWith("#")) {
				final javax.swing.JTextField field = find(javax.swing.JTextField.class).get(Integer.parseInt(step.substring(1, step.indexOf('='))));
				SwingUtilities.invokeAndWait(() -> field.setText(step.substring(step.indexOf('=') + 1)));
			} else {
				await(60, () -> has(AbstractButton.class, step));
				click(step);
			}
		}
		Thread.sleep(3000L);
		System.exit(99);
	}

	private static boolean has(Class<? extends Component> type, String text) {
		try {
			for (Component component : find(type)) {
				String shown = component instanceof AbstractButton ? ((AbstractButton) component).getText() : ((javax.swing.JLabel) component).getText();
				if (text.equals(shown) && component.isEnabled()) {
					return true;
				}
			}
			return false;
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	public static int freePort() throws IOException {
		ServerSocket socket = new ServerSocket(0);
		try {
			return socket.getLocalPort();
		} finally {
			socket.close();
		}
	}

	/** Waits up to {@code seconds} for the condition. */
	public static boolean await(int seconds, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < seconds * 10; i++) {
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(100L);
		}
		return condition.getAsBoolean();
	}

	/** The showing components of the windows of this program, of the type given, in window order. */
	public static <T> List<T> find(final Class<T> type) throws Exception {
		final List<T> found = new ArrayList<T>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && !(window instanceof JDialog)) {
						collect(window, type, found);
					}
				}
			}
		});
		return found;
	}

	private static <T> void collect(Component component, Class<T> type, List<T> found) {
		if (!component.isShowing()) {
			return;
		}
		if (type.isInstance(component)) {
			found.add(type.cast(component));
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				collect(child, type, found);
			}
		}
	}

	/** Clicks the showing button with the text given, without waiting for what it starts. */
	public static void click(String text) throws Exception {
		for (final AbstractButton button : find(AbstractButton.class)) {
			if (text.equals(button.getText()) && button.isEnabled()) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						button.doClick();
					}
				});
				return;
			}
		}
		throw new IllegalStateException("no button " + text);
	}

	/** Waits for a message box, returns its title and message and closes it; null when none comes. */
	public static String answer(int seconds) throws Exception {
		for (int i = 0; i < seconds * 10; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					List<JOptionPane> panes = new ArrayList<JOptionPane>();
					collect(window, JOptionPane.class, panes);
					if (!panes.isEmpty()) {
						Object message = panes.get(0).getMessage();
						StringBuilder text = new StringBuilder(((JDialog) window).getTitle()).append(": ");
						if (message instanceof Component) {
							List<JTextComponent> parts = new ArrayList<JTextComponent>();
							collect((Component) message, JTextComponent.class, parts);
							for (JTextComponent part : parts) {
								text.append(part.getText());
							}
						} else {
							text.append(message);
						}
						final Window dialog = window;
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								dialog.dispose();
							}
						});
						return text.toString();
					}
				}
			}
			Thread.sleep(100L);
		}
		return null;
	}
}
