/*
 * Entry point that passes its arguments unchanged to the installer2 ServerInstaller.
 */
package com.vp.platform.installer;

import app.installer2.ServerInstaller;

public class TeamworkServerConfigurationMain
{

    public static void main(String args[])
    {
        ServerInstaller.main(args);
    }
}
