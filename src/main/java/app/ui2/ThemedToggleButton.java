package app.ui2;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/** A toggle button that, under the "Workshop" look and feel, sets its
  * background according to its selection state.
  */

public class ThemedToggleButton extends JToggleButton
{
	/**
	 * Compared as strings, so the narrow margin is set only when the version string sorts before
	 * "1.4".
	 */
	private static boolean modernVm = System.getProperty("java.vm.version").compareTo("1.4") >= 0;
	
	public ThemedToggleButton(Icon icon)
	{
		super(null, icon);
		if (!modernVm)
			setMargin(new Insets(2, 1, 0 ,1));
	}

	public ThemedToggleButton(Icon icon, boolean selected)
	{
		super(null, icon, selected);
		if (!modernVm)
			setMargin(new Insets(2, 1, 0 ,1));
	}
	
	/**	Is the current look and feel named "Workshop"? */
	private static boolean isWorkshopLookAndFeel() {
		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
		// With no look and feel installed, the default painting is kept.
		if (lookAndFeel != null)
			return "Workshop".equals(lookAndFeel.getName());
		else 
			return false;
	}

	public void paint(Graphics g) {
		if (isWorkshopLookAndFeel()) {
			// Selected buttons get the normal toggle background, and unselected ones get the tree
			// selection color. The color is set before super.paint, so this paint already uses it.
			if (isSelected())
				setBackground(UIManager.getColor("ToggleButton.background"));
			else 
				setBackground(UIManager.getColor("Tree.selectionBackground"));
		}
		super.paint(g);
	}
	
}
