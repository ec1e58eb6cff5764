/*
 * Entry point that passes its arguments unchanged to DbvaInstaller.main.
 */
package com.vp.platform.installer;

import app.installer.DbvaInstaller;

public class InstallDBVAIDEIntegration
{

    public static void main(String args[])
    {
        DbvaInstaller.main(args);
    }
}
