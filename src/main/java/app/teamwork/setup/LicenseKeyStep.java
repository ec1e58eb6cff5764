package app.teamwork.setup;

import java.io.File;

import app.install3.InstallRecord;
import app.installer4.TeamworkServerConfig;
import app.license.file.PathValidator;
import p.swingui.SwingHelper;

public class LicenseKeyStep extends ErrorItemPanel
{
    public LicenseKeyStep(InstallRecord product, String extension)
    {
        super(product, extension);
    }

    @Override
    protected PathValidator createValidator()
    {
        return new LicenseKeyHandler(this);
    }

    @Override
    public boolean checkSettings(String[] messages)
    {
        char status = computeStatus(messages);
        if (status == 1) {// ok
            return true;
        } else {
            boolean result = SwingHelper.confirm(messages[1] + "\n\nThe Teamwork Server will not work without a valid license key. "
                    + "\nDo you want to continue without entering the license key path?",    messages[0], getComponent());
            if (result){
                return true;
            } else
            {
                messages[0] = null;
                messages[1] = null;
                return false;
            }
        }
    }


    @Override
    protected char computeStatus(String[] messages)
    {
        String reason1 = null;
        String reason2 = null;
        boolean validKey = false;

        File[] files = TeamworkServerConfig.getWebInfDirectory().listFiles();
        int count = files == null ? 0 : files.length;
        for (int i = 0; !validKey && i < count; i++) {
            if (files[i].getName().toLowerCase().endsWith(".zvpl")) {
                validKey = true;
            }
        }

        if ( !validKey ){
            String licenseKeyPath = getPathField().getPath();
            if (licenseKeyPath != null && licenseKeyPath.length() != 0)
            {
                File file = new File(licenseKeyPath);
                if (!file.exists())
                {
                    reason1 = "Invalid Path";
                    reason2 = "License Key not found: " + "\"" + licenseKeyPath + "\"";
                } else if (file.isDirectory())
                {
                    reason1 = "Invalid Path";
                    reason2 = "License Key cannot be a directory: " + "\"" + licenseKeyPath + "\"";
                } 
            } else
            {
                reason1 = "Invalid Path";
                reason2 = "Please enter the path of License Key";
            }

            if (reason1 == null) {
                return '\u0001';
            } else {
                messages[0] = reason1;
                messages[1] = reason2;
                return '\u0002';
            }
        }

        return '\u0001';
    }
}
