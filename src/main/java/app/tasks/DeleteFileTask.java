package app.tasks;

import java.io.File;
import java.io.Serializable;

public final class DeleteFileTask extends AbstractTask {
    private final File file;

    public DeleteFileTask(File file) {
        this.file = file;
    }

    @Override
    protected Serializable perform() {
        return new Boolean(file.delete());
    }
}
