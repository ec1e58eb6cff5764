/*
 * Starts a separate JVM. executeOrThrow builds a command line from the java binary, VM options,
 * classpath, main class and arguments, starts it with Runtime.exec in the working directory, and
 * calls notifyStarted. A ProcessWaiter then waits for the process to exit, on the calling thread
 * or its own, and fires notifyFinished. The string setters split their input with tokenize before
 * storing arrays. stop destroys the process and clears the field that isRunning reads.
 */
package app.process;

import java.io.File;
import java.util.Vector;

import app.util.Log;
import app.util.SystemUtil;

public class JavaExecution extends BaseExecution {

    /**
     * When true, the java binary comes from javaHome or, if that is empty, from the running JVM's
     * java.home; when false, plain "java" is found through the system's search path.
     */
    private boolean useJavaHome = true;
    private String javaHome;
    private String workingDirectory;
    private String[] vmOptions;
    private String[] classpath;
    private String mainClass;
    private String[] arguments;
    private Process process;

    protected JavaExecution(ExecutionManager manager, String name, int index) {
        super(manager, name, index);
    }

    public void setUseJavaHome(boolean flag) {
        this.useJavaHome = flag;
    }

    /**
     * Sets the Java home directory used to find bin/java; the execution name given by the manager
     * is not changed.
     */
    public void setName(String javaHome) {
        this.javaHome = javaHome;
    }

    private String getJavaHome() {
        return this.javaHome;
    }

    public void setWorkingDirectory(String driName) {
        this.workingDirectory = driName;
    }

    public String getWorkingDirectory() {
        // A null or empty directory falls back to the user.dir system property.
        if (this.workingDirectory == null || this.workingDirectory.length() == 0) {
            return System.getProperty("user.dir");
        }
        return this.workingDirectory;
    }

    public void setVmOptions(String[] options) {
        this.vmOptions = options;
    }

    public void setVmOptionString(String optionLine) {
        // Splits on spaces with tokenize, so "-Xmx512m -ea" becomes two options, and quoted
        // options that contain spaces are split as well.
        this.setVmOptions(tokenize(optionLine, " "));
    }

    public String[] getVmOptions() {
        return this.vmOptions;
    }

    public void setClasspath(String[] classpath) {
        // Each entry is made absolute against user.dir at the time of the call.
        String[] tmpClasspath = new String[classpath.length];
        for (int i = classpath.length - 1; i >= 0; i--) {
            tmpClasspath[i] = new File(classpath[i]).getAbsolutePath();
        }
        this.classpath = tmpClasspath;
    }

    public void setClasspathString(String cpString) {
        // Splits on File.pathSeparator; for example, "lib/a.jar:lib/b.jar" on Unix gives two
        // entries.
        this.setClasspath(tokenize(cpString, File.pathSeparator));
    }

    private String[] getClasspath() {
        return this.classpath;
    }

    public String[] getSystemClasspath() {
        String sysCp = System.getProperty("java.class.path");
        return tokenize(sysCp, File.pathSeparator);
    }

    public void addSystemClasspath() {
        String[] sysCpArr = getSystemClasspath();
        String[] localCpArr = getClasspath();
        // Local entries come first and the running JVM's classpath is appended. If no local
        // classpath is set, the system classpath is used alone; if the system classpath is absent,
        // the local one stays as it is. Passing the result through setClasspath makes every entry
        // absolute.
        if (localCpArr != null || sysCpArr != null) {
            if (localCpArr == null) {
                this.setClasspath(sysCpArr);
            } else if (sysCpArr != null) {
                int lSysCH = sysCpArr.length;
                int lLocalCH = localCpArr.length;
                String[] combCP = new String[lLocalCH + lSysCH];
                System.arraycopy(localCpArr, 0, combCP, 0, lLocalCH);
                System.arraycopy(sysCpArr, 0, combCP, lLocalCH, lSysCH);
                this.setClasspath(combCP);
            }
        }
    }

    public void setMainClass(String mainClass) {
        this.mainClass = mainClass;
    }

    public void setMainClass(Class clazz) {
        // Stores Class.getName(), the binary class name that the java launcher expects.
        this.setMainClass(clazz.getName());
    }

