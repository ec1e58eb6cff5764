/*
 * Holds the settings for one update run and turns them into an ExecuteNextProcessor. The install
 * folder is passed on as its absolute path, and the localServer flag goes into the processor's
 * last constructor argument.
 */
package com.vp.platform.installer;

import java.io.File;

class ExecuteNextFactory {

    private boolean silent;
    private String productName;
    private File installDir;
    private File updateFile;
    private final boolean localServer;

    public ExecuteNextFactory(boolean silent, String productName, File installDir, File updateFile, boolean localServer) {
        this.silent = silent;
        this.productName = productName;
        this.installDir = installDir;
        this.updateFile = updateFile;
        this.localServer = localServer;
    }

    public ExecuteNextProcessor createProcessor() {
        return new ExecuteNextProcessor(silent, productName, installDir.getAbsolutePath(),
            updateFile, localServer);
    }
}
