package p.uicomponents;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicSpinnerUI;

/**
 * Spinner UI for the look and feels other than Metal, with arrow buttons
 * that follow the display scale.
 */
public final class CustomSpinnerUi extends BasicSpinnerUI {
	public static ComponentUI createUI(JComponent jComponent) {
		return new CustomSpinnerUi();
	}
	
	@Override
	protected Component createPreviousButton() {
		Component c = createArrowButton(SwingConstants.SOUTH);
		c.setName("Spinner.previousButton");
		installPreviousButtonListeners(c);
		return c;
	}

	@Override
	protected Component createNextButton() {
		Component c = createArrowButton(SwingConstants.NORTH);
		c.setName("Spinner.nextButton");
		installNextButtonListeners(c);
		return c;
	}
	
	protected Component createArrowButton(int direction) {
		JButton b = new CustomSpinnerArrowButton(this, direction);
		Border buttonBorder = UIManager.getBorder("Spinner.arrowButtonBorder");
		if (buttonBorder instanceof UIResource) {
			b.setBorder(new CompoundBorder(buttonBorder, null));
		} else {
			b.setBorder(buttonBorder);
		}

		b.setInheritsPopupMenu(true);
		return b;
	}
}
