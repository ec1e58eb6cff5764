package app.cleanup;

import java.io.File;

/**
 * Static entry point for removing temporary files and directories when the JVM exits.
 */
public class TempFileCleaner
{
  /**
   * Holds only a static method, so no instances are made.
   */
  private TempFileCleaner()
  {
  }

  // Deletes the given file or directory tree when the JVM shuts down.
  public static void register(File file)
  {
    // Each call adds its own hook thread, and the JVM starts all hooks concurrently in no set
    // order.
    Runtime.getRuntime().addShutdownHook(new TempFileDeleter(file));
  }
}
