package app.tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

public final class AppendLineTask extends AbstractTask {
    private final String line;
    private final String file;

    public AppendLineTask(String line, String file) {
        this.line = line;
        this.file = file;
    }

    @Override
    protected Serializable perform() {
        try {
            File f = new File(file);
            File parent = f.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(f, true);
            try {
                fos.write(new String(line + "\n").getBytes());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            fos.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }
}
