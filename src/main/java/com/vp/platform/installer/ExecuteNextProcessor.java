/*
 * Runs one update jar in a child JVM. The jar is first copied into a private temporary lib folder,
 * then UpdateMain is launched from that copy. The child's output comes back through the inherited
 * LineSink methods, and arguments queued with addArgument are appended to the generated command
 * line.
 */
package com.vp.platform.installer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import app.process.BaseExecution;
import app.process.ExecutionManager;
import app.process.JavaExecution;
import app.util.Logger;

class ExecuteNextProcessor extends UpdateExecuteNext.AbstractUpdateProcessor {

    private final File updateJarFile;
    /**
     * Extra arguments collected from the parent's protocol lines before this processor is
     * executed.
     */
    private Collection arguments = new ArrayList();

    public ExecuteNextProcessor(boolean silent, String productName, String installDir,
        File updateJarFile, boolean localServer) {
        // The base class stores localServer as its interactive flag. That flag later picks
        // -forceInitialization over -localserver and disables the execution when true.
        super(silent, productName, installDir, localServer);
        this.updateJarFile = updateJarFile;
    }

    public void addArgument(String argument) {
        this.arguments.add(argument);
    }

    private String[] argumentArray() {
        String[] result = new String[this.arguments.size()];
        this.arguments.toArray(result);
        return result;
    }

    @Override
    protected BaseExecution createExecuteTask() {
        File updateJarFile = this.updateJarFile;

        String[] addlArgs = argumentArray();

        try {
            // Turns a unique temp file name into a directory by deleting the file and creating a
            // directory in its place.
            File tmpFile = File.createTempFile("platformupdate", "_dir");
            tmpFile.delete();
            tmpFile.mkdir();
            // deleteOnExit removes entries in reverse order of registration, so registering the
            // directory, then lib, then the jar lets the jar go first and leaves both directories
            // empty when they are deleted.
            tmpFile.deleteOnExit();

            File tmpLibDir = new File(tmpFile, "lib");
            tmpLibDir.mkdir();
            tmpLibDir.deleteOnExit();

            File tmpJar = new File(tmpLibDir, updateJarFile.getName());
            tmpJar.deleteOnExit();

            InputStream in = new FileInputStream(updateJarFile);
            try {
                OutputStream out = new FileOutputStream(tmpJar);
                try {
                    byte[] buffer = new byte[10240];

                    int n = in.read(buffer);
                    while (n > 0) {
                        out.write(buffer, 0, n);
                        n = in.read(buffer);
                    }
                } catch (Exception ex) {
                    Logger.d(ex);
                }
                out.close();
            } catch (Exception ex) {
                Logger.d(ex);
            }

            in.close();

            String java = System.getProperty("java.home");
            String jar = tmpJar.getCanonicalPath();

            // isInteractive is passed as forceInitialization, so true adds
            // -forceInitialization=<product> and false adds -localserver.
            String[] args = UpdateExecuteNext.readyCommands(isSilent(), getProductName(),
                getInstallDir(), isInteractive(), jar, addlArgs);

            JavaExecution execute = ExecutionManager.getInstance().createJavaExecution();
            execute.setName(java);
            execute.setClasspath(new String[]{jar});
            execute.setMainClass("com.vp.platform.installer.UpdateMain");
            execute.setArguments(args);
            // The bin folder under the install is created first so it can serve as the working
            // directory.
            new File(getInstallDir() + File.separator + "bin").mkdirs();
            execute.setWorkingDirectory(getInstallDir() + File.separator + "bin");
            // Routes the child's stdout lines to writeOutput, where the [execute_next] protocol is
            // decoded.
            execute.setLineSink(this);
            execute.setEnabled(!isInteractive());
            // The thread starts while execute holds this processor's monitor, so its final
            // notifyWaiters cannot run before execute is waiting.
            new UpdateExecuteNext.AbstractUpdateProcessor.ExecuteThread(this, execute).start();

            // Kept by the base class so a shutdown; line can write back to the child's standard
            // input. Any failure returns null instead.
            return execute;
        } catch (Exception e) {
            Logger.c(e);
        }

        return null;
    }
}
