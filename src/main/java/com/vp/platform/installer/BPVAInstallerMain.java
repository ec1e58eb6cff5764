/*
 * Entry point that passes its arguments unchanged to QuatevioInstaller.main.
 */
package com.vp.platform.installer;

import app.installer.QuatevioInstaller;

public class BPVAInstallerMain
{

    public static void main(String args[])
    {
        QuatevioInstaller.main(args);
    }
}
