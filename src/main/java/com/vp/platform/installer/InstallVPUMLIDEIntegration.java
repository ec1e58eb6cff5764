/*
 * Entry point that passes its arguments unchanged to VpInstaller.main.
 */
package com.vp.platform.installer;

import app.installer.VpInstaller;

public class InstallVPUMLIDEIntegration
{

    public static void main(String args[])
    {
        VpInstaller.main(args);
    }
}
