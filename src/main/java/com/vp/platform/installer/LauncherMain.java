/*
 * Entry point that passes its arguments unchanged to ProductLauncherMain.main.
 */
package com.vp.platform.installer;

public class LauncherMain
{

    public static void main(String[] args)
    {
        app.launcher.ProductLauncherMain.main(args);
    }
}
