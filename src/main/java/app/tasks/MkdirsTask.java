package app.tasks;

import java.io.File;
import java.io.Serializable;

public final class MkdirsTask extends AbstractTask {
    private final File directory;

    public MkdirsTask(File directory) {
        this.directory = directory;
    }

    @Override
    protected Serializable perform() {
        return new Boolean(directory.mkdirs());
    }
}
