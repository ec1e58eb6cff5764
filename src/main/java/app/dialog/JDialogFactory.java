/*
 * Base factory behind Dialogs.createDialog, where each overload builds a new JDialog and the
 * Dialog-owner and Frame-owner families mirror each other. Omitted arguments become no title and
 * modal false, so createDialog(frame, "Save") gives new JDialog(frame, "Save", false). Subclasses
 * set through DialogFactories can override any overload.
 */
package app.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.JDialog;

public class JDialogFactory
{
  public JDialog createDialog()
    throws HeadlessException
  {
    // The (Frame) cast picks the Frame constructor, giving a non-modal dialog with no owner.
    return new JDialog((Frame) null, false);
  }

  public JDialog createDialog(Dialog owner)
    throws HeadlessException
  {
    return new JDialog(owner, false);
  }

  public JDialog createDialog(Dialog owner, boolean modal)
    throws HeadlessException
  {
    // The (String) null cast selects the three-argument constructor, so modal can be set while the
    // title stays empty.
    return new JDialog(owner, (String) null, modal);
  }

  public JDialog createDialog(Dialog owner, String title)
    throws HeadlessException
  {
    return new JDialog(owner, title, false);
  }

  public JDialog createDialog(Dialog owner, String title, boolean modal)
    throws HeadlessException
  {
    return new JDialog(owner, title, modal);
  }

  public JDialog createDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc)
    throws HeadlessException
  {
    return new JDialog(owner, title, modal, gc);
  }

  public JDialog createDialog(Frame owner)
    throws HeadlessException
  {
    return new JDialog(owner, false);
  }

  public JDialog createDialog(Frame owner, boolean modal)
    throws HeadlessException
  {
    return new JDialog(owner, (String) null, modal);
  }

  public JDialog createDialog(Frame owner, String title)
    throws HeadlessException
  {
    return new JDialog(owner, title, false);
  }

  public JDialog createDialog(Frame owner, String title, boolean modal)
    throws HeadlessException
  {
    return new JDialog(owner, title, modal);
  }

  /**
   * There is no throws clause here, but the JDialog constructor can still throw the unchecked
   * HeadlessException.
   */
  public JDialog createDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc)
  {
    return new JDialog(owner, title, modal, gc);
  }
}
