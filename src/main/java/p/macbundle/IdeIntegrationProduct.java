/*
 * Defines a product theme with a fixed title, version, description, a cached logo icon and two
 * theme colors, and shows its text in white.
 */
package p.macbundle;

import java.awt.Color;

import app.product2.ProductThemeBase;
import app.util.ResourceLoader;

public class IdeIntegrationProduct extends ProductThemeBase {

	public IdeIntegrationProduct() {
		super("Model Studio", "18.1", "Perform business process modeling (BPMN), UML modeling, use case management and database design (ERD) in your favorite IDE, thanks to the seamless integration with the following IDEs.",
				ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/logo_ide_install.png"),
				new Color(205, 52, 52), new Color(235, 83, 84));
	}

	@Override
	public Color getTextColor() {
		// White is returned whatever the two theme colors are.
		return Color.WHITE;
	}

}
