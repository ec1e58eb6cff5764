/*
 * Entry point that passes its arguments unchanged to the edition EditionMain.
 */
package com.vp.platform.installer;

public class EditionMain
{

    public static void main(String[] args)
    {
        app.edition.EditionMain.main(args);
    }
}
