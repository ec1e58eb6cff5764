/*
 * Static facade for Swing dialogs whose behaviour can be swapped at run time. File choosers, the
 * colour chooser and plain JDialogs are built by replaceable factory objects. Every option, input
 * and message dialog is handed to OptionDialog between the hook object's beforeShow and afterShow,
 * with the parent component first passed through adjustComponent (the formatMessage pair passes
 * none). The four static fields start as the base implementations and change only through the
 * package-private setters, which DialogFactories exposes; a null argument leaves the current
 * object in place.
 */
package app.dialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

public class Dialogs
{
  /**
   * These are static and shared by all callers, so a replacement set through DialogFactories
   * affects every later call in the JVM.
   */
  private static FileChooserFactory defaultFileChooserFactory = new FileChooserFactory();
  private static ColorChooserFactory colorChooserFactory = new ColorChooserFactory();
  /**
   * The base DialogHooks does nothing and returns the parent unchanged, so dialogs act as plain
   * OptionDialog calls until other hooks are set.
   */
  private static DialogHooks dialogHooks = new DialogHooks();
  /**
   * Builds the JDialog returned by each createDialog overload; file choosers come from
   * defaultFileChooserFactory instead.
   */
  private static JDialogFactory fileChooserFactory = new JDialogFactory();

  /**
   * Each createFileChooser overload forwards its arguments unchanged to the current
   * FileChooserFactory, so a replacement factory sees exactly what the caller passed.
   */
  public static JFileChooser createFileChooser()
  {
    return defaultFileChooserFactory.createFileChooser();
  }

  public static JFileChooser createFileChooser(File currentDirectory)
  {
    return defaultFileChooserFactory.createFileChooser(currentDirectory);
  }

  public static JFileChooser createFileChooser(String currentDirectoryPath)
  {
    return defaultFileChooserFactory.createFileChooser(currentDirectoryPath);
  }

  public static JFileChooser createFileChooser(FileSystemView fsv)
  {
    return defaultFileChooserFactory.createFileChooser(fsv);
  }

  public static JFileChooser createFileChooser(File currentDirectory, FileSystemView fsv)
  {
    return defaultFileChooserFactory.createFileChooser(currentDirectory, fsv);
  }

  public static JFileChooser createFileChooser(String currentDirectoryPath, FileSystemView fsv)
  {
    return defaultFileChooserFactory.createFileChooser(currentDirectoryPath, fsv);
  }

  /**
   * Returns whatever the current ColorChooserFactory returns, which is null on cancel for the base
   * factory; no hooks run around it.
   */
  public static Color showColorChooser(Component component, String title, Color initialColor)
    throws HeadlessException
  {
    return colorChooserFactory.showColorChooser(component, title, initialColor);
  }

  /**
   * Package-private, with DialogFactories as the public route; null is ignored, so the field,
   * which starts non-null, can never become null.
   */
  static void setFileChooserFactory(FileChooserFactory fileChooserFactory)
  {
    if (fileChooserFactory != null)
    {
      Dialogs.defaultFileChooserFactory = fileChooserFactory;
    }
  }

  /**
   * Same null rule as the other setters, so the colour chooser factory is always present.
   */
  static void setColorChooserFactory(ColorChooserFactory factory)
  {
    if (factory != null)
    {
      Dialogs.colorChooserFactory = factory;
    }
  }

  /**
   * Passing null keeps the current hooks rather than removing them; to get no-op behaviour back,
   * pass a base DialogHooks.
   */
  static void setDialogHooks(DialogHooks hooks)
  {
    if (hooks != null)
    {
      Dialogs.dialogHooks = hooks;
    }
  }

  /**
   * Replaces the JDialog factory used by every createDialog overload; null is ignored.
   */
  static void setJDialogFactory(JDialogFactory factory)
  {
    if (factory != null)
    {
      Dialogs.fileChooserFactory = factory;
    }
  }

  /**
   * Called once at the start of each showing method, before the parent is adjusted and before
   * OptionDialog is invoked.
   */
  private static void beginHooks()
  {
    dialogHooks.beforeShow();
  }

  /**
   * Paired with beginHooks: each showing method calls it once, either after OptionDialog returns
   * or just before rethrowing a HeadlessException.
   */
  private static void endHooks()
  {
    dialogHooks.afterShow();
  }

  /**
   * Lets the hooks substitute the parent component; the base hooks return it unchanged, null
   * included.
   */
  private static Component hookComponent(Component parentComponent)
  {
    return dialogHooks.adjustComponent(parentComponent);
  }

