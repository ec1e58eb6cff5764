/*
 * Metal combo box UI whose arrow button keeps the Metal look but shows its combo icon scaled
 * through ScaleManager. DefaultUiDefaults registers it as the combo box UI.
 */
package p.uicomponents;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.plaf.metal.MetalComboBoxUI;

import app.util.ScaleManager;

public final class ComboBoxUi extends MetalComboBoxUI {
	public static ComponentUI createComboBoxUi(JComponent c) {
		return new ComboBoxUi();
	}
	
	@Override
	protected JButton createArrowButton() {
		// normally this is a javax.swing.plaf.metal.MetalComboBoxButton
		MetalComboBoxButton button = (MetalComboBoxButton)super.createArrowButton();
		Icon icon = button.getComboIcon();
		icon = ScaleManager.getInstance().scaleIcon(icon);
		
		// set the scaled icon
		button.setComboIcon(icon);
		return button;
	}
}
