package app.dialog3;

import javax.swing.JWindow;

/**
 * JWindow qui applique ses PlacementFlags quand elle devient visible.
 */
public class ExtendedWindow extends JWindow
{
  private int placement;

  public ExtendedWindow (int p0)
  {
    super();
    placement = p0;
  }

  @Override
  public void setVisible (boolean p0)
  {
    if (p0 && !isVisible())
    {
      new WindowPositioner(this).applyPlacement(placement);
    }
    super.setVisible(p0);
  }
}
