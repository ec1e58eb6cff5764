/*
 * Panel whose setEnabled passes the state on to the theme list, its scroll pane and the add,
 * remove and rename buttons. It also grays out the themes border title when disabled.
 */
package app.colorpicker;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Coordinating panel whose enabled state controls the gradient theme controls.
 */
class EnableGroupPanel extends JPanel {
    final GradientSettingsPanel owner;
    EnableGroupPanel(GradientSettingsPanel owner) {
        super();
        this.owner = owner;
    }
    public void setEnabled(boolean enabled) {

        super.setEnabled(enabled);

        owner.themeList.setEnabled(enabled);
        // Add also needs the current color pair to be unused by any theme. Remove and rename also
        // need a selected theme.
        boolean subEnable = enabled && owner.isColorPairUnused();
        owner.addButton.setEnabled(subEnable);
        subEnable = enabled && owner.hasThemeSelected();
        owner.removeButton.setEnabled(subEnable);
        owner.renameButton.setEnabled(subEnable);
        owner.themeScroll.setEnabled(enabled);

        owner.themesBorder.setTitleColor(enabled ? Color.black : Color.gray);
    }
}
