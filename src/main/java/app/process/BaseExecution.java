/*
 * Holds the state shared by every kind of external process launch and drives its lifecycle
 * notifications. Subclasses create the process and then call notifyStarted, which asks the manager
 * to attach a ProcessMonitor that reads stdout and stderr, then tells each listener. When the
 * process ends, subclasses call notifyFinished: it informs listeners, lets the manager unregister
 * the execution, and last of all wakes any thread blocked in waitForFinish. The index field is the
 * log level the monitor uses when no LineSink is set.
 */
package app.process;

import java.util.StringTokenizer;

import app.util.Log;

public abstract class BaseExecution {

    private String name;
    private boolean enabled;
    private ExecutionManager manager;
    /**
     * ProcessMonitor.logLine uses this as the log level for each output line when no LineSink is
     * set; the manager's factories without an index give ProcessMonitor.LOG_INFO.
     */
    private int index;
    private LineSink lineSink;
    /**
     * Charset name used to decode process output; null means the platform default, and
     * StreamReaderTask also falls back to the default when the name is unsupported.
     */
    private String encoding = null;
    /**
     * Set under this object's lock in notifyFinished, so a waitForFinish that begins after the
     * notification returns without blocking.
     */
    private boolean finished = false;
    /**
     * Copy-on-write array: add and remove build a new array instead of changing this one, and null
     * means there are no listeners.
     */
    private ExecutionListener[] listeners;

    protected BaseExecution(ExecutionManager manager, String name, int index) {
        setManager(manager);
        setName(name);
        setIndex(index);
        // Executions start enabled, and the manager's stopAll stops only enabled executions.
        setEnabled(true);
    }

    private void setIndex(int index) {
        this.index = index;
    }

    protected int getIndex() {
        return index;
    }

    public abstract Process getProcess();

    public abstract boolean startAsync();

    public abstract boolean startAsyncOrThrow() throws Exception;

    public abstract boolean execute(boolean wait);

    public abstract boolean executeOrThrow(boolean wait) throws Exception;

    public abstract void stop();

    private void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    private void setManager(ExecutionManager manager) {
        this.manager = manager;
    }

    public ExecutionManager getManager() {
        return manager;
    }

    public void setLineSink(LineSink lineSink) {
        this.lineSink = lineSink;
    }

    public LineSink getLineSink() {
        return this.lineSink;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public abstract String getWorkingDirectory();

    //--- Listener interface methods --------------------------//

    private boolean hasListener(ExecutionListener listener) {
        // Compares by identity, so a distinct object that is equal to a listener still counts as
        // new.
        if (listener != null && listeners != null) {
            for (int i = listeners.length - 1; i >= 0; i--) {
                if (listeners[i] == listener) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addListener(ExecutionListener listener) {
        // Null and duplicate listeners are ignored. A new listener is placed first, and
        // notification walks the array from the end, so the earliest-added listener hears first;
        // for example, adding A then B gives [B, A] and the call order A, B.
        if (listener != null && !hasListener(listener)) {

            if (listeners == null) {
                listeners = new ExecutionListener[0];
            }
            // create new array
            ExecutionListener[] tmpListeners = new ExecutionListener[listeners.length + 1];

            // add listener at the beginning
            tmpListeners[0] = listener;

            // copy old listeners
            for (int i = listeners.length - 1; i >= 0; i--) {
                tmpListeners[i + 1] = listeners[i];
            }

            listeners = tmpListeners;
        }
    }

    public void removeListener(ExecutionListener listener) {
        if (listener != null && listeners != null && hasListener(listener)) {
            ExecutionListener[] tmpListeners = new ExecutionListener[listeners.length - 1];
            // if array is empty return null
            if (tmpListeners.length == 0) {
                // Removing the last listener leaves null rather than an empty array.
                tmpListeners = null;
            } else {
                int j = tmpListeners.length - 1;

                // Filling the new array from the back keeps the remaining listeners in their
                // relative order.
                for (int i = listeners.length - 1; i >= 0; i--) {
                    if (listener != listeners[i]) {
                        tmpListeners[j--] = listeners[i];
                    }
                }
            }
            listeners = tmpListeners;
        }
    }

    protected void notifyStarted() {
        // create a monitor for this process to read from the stdout and stderr
        getManager().startMonitor(this);
        if (listeners != null) {
            for (int i = listeners.length - 1; i >= 0; i--) {
                listeners[i].onStarted(this);
            }
        }
    }

    protected abstract boolean isRunning();

    protected void notifyFinished() {
        if (listeners != null) {
            for (int i = listeners.length - 1; i >= 0; i--) {
                listeners[i].onFinished(this);
            }
        }
        // The manager removes this execution here, which blocks until its stdout and stderr
        // readers reach end of stream; only after that are threads in waitForFinish released.
        manager.notifyFinished(this);
        synchronized (this) {
            // notifyAll and the finished flag share one synchronized block, so a waiter either
            // sees finished already true or is woken by this call.
            notifyAll();
            finished = true;
        }
    }

    public final void waitForFinish() {
        // If the process is not running, the method returns at once without waiting.
        if (!isRunning()) {
            return;
        }
        try {
            synchronized (this) {
              if (!this.finished) {
                wait();
              }
            }
        } catch (Exception e) {
            // Interruption and other failures while waiting are logged, not rethrown.
            Log.info(e);
        }
    }

    /**
     * Splits on any character in delim and drops empty tokens, so tokenize("-Xmx1g  -ea", " ")
     * gives {"-Xmx1g", "-ea"}. A null line gives null, and a line with no tokens, such as "" or "
     * ", comes back whole as a one-element array.
     */
    protected final String[] tokenize(String line, String delim) {
        if (line == null) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(line, delim);
        int nTokens = st.countTokens();
        if (nTokens > 0) {
            String[] tokens = new String[nTokens];
            for (int i = 0; i < nTokens; i++) {
                tokens[i] = st.nextToken();
            }
            return tokens;
        } else {
            return new String[]{line};
        }
    }
}
