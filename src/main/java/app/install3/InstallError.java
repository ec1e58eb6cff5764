/*
 * Pairs a file with the exception raised while installing it, as InstallRecord collects failures.
 */
package app.install3;

import java.io.File;

public class InstallError {

  public final File file;
  public final Exception error;

  public InstallError(File file, Exception error) {
    this.file = file;
    this.error = error;
  }

}
