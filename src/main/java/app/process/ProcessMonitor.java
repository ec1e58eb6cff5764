/*
 * Reads a started process's stdout and stderr on two threads and lets the manager wait until both
 * streams are exhausted. startReaders starts a StdoutReader and a StderrReader. Each reader calls
 * markStreamDone at end of stream, which sets that stream's flag and wakes awaitCompletion.
 * logLine formats a line and routes it by log level when the execution has no LineSink.
 */
package app.process;

import java.io.InputStream;

import app.util.Log;

public class ProcessMonitor {

  // log levels

  public static final int LOG_NONE   = 1;
  /**
   * An execution's index selects one of these levels in logLine; values with no case there,
   * LOG_DEBUG among them, produce no output.
   */
  public static final int LOG_STDOUT = 2;
  public static final int LOG_INFO   = 3;
  public static final int LOG_WARN   = 4;
  public static final int LOG_ERROR  = 5;
  public static final int LOG_DEBUG  = 6;

  // --- stream id's

  private static final String INPUT_STREAM_ID = "in";
  /**
   * Identifiers that let markStreamDone tell which reader has finished.
   */
  private static final String ERROR_STREAM_ID = "er";

  // --- properties

  BaseExecution owner;
  /**
   * Set true when the readers start and false once awaitCompletion begins; it only feeds
   * isRunning.
   */
  private boolean running;
  private boolean inputDone = false;
  private boolean errorDone = false;

  // --- constructor

  public ProcessMonitor(BaseExecution owner) {
    this.owner = owner;
  }

  // -- basics

  public BaseExecution getOwner() {
    return this.owner;
  }

  public boolean isRunning() {
    return this.running;
  }

  // --- start reading

  void startReaders() {
    Process p = owner.getProcess();
    // An execution without a process starts no readers.
    if (p!=null) {

      running = true;

      InputStream is = p.getInputStream();
      InputStream es = p.getErrorStream();

      Thread tIs = new Thread(new StdoutReader(this, is, INPUT_STREAM_ID));
      Thread tEs = new Thread(new StderrReader(this, es, ERROR_STREAM_ID));

      tIs.start();
      tEs.start();

    }
  }

  void awaitCompletion() {
    running = false;
    try {
      synchronized (this) {
        // The loop keeps waiting after the first stream finishes, until the second one is done
        // too.
        while (!inputDone || !errorDone) {
          this.wait();
        }
      }
    } catch (Exception e) {
      Log.debug(e);
    }
  }

  final void markStreamDone(String streamId) {
    synchronized (this) {
      if (streamId.equals(INPUT_STREAM_ID)) {
        inputDone = true;
      } else if (streamId.equals(ERROR_STREAM_ID)) {
        errorDone = true;
      }
      // Wakes every thread in awaitCompletion; an unknown id changes no flag but still wakes them.
      this.notifyAll();
    }
  }

  final void logLine(String line, int type, String name, String stream) {
    String sid = name;
    if (stream!=null) {
        // For example, name "JavaExecute-0", stream "er" and line "boom" give "JavaExecute-0 (er):
        // boom".
        sid += " ("+stream+")";
    }
    String content = sid+": "+line;
    switch (type) {
      case LOG_NONE:
        // do nothing
        break;
      case LOG_STDOUT:
        System.out.println(content);
        break;
      case LOG_INFO:
        Log.info(content);
        break;
      case LOG_ERROR:
        Log.error(content);
        break;
      case LOG_WARN:
        Log.warn(content);
        break;
    }
  }

}
