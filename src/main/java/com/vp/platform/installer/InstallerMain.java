/*
 * Entry point that passes its arguments unchanged to SuiteInstaller.main.
 */
package com.vp.platform.installer;

import app.installer.SuiteInstaller;

public class InstallerMain
{

    public static void main(String args[])
    {
        SuiteInstaller.main(args);
    }
}
