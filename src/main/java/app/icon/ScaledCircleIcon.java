/*
 * Draws a circle or ellipse centered in its icon box, which separate x and y factors can shrink.
 * Static factories combine it with sibling shape icons into layered CompositeIcon2 icons.
 */
package app.icon;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import app.util.ScaleManager;

public class ScaledCircleIcon extends ShapeIcon {
	public static Icon createConcentricIcon (int size, Color topColor, Color bottomColor) {
		// Size 32 gives quarter 8. Each pair is an 8-wide circle with a 4-wide circle centered on
		// it, and three pairs sit along the bottom of a layer sized 24 that is centered in the 32
		// box.
		final int quarterSize = size / 4;
		ShapeIcon icon1 = new ScaledCircleIcon (quarterSize).setFillColor (topColor);
		ShapeIcon icon2 = new ScaledCircleIcon (quarterSize / 2).setFillColor (bottomColor);
		Icon icon3 = new CompositeIcon2 (new IconLayer[] {
			new IconLayer (icon1, 0, 0),
			new IconLayer (icon2, HorizontalAlignment.center, VerticalAlignment.middle),});
		Icon icon4 = new CompositeIcon2 (new IconLayer[] {
			new IconLayer (TreeNodeIcon.createEmptyIcon (quarterSize * 3), 0, 0),
			new IconLayer (icon3, HorizontalAlignment.left, VerticalAlignment.bottom),
			new IconLayer (icon3, HorizontalAlignment.center, VerticalAlignment.bottom),
			new IconLayer (icon3, HorizontalAlignment.right, VerticalAlignment.bottom),});
		return new CompositeIcon2 (new IconLayer[] {
			new IconLayer (TreeNodeIcon.createEmptyIcon (size), 0, 0),
			new IconLayer (icon4, HorizontalAlignment.center, VerticalAlignment.middle),});}
	public static Icon createRingIcon (int size) {return new RingIcon (size, size);}
	public static ShapeIcon createBevelIcon (int size, float fraction) {
		return new BevelRingIcon (size, size, fraction).setFillColor (new Color (0x38b252)).setOutlineColor (new Color (0x3d8e4d));}
	public static Icon createDropdownIcon (int size) {
		// Size 24 gives a 16-wide arc and a 12-wide arrow. The arc layer takes 6 as its horizontal
		// value and is centered vertically, and the arrow is left-aligned with 8.016 as its
		// vertical value.
		final int ovalSize = Math.round (size * 0.66f);
		final int arrowSize = Math.round (size * 0.5f);
		ShapeIcon icon1 = new ArcIcon (ovalSize, ovalSize);
		icon1.setOutlineColor (Color.black);
		icon1.setTransparent();
		ArrowIcon3 icon2 = new ArrowIcon3 (arrowSize, Direction.Down).setShortTail (true);
		icon2.setOutlineColor (Color.black);
		
		Icon icon3 = new CompositeIcon2 (new IconLayer[] {
			new IconLayer (TreeNodeIcon.createEmptyIcon (size), 0, 0),
			new IconLayer (icon1, size * 0.25f, VerticalAlignment.middle),
			new IconLayer (icon2, HorizontalAlignment.left, size * 0.334f),
		});
		
		return icon3;}
	
	/**
	 * This uses a fixed 9-point size and fixed colors; other text sizes go through
	 * createSizedLabelIcon.
	 */
	public static Icon createLabelIcon (String text)	{return createSizedLabelIcon (text, 9f, Color.white, new Color (0x5FAD56), new Color (0xe0e0e0));}
	public static Icon createColoredLabelIcon (String text, Color textColor, Color backgroundColor, Color outlineColor) {
		return createSizedLabelIcon (text, 9f, textColor, backgroundColor, outlineColor);}
	public static Icon createSizedLabelIcon (String text, float fontSize, Color textColor, Color backgroundColor, Color outlineColor) {
		Icon icon1;
		Icon icon2 = new TextLabel (text, fontSize).setForeground (textColor);
		{
			// The label's measured size is converted back with unscaleInt before it sizes the
			// background shape.
			int w = ScaleManager.getInstance().unscaleInt (icon2.getIconWidth());
			int h = ScaleManager.getInstance().unscaleInt (icon2.getIconHeight());
			ShapeIcon icon;
			// A label no wider than it is tall gets a circle of diameter h, and a wider one gets a
			// PillIcon w by h; in both cases the text layer is added after the background and
			// centered on it.
			if (w <= h) {
				int size = h;
				icon = new ScaledCircleIcon (size, size).setFillColor (backgroundColor).setOutlineColor (outlineColor);}
			else {
				icon = new PillIcon (w, h).setFillColor (backgroundColor).setOutlineColor (outlineColor);}
			Collection icons = new ArrayList();
			icons.add (new IconLayer (icon, HorizontalAlignment.center, VerticalAlignment.middle));
			icons.add (new IconLayer (icon2, HorizontalAlignment.center, VerticalAlignment.middle));
			icon1 = new CompositeIcon2 ((IconLayer[])icons.toArray (new IconLayer[icons.size()]));}
		return icon1;}
	
	/**
	 * The scale factors default to 1, so the two-int constructor fills the whole box.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	public ScaledCircleIcon (int size, float scaleX, float scaleY) {
		super (size);
		this.scaleX = scaleX;
		this.scaleY = scaleY;}
	public ScaledCircleIcon (int size) {this (size, 1.0f, 1.0f);}
	public ScaledCircleIcon (int width, int height) {super (width, height);}
	
	protected Shape createShape() {
		final int width = getIconWidth();
		final int height = getIconHeight();
		// Width 16 with scaleX 0.5 gives an 8-wide ellipse at x 4.
		float w = width * this.scaleX;
		float h = height * this.scaleY;
		float x = (width - w) / 2;
		float y = (height - h) / 2;
		return new Arc2D.Float (x, y, w, h, 0, 360, Arc2D.OPEN);}
}
