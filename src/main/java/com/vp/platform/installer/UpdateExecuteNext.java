/*
 * Runs the platform update step either in this thread or through a child JVM, and reports the
 * outcome as an UpdateExecuteNextResult. Non-interactive calls build a command line with
 * readyCommands and hand it straight to UpdateInstaller. Interactive calls copy the update jar
 * into the install's lib folder and drive an ExecuteNextProcessor, which launches UpdateMain in a
 * child JVM and reads its output. The child speaks a line protocol prefixed with [execute_next]
 * that can report updates, ask for a further jar to be run with its own arguments, or request
 * shutdown. Nested processors form a parent chain so finish and wake-up signals climb back to the
 * blocked caller.
 */
package com.vp.platform.installer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;

import app.process.BaseExecution;
import app.process.LineSink;
import app.util.Logger;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;
import app.installer3.UpdateInstaller;

public class UpdateExecuteNext {

    /**
     * Reads resources/vpproductinstallation.xml under the given folder. A missing file surfaces as
     * the IOException from FileInputStream, and the stream is closed even when parsing fails.
     */
    public static UpdateVersion getUpdateVersion(File installationFolder) throws IOException {
        File resources = new File(installationFolder, "resources");
        File installation = new File(resources, "vpproductinstallation.xml");
        InputStream input = new FileInputStream(installation);
        try {
            return getVersion(input);
        } finally {
            input.close();
        }
    }

    /**
     * Only the root's first productinfo child is read. Either attribute may be null, and without
     * that element the method returns null.
     */
    private static UpdateVersion getVersion(InputStream input) {
        XmlElement version = new XmlDocumentLoader().openStream(input).getRootElement().getChild("productinfo", 0);
        if (version != null) {
            String buildNo = version.getAttributeOrDefault("build", (String) null);
            String thisVersion = version.getAttributeOrDefault("version", (String) null);
            // A version attribute still holding the unexpanded ${...} build token is reported as
            // 1.1.
            if ("${bpvadeploy-version}".equals(thisVersion)) {
                thisVersion = "1.1";
            }
            return new UpdateVersion(thisVersion, buildNo);
        }
        return null;
    }

    public static UpdateExecuteNextResult execute(boolean silent, String productName,
        File installationFolder, File updateJarFile) {
        return execute(silent, productName, installationFolder, updateJarFile, true);
    }

    public static UpdateExecuteNextResult execute(boolean silent, String productName,
        File installationFolder, File updateJarFile, boolean interactive) {
        // Interactive runs go through a child JVM; everything below runs the installer in the
        // calling thread.
        if (interactive) {
            return executeInternal(silent, productName, installationFolder, updateJarFile);
        }
        try {
            File resources = new File(installationFolder, "resources");
            File installation = new File(resources, "vpproductinstallation.xml");
            // An install without the product descriptor counts as local-server. The flag reaches
            // readyCommands as forceInitialization, so true adds -forceInitialization and false
            // adds -localserver.
            boolean localServer = !installation.exists();
            String jarPath = updateJarFile.getCanonicalPath();
            Collection additionalArgs = new ArrayList();
            // readyCommands already emits -process, so this entry is dropped there as an exact
            // duplicate.
            if (!interactive) {
                additionalArgs.add("-process");
            }
            String[] addlArgArray = new String[additionalArgs.size()];
            additionalArgs.toArray(addlArgArray);
            String[] args = readyCommands(silent, productName, installationFolder.getAbsolutePath(),
                localServer, jarPath, addlArgArray);

            // Outcomes are checked in order: a created backup gives UPDATE_THE_UPDATE, then a
            // silent installer gives HAS_UPDATES, otherwise NO_UPDATE. END_OF_MAINSTREAM_SUPPORT
            // is never returned here.
            UpdateInstaller installer = new UpdateInstaller(
                args, true, null, null, null, null);
            if (installer.isBackupCreated()) {
                return new UpdateExecuteNextResult(
                    UpdateExecuteNextResult.UPDATE_THE_UPDATE);
            }
            if (installer.isSilent()) {
                return new UpdateExecuteNextResult(
                    UpdateExecuteNextResult.HAS_UPDATES);
            } else {
                return new UpdateExecuteNextResult(
                    UpdateExecuteNextResult.NO_UPDATE);
            }
        } catch (Exception e) {
            // Any exception, including one from getCanonicalPath, is logged and reported as
            // NO_UPDATE.
            Logger.c(e);
            return new UpdateExecuteNextResult(UpdateExecuteNextResult.NO_UPDATE);
        }
    }

