/*
 * Shows an image in a window that is centred on the screen, either until closed elsewhere or for a
 * fixed time. The image constructors lay a JLabel out in the centre of a BorderLayout and pack the
 * window to fit it. getController then makes the window visible and, if a duration is set, blocks
 * the calling thread before disposing of the window.
 */
package app.dialog3;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import app.util.Log;

public class SplashScreen extends ExtendedWindow
{
  /**
   * A value of NO_DURATION (-1) makes getController return at once and leave the window visible.
   * Any other value is a sleep time in milliseconds, e.g. 3000 keeps the window up for about three
   * seconds.
   */
  private long duration = NO_DURATION;
  public static final long NO_DURATION = -1L;

  private JLabel imageLabel;
  public SplashScreen ()
  {
    // Every constructor chains here, so each splash screen is created with the CENTER_SCREEN
    // placement flag.
    super(PlacementFlags.CENTER_SCREEN);
  }
  public SplashScreen (String p0)
  {
    this();
    setImage(p0);
  }
  public SplashScreen (URL p0)
  {
    this();
    setImage(p0);
  }
  public SplashScreen (Icon p0)
  {
    this();
    setImage(p0);
  }
  public SplashScreen (long p0)
  {
    this();
    setDuration(p0);
  }
  public SplashScreen (String p0, long p1)
  {
    // this(p0) builds and packs the image window before the duration is stored.
    this(p0);
    setDuration(p1);
  }
  public SplashScreen (URL p0, long p1)
  {
    this(p0);
    setDuration(p1);
  }
  public SplashScreen (Icon p0, long p1)
  {
    this(p0);
    setDuration(p1);
  }
  private void setImage (String p0)
  {
    Icon icon = new ImageIcon(p0);
    imageLabel = new JLabel(icon);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add("Center", imageLabel);
    pack();
  }
  private void setImage (URL p0)
  {
    Icon icon = new ImageIcon(p0);
    imageLabel = new JLabel(icon);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add("Center", imageLabel);
    pack();
  }
  private void setImage (Icon p0)
  {
    imageLabel = new JLabel(p0);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add("Center", imageLabel);
    pack();
  }
  public void getController()
  {
    setVisible(true);
    if (duration != NO_DURATION)
    {
      try
      {
        Thread.sleep(duration);
      }
      catch (Exception ex)
      {
        // An interrupt, or the IllegalArgumentException that Thread.sleep throws for a negative
        // duration other than -1, is logged and the window is still disposed.
        Log.d(ex);
      }
      dispose();
    }
  }
  public void setDuration (long p0)
  {
    duration = p0;
  }
  public long getDuration ()
  {
    return duration;
  }
}
