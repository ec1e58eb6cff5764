/*
 * Builds tree-row decorations as layered composites. createTreeNodeIcon stacks dashed branch lines
 * and an optional expand/collapse mark over an empty background sized size by rowHeight. The
 * instance shape is a centred rectangle scaled by xScale and yScale; that factory uses it,
 * transparent and outlined, as the frame around its fallback plus and minus marks.
 */
package app.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.UIManager;

public class TreeNodeIcon extends ShapeIcon
{
	public static Icon createTreeNodeIcon(int rowHeight, int size, boolean isFirst, boolean isLast, boolean isMiddle, boolean isLeaf, Boolean isExpanded)
	{
		// With size 16 and rowHeight 20: innerSize = 12 and markSize = 8. The stubs above and
		// below the mark are then (20 - 12) / 2 = 4 px, reaching from the row edge to the frame.
		int innerSize = size-4;

		int markSize = innerSize-4;
		int expandMarkSize = innerSize;

		float dashWidth = 2;
		// 1px dashes, 2 on and 2 off, with butt caps.
		BasicStroke branchStroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[]{dashWidth, dashWidth}, 0);
		Color branchColor = new Color(0xE0E0E0);

		Collection<IconLayer> layers = new ArrayList<>();
		Icon backgroundIcon = TreeNodeIcon.createEmptyIcon(size,rowHeight);
		layers.add(new IconLayer(backgroundIcon, 0f,0f));

		// draw the dashed branch lines, then the expand/collapse mark if any
		if(isFirst)
		{
			// && binds tighter than ||, so this reads: neither last nor middle, or not a leaf. The
			// else branch therefore covers a leaf that is last or middle, which gets a full-height
			// line.
			if(!isLast&& !isMiddle|| !isLeaf)
			{
				// Neither last nor middle: only a leaf gets the lower half line, and a non-leaf
				// gets no vertical line.
				if(!isLast&& !isMiddle)
				{
					if(isLeaf)
					{
						layers.add(new IconLayer(
							new LineIcon(1,rowHeight/2).setAxisAligned(true).setOutlineColor(branchColor).setStroke(branchStroke),
								HorizontalAlignment.center,VerticalAlignment.bottom));
					}
				}
				else
				{
					// Last or middle and not a leaf: only the upper half line.
					layers.add(new IconLayer(
						new LineIcon(1,rowHeight/2).setAxisAligned(true).setOutlineColor(branchColor).setStroke(branchStroke),
							HorizontalAlignment.center,VerticalAlignment.top));
				}
			}
			else
			{
				layers.add(new IconLayer(
					new LineIcon(1,rowHeight).setAxisAligned(true).setOutlineColor(branchColor).setStroke(branchStroke),
						HorizontalAlignment.center,0f));
			}
			// Every isFirst icon gets this right-hand horizontal branch, size/2 wide, and no
			// expand mark whatever isExpanded holds.
			layers.add(new IconLayer(
				new LineIcon(size/2,1).setAxisAligned(true).setOutlineColor(branchColor).setStroke(branchStroke),
					HorizontalAlignment.right,VerticalAlignment.middle));
		}
		else
		{
			if(isLast|| isMiddle)
			{
				layers.add(new IconLayer(
					new LineIcon(1,(rowHeight-innerSize)/2).setAxisAligned(true).setOutlineColor(branchColor).setStroke(branchStroke),
						HorizontalAlignment.center,VerticalAlignment.top));
			}
			if(isLeaf)
			{
				layers.add(new IconLayer(
					new LineIcon(1,(rowHeight-innerSize)/2).setAxisAligned(true).setOutlineColor(branchColor).setStroke(branchStroke),
						HorizontalAlignment.center,VerticalAlignment.bottom));
			}
			// null draws a ring. true and false use UIManager's expanded and collapsed icons, and
			// only when that icon is null do they fall back to a grey frame with a minus or a
			// plus.
			if(isExpanded== null)
			{
				layers.add(new IconLayer(
					ScaledCircleIcon.createRingIcon(expandMarkSize),
					HorizontalAlignment.center,VerticalAlignment.middle));
			}
			else
			{
				if(isExpanded)
				{
					Icon icon = UIManager.getIcon("Tree.expandedIcon");
					if(icon== null)
					{
						layers.add(new IconLayer(
							(new TreeNodeIcon(innerSize)).setTransparent().setOutlineColor(new Color(0xB0B0B0)),
								HorizontalAlignment.center,VerticalAlignment.middle));
						icon = new MinusIcon(markSize).setFillColor(new Color(0x606060));
					}
					layers.add(new IconLayer(
						icon,
						HorizontalAlignment.center,VerticalAlignment.middle));
				}
				else
				{
					Icon icon = UIManager.getIcon("Tree.collapsedIcon");
					if(icon== null)
					{
						layers.add(new IconLayer(
							(new TreeNodeIcon(innerSize)).setTransparent().setOutlineColor(new Color(0xB0B0B0)),
								HorizontalAlignment.center,VerticalAlignment.middle));
						icon = new PlusIcon(markSize).setFillColor(new Color(0x606060));
					}
					layers.add(new IconLayer(
						icon,
						HorizontalAlignment.center,VerticalAlignment.middle));
				}
			}
		}

		// Layers are passed in the order they were added, background first.
		CompositeIcon2 icon = new CompositeIcon2(layers.toArray(new IconLayer[layers.size()]));
		return icon;
	}

	/**
	 * Defaults of 1 make the rectangle fill the box. For example, width 10 with xScale 0.5 gives
	 * sw = 5, centred at dx = 2.5.
	 */
	private float xScale = 1.0f;
	private float yScale = 1.0f;

	public TreeNodeIcon(int size, float xScale, float yScale)
	{
		super(size);

		this.xScale = xScale;
		this.yScale = yScale;
	}

	public TreeNodeIcon(int size)
	{
		super(size);
	}

	public TreeNodeIcon(int width, int height)
	{
		super(width, height);
	}

	@Override
	protected Shape createShape()
	{
		int width = getIconWidth(); int height = getIconHeight();
		float sw = width * xScale;
		float sh = height * yScale;
		float dx = (width-sw)/2;
		float dy = (height-sh)/2;
		Shape s = new Rectangle2D.Float(dx,dy,sw,sh);
		return s;
	}

	/**
	 * Returns an unscaled EmptyIcon of the given size.
	 */
	public static Icon createEmptyIcon(int size)
	{
		return new EmptyIcon(size, size);
	}

	public static Icon createEmptyIcon(int width, int height)
	{
		return new EmptyIcon(width, height);
	}

	public static Icon createFolderIcon(int size)
	{
		return new FolderIcon(size, size);
	}
}
