/*
 * Keeps one process-wide registry of executions and acts as their factory, naming each one from a
 * counter per kind. The Java and native factories register the new object and tell manager
 * listeners. An execution calls back into startMonitor when it starts and into notifyFinished when
 * it ends; that call unregisters it, waits for its output readers and then tells listeners. A
 * shutdown hook added in the constructor stops every enabled execution when the JVM exits.
 */
package app.process;

import java.util.Vector;

import app.util.Log;
import app.util.SystemUtil;

public class ExecutionManager {

  private static final String JAVA_EXECUTE_PREFIX = "JavaExecute-";
  private static final String NATIVE_EXECUTE_PREFIX = "NativeExecute-";
  private static final String OPEN_FILE_EXECUTE_PREFIX = "OpenFileExecute-";

  /**
   * Created lazily on the first getInstance call.
   */
  private static ExecutionManager instance;

  public static ExecutionManager getInstance() {
    if (instance==null) {
      instance = new ExecutionManager();
    }
    return instance;
  }
    
  /**
   * Counters per kind keep names unique: the first Java execution is named JavaExecute-0, the next
   * JavaExecute-1.
   */
  private int javaCount;
  private int nativeCount;
  private int openFileCount = 0;

    private ExecutionCollection executions;
    /**
     * ProcessMonitors for started executions; the Vector is created on the first startMonitor call
     * and entries are removed by stopMonitors.
     */
    private Vector monitors;
    private ExecutionManagerListener[] listeners;

    private ExecutionManager() {
        super();

        try {
          // addShutdownHook throws if the JVM is already shutting down; any such failure is logged
          // and the manager is still built.
          Runtime.getRuntime().addShutdownHook(new ShutdownHook(this));
        } catch (Throwable t) {
          Log.info(t);
        }

        executions = new ExecutionList();
    }

  public JavaExecution createJavaExecution(boolean enabled, int index) {
    // The postfix increment puts the current count in the name before raising it.
    JavaExecution execution = new JavaExecution(this, JAVA_EXECUTE_PREFIX + javaCount++, index);
    execution.setEnabled(enabled);
    registerExecution(execution);
    return execution;
  }

  /**
   * The shorter overloads default to disabled and to ProcessMonitor.LOG_INFO, so stopAll leaves
   * such executions alone unless they are enabled later.
   */
  public JavaExecution createJavaExecution(boolean enabled) {
    return createJavaExecution(enabled, ProcessMonitor.LOG_INFO);
  }

  public JavaExecution createJavaExecution(int index) {
    return createJavaExecution(false, index);
  }

  public JavaExecution createJavaExecution() {
    return createJavaExecution(false, ProcessMonitor.LOG_INFO);
  }

    public NativeExecution createNativeExecution(int index) {
        // Native executions keep the enabled state set by the BaseExecution constructor, which is
        // true.
        NativeExecution execution = new NativeExecution(this, NATIVE_EXECUTE_PREFIX + nativeCount, index);
        nativeCount++;
        registerExecution(execution);
        return execution;
    }

    public NativeExecution createNativeExecution() {
        return createNativeExecution(ProcessMonitor.LOG_INFO);
    }

    public NativeExecution createNativeExecution(String command) {
        NativeExecution execution = createNativeExecution();
        // NativeExecution.setName splits the string on spaces into the command array; the
        // execution's own name stays NativeExecute-n.
        execution.setName(command);
        return execution;
    }

    public NativeExecution createNativeExecution(String[] command) {
        NativeExecution execution = createNativeExecution();
        execution.setCommand(command);
        return execution;
    }

    public NativeExecution createNativeExecution(String command, String[] env) {
        NativeExecution execution = createNativeExecution(command);
        execution.setEnvironment(env);
        return execution;
    }

    public NativeExecution createNativeExecution(String[] command, String[] env) {
        NativeExecution execution = createNativeExecution(command);
        execution.setEnvironment(env);
        return execution;
    }

    public NativeExecution createNativeExecution(String command, String[] env, String dir) {
        NativeExecution execution = createNativeExecution(command, env);
        execution.setWorkingDirectory(dir);
        return execution;
    }

    public NativeExecution createNativeExecution(String[] command, String[] env, String dir) {
        NativeExecution execution = createNativeExecution(command, env);
        execution.setWorkingDirectory(dir);
        return execution;
    }

    public OpenFileExecution createOpenFileExecution() {
        OpenFileExecution execution;
        // Open-file executions are not registered here; only the NativeExecution delegate that
        // their constructor creates goes into the registry.
        String name = OPEN_FILE_EXECUTE_PREFIX + openFileCount++;

        int index = ProcessMonitor.LOG_INFO;

        // create a mac execution
        if (SystemUtil.isMacOsX()) {
            execution = new MacOpenFileExecution(this, name, index);
        } else if (SystemUtil.isWindows()) {
            execution = new WindowsOpenFileExecution(this, name, index);
        // on other systems use the basic way to open files
        } else {
            execution = new OpenFileExecution(this, name, index);
        }
        return execution;
    }

