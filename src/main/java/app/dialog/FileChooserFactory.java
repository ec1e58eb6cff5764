/*
 * Base factory Dialogs uses for file choosers; each overload returns a new JFileChooser built with
 * the same parameters, passed unchanged. A subclass set through DialogFactories can override any
 * overload to configure the chooser.
 */
package app.dialog;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

public class FileChooserFactory
{
  public JFileChooser createFileChooser()
  {
    return new JFileChooser();
  }

  public JFileChooser createFileChooser(File currentDirectory)
  {
    return new JFileChooser(currentDirectory);
  }

  public JFileChooser createFileChooser(String currentDirectoryPath)
  {
    return new JFileChooser(currentDirectoryPath);
  }

  public JFileChooser createFileChooser(FileSystemView fsv)
  {
    return new JFileChooser(fsv);
  }

  public JFileChooser createFileChooser(File currentDirectory, FileSystemView fsv)
  {
    return new JFileChooser(currentDirectory, fsv);
  }

  public JFileChooser createFileChooser(String currentDirectoryPath, FileSystemView fsv)
  {
    return new JFileChooser(currentDirectoryPath, fsv);
  }

}
