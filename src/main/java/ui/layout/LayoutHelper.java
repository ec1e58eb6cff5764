package ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import app.util.ScaleManager;

/**
 * Places components in GridBagLayout containers through one shared static constraints object.
 * Every setting, including insets, carries over to each later add in any container until it is
 * changed again or resetInsets() is called.
 */
public class LayoutHelper {

	/**
	 * holds the current constraints. use the methods of this
	 * class, supplying the necessary constraint changes to its methods
	 */
	public static GridBagConstraints constraints;
	/**
	 * holds the current base insets. will be used to reset the insets after
	 * changing them
	 */
	public static Insets baseInsets;

	/**
	 * These equal the GridBagConstraints anchor constants of the same names, so either set of
	 * constants may be passed as an anchor.
	 */
	public static final int ANCHOR_NORTH = 11;

	public static final int ANCHOR_NORTHEAST = 12;

	public static final int ANCHOR_EAST = 13;

	public static final int ANCHOR_SOUTHEAST = 14;

	public static final int ANCHOR_SOUTH = 15;

	public static final int ANCHOR_SOUTHWEST = 16;

	public static final int ANCHOR_WEST = 17;

	public static final int ANCHOR_NORTHWEST = 18;

	public static final int ANCHOR_CENTER = 10;

	static {
		constraints = new GridBagConstraints();
		// Cloned so that changing constraints.insets in place never moves the base insets along
		// with it.
		baseInsets = (Insets) constraints.insets.clone();
	}

	/**
	 * adds the Component comp to the Container cont at the specified grid coordinates
	 *
	 * @param cont     the Container to add comp to
	 * @param comp     the Component comp add
	 * @param gridx    x position of comp in the Container
	 * @param gridy    y position of comp in the Container
	 * @param anchor   one of the ANCHOR_* variables
	 * @param fillForX true if the Component fills horizontally
	 * @param fillForY true if the Component fills vertically
	 * @return true if comp was added, false if cont does not use a GridBagLayout
	 */
	public static boolean addWithFill(Container cont, Component comp, int gridx, int gridy,
	                                  int gridwidth, int gridheight, int anchor, boolean fillForX, boolean fillForY) {
		// A container with another layout is left untouched, and the shared constraints are not
		// modified either.
		if (!(cont.getLayout() instanceof GridBagLayout))
			return false;
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		constraints.anchor = anchor;
		// A direction gets weight 1 only when the component fills it, so spare space goes to
		// filling components and non-filling ones keep weight 0.
		if (fillForX)
			constraints.weightx = 1;
		else
			constraints.weightx = 0;
		if (fillForY)
			constraints.weighty = 1;
		else
			constraints.weighty = 0;

		if (fillForX && fillForY)
			constraints.fill = GridBagConstraints.BOTH;
		else if (fillForX)
			constraints.fill = GridBagConstraints.HORIZONTAL;
		else if (fillForY)
			constraints.fill = GridBagConstraints.VERTICAL;
		else
			constraints.fill = GridBagConstraints.NONE;
		// GridBagLayout stores its own copy of the constraints on add, so later changes to the
		// shared object do not move components already added.
		cont.add(comp, constraints);
		return true;
	}

	/**
	 * adds the Component comp to the Container cont at the specified grid
	 * coordinates, using the specified weights
	 *
	 * @param cont     the Container to add comp to
	 * @param comp     the Component comp add
	 * @param gridx    x position of comp in the Container
	 * @param gridy    y position of comp in the Container
	 * @param anchor   one of the ANCHOR_* variables
	 * @param weightx  GridBagConstraints.weightx (horizontal weight)
	 * @param weighty  GridBagConstraints.weighty (vertical weight)
	 * @param fillType GridBagConstraints' fill; one of OK values of
	 *                 GridBagConstraints.fill
	 * @return true if comp was added, false if cont does not use a GridBagLayout
	 */
	public static boolean addWithWeights(Container cont, Component comp, int gridx,
	                                     int gridy, int gridwidth, int gridheight, int anchor, double weightx, double weighty,
	                                     int fillType) {
		// Weights and fill are set independently here, so a component can take spare space without
		// stretching to fill it.
		if (!(cont.getLayout() instanceof GridBagLayout))
			return false;
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		constraints.anchor = anchor;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.fill = fillType;
		cont.add(comp, constraints);
		return true;
	}

	/**
	 * adds the Component comp to the Container cont at the specified grid
	 * coordinates, using DEFAULT settings
	 *
	 * @param cont  the Container to add comp to
	 * @param comp  the Component comp add
	 * @param gridx x position of comp in the Container
	 * @param gridy y position of comp in the Container
	 * @return true if comp was added, false if cont does not use a GridBagLayout
	 */
	public static boolean addAt(Container cont, Component comp, int gridx, int gridy) {
		// A single centered cell with no weight or fill. Whatever shared insets are currently set
		// still apply.
		return addWithFill(cont, comp, gridx, gridy, 1, 1, ANCHOR_CENTER, false, false);
	}

