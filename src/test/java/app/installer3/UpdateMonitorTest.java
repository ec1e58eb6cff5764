package app.installer3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateMonitorTest {

    /** The product: starts the updater, waits until it has looked at the product, then ends. */
    public static class Product {
        public static void main(String[] args) throws Exception {
            Process updater = java(Updater.class, args[0]).start();
            File report = new File(args[0]);
            while (updater.isAlive() && report.length() == 0) {
                Thread.sleep(50L);
            }
        }
    }

    /** The updater: watches the product that started it. */
    public static class Updater {
        public static void main(String[] args) throws Exception {
            UpdateMonitor monitor = new UpdateMonitor(false);
            Path report = new File(args[0]).toPath();
            Files.write(report, ("running " + monitor.isActive() + "\n").getBytes());
            boolean stillRunning = monitor.requestShutdown();
            Files.write(report, ("stillRunning " + stillRunning + "\n").getBytes(), StandardOpenOption.APPEND);
        }
    }

    static ProcessBuilder java(Class<?> main, String report) {
        return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", location(UpdateMonitor.class) + File.pathSeparator + location(main), main.getName(), report);
    }

    static String location(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation().getPath();
    }

    @Test
    void seesTheProductThatStartedTheUpdaterEnd(@TempDir Path temp) throws Exception {
        File report = temp.resolve("report.txt").toFile();
        java(Product.class, report.getPath()).start().waitFor();
        List<String> lines = null;
        for (int i = 0; i < 200 && (lines == null || lines.size() < 2); i++) {
            Thread.sleep(100L);
            if (report.exists()) {
                lines = Files.readAllLines(report.toPath());
            }
        }
        assertEquals(Arrays.asList("running true", "stillRunning false"), lines);
    }
}
