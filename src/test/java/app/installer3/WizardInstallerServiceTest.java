package app.installer3;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.install4j.api.context.RemoteCallable;

import app.tasks.CopyFileTask;
import installerhost.InstallerHost;

class WizardInstallerServiceTest {

    @Test
    void aTaskThatFailsInTheElevatedHelperProcessFailsHereToo(@TempDir File dir) {
        InstallerHost host = new InstallerHost(dir, true) {
            @Override
            public Serializable runElevated(RemoteCallable callable, boolean fallback) {
                // the helper process runs a copy of the task
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    new ObjectOutputStream(bytes).writeObject(callable);
                    return ((RemoteCallable) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject()).execute();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        WizardInstallerService service = new WizardInstallerService(host);
        assertThrows(FileNotFoundException.class,
                () -> service.runElevatedChecked(new CopyFileTask(new File(dir, "missing"), new File(dir, "copy"))));
    }
}
