/*
 * Deletes one file, or a directory with everything under it, if it still exists when the thread
 * runs; any Throwable from the deletion is logged instead of escaping the thread.
 */
package app.cleanup;

import java.io.File;

import app.util.Log;

class TempFileDeleter extends Thread
{
  private File file;

  public TempFileDeleter(File file)
  {
    this.file = file;
  }

  @Override
  public void run()
  {
    try
    {
      if (file.exists())
      {
        if (file.isDirectory())
        {
          deleteRecursively(file);
        }
        else
        {
          file.delete();
        }
      }
    }
    catch (Throwable e)
    {
      Log.error(e);
    }
  }

  private void deleteRecursively(File file)
  {
    File[] files = file.listFiles();
    if (files != null && files.length > 0)
    {
      for(int i = files.length-1; i>=0; i--)
      {
        if (files[i].isDirectory())
        {
          deleteRecursively(files[i]);
        }
        else
        {
          files[i].delete();        
        }
      }
    }
    // Runs only after the loop has emptied the directory, because deleting a directory that still
    // has entries fails.
    file.delete();
  }

  public void cancel()
  {
  }

}