	/**
	 * adds the Component comp to the Container cont at the specified grid coordinates
	 * anchored to direction, using DEFAULT settings
	 *
	 * @param cont   the Container to add comp to
	 * @param comp   the Component comp add
	 * @param gridx  x position of comp in the Container
	 * @param gridy  y position of comp in the Container
	 * @param anchor one of the ANCHOR_* variables
	 * @return true if comp was added, false if cont does not use a GridBagLayout
	 */
	public static boolean addAtWithAnchor(Container cont, Component comp, int gridx,
	                                      int gridy, int anchor) {
		return addWithFill(cont, comp, gridx, gridy, 1, 1, anchor, false, false);
	}

	/**
	 * adds the Component comp spanning gridwidth and gridheight cells to the
	 * Container cont at the specified grid coordinates anchored to anchor, using
	 * DEFAULT settings
	 *
	 * @param cont       the Container to add comp to
	 * @param comp       the Component comp add
	 * @param gridx      x position of comp in the Container
	 * @param gridy      y position of comp in the Container
	 * @param anchor     one of the ANCHOR_* variables
	 * @param gridwidth  Component's GridBagConstraints.gridwidth
	 * @param gridheight Component's GridBagConstraints.gridheight
	 * @return true if comp was added, false if cont does not use a GridBagLayout
	 */
	public static boolean addSpanned(Container cont, Component comp, int gridx, int gridy,
	                                 int gridwidth, int gridheight, int anchor) {
		return addWithFill(cont, comp, gridx, gridy, gridwidth, gridheight, anchor, false, false);
	}

	/**
	 * adds the Component comp to the Container cont at the specified grid
	 * coordinates, using DEFAULT settings, except for fill values
	 *
	 * @param cont     the Container to add comp to
	 * @param comp     the Component comp add
	 * @param gridx    x position of comp in the Container
	 * @param gridy    y position of comp in the Container
	 * @param fillForX true if the Component fills horizontally
	 * @param fillForY true if the Component fills vertically
	 * @return true if comp was added, false if cont does not use a GridBagLayout
	 */
	public static boolean addAtWithFill(Container cont, Component comp, int gridx, int gridy,
	                                    boolean fillForX, boolean fillForY) {
		return addWithFill(cont, comp, gridx, gridy, 1, 1, ANCHOR_CENTER, fillForX, fillForY);
	}

	/**
	 * adds the Component comp spanning gridwidth and gridheight cells to the
	 * Container cont at the specified grid coordinates, using DEFAULT settings,
	 * except for fill values
	 *
	 * @param cont       the Container to add comp to
	 * @param comp       the Component comp add
	 * @param gridx      x position of comp in the Container
	 * @param gridy      y position of comp in the Container
	 * @param gridwidth  Component's GridBagConstraints.gridwidth
	 * @param gridheight Component's GridBagConstraints.gridheight
	 * @param fillForX   true if the Component fills horizontally
	 * @param fillForY   true if the Component fills vertically
	 * @return true if comp was added, false if cont does not use a GridBagLayout
	 */
	public static boolean addSpannedWithFill(Container cont, Component comp, int gridx,
	                                         int gridy, int gridwidth, int gridheight, boolean fillForX, boolean fillForY) {
		return addWithFill(cont, comp, gridx, gridy, gridwidth, gridheight, ANCHOR_CENTER, fillForX, fillForY);
	}

	/**
	 * adds empty space around the component using the specified instructions
	 * (change for the next added Component)
	 *
	 * @param top    top border
	 * @param left   left border
	 * @param bottom bottom border
	 * @param right  right border
	 */
	public static void setInsets(int top, int left, int bottom, int right) {
		// Changes the shared insets in place. They stay in effect for every later add until
		// resetInsets() is called.
		constraints.insets.top = top;
		constraints.insets.left = left;
		constraints.insets.bottom = bottom;
		constraints.insets.right = right;
	}

	/**
	 * set new base insets for LayoutHelper (change the insets that the
	 * constraints' insets will revert to after they are customized
	 *
	 * @param top    top border
	 * @param left   left border
	 * @param bottom bottom border
	 * @param right  right border
	 */
	public static void setBaseInsets(int top, int left,
	                                 int bottom, int right) {
		// Only changes what resetInsets() restores. The current constraints keep their insets
		// until that call.
		baseInsets.top = top;
		baseInsets.left = left;
		baseInsets.bottom = bottom;
		baseInsets.right = right;
	}

	/**
	 * reset all insets to the current base insets
	 */
	public static void resetInsets() {
		// Hands the constraints a clone, because setInsets writes into constraints.insets and
		// would otherwise alter the base insets.
		constraints.insets = (Insets) baseInsets.clone();
	}

	/**
	 * Expects the insets at 100% scale. The computed scaling will be applied and the insets will be set.
	 */
	public static void setScaledInsets(int top, int left, int bottom, int right) {
		ScaleManager scaler = ScaleManager.getInstance();
		// At 100% scale the values pass through unchanged.
		if (scaler.isScaling()) {
			top = scaler.scaleInt(top);
			left = scaler.scaleInt(left);
			bottom = scaler.scaleInt(bottom);
			right = scaler.scaleInt(right);
		}
		setInsets(top, left, bottom, right);
	}

}
