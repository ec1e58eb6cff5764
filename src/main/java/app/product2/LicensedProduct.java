/*
 * Base for products tied to an IdeProduct license record. It always uses a StandardEditionHandler,
 * exposes the record's names through ProductDescriptor, and treats every install except "Viewer"
 * as editable. On install it copies a floating-license config from the suite's bin directory into
 * the product's first config directory, then runs ProductBase's install step.
 */
package app.product2;

import java.io.File;

import javax.swing.Icon;

import app.edition2.StandardEditionHandler;
import app.ide.IdeProduct;
import app.installer3.InstallationServices;
import app.util.Log;

public abstract class LicensedProduct extends ProductBase implements ProductDescriptor {
    private final IdeProduct licenseInfo;

    public LicensedProduct(String productCode, String productName, String productVersion, String abbreviation, String displayName, Icon icon, String[] editions, String selectedEdition, String legacyCode, IdeProduct licenseInfo) {
        super(productCode, productName, productVersion, abbreviation, displayName, icon, editions, selectedEdition, new StandardEditionHandler(true), legacyCode);
        this.licenseInfo = licenseInfo;
    }

    /**
     * Final, so subclasses cannot change the Viewer-only read-only rule.
     */
    public final boolean isEditable() {
        return !"Viewer".equals(getInstallRecord().getInstallDirectory());
    }

    public String getFileExtension() {
        return ".zvpl";
    }

    public String getLicenseKey() {
        // The reported license key is the IdeProduct's display name.
        return licenseInfo.getDisplayName();
    }

    public String getEditionName() {
        // The edition name is the IdeProduct's short name.
        return licenseInfo.getShortName();
    }

    public IdeProduct getLicenseInfo() {
        return licenseInfo;
    }

    public String getExtraPath() {
        return null;
    }

    @Override
    public void onInstall() {
        File base = InstallationServices.getInstance().getInstallDirectory();

        final File floatingLicConfig = new File(base, "bin/floatinglicense.config");
        // Nothing is copied when the suite install directory has no bin/floatinglicense.config.
        if(floatingLicConfig.exists()) {
            String[] pathList = getConfigDirs();
            if (pathList != null && pathList.length > 0) {
                // Only the first config directory is used. If getConfigDirs returned
                // {"resources","bin"}, the file would go to
                // <location>/resources/floatinglicense.config.
                String targetPath = pathList[0];

                final File destFloatingLicConfig = new File(getInstallRecord().getLocation(), targetPath + File.separator + "floatinglicense.config");
                try {
                    InstallationServices.getInstance().copyFile(floatingLicConfig, destFloatingLicConfig);
                } catch (Exception e) {
                    Log.logException(e);
                }
            } else {
                Log.logError("Failed to read relative path to copy Floating License config for IDE Integration...: " + getId());
            }
        }

        super.onInstall();
    }
}
