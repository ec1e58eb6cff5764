/*
 * Gives ProductThemeBase a fixed name, version, description text, frame icon and the same two
 * accent colors as QuatevioTheme. It overrides the text color to white.
 */
package app.quatevio;

import java.awt.Color;

import app.product2.ProductThemeBase;
import app.util.ResourceLoader;

public class WorkflowmaticTheme extends ProductThemeBase {
    public WorkflowmaticTheme() {
        super("BP-VA for Workflowmatic", "20260628", "// TODO Description of BP-VA for Workflowmatic + Color design of this category", ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/BPVAWFMSuite_frame.png"), new Color(0x1e73bb), new Color(0x2FB5E5));
    }

    @Override
    public Color getTextColor() {
        return Color.WHITE;
    }
}
