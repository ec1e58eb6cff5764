/*
 * Appends log messages to a file in the system temp directory through a MessageHandler registered
 * with Log. startLogging chooses a fresh file name with uniqueFileName and adds the handler unless
 * a marker file named suite.generatinginstaller exists in the working directory. register applies
 * the same marker check to any handler. Each message reopens the file and appends to it. The write
 * goes through InstallationServices when an installer service is set and through a plain
 * FileOutputStream otherwise. In debug mode the message is also echoed to standard output.
 */
package app.installer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.installer3.InstallationServices;
import app.util.Log;
import app.util.MessageHandler;

public class InstallLog implements MessageHandler {
    private final String path;
    /**
     * When false, messages are written to the file only while debug mode is off.
     */
    private final boolean alwaysLog;

    /**
     * The file name is fixed once here, so one handler writes to a single file for its whole
     * lifetime.
     */
    private InstallLog(String prefix, String extension, boolean alwaysLog) {
        this(uniqueFileName(prefix, extension), alwaysLog);
    }

    private InstallLog(String path, boolean alwaysLog) {
        this.path = path;
        this.alwaysLog = alwaysLog;
    }

    public void onMessage(String message, int level) {
        // With alwaysLog false, debug mode sends messages only to standard output (below). With it
        // true, they go to both the file and standard output.
        if (alwaysLog || !Log.isDebug()) {
            try {
                File file = new File(path);
                File dir = file.getParentFile();
                // Missing parent directories are checked and created on every message, not just
                // the first.
                if (dir != null && !dir.exists()) {
                    if (InstallationServices.getInstance().getInstallerService() == null) {
                        dir.mkdirs();
                    }
                    else {
                        InstallationServices.getInstance().createDirectories(dir);
                    }
                }

                // The service is looked up again for the write itself. Without one, the text is
                // appended directly using the platform default charset.
                if (InstallationServices.getInstance().getInstallerService() == null) {
                    OutputStream os = new FileOutputStream(file, true);
                    try {
                        os.write((message + "\n").getBytes());
                    }
                    finally {
                        // Closed in finally so that a failed write still releases the stream; a
                        // new stream is opened for each message.
                        os.close();
                    }
                }
                else {
                    InstallationServices.getInstance().writeBytesOptional(
                        (message + "\n").getBytes(),
                        file, true
                    );
                }
            }
            catch (Exception e) {
            }
        }

        if (Log.isDebug()) {
            System.out.println(message);
        }
    }

    public static void startLogging(String prefix, String extension) {
        startLogging(prefix, extension, true);
    }

    /**
     * Nothing is registered when the marker file exists in the working directory, so that run
     * produces no log file at all.
     */
    public static void startLogging(String prefix, String extension, boolean alwaysLog) {
        if (!new File("suite.generatinginstaller").exists()) {
            Log.addHandler(new InstallLog(prefix, extension, alwaysLog));
        }
    }

    public static void register(MessageHandler messageHandler) {
        if (!new File("suite.generatinginstaller").exists()) {
            Log.addHandler(messageHandler);
        }
    }

    /**
     * Tries prefix + extension in java.io.tmpdir, or in the working directory if that property is
     * unset, then inserts 1, 2, ... until the name is free. For example, with suite_installer.log
     * and suite_installer1.log present, the result ends in suite_installer2.log. The name is only
     * known to be unused at the moment of the check.
     */
    public static String uniqueFileName(String prefix, String extension) {
        String name;
        String dir = System.getProperty("java.io.tmpdir", ".");
        name = dir + File.separator + prefix + extension;
        int count = 1;
        while (new File(name).exists()) {
            name = dir + File.separator + prefix + String.valueOf(count++) + extension;
        }
        return name;
    }
}
