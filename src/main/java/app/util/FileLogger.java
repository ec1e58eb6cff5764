/*
 * Appends diagnostic text to files: a plain line, a throwable's stack trace, the current call
 * stack, or a timestamp. Each method first creates missing parent directories and opens the file
 * in append mode. Any failure is printed to standard error and never thrown, so callers are not
 * interrupted.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

public class FileLogger {

    public static void appendLineToFile(String line, String fileName) {
        try {
            File file = new File(fileName);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }

            // The true flag appends rather than truncates. Each call opens and closes the file, so
            // nothing stays open between calls.
            FileOutputStream fos = new FileOutputStream(file, true);
            try {
                fos.write((line + "\n").getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }

            fos.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void appendStackTrace(Throwable t, String fileName) {
        try {
            File file = new File(fileName);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file, true);
            PrintStream ps = new PrintStream(fos);

            try {
                t.printStackTrace(ps);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ps.flush();
            ps.close();
            fos.flush();
            fos.close();
        } catch (Throwable t2) {
            t2.printStackTrace();
        }
    }

    public static void appendCallStack(String fileName) {
        // A fresh Throwable records the stack at this point, so the written trace shows how the
        // caller got here, with this method's own frame on top.
        appendStackTrace(new Throwable(), fileName);
    }

    public static void appendTimestamp(String fileName) {
        // Date.toString renders the current time in the default time zone, written as a line of
        // its own.
        appendLineToFile(new Date().toString(), fileName);
    }

}
