package app.tasks;

import java.io.Serializable;

public abstract class CapturingTask implements Task {
    CapturingTask() {
    }

    private Exception exception = null;

    public final Serializable run() {
        try {
            return perform();
        } catch (Exception ex) {
            this.exception = ex;
        }
        // the failure comes back as the result, also from the elevated helper process
        return exception;
    }

    public boolean hasFailed() {
        return exception != null;
    }

    public Exception getException() {
        return exception;
    }

    protected abstract Serializable perform() throws Exception;
}
