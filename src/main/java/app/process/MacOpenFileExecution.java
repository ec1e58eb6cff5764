/*
 * Opens files on macOS with the open command, passing any prefix as the application to use with
 * -a.
 */
package app.process;

public class MacOpenFileExecution extends OpenFileExecution {

    protected MacOpenFileExecution(ExecutionManager manager, String name, int index) {
        super(manager, name, index);
    }

    protected void prepareCommand() {
        String prefix = getPrefix();
        String fileName = getFileName();
        String[] cmd;
        if (prefix == null) {
            cmd = new String[] {"open", fileName};
        } else {
            cmd = new String[] {"open", "-a", prefix, fileName};
        }
        delegate.setCommand(cmd);
    }
}
