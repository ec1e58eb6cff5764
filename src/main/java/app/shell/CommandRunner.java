package app.shell;

import app.util.Log;
import app.util.SystemUtil;

/** Usage:
*      CommandRunner cr = new CommandRunner("dir /a /b");
*      String output = cr.getOutput();
*/
public class CommandRunner {
  /** Background stream reader. */
  private ProcessOutputReader reader;
  private long durationMillis;

  /** Constructor. */
  public CommandRunner(String command) {
    try {
      // Run
      long start = System.currentTimeMillis();
      Process process = SystemUtil.runCommand(command);
      reader = new ProcessOutputReader(process);
      // The reader starts before waitFor so that output is drained while the command runs, which
      // keeps a full pipe from stalling the process.
      reader.start();
      
      // Wait for the command to finish. This may block indefinitely.
      process.waitFor();
      // This is wall-clock time, including process startup. It stays 0 if waitFor does not
      // complete normally.
      durationMillis = System.currentTimeMillis() - start;
      
      // Stop reading
      reader.stopReading();
    } catch (Throwable t) {
      // Failures are only logged; the constructor never throws.
      Log.error(t);
    }
  }
  
  /** Get the output from the reader. */
  public String getOutput() {
    return reader.getOutput();
  }

  /** Get the error output from the reader. */
  public String getErrors() {
    return reader.getErrors();
  }

  /** Get the run time of the command in milliseconds. */
  public long getDuration() {
    return durationMillis;
  }
}
