package app.search;

import java.awt.Container;
import java.awt.Rectangle;

/**
 * Optional hook that allows a {@link SearchNode} to identify a region on screen.
 *
 * <p>
 * Implementations compute a screen-space {@link Rectangle} within the enclosing {@link Container}
 * (text viewer, etc.), using the supplied scale factor.
 * </p>
 *
 * <p>
 * Containers may inspect whether a node implements this interface via `instanceof` and ignore nodes
 * that do not provide location support.
 * </p>
 *
 */
public interface RegionLocator extends SearchNode
{

    /**
     * Locate the region within the provided container.
     *
     * @param comp  the container the search node is located within
     * @param scale the scale factor
     *
     * @return the resulting region
     */
    public Rectangle locate(Container comp, double scale);
}
