/*
 * Panel whose setEnabled also enables or disables every style button of the owning gradient panel.
 * It colors the style border title black when enabled and gray when disabled.
 */
package app.colorpicker;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Panel holding the style buttons; enabling it enables them and recolors the border title.
 */
class SwatchGroupPanel extends JPanel {
    final GradientSettingsPanel owner;
    SwatchGroupPanel(GradientSettingsPanel owner) {
        super();
        this.owner = owner;
    }
    public void setEnabled(boolean enabled) {

        super.setEnabled(enabled);

        int length = owner.styleButtons.length;
        for(int i = 0; i < length; i++) {
            owner.styleButtons[i].setEnabled(enabled);
        }

        if(enabled) {
            owner.styleBorder.setTitleColor(Color.black);
        }
        else {
            owner.styleBorder.setTitleColor(Color.gray);
        }
    }
}
