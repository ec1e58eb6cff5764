/*
 * Switches components to right-to-left layout when a marker file exists under the user's home
 * directory, checked once when the class loads.
 */
package app.ui2;

import java.awt.ComponentOrientation;
import java.io.File;

import javax.swing.JComponent;

public class OrientationHelper
{
	private static boolean rightToLeft = new File(
		System.getProperty("user.home"), "visualparadigm/textRightToLeft.option").exists();

	public static void applyOrientation(JComponent comp)
	{
		if (rightToLeft)
			comp.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	}
}
