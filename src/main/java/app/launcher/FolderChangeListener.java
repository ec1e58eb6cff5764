/*
 * Callback that receives the new folder each time an ObservableFolder's folder is set.
 */
package app.launcher;

import java.io.File;

public interface FolderChangeListener
{
  public void folderChanged(File folder);
}
