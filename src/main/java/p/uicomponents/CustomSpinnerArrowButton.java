/*
 * Basic arrow button for CustomSpinnerUi. Its preferred size is scaled through ScaleManager, so
 * spinner layouts give the arrows enough room.
 */
package p.uicomponents;

import java.awt.Dimension;

import javax.swing.plaf.basic.BasicArrowButton;

import app.util.ScaleManager;

class CustomSpinnerArrowButton extends BasicArrowButton {
	final CustomSpinnerUi spinnerUi;
	
	CustomSpinnerArrowButton(CustomSpinnerUi spinnerUi, int direction) {
		super(direction);
		this.spinnerUi = spinnerUi;
	}
	
	@Override
	public Dimension getPreferredSize() {
		return ScaleManager.getInstance().scaleDimension(super.getPreferredSize());
	}
}
