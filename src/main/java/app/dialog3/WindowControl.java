/*
 * Declares the window operations that a frame or dialog wrapper exposes through one type. These
 * cover the owner, size, location and bounds in int, Point, Rectangle and Dimension forms, plus
 * the menu bar, listeners, default and cancel buttons and close operation. It also covers
 * visibility, window state, title, resize mode, modality, a result code and closing the dialog.
 */
package app.dialog3;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowListener;

import javax.swing.AbstractButton;
import javax.swing.JMenuBar;

public interface WindowControl
{
  /**
   * getOwner, addWindowListener, isVisible, isActive, setLocationRelativeTo, setJMenuBar and the
   * close-operation and state methods share signatures with java.awt.Window, Frame, JFrame or
   * JDialog, so a subclass of those can satisfy them by inheritance. The suffixed names avoid
   * clashing with inherited methods.
   */
  public Window getOwner();
  public void setResizable2(boolean p0);
  public boolean isResizable2();
  public int getWidth2();
  public void setSize2(int p0, int p1);
  public void setLocation2(int p0, int p1);
  public void setLocation3(Point p0);
  public Point getLocation2();
  public void setBounds2(int p0, int p1, int p2, int p3);
  public void setBounds3(Rectangle p0);
  public Rectangle getBounds2();
  public void setJMenuBar(JMenuBar p0);
  public void addWindowListener(WindowListener p0);
  public void setDefaultButton(AbstractButton p0);
  public int getDefaultCloseOperation();
  public void setDefaultCloseOperation(int p0);
  public int getUnscaledWidth();
  public int getUnscaledHeight();
  public void pack2();
  public void setVisible3(boolean p0);
  public boolean isVisible();
  public void setState(int p0);
  public int getState();
  public void setExtendedState(int p0);
  public void setCancelButton(AbstractButton p0);
  public void setTitle2(String p0);
  public void setSize3(Dimension p0);
  public Dimension getSize2();
  public String getTitle2();
  public AbstractButton getDefaultButton();
  public AbstractButton getCancelButton();
  public void setResizeMode(int p0);
  public int getHeight2();
  public boolean isActive();
  public void setLocationRelativeTo(Component p0);
  public void setResult(int p0);
  public boolean isModal2();
  public boolean closeDialog();
}
