/*
 * Opens a file by building a command from an optional prefix and the file name and running it
 * through a NativeExecution delegate. Each of the four start methods first calls prepareCommand,
 * which subclasses override to change the command's shape, and then calls the matching delegate
 * method. The process, stop, working directory and running state all come from the delegate.
 */
package app.process;

import java.io.File;

public class OpenFileExecution extends BaseExecution {

    /**
     * Created through the manager, so the delegate is the execution that gets registered, and its
     * line sink and encoding control how output is read, not this object's.
     */
    protected final NativeExecution delegate;
    private String prefix;
    private String fileName;

    protected OpenFileExecution(ExecutionManager manager, String name, int index) {
        super(manager, name, index);
        // create the native delegate
        delegate = manager.createNativeExecution();
    }

    /**
     * Stores the file to open; the execution name is not changed.
     */
    public void setName(String fileName) {
        this.fileName = fileName;
    }

    public void setFile(File f) {
        setName(f.getPath());
    }

    /**
     * Returns the argument unchanged; the method is final, so subclasses cannot change it.
     */
    protected final String formatArgument(String arg) {
        return arg;
    }

    public Process getProcess() {
        return delegate.getProcess();
    }

    public final boolean startAsync() {
        prepareCommand();
        return delegate.startAsync();
    }

    public boolean startAsyncOrThrow() throws Exception {
        prepareCommand();
        return delegate.startAsyncOrThrow();
    }

    public boolean execute(boolean wait) {
        prepareCommand();
        return delegate.execute(wait);
    }

    public final boolean executeOrThrow(boolean wait) throws Exception {
        prepareCommand();
        return delegate.executeOrThrow(wait);
    }

    protected void prepareCommand() {
        String[] cmd;
        String args = formatArgument(fileName);
        if (this.prefix == null) {
            // Without a prefix, the file name is the whole command, e.g. {"report.pdf"}; with
            // prefix "viewer" the command becomes {"viewer", "report.pdf"}.
            cmd = new String[] {args};
        } else {
            cmd = new String[] {this.prefix, args};
        }
        delegate.setCommand(cmd);
    }

    public void stop() {
        delegate.stop();
    }

    public String getWorkingDirectory() {
        return delegate.getWorkingDirectory();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    protected String getPrefix() {
        return prefix;
    }

    protected String getFileName() {
        return fileName;
    }

    protected boolean isRunning() {
       return delegate.isRunning();
    }
}