    private void registerExecution(BaseExecution execution) {
        executions.add(execution);
        notifyAdded(execution);
    }

    public BaseExecution getExecution(int index) {
    return (BaseExecution)executions.get(index);
    }

    /**
     * Returns null and notifies nobody if the execution was not registered. Otherwise listeners
     * get onRemoved first, and then the call blocks in stopMonitors until the execution's stdout
     * and stderr readers reach end of stream.
     */
    public BaseExecution removeExecution(BaseExecution execution) {
    BaseExecution removed = (BaseExecution)executions.remove(execution);
        if (removed != null) {
            notifyRemoved(execution);
            stopMonitors(execution);
        }
        return removed;
    }

    public BaseExecution removeExecutionAt(int index) {
        return removeExecution(getExecution(index));
    }

    public int getExecutionCount() {
        return executions.size();
    }

    public BaseExecution[] getExecutions() {
    // ExecutionList builds a new array on each call, so stopAll can walk it while executions
    // remove themselves from the registry.
    return (BaseExecution[])executions.toArray();
    }

    public void stopAll() {
        BaseExecution[] arr = getExecutions();
        // Only enabled executions are stopped; disabled ones are not touched.
        for (int i = arr.length-1; i >= 0; i--) {
          if (arr[i].isEnabled()) {
            arr[i].stop();
          }
        }
    }

    // --- listener functions

    private boolean hasListener(ExecutionManagerListener listener) {
        if (listener != null && listeners != null) {
            for (int i = listeners.length - 1; i >= 0; i--) {
                if (listeners[i] == listener) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same copy-on-write scheme as BaseExecution: new listeners are prepended and
     * notification runs from the end, so listeners hear events in the order they were added.
     */
    public void addListener(ExecutionManagerListener listener) {
        if (listener != null && !hasListener(listener)) {
            ExecutionManagerListener[] currentListeners = listeners;

            // always keep the listener array dimension>0 (null instead of zero)
            if (currentListeners == null) {
                listeners = new ExecutionManagerListener[1];
                listeners[0] = listener;
            } else {
                final int length = currentListeners.length;
                ExecutionManagerListener[] tmpListeners = new ExecutionManagerListener[length + 1];
                // add listener at the beginning
                tmpListeners[0] = listener;

                // copy old listeners
                System.arraycopy(currentListeners, 0, tmpListeners, 1, length);

                listeners = tmpListeners;
            }
        }
    }

    public void removeListener(ExecutionManagerListener listener) {
        // hasListener also rejects null, so removing null or an unknown listener does nothing.
        if (hasListener(listener)) {
            final ExecutionManagerListener[] currentListeners = listeners;
            final int length = currentListeners.length;

            // always keep the listener array dimension>0 (null instead of zero)
            if (length <= 1) {
                listeners = null;
            } else {
                ExecutionManagerListener[] tmpListeners = new ExecutionManagerListener[length - 1];
                // j starts at the last slot of the shorter array; copying from the back keeps the
                // other listeners in order.
                int j = length - 2;

                for (int i = length - 1; i >= 0; i--) {
                    if (listener != currentListeners[i]) {
                        tmpListeners[j--] = currentListeners[i];
                    }
                }
                listeners = tmpListeners;
            }
        }
    }


    // --- notifier functions

    protected void notifyAdded(BaseExecution e) {
        if (listeners != null) {
            for (int i = listeners.length - 1; i >= 0; i--) {
                listeners[i].onAdded(this, e);
            }
        }
    }

    protected void notifyRemoved(BaseExecution e) {
        if (listeners != null) {
            for (int i = listeners.length - 1; i >= 0; i--) {
                listeners[i].onRemoved(this, e);
            }
        }
    }

    protected void notifyFinished(BaseExecution e) {
        // Removal comes first, so for a registered execution, onFinished runs only after it has
        // left the registry and its output has been read to the end.
        removeExecution(e);
        if (listeners != null) {
            for (int i = listeners.length - 1; i >= 0; i--) {
                listeners[i].onFinished(this, e);
            }
        }
    }

  /**
   * Called from BaseExecution.notifyStarted; the monitor starts reader threads only if the
   * execution already has a process.
   */
  protected void startMonitor(BaseExecution e) {
    if (e != null) {
      if (monitors==null) {
        monitors = new Vector();
      }
      ProcessMonitor m = new ProcessMonitor(e);
      monitors.add(m);
      m.startReaders();
    }
  }

  protected void stopMonitors(BaseExecution e) {
    if (monitors!=null) {
      // copy
      ProcessMonitor[] copy = new ProcessMonitor[monitors.size()];
      monitors.toArray(copy);
      if (copy!=null) {
        for (ProcessMonitor item : copy) {
          if (e==item.getOwner()) {
            // Blocks until both reader threads of this monitor report end of stream.
            item.awaitCompletion();
            monitors.remove(item);
          }
        }
      }
    }
  }

}
