package app.ui2;

import java.awt.Dimension;

/**
 *
 * Make a GUI component specified width and height when being laid-out in most swing containers.
 * The layout/packing must respect getPreferredSize/getMinimumSize/getMaximumSize.
 */
public class BothSpec extends SameSizeLayout
{
	/**
	 * Both axes are fixed: the width and height are passed on together.
	 */
	public BothSpec(int width, int height) {
        super(SizeAxis.Both,
              new Dimension(width, height)
              );
	}
}
