package app.tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipFolderTask extends CapturingTask {
    private final File sourceDir;
    private final File targetFile;

    public ZipFolderTask(File sourceDir, File targetFile) {
        this.sourceDir = sourceDir;
        this.targetFile = targetFile;
    }

    @Override
    protected Serializable perform() throws Exception {
        File parentFile = targetFile.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        OutputStream fos = new FileOutputStream(targetFile);
        try {
            ZipOutputStream zout = new ZipOutputStream(fos);
            try {
                addDirectoryToZip(sourceDir.listFiles(), zout, "");
            } finally {
                zout.close();
            }
        } finally {
            fos.close();
        }
        return null;
    }

    private static void addDirectoryToZip(File[] files, ZipOutputStream zout, String path) throws IOException {
        int size = files == null ? 0 : files.length;
        for (int i = 0; i < size; i++) {
            File file = files[i];
            if (file.isDirectory()) {
                addDirectoryToZip(file.listFiles(), zout, path + "/" + file.getName());
            } else {
                ZipEntry zipEntry = new ZipEntry(path + "/" + file.getName());
                zout.putNextEntry(zipEntry);
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buf = new byte[10 * 1024];
                    int num = in.read(buf);
                    while (num > -1) {
                        zout.write(buf, 0, num);
                        num = in.read(buf);
                    }
                } finally {
                    zout.closeEntry();
                    in.close();
                }
            }
        }
    }
}
