package app.tasks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public final class CopyFileTask extends CapturingTask {
    private final byte[] data;
    private final File sourceFile;
    private final File tempFile;
    private final File destination;
    private final Boolean append;

    public CopyFileTask(byte[] data, File destination) {
        this.data = data;
        this.sourceFile = null;
        tempFile = null;
        this.destination = destination;
        append = null;
    }

    public CopyFileTask(byte[] data, File destination, boolean append) {
        this.data = data;
        this.sourceFile = null;
        tempFile = null;
        this.destination = destination;
        this.append = Boolean.valueOf(append);
    }

    public CopyFileTask(File sourceFile, File destination) {
        this.sourceFile = sourceFile;
        data = null;
        tempFile = null;
        this.destination = destination;
        append = null;
    }

    public CopyFileTask(InputStream in, File destination) throws IOException {
        tempFile = File.createTempFile("data", ".tmp");
        data = null;
        sourceFile = null;
        tempFile.deleteOnExit();
        OutputStream out = new FileOutputStream(tempFile);
        try {
            copyStream(in, out);
        } finally {
            out.close();
        }
        this.destination = destination;
        append = null;
    }

    @Override
    protected Serializable perform() throws Exception {
        InputStream in;
        if (data != null) {
            in = new ByteArrayInputStream(data);
        } else if (sourceFile != null) {
            in = new FileInputStream(sourceFile);
        } else {
            in = new FileInputStream(tempFile);
        }
        try {
            OutputStream out;
            if (append == null) {
                out = new FileOutputStream(destination);
            } else {
                out = new FileOutputStream(destination, append.booleanValue());
            }
            try {
                copyStream(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
            if (tempFile != null) {
                tempFile.delete();
            }
        }
        return null;
    }

    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[10 * 1024];
        int num = in.read(buf);
        while (num > -1) {
            out.write(buf, 0, num);
            num = in.read(buf);
        }
    }
}
