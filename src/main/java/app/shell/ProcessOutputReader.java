package app.shell;

import java.io.InputStream;

import app.util.Log;

/*
* Background thread to read output from a Process while it
* runs. Exposes the output as a String.
*/
public class ProcessOutputReader extends Thread {

  /** Process to get the output from. */
  private Process process;
  
  /** Process's output streams. */
  private InputStream stdout;
  private InputStream stderr;
  
  /** Output so far. */
  private StringBuffer outputBuffer = new StringBuffer();
  private StringBuffer errorBuffer = new StringBuffer();
  
  /** To halt. */
  private boolean running = true;
  
  /** Length of rest between reads, in milliseconds. */
  private int intervalMillis = 50;
  
  public void setIntervalMillis(int millis) {
    // The new interval takes effect at the next poll.
    intervalMillis = millis;
  }
  
  public int getIntervalMillis() {
    return intervalMillis;
  }
  
  public ProcessOutputReader(Process process) {
    this.process = process;
    stdout = process.getInputStream();
    stderr = process.getErrorStream();
  }
  
  /** Schedule. */
  @Override
  public void run() {
    // Polling with available() instead of blocking reads lets the loop notice the stop flag.
    while (running) {
      try {
        // Check each stream
        Thread.sleep(intervalMillis);
        drain(stdout, outputBuffer);
        drain(stderr, errorBuffer);
      } catch (Throwable t) {
        Log.error(t);
      }
    }
  }
  
  /** Drain a stream. */
  private void drain(InputStream stream, StringBuffer buffer)
    throws Exception {
    if (stream.available() > 0) {
      byte[] bytes = new byte[stream.available()];
      stream.read(bytes);
      // Bytes are decoded with the platform default charset.
      String s = new String(bytes);
      buffer.append(s);
    }
  }
  
  /** Call to stop reading. The process won't be destroyed. */
  public void stopReading() {
    // The final drain picks up output that arrived since the last poll. The thread exits after its
    // current sleep.
    running = false;
    try {
      drain(stdout, outputBuffer);
      drain(stderr, errorBuffer);
    } catch (Exception e) {
      Log.error(e);
    }
  }
  
  /** Return the output. */
  public String getOutput() {
    return outputBuffer.toString();
  }
  
  /** Return the error output. */
  public String getErrors() {
    return errorBuffer.toString();
  }
}
