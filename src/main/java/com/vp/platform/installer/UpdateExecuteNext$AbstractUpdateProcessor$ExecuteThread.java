package com.vp.platform.installer;

import app.process.BaseExecution;
import app.util.Logger;

public class UpdateExecuteNext$AbstractUpdateProcessor$ExecuteThread extends Thread {

    private final UpdateExecuteNext$AbstractUpdateProcessor processor;
    private final BaseExecution execute;

    public UpdateExecuteNext$AbstractUpdateProcessor$ExecuteThread(UpdateExecuteNext$AbstractUpdateProcessor processor,
        BaseExecution execute) {
        this.processor = processor;
        this.execute = execute;
    }

    @Override
    public void run() {
        try {
            this.execute.executeOrThrow(true);
        } catch (Throwable t) {
            Logger.c(">>> Failed to execute update process: " + this.processor);
            Logger.c(t);
        }
        if (this.processor.nextProcessor == null) {
            this.processor.notifyWaiters();
        }
    }
}
