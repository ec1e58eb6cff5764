package app.tasks;

import java.io.File;
import java.io.Serializable;

public final class CreateFileTask extends CapturingTask {
    private final File file;

    public CreateFileTask(File file) {
        this.file = file;
    }

    @Override
    protected Serializable perform() throws Exception {
        return new Boolean(file.createNewFile());
    }
}
