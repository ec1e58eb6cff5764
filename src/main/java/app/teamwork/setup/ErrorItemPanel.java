/*
 * Abstract license file panel whose warnings show in red. ServerPortPage.canMoveNext calls
 * checkSettings with a two-slot array and reads slot 1 on failure. updateView calls computeStatus
 * to decide whether the warning is visible.
 */
package app.teamwork.setup;

import java.awt.Color;

import app.install3.InstallRecord;
import app.license.file.LicenseFilePanel;
import app.license.file.LicensePathField;
import app.warning.WarningComponent;
import app.warning.WarningPanel;

public abstract class ErrorItemPanel extends LicenseFilePanel {
	protected static final char HIDE_CODE = 1;
	protected static final char SHOW_CODE = 2;
	protected static final char WARN_CODE = 3;

	public ErrorItemPanel(InstallRecord record, String fileDescription) {
		super(record, fileDescription);
	}
	
	@Override
	protected final WarningComponent createMessageDialog() {
		return new WarningPanel(Color.RED);
	}
	
	public abstract boolean checkSettings(String[] errorMessage);
	
	public final void updateView(LicensePathField pathField, WarningComponent warningComponent) {
		// computeStatus fills the title into slot 0 and the message into slot 1. Only HIDE_CODE
		// hides the warning; any other code shows it pointing at the path field's input.
		final String[] messages = new String[2];
		final char action = computeStatus(messages);
		final boolean hide = action == HIDE_CODE;
		String title = messages[0];
		String message = messages[1];
		if (!hide) {
			warningComponent.setDetails(title, message, pathField.getInputComponent());
			warningComponent.getComponent().setVisible(true);
		} else {
			warningComponent.getComponent().setVisible(false);
		}
	}
	
	protected abstract char computeStatus(String[] messages);
	
}
