/*
 * Forwards license path validation to the owning LicenseKeyStep, which updates its view from the
 * field and warning component.
 */
package app.teamwork.setup;

import app.license.file.LicensePathField;
import app.license.file.PathValidator;
import app.warning.WarningComponent;

class LicenseKeyHandler implements PathValidator {
    final LicenseKeyStep owner;

    LicenseKeyHandler(LicenseKeyStep owner) {
        this.owner = owner;
    }

    public void validate(LicensePathField field, WarningComponent warning) {
        owner.updateView(field, warning);
    }
}
