package p.uicomponents;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo box UI for the look and feels other than Metal, with an arrow button
 * that follows the display scale.
 */
public final class CustomComboBoxUi extends BasicComboBoxUI {
	public static ComponentUI createUI(JComponent c) {
		return new CustomComboBoxUi();
	}
	
	@Override
	protected JButton createArrowButton() {
		JButton button = new CustomComboArrowButton(this, SwingConstants.SOUTH,
				UIManager.getColor("ComboBox.buttonBackground"),
				UIManager.getColor("ComboBox.buttonShadow"),
				UIManager.getColor("ComboBox.buttonDarkShadow"),
				UIManager.getColor("ComboBox.buttonHighlight"));
		button.setName("ComboBox.arrowButton");
		return button;
	}
}
