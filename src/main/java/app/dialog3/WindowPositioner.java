package app.dialog3;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

public class WindowPositioner
{
  private Window window;
  public WindowPositioner ()
  {
  }
  private void applyFlags (int p0)
  {
  }

  public WindowPositioner (Window p0)
  {
    this();
    setWindow(p0);
  }
  public void setWindow (Window p0)
  {
    window = p0;
  }

  /**
   * Requires a window to be set first. Example: bounds (0,0,1920,1080) and an 800x600 window give
   * x=560, y=240.
   */
  public void centerOnBounds(Rectangle bounds)
  {
    // get the data in a decomposed format
    Point location = bounds.getLocation();
    int ox = location.x;
    int oy = location.y;
    Dimension size = bounds.getSize();
    int ow = size.width;
    int oh = size.height;
    size = window.getSize();
    int dw = size.width;
    int dh = size.height;
    // calculate the new location
    int x = ox + (ow / 2) - (dw / 2);
    int y = oy + (oh / 2) - (dh / 2);
    // keep the window from going past the top or left edge
    if (x < 0)
    {
      x = 0;
    }
    if (y < 0)
    {
      y = 0;
    }
    // set to the new location
    window.setLocation(x, y);
  }
  public void centerOnScreen()
  {
    // define bounds box
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    // Uses the default screen size, with its origin at 0,0.
    Dimension size = toolkit.getScreenSize();
    Rectangle bounds = new Rectangle(0, 0, size.width, size.height);
    // center on bounding box
    centerOnBounds(bounds);
  }
  public void centerOnDevice()
  {
    try
    {
      if (window != null)
      {
        // Device bounds carry that monitor's own origin. Any failure here falls back to the
        // default screen.
        GraphicsConfiguration configuration = window.getGraphicsConfiguration();
        Rectangle bounds = configuration.getBounds();
        centerOnBounds(bounds);
      }
      else
      {
        centerOnScreen();
      }
    }
    catch (Throwable thr)
    {
      centerOnScreen();
    }
  }
  public void centerOnWindow( Window ownerWindow)
  {
    Point location = ownerWindow.getLocation();
    Dimension size = ownerWindow.getSize();
    Rectangle bounds = new Rectangle(location, size);
    centerOnBounds(bounds);
  }
  public void centerOnOwner()
  {
    // Only Dialog windows have an owner to center on. Other windows center on their device.
    if (window instanceof Dialog)
    {
      Dialog dialog = (Dialog) window;
      Window owner = dialog.getOwner();
      centerOnWindow(owner);
    }
    else
    {
      centerOnDevice();
    }
  }
  public void maximize()
  {
    // if we are dealing with a frame
    if (window instanceof Frame)
    {
      // cast to frame
      Frame frame = (Frame) window;
      // make visible directly
      ((ExtendedFrame) frame).setVisibleDirect(true);
      // set to maximum extended size
      frame.setExtendedState(Frame.MAXIMIZED_BOTH);
    }
    // if we are not dealing with a frame
    else
    {
      // define bounds box
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension size = toolkit.getScreenSize();
      // apply bounds to window
      window.setBounds(0, 0, size.width, size.height - 28);
    }
  }
  public void applyPlacement(int placement)
  {
    // if we want to maximize
    boolean maximize = (placement & PlacementFlags.MAXIMIZE) > 0;
    if (maximize)
    {
      maximize();
    }
    // if we want to center on the owner
    if ((placement & PlacementFlags.CENTER_OWNER) > 0)
    {
      centerOnOwner();
    }
    // if we want to center on the device
    else if ((placement & PlacementFlags.CENTER_SCREEN) > 0)
    {
      centerOnDevice();
    }
  }
}
