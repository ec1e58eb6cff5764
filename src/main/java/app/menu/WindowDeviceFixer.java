/*
 * Runs after a popup menu has been shown and checks whether its window landed on a different
 * screen device than the invoker. If so, it moves the window first to the center of the invoker's
 * screen and then back to its original location. Both points are cached as client properties on
 * the menu, so later runs reuse them.
 */
package app.menu;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JPopupMenu;

final class WindowDeviceFixer implements Runnable
{
	final Component invoker;
	final Window window;
	final JPopupMenu menu;
	
	WindowDeviceFixer(Component invoker, Window w, JPopupMenu t) {
		this.invoker = invoker;
		window = w;
		this.menu = t;
	}
	
	@Override
	public void run()
	{
		GraphicsConfiguration gcInvoker = invoker.getGraphicsConfiguration();
		GraphicsConfiguration gcWindow = window.getGraphicsConfiguration();
		
		// Either configuration is null when its component has not been assigned one; then the
		// devices cannot be compared.
		if (gcInvoker == null || gcWindow == null)
			return;
		
		GraphicsDevice invokerDevice = gcInvoker.getDevice();
		GraphicsDevice awtWindowDevice = gcWindow.getDevice();
		if(invokerDevice != null && awtWindowDevice != null) {
			if(invokerDevice != awtWindowDevice) {
				// originalLocation is stored on the first mismatch and reused afterwards instead
				// of the window's current position.
				Object oldPoint = menu.getClientProperty("originalLocation");
				int x,y;
				if (oldPoint instanceof Point) {
					x = ((Point)oldPoint).x;
					y = ((Point)oldPoint).y;
				} else {
					x = window.getX();
					y = window.getY();
					menu.putClientProperty("originalLocation", new Point(x, y));
				}
				
				Rectangle invokerArea = gcInvoker.getBounds();
				
				// first move the popup window to the center of the invoker's screen
				int newX, newY;
				Object fixLoc = menu.getClientProperty("fixLocation");
				if (fixLoc instanceof Point) {
					newX = ((Point)fixLoc).x;
					newY = ((Point)fixLoc).y;
				} else {
					// Example: a 1920 by 1080 screen at x 1920, y 0 and a 200 by 100 window give
					// 2780, 490.
					newX = invokerArea.x + invokerArea.width / 2 - window.getWidth() / 2;
					newY = invokerArea.y + invokerArea.height / 2 - window.getHeight() / 2;
					menu.putClientProperty("fixLocation", new Point(newX, newY));
				}
				window.setLocation(newX, newY);
				
				// ... and now to the expected position
				window.setLocation(x, y);
			}
		}
	}
}
