/*
 * Waits ten seconds, then deletes the file or directory tree named by the first argument. Any
 * failure, including a missing argument, is logged.
 */
package com.vp.platform.installer;

import java.io.File;

import app.util.Logger;

public class ClearUpdateMain {

    public static void main(String[] args) {
        try {
            Thread.sleep(10 * 1000);
            File root = new File(args[0]);
            clear(root);
        } catch (Exception e) {
            Logger.c(e);
        }
    }

    public static void clear(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory, so the loop is
        // skipped and only the entry itself is deleted.
        int count = children == null ? 0 : children.length;
        for (int i = 0; i < count; i++) {
            clear(children[i]);
        }
        file.delete();
    }
}
