package app.tasks;

import java.io.Serializable;

public final class ExecCommandTask extends CapturingTask {
    private String[] command;

    public ExecCommandTask(String[] command) {
        this.command = command;
    }

    @Override
    protected Serializable perform() throws Exception {
        Process process = Runtime.getRuntime().exec(command);
        process.waitFor();
        return process.exitValue();
    }
}
