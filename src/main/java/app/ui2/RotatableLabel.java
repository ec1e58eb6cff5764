/*
 * A label drawn a quarter turn round: clockwise when vertical, anticlockwise otherwise. The flag
 * is fixed at construction, and a vertical label reinstalls its delegate once the flag is set.
 */
package app.ui2;

import javax.swing.JLabel;

public class RotatableLabel extends JLabel {
	protected final boolean vertical;

	public RotatableLabel() { this(false); }

	public RotatableLabel(boolean vertical) {
		this.vertical = vertical;
		if (this.vertical) {
			updateUI();
		}
	}

	@Override
	public void updateUI() {
		setUI(new RotatableLabelUI(vertical));
	}
}
