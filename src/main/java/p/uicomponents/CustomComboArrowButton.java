/*
 * Basic arrow button used by CustomComboBoxUi. It reports its preferred size scaled through
 * ScaleManager, so combo box layouts reserve room for the larger arrow.
 */
package p.uicomponents;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.plaf.basic.BasicArrowButton;

import app.util.ScaleManager;

class CustomComboArrowButton extends BasicArrowButton {
	final CustomComboBoxUi comboBoxUi;
	
	CustomComboArrowButton(CustomComboBoxUi comboBoxUi, int direction, Color background, Color shadow, Color darkShadow, Color highlight) {
		super(direction, background, shadow, darkShadow, highlight);
		this.comboBoxUi = comboBoxUi;
	}
	
	@Override
	public Dimension getPreferredSize() {
		return ScaleManager.getInstance().scaleDimension(super.getPreferredSize());
	}
}
