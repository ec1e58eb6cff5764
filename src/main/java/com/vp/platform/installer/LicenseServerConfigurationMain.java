/*
 * Entry point that passes its arguments unchanged to LicenseServerInstaller.main.
 */
package com.vp.platform.installer;

import app.licenseserver.LicenseServerInstaller;

public class LicenseServerConfigurationMain
{

    public static void main(String args[])
    {
        LicenseServerInstaller.main(args);
    }
}
