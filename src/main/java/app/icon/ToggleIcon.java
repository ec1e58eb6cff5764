/*
 * Shows one of two icons depending on selection, centered within a box as large as the bigger of
 * the two in each dimension. The selection flag is read from the component at each paint when it
 * is an AbstractButton and kept, so getImage, which paints without a component, renders whichever
 * state the last paint saw, or the unselected icon if none.
 */
package app.icon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ToggleIcon extends ImageIcon {

	private boolean selected = false;
		
	private final Icon selectedIcon;
	private final Icon unselectedIcon;
	
	public ToggleIcon(Icon selectedIcon, Icon unselectedIcon) {
		
		this.selectedIcon = selectedIcon;
		this.unselectedIcon = unselectedIcon;
	}
	
	@Override
	public void paintIcon(Component component, Graphics graphics, int x, int y) {
		
		// Any other component, or null, leaves the flag as the last button paint set it.
		if (component instanceof AbstractButton) {
			selected = ((AbstractButton)component).isSelected();
		}
		
		if (selected) {
			// The centering offset places a 16-pixel icon in a 24-pixel box 4 pixels in.
			selectedIcon.paintIcon(component, graphics, 
				x + (getIconWidth() - selectedIcon.getIconWidth()) / 2, 
				y + (getIconHeight() - selectedIcon.getIconHeight()) / 2);
		} else {
			unselectedIcon.paintIcon(component, graphics, 
				x + (getIconWidth() - unselectedIcon.getIconWidth()) / 2, 
				y + (getIconHeight() - unselectedIcon.getIconHeight()) / 2);
		}
		
	}
	
	/**
	 * Paints for the last known selection state without a component
	 * (for image generation).
	 */
	private void paintCentered(Graphics graphics, int x, int y) {
		
		if (selected) {
			selectedIcon.paintIcon(null, graphics, 
				x + (getIconWidth() - selectedIcon.getIconWidth()) / 2, 
				y + (getIconHeight() - selectedIcon.getIconHeight()) / 2);
		} else {
			unselectedIcon.paintIcon(null, graphics, 
				x + (getIconWidth() - unselectedIcon.getIconWidth()) / 2, 
				y + (getIconHeight() - unselectedIcon.getIconHeight()) / 2);
		}

	}
	
	private Image cachedImage = null;
	@Override
	public Image getImage() {
		
		if (cachedImage == null) {
			
			int w = this.getIconWidth();
			int h = this.getIconHeight();
			
			BufferedImage bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);			
			Graphics g = bufferedImage.createGraphics();
			paintCentered(g, 0, 0);
			g.dispose();
			
			// Once built, the image is reused, so later selection changes do not show up in it.
			this.cachedImage = bufferedImage;
			return bufferedImage;
		}
		
		return cachedImage;
	}
	
	@Override
	public int getIconWidth() {
		return Math.max(selectedIcon.getIconWidth(), unselectedIcon.getIconWidth());
	}
	
	@Override
	public int getIconHeight() {
		return Math.max(selectedIcon.getIconHeight(), unselectedIcon.getIconHeight());
	}
	
}
