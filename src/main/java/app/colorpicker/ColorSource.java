package app.colorpicker;

import java.awt.Color;

/**
 * Supplies the colors offered for choosing and takes added ones.
 */
public interface ColorSource {
	
	/**
	 * Gets the colors.
	 * 
	 * @return the colors
	 */
	public abstract Color[] getColors();

	/**
	 * Adds the color.
	 * 
	 * @param color
	 *            the color
	 */
	public abstract void addColor(Color color);

}
