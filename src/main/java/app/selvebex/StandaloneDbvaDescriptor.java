/*
 * Supplies the standalone product's display theme: name, version, description, icon and two colors
 * go to the base class, and text drawn on it is always white.
 */
package app.selvebex;

import java.awt.Color;

import app.util.ResourceLoader;
import app.product2.ProductThemeBase;

public class StandaloneDbvaDescriptor extends ProductThemeBase {
	public StandaloneDbvaDescriptor() {
		super(
			"DB Visual ARCHITECT",
			"18.1",
			"DB Visual ARCHITECT enables you to design database with ERD and design system with UML class diagram. It supports database generation, Java and Hibernate, with the ability to reverse-engineer ERD from database.",
			ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/DBVA32.png"),
			new Color(195, 106, 31),
			new Color(233, 171, 51));
	}
	
	@Override
	public Color getTextColor() { return Color.WHITE; }	
}
