/*
 * Supplies the branding for the plugin product family: display name, version string, description,
 * a cached icon and two colours handed to the theme base class.
 */
package sde.editions;

import java.awt.Color;

import app.product2.ProductThemeBase;
import app.util.ResourceLoader;

public class SdeBrandInfo extends ProductThemeBase
{
	public SdeBrandInfo()
	{
		super(
				"Smart Development Environment",
				"18.1",
				"Smart Development Environment integrates the award-winning modeling environment seamlessly with Eclipse / Visual Studio / Netbeans / IntelliJ IDEA, and supports code round-trip engineering between source code and class model.",
				ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/SDE32.png"),
				new Color(0x3E, 0x9C, 0x00), new Color(0x63, 0xDA, 0x00));
	}

	@Override
	public Color getTextColor()
	{
		// Overrides the base text colour with white for text shown on this theme.
		return Color.white;
	}
}
