package com.vp.platform.installer;

import java.io.File;
import java.io.PrintStream;

import app.process.BaseExecution;
import app.process.LineSink;
import app.util.Logger;

abstract class UpdateExecuteNext$AbstractUpdateProcessor implements LineSink {

    private final boolean autoUpdate;
    private final String productName;
    private final boolean interactive;
    private final String installDir;
    private boolean hasUpdate = false;
    ExecuteNextProcessor nextProcessor = null;
    private UpdateExecuteNext$AbstractUpdateProcessor parent = null;
    private BaseExecution executeTask;
    private boolean waiting = false;
    private boolean finished = false;

    public UpdateExecuteNext$AbstractUpdateProcessor(boolean autoUpdate, String productName,
        String installDir, boolean interactive) {
        this.autoUpdate = autoUpdate;
        this.productName = productName;
        this.installDir = installDir;
        this.interactive = interactive;
    }

    protected final boolean isInteractive() {
        return interactive;
    }

    protected void setParent(UpdateExecuteNext$AbstractUpdateProcessor parent) {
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

    public boolean isUpdateAvailable() {
        if (hasUpdate) {
            return true;
        }
        if (nextProcessor != null) {
            return nextProcessor.isUpdateAvailable();
        }
        return false;
    }

    public final void execute() {
        executeTask = createExecuteTask();
        try {
            synchronized (this) {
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

    @Override
    public final void writeOutput(String line) {
        Logger.c("[update execute next] " + line);

        if (line != null && line.startsWith("[execute_next]")) {
            String s = line.substring("[execute_next]".length());
            if (s.equals("has update;")) {
                hasUpdate = true;
            } else if (s.startsWith("execute next:")) {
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
                if (executeTask != null) {
                    Process process = executeTask.getProcess();
                    PrintStream ps = new PrintStream(process.getOutputStream());
                    ps.println("[execute_next]");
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
}
