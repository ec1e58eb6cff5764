/*
 * Gives ProductThemeBase a fixed name, version, description, icon and a blue accent pair, and
 * overrides the text color to white where the base class returns null.
 */
package app.quatevio;

import java.awt.Color;

import app.product2.ProductThemeBase;
import app.util.ResourceLoader;

@Deprecated
public class QuatevioTheme extends ProductThemeBase {
    @Deprecated
    public QuatevioTheme() {
        super("Quatevio", "18.1", "Quatevio helps business analysts to model business process flows in BPMN business process diagrams and capture business rules using the rule editor and fact diagram.", ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/BPVA32.png"), new Color(0x1e73bb), new Color(0x2FB5E5));
    }

    @Override
    public Color getTextColor() {
        return Color.WHITE;
    }
}
