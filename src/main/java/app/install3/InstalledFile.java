/*
 * Describes one installed file by its path and a checksum taken when it is recorded; the path is
 * relative to an install location unless marked absolute, and directories get an empty hash. Two
 * entries are equal when their paths are equal, which InstallRecord relies on to keep a single
 * entry per path.
 */
package app.install3;

import java.io.File;
import java.io.IOException;

import app.update2.FileChecksum;
import app.update2.FileUtils;

public class InstalledFile {

  public static InstalledFile create(File location, File file, boolean absolute) throws IOException {
    String path = !absolute ? FileUtils.relativePath(location, file) : file.getAbsolutePath();
    String hash = file.isDirectory() ? "" : FileChecksum.computeChecksum(file);
    return new InstalledFile(path, hash, absolute);
  }

  private final String path;
  private final String hash;
  private final boolean absolutePath;

  public InstalledFile(String path, String hash, boolean absolutePath) {
    this.path = path;
    this.hash = hash;
    this.absolutePath = absolutePath;
  }

  public String getPath() {
    return this.path;
  }

  public String getHash() {
    return this.hash;
  }

  public boolean isAbsolutePath() {
    return absolutePath;
  }

  @Override
  public boolean equals(Object other) {
    // The hash and the absolute flag play no part in equality.
    if(other instanceof InstalledFile) {
      return getPath().equals(((InstalledFile)other).getPath());
    }
    return super.equals(other);
  }

}
