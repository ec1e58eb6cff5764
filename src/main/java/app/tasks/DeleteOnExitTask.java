package app.tasks;

import java.io.File;
import java.io.Serializable;

public final class DeleteOnExitTask extends AbstractTask {
    private final File file;

    public DeleteOnExitTask(File file) {
        this.file = file;
    }

    @Override
    protected Serializable perform() {
        file.deleteOnExit();
        return null;
    }
}
