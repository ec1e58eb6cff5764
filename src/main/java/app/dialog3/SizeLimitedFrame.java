/*
 * Subclass of ExtendedFrame that adds no behaviour of its own. Each constructor passes its
 * arguments unchanged to the ExtendedFrame constructor with the same parameter list.
 */
package app.dialog3;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;

public class SizeLimitedFrame extends ExtendedFrame
{
  private Dimension minimumSize;
  private Dimension maximumSize;
  public SizeLimitedFrame ()
  {
    super();
  }

  /**
   * The int argument is forwarded as is, and ExtendedFrame alone gives it meaning, as in every
   * constructor here that takes one.
   */
  public SizeLimitedFrame (int p0)
  {
    super(p0);
  }

  public SizeLimitedFrame (GraphicsConfiguration p0)
  {
    super(p0);
  }

  public SizeLimitedFrame (GraphicsConfiguration p0, int p1)
  {
    super(p0, p1);
  }

  public SizeLimitedFrame (String p0)
  {
    super(p0);
  }

  public SizeLimitedFrame (String p0, int p1)
  {
    super(p0, p1);
  }

  public SizeLimitedFrame (String p0, GraphicsConfiguration p1)
  {
    super(p0, p1);
  }

  public SizeLimitedFrame (String p0, GraphicsConfiguration p1, int p2)
  {
    super(p0, p1, p2);
  }
}
