package app.license.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.teamwork.setup.ErrorItemPanel;
import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import app.license.LicenseServerCheck;
import p.swingui.SwingHelper;

public class LicenseKeyChooser extends ErrorItemPanel {
    public LicenseKeyChooser(InstallRecord installRecord, String productName) {
        super(installRecord, productName);
    }

    @Override
    protected PathValidator createValidator() {
        return new LicenseKeyChooserCallback(this);
    }

    @Override
    public boolean checkSettings(String[] error) {
        char status = computeStatus(error);
        if (status == '\u0001')
            return true;

        else if (status == '\u0002') {
            boolean answer = SwingHelper.confirm(
                error[1] + "\n\nThe Floating License Server will not work without a valid license key. " +
                    "\nDo you want to continue without entering the license key path?",
                error[0],
                getComponent());

            if (answer) {
                getPathField().setPath((String) null);
                return true;

            } else {
                error[0] = error[1] = null;
                return false;
            }
        }

        return false;
    }

    // Status: 1 = valid, 2 = invalid, 3 = blocked; title and message are written to error[0] and error[1]
    @Override
    protected char computeStatus(String[] error) {
        String title = null, message = null;

        File srcFile;   // license server license key file
        boolean hasDestFile;
        boolean isDiffSrcDestPath;

        try {
            srcFile = new File(
                new File(InstallationServices.getInstance().getInstallDirectory(), "bin"), "floatinglicense.keys");
            hasDestFile = srcFile.exists();
            String keyPath = getPathField().getPath();

            if (keyPath == null || keyPath.length() == 0) {
                isDiffSrcDestPath = false;
            } else {
                isDiffSrcDestPath = true;

                try {
                    if (new File(keyPath).getCanonicalPath().equals(srcFile.getCanonicalPath()))
                        isDiffSrcDestPath = false;

                } catch (Exception ex) {
                }
            }

            if (!isDiffSrcDestPath || !hasDestFile || LicenseServerCheck.isLicenseExpired(srcFile)) {
                if (!hasDestFile && !isDiffSrcDestPath) {
                    title = "Invalid Path";
                    message = "Please enter the path of License Key";
                    return '\u0002';
                }

                String path = getPathField().getPath();
                File file = new File(path);

                if (isDiffSrcDestPath) {
                    if (!file.exists()) {
                        title = "Invalid Path";
                        message = "License Key not found: \"" + path + "\"";
                        return '\u0002';

                    } else if (file.isDirectory()) {
                        title = "Invalid Path";
                        message = "License Key cannot be a directory: \"" + path + "\"";
                        return '\u0002';

                    } else if (!file.getName().equals("floatinglicense.keys")) {
                        title = "Invalid License Key";
                        message = "License Key should be named \"floatinglicense.keys\"";
                        return '\u0002';
                    }
                }

                return '\u0001';

            } else {
                title = "Import Key (Blocked)";
                message = "The existing license has a key(s) exported to client. \n" +
                    "Please import the key(s) back to the server first.";
                return '\u0003';
            }

        } finally {
            error[0] = title;
            error[1] = message;
        }
    }

    @Override
    protected FileFilter createFileFilter() {
        return new LicenseKeyFileFilter(this);
    }
}
