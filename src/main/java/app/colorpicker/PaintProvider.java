package app.colorpicker;

import java.awt.Paint;
import java.awt.Rectangle;

/**
 * Gets the area to be filled so the paint can match it.
 */
public interface PaintProvider {
	
	/**
	 * Creates the paint used to fill the given area.
	 * 
	 * @param rectangle
	 *            the rectangle
	 * @return the paint
	 */
	public abstract Paint createPaint(Rectangle rectangle);

}
