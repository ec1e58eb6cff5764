package app.tasks;

import java.io.File;
import java.io.Serializable;

public final class RenameFileTask extends AbstractTask {
    private final File source;
    private final File target;

    public RenameFileTask(File source, File target) {
        this.source = source;
        this.target = target;
    }

    @Override
    protected Serializable perform() {
        return new Boolean(source.renameTo(target));
    }
}
