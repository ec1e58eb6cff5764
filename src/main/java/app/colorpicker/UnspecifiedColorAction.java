package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Unspecified color radio button, initiates color change */
class UnspecifiedColorAction implements ActionListener {
	/** Color panel back reference */
	final ColorChooserPanel colorPanel;


	/** Initialize with back reference */
	UnspecifiedColorAction(
		ColorChooserPanel colorPanel)
	{
		this.colorPanel = colorPanel;
	}


	/** Apply action */
	public void actionPerformed(
		ActionEvent e)
	{
		// Deselecting does nothing. Selecting fires a changing event and then a cleared event,
		// both with null.
		if (colorPanel.unspecifiedButton.isSelected())
		{
			colorPanel.fireColorChanging(null);
			colorPanel.fireColorCleared(null);
		}
	}
}
