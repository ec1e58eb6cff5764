/*
 * Opens files on Windows with the base class's command shape, passing the file name and prefix
 * through quoteArgument. While a command with a prefix starts, it turns off environment
 * inheritance on the delegate.
 */
package app.process;

public class WindowsOpenFileExecution extends OpenFileExecution {

    protected WindowsOpenFileExecution(ExecutionManager manager, String name, int index) {
        super(manager, name, index);
    }

    protected void prepareCommand() {
        String fileName = quoteArgument(getFileName());
        String prefix = getPrefix();
        String[] cmd;
        if ( prefix==null ) {
            cmd = new String[] {fileName};
        } else {
            cmd = new String[] { quoteArgument(prefix), fileName};
        }
        delegate.setCommand(cmd);
    }

    public boolean startAsyncOrThrow() throws Exception {
        // The flag is cleared only when a prefix is set and is reset to true once the call
        // returns; startAsync and executeOrThrow are final in the base class and do not change it.
        delegate.setInheritEnvironment(getPrefix()==null);
        boolean result = super.startAsyncOrThrow();
        delegate.setInheritEnvironment(true);
        return result;
    }

    public boolean execute(boolean wait) {
        delegate.setInheritEnvironment(getPrefix() == null);
        boolean result = super.execute(wait);
        delegate.setInheritEnvironment(true);
        return result;
    }

    private String quoteArgument(String arg) {
        // formatArgument returns its input, so non-null values pass through unchanged and null
        // stays null.
        if (arg != null) {
            arg = formatArgument(arg);
        }
        return arg;
    }
}
