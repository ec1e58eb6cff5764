package app.ui2;

import java.awt.Dimension;

/**
 * Make a GUI component specified width when being laid-out in most swing containers.
 * The layout/packing must respect getPreferredSize/getMinimumSize/getMaximumSize.
 */
public class WidthSpec extends SameSizeLayout
{
	public WidthSpec(int width) {
        // Only the width is given, and the axis argument names width as the fixed dimension.
        super(SizeAxis.Width,
              new Dimension(width, 0)
              );
	}
}