  /**
   * Pattern shared by the showing methods: beginHooks first, then the adjusted parent is computed
   * inside the try, so a HeadlessException from adjustComponent or OptionDialog still reaches
   * endHooks before it is rethrown. Exceptions of other types pass straight out with no afterShow
   * call.
   */
  public static int showConfirmDialog(
    Component parentComponent, Object message)
    throws HeadlessException
  {
    int retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.askConfirm(hookComponent(parentComponent), message);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * Same begin/end bracket as the two-argument form; only the arguments given to askConfirm
   * differ, with title and optionType passed untouched.
   */
  public static int showConfirmDialog(
    Component parentComponent, Object message, String title,
    int optionType)
    throws HeadlessException
  {
    int retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.askConfirm(hookComponent(parentComponent), message,
        title, optionType);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * Returns askOption's int as is; option codes are not mapped or checked here.
   */
  public static int showOptionDialog(
    Component parentComponent, Object message, String title,
    int optionType, int messageType)
    throws HeadlessException
  {
    int retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.askOption(hookComponent(parentComponent), message,
        title, optionType, messageType);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * The icon is handed on exactly as given, null included.
   */
  public static int showOptionDialog(
    Component parentComponent, Object message, String title,
    int optionType, int messageType, Icon icon)
    throws HeadlessException
  {
    int retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.askOption(hookComponent(parentComponent), message,
        title, optionType, messageType, icon);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * The showInputDialog overloads return OptionDialog's String or Object directly, so a null
   * result reaches the caller unchanged.
   */
  public static String showInputDialog(
    Component parentComponent, Object message)
    throws HeadlessException
  {
    String retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.promptText(hookComponent(parentComponent), message);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * Unlike its siblings this overload declares no throws clause, but HeadlessException is
   * unchecked, so it is still caught, bracketed by endHooks and rethrown.
   */
  public static String showInputDialog(
    Component parentComponent, Object message, Object initialSelectionValue)
  {
    String retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.promptText(hookComponent(parentComponent), message,
        initialSelectionValue);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }


  public static String showInputDialog(
    Component parentComponent, Object message, String title,
    int messageType)
    throws HeadlessException
  {
    String retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.promptText(hookComponent(parentComponent), message,
        title, messageType);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * The selection list and initial value go to promptInDialog as given; the result is typed
   * Object, so callers cast it.
   */
  public static Object showInputDialog(Component parentComponent,
                                       Object message, String title, int messageType, Icon icon,
                                       Object[] selectionValues, Object initialSelectionValue)
    throws HeadlessException
  {
    Object retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.promptInDialog(hookComponent(parentComponent),
        message,
        title, messageType, icon, selectionValues, initialSelectionValue);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * Calls promptText with the content alone: no parent is passed, so adjustComponent is not
   * consulted, though beforeShow and afterShow still run.
   */
  public static String formatMessage(Object messageContent)
    throws HeadlessException
  {
    String retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.promptText(messageContent);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * Same as the one-argument form, with param forwarded as promptText's second argument.
   */
  public static String formatMessage(Object messageContent, Object param)
  {
    String retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.promptText(messageContent, param);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }


  /**
   * Both showYesNoDialog overloads and both showListDialog overloads go to askConfirmInternal,
   * differing only in how many arguments they pass.
   */
  public static int showYesNoDialog(Component parentComponent, Object message)
  {
    int retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.askConfirmInternal(hookComponent(parentComponent),
        message);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  public static int showYesNoDialog(Component parentComponent, Object message, String title, int optionType)
  {
    int retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.askConfirmInternal(hookComponent(parentComponent),
        message, title, optionType);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * Adds messageType, and in the next overload an icon, to the askConfirmInternal call used by
   * showYesNoDialog.
   */
  public static int showListDialog(Component parentComponent, Object message, String title,
                                   int optionType, int messageType)
  {
    int retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.askConfirmInternal(hookComponent(parentComponent),
        message, title, optionType, messageType);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  public static int showListDialog(Component parentComponent, Object message, String title,
                                   int optionType, int messageType, Icon icon)
  {
    int retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.askConfirmInternal(hookComponent(parentComponent),
        message, title, optionType, messageType, icon);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * showInputText routes to promptInternal, whereas showInputDialog uses promptText.
   */
  public static String showInputText(Component parentComponent, Object message)
  {
    String retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.promptInternal(hookComponent(parentComponent), message);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  public static String showInputText(Component parentComponent, Object message, String title, int messageType)
  {
    String retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.promptInternal(hookComponent(parentComponent), message,
        title, messageType);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * Counterpart of the seven-argument showInputDialog that calls promptInInternalFrame instead of
   * promptInDialog, with the same arguments in the same order.
   */
  public static Object showInputDialog2(Component parentComponent,
                                        Object message, String title, int messageType, Icon icon,
                                        Object[] selectionValues, Object initialSelectionValue)
  {
    Object retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.promptInInternalFrame(hookComponent(parentComponent), message, title,
        messageType, icon, selectionValues, initialSelectionValue);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * Void dialogs still use the bracket; endHooks is the last statement of the try because there is
   * no value to store first.
   */
  public static void showMessageDialog(Component parentComponent, Object message)
  {
    beginHooks();
    try
    {
      OptionDialog.showPlainMessage(hookComponent(parentComponent), message);
      endHooks();
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  public static void showMessageDialog(Component parentComponent, Object message, String title, int messageType)
  {
    beginHooks();
    try
    {
      OptionDialog.showPlainMessage(hookComponent(parentComponent), message, title, messageType);
      endHooks();
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  public static void showMessageDialog(Component parentComponent, Object message, String title, int messageType,
                                       Icon icon)
  {
    beginHooks();
    try
    {
      OptionDialog.showPlainMessage(hookComponent(parentComponent), message, title, messageType,
        icon);
      endHooks();
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * Same parameter shape as showOptionDialog2 but delegates to askInternalOption instead of
   * askOptionDialog.
   */
  public static int showOptionDialog(
    Component parentComponent, Object message, String title,
    int optionType, int messageType, Icon icon, Object[] options, Object initialValue)
  {
    int retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.askInternalOption(hookComponent(parentComponent), message, title,
        optionType, messageType, icon, options, initialValue);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * The showMessageDialog2 overloads use OptionDialog.showMessage, while showMessageDialog uses
   * showPlainMessage; the arguments are otherwise the same.
   */
  public static void showMessageDialog2(Component parentComponent, Object message)
    throws HeadlessException
  {
    beginHooks();
    try
    {
      OptionDialog.showMessage(hookComponent(parentComponent), message);
      endHooks();
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  public static void showMessageDialog2(Component parentComponent, Object message, String title, int messageType)
    throws HeadlessException
  {
    beginHooks();
    try
    {
      OptionDialog.showMessage(hookComponent(parentComponent), message, title, messageType);
      endHooks();
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  public static void showMessageDialog2(Component parentComponent, Object message, String title, int messageType,
                                        Icon icon)
    throws HeadlessException
  {
    beginHooks();
    try
    {
      OptionDialog.showMessage(hookComponent(parentComponent), message, title, messageType, icon);
      endHooks();
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * The eight-argument option dialog goes through askOptionDialog, and the returned int comes
   * straight from that call.
   */
  public static int showOptionDialog2(Component parentComponent, Object message, String title,
                                      int optionType, int messageType, Icon icon, Object[] options,
                                      Object initialValue)
    throws HeadlessException
  {
    int retVal;
    beginHooks();
    try
    {
      retVal = OptionDialog.askOptionDialog(hookComponent(parentComponent), message, title, optionType,
        messageType, icon, options, initialValue);
      endHooks();
      return retVal;
    }
    catch (HeadlessException ex)
    {
      endHooks();
      throw ex;
    }
  }

  /**
   * The createDialog overloads run no hooks and pass no component through adjustComponent; they
   * only ask the JDialog factory for a new dialog.
   */
  public static JDialog createDialog()
    throws HeadlessException
  {
    // Owner choice is left to the factory; the base one passes a null Frame with modal false.
    return fileChooserFactory.createDialog();
  }

  public static JDialog createDialog(Dialog owner)
    throws HeadlessException
  {
    // Forwards to the factory's (Dialog, boolean) overload with modal false; the base factory then
    // builds new JDialog(owner, false), a non-modal dialog with no title.
    return fileChooserFactory.createDialog(owner, false);
  }

  public static JDialog createDialog(Dialog owner, boolean modal)
    throws HeadlessException
  {
    // The (String) cast selects the title overload, so a null title reaches the factory; with
    // modal true the base factory builds new JDialog(owner, null, true).
    return fileChooserFactory.createDialog(owner, (String) null, modal);
  }

  public static JDialog createDialog(Dialog owner, String title)
    throws HeadlessException
  {
    return fileChooserFactory.createDialog(owner, title, false);
  }

  public static JDialog createDialog(Dialog owner, String title, boolean modal)
    throws HeadlessException
  {
    return fileChooserFactory.createDialog(owner, title, modal);
  }

  public static JDialog createDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc)
    throws HeadlessException
  {
    return fileChooserFactory.createDialog(owner, title, modal, gc);
  }

  /**
   * The Frame overloads mirror the Dialog ones argument for argument; a null owner is passed on as
   * is.
   */
  public static JDialog createDialog(Frame owner)
    throws HeadlessException
  {
    return fileChooserFactory.createDialog(owner, false);
  }

  public static JDialog createDialog(Frame owner, boolean modal)
    throws HeadlessException
  {
    return fileChooserFactory.createDialog(owner, (String) null, modal);
  }

  public static JDialog createDialog(Frame owner, String title)
    throws HeadlessException
  {
    return fileChooserFactory.createDialog(owner, title, false);
  }

  public static JDialog createDialog(Frame owner, String title, boolean modal)
    throws HeadlessException
  {
    return fileChooserFactory.createDialog(owner, title, modal);
  }

  /**
   * Declares no throws clause, unlike its neighbours, but the unchecked HeadlessException can
   * still propagate from the factory.
   */
  public static JDialog createDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc)
  {
    return fileChooserFactory.createDialog(owner, title, modal, gc);
  }
}
