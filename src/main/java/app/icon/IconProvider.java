/*
 * A single-method contract for anything that creates a Swing Icon on request.
 */
package app.icon;

import javax.swing.Icon;

public interface IconProvider {
	public Icon createIcon();
}