    /**
     * Copies the update jar into lib under the install folder only when no copy exists there. It
     * then runs a processor on the original jar and blocks until that processor is notified.
     */
    private static UpdateExecuteNextResult executeInternal(boolean silent, String productName,
        File installationFolder, File updateJarFile) {
        File copiedJar = new File(installationFolder, "lib" + File.separator + updateJarFile.getName());
        if (!copiedJar.exists()) {
            copiedJar.getParentFile().mkdirs();
            try {
                InputStream input = new FileInputStream(updateJarFile);
                try {
                    OutputStream output = new FileOutputStream(copiedJar);
                    try {
                        byte[] bytes = new byte[10240];
                        int bytesRead = input.read(bytes);
                        while (bytesRead > -1) {
                            output.write(bytes, 0, bytesRead);
                            bytesRead = input.read(bytes);
                        }
                    } finally {
                        output.close();
                    }
                } finally {
                    input.close();
                }
            } catch (Exception ex) {
                Logger.c(ex);
            }
        }

        File resources = new File(installationFolder, "resources");
        File installation = new File(resources, "vpproductinstallation.xml");
        boolean localServer = !installation.exists();
        ExecuteNextProcessor processor = new ExecuteNextFactory(
            silent, productName, installationFolder, updateJarFile, localServer).createProcessor();
        // Returns once the child exits or sends shutdown;, after any nested jars it asked for have
        // run.
        processor.execute();

        if (processor.isUpdateAvailable()) {
            return new UpdateExecuteNextResult(UpdateExecuteNextResult.HAS_UPDATES);
        } else {
            return new UpdateExecuteNextResult(UpdateExecuteNextResult.NO_UPDATE);
        }
    }

    /**
     * Builds the update command line. Example: isAutoUpdate false, productName P, installDir
     * /opt/a, forceInitialization true, platformUpdate /t/u.jar and addlArgs {-process} give
     * -process, -platformUpdate=/t/u.jar, -forceInitialization=P, -directory=/opt/a,
     * -customizedExecuteNext, plus -debug when debug logging is on. The extra -process is skipped.
     */
    static String[] readyCommands(boolean isAutoUpdate, String productName, String installDir,
        boolean forceInitialization, String platformUpdate, String[] addlArgs) {
        String[] args;
        Collection defaultValue = new ArrayList();
        // Auto-update puts the fixed product name and the two server endpoints ahead of every
        // other argument.
        if (isAutoUpdate) {
            defaultValue.add("-productName=lz");
            defaultValue.add("-serversPath=https://www.vendor.example/download/productupdate/lz.jsp");
            defaultValue.add("-patchServerPath=https://www.vendor.example/download/productpatch/lz.jsp");
        }
        defaultValue.add("-process");
        defaultValue.add("-platformUpdate=" + platformUpdate);
        if (forceInitialization) {
            defaultValue.add("-forceInitialization=" + productName);
        } else {
            defaultValue.add("-localserver");
        }
        defaultValue.add("-directory=" + installDir);
        defaultValue.add("-customizedExecuteNext");
        if (Logger.d()) {
            defaultValue.add("-debug");
        }
        args = new String[defaultValue.size()];
        defaultValue.toArray(args);
        // Null or empty extras return the base array as built. Otherwise extras are appended in
        // order, skipping any exact string already present, including earlier extras.
        if (addlArgs != null && addlArgs.length > 0) {
            Collection newArgs = new ArrayList();
            int length = args.length;
            for (int i = 0; i < length; i++) {
                newArgs.add(args[i]);
            }
            length = addlArgs.length;
            for (int i = 0; i < length; i++) {
                if (!newArgs.contains(addlArgs[i])) {
                    newArgs.add(addlArgs[i]);
                }
            }
            args = new String[newArgs.size()];
            newArgs.toArray(args);
        }
        return args;
    }

    public static class UpdateVersion {

        public final String version;
        public final String buildNo;

        public UpdateVersion(String version, String buildNo) {
            this.version = version;
            this.buildNo = buildNo;
        }
    }

    /**
     * The codes share the values 1 to 4 that UpdateMain.execute returns.
     */
    public static class UpdateExecuteNextResult {

        public static final int UPDATE_THE_UPDATE = 1;
        public static final int HAS_UPDATES = 2;
        public static final int NO_UPDATE = 3;
        public static final int END_OF_MAINSTREAM_SUPPORT = 4;
        private int _result;

        public UpdateExecuteNextResult(int result) {
            _result = result;
        }

        public int getResult() {
            return _result;
        }

        public boolean isUpdateTheUpdate() {
            return _result == UPDATE_THE_UPDATE;
        }

        public boolean hasUpdates() {
            return _result == HAS_UPDATES;
        }

        public boolean isEndOfMainstreamSupport() {
            return _result == END_OF_MAINSTREAM_SUPPORT;
        }
    }

    /**
     * Base for processors that launch an update step, receive its output as a LineSink, and block
     * the caller in execute until the step ends. createExecuteTask has to start the work and lead
     * to notifyWaiters, or execute keeps waiting.
     */
    abstract static class AbstractUpdateProcessor implements LineSink {

        private final boolean autoUpdate;
        private final String productName;
        private final boolean interactive;
        private final String installDir;
        /**
         * Set by the child's has update; line or merged from a finished nested processor.
         */
        private boolean hasUpdate = false;
        /**
         * Nested processor being assembled from execute next: and argument lines. It is
         * package-visible so ExecuteThread can check it.
         */
        ExecuteNextProcessor nextProcessor = null;
        /**
         * Processor whose output created this one; finish and wake-up signals travel up this link.
         */
        private AbstractUpdateProcessor parent = null;
        private BaseExecution executeTask;
        /**
         * True only while blocked in execute. Once a nested processor is waiting, its parent stops
         * feeding it argument lines.
         */
        private boolean waiting = false;
        private boolean finished = false;

