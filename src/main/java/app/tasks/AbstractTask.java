package app.tasks;

import java.io.Serializable;

public abstract class AbstractTask implements Task {
    AbstractTask() {
    }

    public final Serializable run() {
        return perform();
    }

    protected abstract Serializable perform();
}
