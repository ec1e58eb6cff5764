/*
 * Contract for checking a license path field and reporting into a warning component.
 */
package app.license.file;

import app.warning.WarningComponent;

public interface PathValidator {

    public void validate(LicensePathField pathField, WarningComponent messageDialog);
}