        public AbstractUpdateProcessor(boolean autoUpdate, String productName,
            String installDir, boolean interactive) {
            this.autoUpdate = autoUpdate;
            this.productName = productName;
            this.installDir = installDir;
            this.interactive = interactive;
        }

        protected final boolean isInteractive() {
            return interactive;
        }

        protected void setParent(AbstractUpdateProcessor parent) {
            this.parent = parent;
        }

        protected boolean isSilent() {
            return this.autoUpdate;
        }

        protected String getProductName() {
            return this.productName;
        }

        protected String getInstallDir() {
            return this.installDir;
        }

        protected final boolean isWaiting() {
            return waiting;
        }

        /**
         * True if this step or a pending nested step reported an update.
         */
        public boolean isUpdateAvailable() {
            if (hasUpdate) {
                return true;
            }
            if (nextProcessor != null) {
                return nextProcessor.isUpdateAvailable();
            }
            return false;
        }

        /**
         * The task is created while this monitor is held, so a notifyAll from its thread waits
         * until wait releases the monitor and cannot be missed. Exceptions, including
         * interruption, are logged and end the wait.
         */
        public final void execute() {
            try {
                synchronized (this) {
                    executeTask = createExecuteTask();
                    waiting = true;
                    wait();
                    waiting = false;
                }
            } catch (Exception e) {
                Logger.c(e);
            }
            waiting = false;
        }

        protected abstract BaseExecution createExecuteTask();

        /**
         * Checks run in order. has update; and execute next: always apply. While a nested
         * processor exists and is not waiting, every other line, even shutdown;, is taken as one
         * of its arguments. end args; runs the nested processor synchronously and merges its
         * update flag. shutdown; is acted on only when no such processor exists.
         */
        @Override
        public final void writeOutput(String line) {
            Logger.c("[update execute next] " + line);

            if (line != null && line.startsWith("[execute_next]")) {
                String s = line.substring("[execute_next]".length());
                if (s.equals("has update;")) {
                    hasUpdate = true;
                } else if (s.startsWith("execute next:")) {
                    // The rest of the line is used unchanged as the jar path, and this processor's
                    // interactive flag is passed on.
                    File nextJarFile = new File(s.substring("execute next:".length()));
                    nextProcessor = new ExecuteNextProcessor(isSilent(), getProductName(), getInstallDir(),
                        nextJarFile, interactive);
                } else if (nextProcessor != null && !nextProcessor.isWaiting()) {
                    if (s.equals("end args;")) {
                        nextProcessor.setParent(this);
                        nextProcessor.execute();
                        if (!hasUpdate) {
                            hasUpdate = nextProcessor.isUpdateAvailable();
                        }
                        nextProcessor = null;
                    } else {
                        nextProcessor.addArgument(s);
                    }
                } else if (s.equals("shutdown;")) {
                    // Echoes the marker to the child's stdin, then marks the whole chain finished
                    // and wakes every waiter up it.
                    if (executeTask != null) {
                        Process process = executeTask.getProcess();
                        PrintStream ps = new PrintStream(process.getOutputStream());
                        ps.println("[execute_next]");
                        ps.flush();
                    }
                    setFinished(true);
                    notifyWaiters();
                }
            }
        }

        @Override
        public final void writeError(String line) {
            Logger.c("[update execute next] [error] " + line);
        }

        /**
         * Wakes threads waiting on this processor, then on each ancestor in turn, so the top-level
         * execute returns.
         */
        void notifyWaiters() {
            try {
                synchronized (this) {
                    notifyAll();
                }
            } catch (Exception e) {
                Logger.c(e);
            }

            if (parent != null) {
                parent.notifyWaiters();
            }
        }

        private void setFinished(boolean finished) {
            this.finished = finished;
            if (parent != null) {
                parent.setFinished(finished);
            }
        }

        public boolean isFinished() {
            return finished;
        }

        /**
         * Runs one execution off the caller's thread and wakes waiters when it ends.
         */
        static class ExecuteThread extends Thread {

            private final AbstractUpdateProcessor processor;
            private final BaseExecution execute;

            public ExecuteThread(AbstractUpdateProcessor processor,
                BaseExecution execute) {
                this.processor = processor;
                this.execute = execute;
            }

            @Override
            public void run() {
                try {
                    // Every throwable, including errors, is caught and logged so the wake-up below
                    // still runs.
                    this.execute.executeOrThrow(true);
                } catch (Throwable t) {
                    Logger.c(">>> Failed to execute update process: " + this.processor);
                    Logger.c(t);
                }
                // Waiters are woken here only if no nested processor is pending when the child
                // ends.
                if (this.processor.nextProcessor == null) {
                    this.processor.notifyWaiters();
                }
            }
        }
    }
}
