/*
 * Gives ProductThemeBase a fixed name, version, description, icon and two accent colors. It
 * overrides the text color to white, where the base class returns null.
 */
package app.lordara;

import java.awt.Color;

import app.product2.ProductThemeBase;
import app.util.ResourceLoader;

public class LordaraTheme extends ProductThemeBase {
    public LordaraTheme() {
        super("Lordara", "18.1", "Lordara provides a boundary-free modeling environment for agile modeling team to design, present and discuss software design effectively with ArchiMate, BPMN, business rule, UML, and ERD.", ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/AG.png"), new Color(0xC80092), new Color(0xE900D4));
    }

    @Override
    public Color getTextColor() {
        return Color.WHITE;
    }
}
