/*
 * Public route for swapping the objects Dialogs uses; each setter forwards to Dialogs, which
 * ignores null and keeps its current object.
 */
package app.dialog;

public class DialogFactories
{
  public static void setFileChooserFactory(FileChooserFactory fileChooserFactory)
  {
    Dialogs.setFileChooserFactory(fileChooserFactory);
  }

  public static void setColorChooserFactory(ColorChooserFactory factory)
  {
    Dialogs.setColorChooserFactory(factory);
  }

  public static void setDialogHooks(DialogHooks hooks)
  {
    Dialogs.setDialogHooks(hooks);
  }

  public static void setJDialogFactory(JDialogFactory factory)
  {
    Dialogs.setJDialogFactory(factory);
  }
}
