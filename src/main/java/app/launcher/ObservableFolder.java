/*
 * Holds one folder and tells a single registered listener whenever the folder is set again.
 */
package app.launcher;

import java.io.File;

public class ObservableFolder
{
  private FolderChangeListener listener;
  private File file;

  public ObservableFolder(File file)
  {
    this.file = file;
  }

  public void setFile(File folder)
  {
    this.file = folder;
    // The listener is called synchronously after the field is stored, even when the same folder is
    // set twice; the constructor never notifies.
    if(this.listener != null)
    {
       this.listener.folderChanged(folder);
    }
  }

  public File getFile()
  {
    return this.file;
  }

  void setListener(FolderChangeListener listener)
  {
    this.listener = listener;
  }
}
