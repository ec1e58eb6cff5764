/*
 * Runs any command array through SystemUtil.runArgsWithOptions, with an optional environment and
 * working directory. It then follows the same start, wait and finish sequence as the other
 * executions. execute and executeLogged log a failure and return false, while executeOrThrow and
 * doExecute rethrow it. The logging flag is passed through to the launcher.
 */
package app.process;

import java.io.File;

import app.util.Log;
import app.util.SystemUtil;

public class NativeExecution extends BaseExecution {

    private String[] command;
    private String[] environment;
    private String directory;
    /**
     * Defaults to true and is passed unchanged to SystemUtil.runArgsWithOptions; setUseShell sets
     * the same flag.
     */
    private boolean inheritEnvironment = true;
    private Process process;

    protected NativeExecution(ExecutionManager manager, String name, int index) {
        super(manager, name, index);
    }

    /**
     * Splits the command line on spaces into the command array and leaves the execution name
     * unchanged; a blank line becomes a one-element command holding the line itself.
     */
    public void setName(String cmdline) {
        this.setCommand(tokenize(cmdline, " "));
    }

    public void setCommand(String[] command) {
        this.command = command;
    }

    public void setEnvironment(String[] environment) {
        this.environment = environment;
    }

    public void setWorkingDirectory(String driName) {
        this.directory = driName;
    }

    public String getWorkingDirectory() {
        return this.directory;
    }

    public void setInheritEnvironment(boolean flag) {
        this.inheritEnvironment = flag;
    }

    public void setUseShell(boolean flag) {
        setInheritEnvironment(flag);
    }

    public boolean isInheritEnvironment() {
        return this.inheritEnvironment;
    }

    public void setProcess(Process process) {
        this.process = process;
    }

    public Process getProcess() {
        return this.process;
    }

    public boolean startAsync() {
        return execute(false);
    }

    public boolean startAsyncOrThrow() throws Exception {
        return executeOrThrow(false);
    }

    public boolean execute(boolean wait) {
        return executeLogged(wait, true);
    }

    public boolean executeLogged(boolean wait, boolean logging) {
        try {
            return doExecute(wait, logging);
        } catch (Exception e) {
            Log.info(e);
            return false;
        }

    }

    public boolean executeOrThrow(boolean wait) throws Exception {
        return doExecute(wait, true);
    }

    public boolean doExecute(boolean wait, boolean logging) throws Exception {
        boolean notify = false;
        try {
            Process process;
            // With no command no process is started, yet notifyStarted and notifyFinished are
            // still called and false is returned.
            if ( command != null ) {
                if (directory != null) {
                    // A null directory is passed on as null rather than wrapped in a File.
                    process = SystemUtil.runArgsWithOptions(command, environment, new File(directory), isInheritEnvironment(), logging);
                } else {
                    process = SystemUtil.runArgsWithOptions(command, environment, null, isInheritEnvironment(), logging);
                }
            } else {
                process = null;
            }
            setProcess(process);

            notify = true;
            notifyStarted();

            if (process != null) {
                ProcessWaiter waiter = new ProcessWaiter(this);
                if (wait) {
                    // run in the same thread
                    waiter.run();
                    return true;
                } else {
                    // run in a new thread
                    waiter.start();
                    return true;
                }
            } else {
                if (notify) {
                    notifyFinished();
                }
                return false;
            }

        } catch (Exception e) {
            // Logs the failure, announces the finish if the process had started, and rethrows.
            Log.info(e);
            if (notify) {
                notifyFinished();
            }
            throw e;
        }
    }

    /**
     * Destroys the process at most once and clears the field, so isRunning turns false.
     */
    public synchronized void stop() {
        Process proc = getProcess();
        if (proc != null) {
          proc.destroy();
          this.setProcess(null);
        }
    }

    protected boolean isRunning() {
        boolean running = getProcess() != null;
        return running;
    }
}
