/*
 * Callbacks that InstallRecord sends to each registered listener around changes to a record.
 */
package app.install3;

public interface StateListener {
  void beforeChange(InstallRecord productInstallation);
  void afterChange(InstallRecord productInstallation);
}
