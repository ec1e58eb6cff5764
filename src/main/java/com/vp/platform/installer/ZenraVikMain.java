/*
 * Entry point that passes its arguments unchanged to ZenraVikLauncher.main.
 */
package com.vp.platform.installer;

import app.zenravik.ZenraVikLauncher;

public class ZenraVikMain
{

    public static void main(String args[])
    {
        ZenraVikLauncher.main(args);
    }
}
