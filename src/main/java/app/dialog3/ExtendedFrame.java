package app.dialog3;

import java.awt.GraphicsConfiguration;

import javax.swing.JFrame;

/**
 * JFrame qui applique ses PlacementFlags quand il devient visible.
 */
public class ExtendedFrame extends JFrame
{
  private int placement = PlacementFlags.PACK;

  public ExtendedFrame ()
  {
    super();
  }

  public ExtendedFrame (int p0)
  {
    super();
    placement = p0;
  }

  public ExtendedFrame (GraphicsConfiguration p0)
  {
    super(p0);
  }

  public ExtendedFrame (GraphicsConfiguration p0, int p1)
  {
    super(p0);
    placement = p1;
  }

  public ExtendedFrame (String p0)
  {
    super(p0);
  }

  public ExtendedFrame (String p0, int p1)
  {
    super(p0);
    placement = p1;
  }

  public ExtendedFrame (String p0, GraphicsConfiguration p1)
  {
    super(p0, p1);
  }

  public ExtendedFrame (String p0, GraphicsConfiguration p1, int p2)
  {
    super(p0, p1);
    placement = p2;
  }

  @Override
  public void setVisible (boolean p0)
  {
    if (p0 && !isVisible())
    {
      new WindowPositioner(this).applyPlacement(placement);
    }
    setVisibleDirect(p0);
  }

  /**
   * Montre ou cache sans appliquer le placement
   */
  public void setVisibleDirect (boolean p0)
  {
    super.setVisible(p0);
  }
}