    private String getMainClass() {
        return this.mainClass;
    }

    public void setArguments(String[] args) {
        this.arguments = args;
    }

    public void setArgumentLine(String argLine) {
        this.setArguments(tokenize(argLine, " "));
    }

    private String[] getArguments() {
        return this.arguments;
    }

    private void setProcess(Process process) {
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
        try {
            return executeOrThrow(wait);
        } catch (Exception e) {
            Log.info(e);
            return false;
        }
    }

    public boolean executeOrThrow(boolean wait) throws Exception {
        Runtime runtime = Runtime.getRuntime();

        // Set once the process exists, so a failure after that point still delivers
        // notifyFinished. A failure inside exec leaves it false, and then neither start nor finish
        // is announced.
        boolean notify = false;
        try {

            Vector execVec = new Vector();

            String tStr;

            if (useJavaHome) {
                tStr = getJavaHome();
                if (tStr != null && tStr.length() > 0) {
                    // For example, javaHome "/opt/jdk" gives "/opt/jdk/bin/java" on Unix.
                    execVec.add(tStr + File.separator + "bin" + File.separator + "java");
                } else {
                    execVec.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
                }
            } else {
                execVec.add("java");
            }

            String[] arg = getVmOptions();
            if (arg != null && arg.length > 0) {
                for (String anArg : arg) {
                    execVec.add(anArg);
                }
            }

            String[] cpArr = getClasspath();
            if (cpArr != null && cpArr.length > 0) {
                execVec.add("-cp");
                int l = cpArr.length;
                StringBuffer sb = new StringBuffer(200);
                char pathSep = File.pathSeparatorChar;
                String stringPart;
                for (int i = 0; i < l; i++) {
                    stringPart = cpArr[i];
                    sb.append(stringPart);
                    // Appends the path separator after each entry unless the entry already ends
                    // with one, so {"/a.jar", "/b.jar"} becomes "/a.jar:/b.jar:" on Unix.
                    if (stringPart.charAt(stringPart.length() - 1) != pathSep) {
                        sb.append(pathSep);
                    }
                }

                // On Windows, the whole classpath is wrapped in double quotes as one argument.
                if (SystemUtil.isWindows()) {
                    sb.insert(0, '\"');
                    sb.append('\"');
                }

                execVec.add(sb.toString());
            }

            tStr = getMainClass();
            // The main class is always added, after the classpath and before the program
            // arguments.
            execVec.add(tStr);

            arg = getArguments();
            if (arg != null && arg.length > 0) {
                for (String anArg1 : arg) {
                    execVec.add(anArg1);
                }
            }

            File dir;
            String driName = getWorkingDirectory();
            if (driName != null) {
                dir = new File(driName);
            } else {
                dir = new File(System.getProperty("user.dir"));
            }

            String[] execCmd = (String[]) execVec.toArray(new String[execVec.size()]);

            // logging
            try {

                Log.info("=== Java Execute =================");
                for (int i = 0; i < execCmd.length; i++) {
                    Log.info(execCmd[i]);
                }
                Log.info("--------------------");

                String cmd = execCmd[0];
                for (int i = 1; i < execCmd.length; i++) {
                    cmd += " " + execCmd[i];
                }
                Log.info(cmd);
                Log.info("--------------------");

            } catch (Exception e) {
            }

            // A null environment makes the child inherit this JVM's environment.
            Process process = runtime.exec(execCmd, null, dir);
            setProcess(process);

            notify = true;
            // Starts the output monitor before waiting begins, so a child that fills its stdout or
            // stderr pipe is not left blocked.
            notifyStarted();

            if (process != null) {
                ProcessWaiter waiter = new ProcessWaiter(this);
                // With wait true, the call returns only after the process has exited and
                // notifyFinished has run; otherwise it returns at once while the waiter runs on
                // its own thread.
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
            // A failure after the start still announces the finish, and then the original
            // exception is rethrown.
            if (notify) {
                notifyFinished();
            }
            throw e;
        }
    }

    /**
     * Synchronized, so concurrent calls destroy the process at most once; clearing the field makes
     * isRunning report false.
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
