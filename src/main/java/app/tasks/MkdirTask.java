package app.tasks;

import java.io.File;
import java.io.Serializable;

public final class MkdirTask extends AbstractTask {
    private final File directory;

    public MkdirTask(File directory) {
        this.directory = directory;
    }

    @Override
    protected Serializable perform() {
        return new Boolean(directory.mkdir());
    }
}
