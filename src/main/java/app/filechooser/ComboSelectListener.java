package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui2.PlatformHintsHolder;

class ComboSelectListener implements ActionListener {

    final DriveComboBox combo;

    ComboSelectListener(DriveComboBox combo)
    {
	this.combo = combo;
    }

    public void actionPerformed(ActionEvent e)
    {
	// Acts when the event carries any modifier bits, or when both platform hints report enabled; a
	// plain action with modifiers 0 and either hint off changes nothing.
	if (e.getModifiers() != 0 || (PlatformHintsHolder.getInstance()
		.isPrimaryEnabled() && PlatformHintsHolder.getInstance().isSecondaryEnabled())) {
	    combo.onSelectionChanged();
	}
    }
}
