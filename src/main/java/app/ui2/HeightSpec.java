package app.ui2;

import java.awt.Dimension;

/**
 * Make a GUI component specified height when being laid-out in most swing containers.
 * The layout must respect getPreferredSize/getMinimumSize/getMaximumSize.
 */
public class HeightSpec extends SameSizeLayout
{
	public HeightSpec(int height) {
        // Only the height is given, and the axis argument names height as the fixed dimension.
        super(SizeAxis.Height,
              new Dimension(0, height)
              );
	}
}
