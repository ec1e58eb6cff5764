package app.tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Properties;

public final class StorePropertiesTask extends CapturingTask {
    private final Properties properties;
    private final File file;

    public StorePropertiesTask(Properties properties, File file) {
        this.properties = properties;
        this.file = file;
    }

    @Override
    protected Serializable perform() throws Exception {
        OutputStream out = new FileOutputStream(file);
        try {
            properties.store(out, "");
        } finally {
            out.close();
        }
        return null;
    }
}
