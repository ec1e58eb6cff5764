/*
 * Connects the path field's validation callback to the chooser, forwarding each check to the
 * chooser's updateView.
 */
package app.license.file;

import app.warning.WarningComponent;

class LicenseKeyChooserCallback implements PathValidator {
    final LicenseKeyChooser owner;

    LicenseKeyChooserCallback(LicenseKeyChooser owner) {
        this.owner = owner;
    }

    public void validate(LicensePathField source, WarningComponent warning) {
        owner.updateView(source, warning);
    }
}
