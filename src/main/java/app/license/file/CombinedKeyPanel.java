/*
 * Builds a selectable option for a combined license key: a radio button with a warning indicator
 * on its right, and a license key path field beneath them. Path checks by LicensePathValidator
 * report into that indicator. Callers read the three parts through the getters, place the panel,
 * and group the radio button with their own options.
 */
package app.license.file;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import app.warning.WarningComponent;
import app.warning.WarningPanel;
import p.swingui.SwingHelper;

public class CombinedKeyPanel {
    private final JComponent panel;
    private final AbstractButton radioButton;
    private final LicensePathField chooser;

    public CombinedKeyPanel(String productName) {
        JComponent panel = new JPanel(new BorderLayout());
        JRadioButton radioButton = new JRadioButton("Combined License Key");
        radioButton.setOpaque(false);
        panel.setOpaque(false);

        // The warning component is created first so the path field can report validation results
        // into it; it then sits at the east end of the radio row.
        WarningComponent warningComp = new WarningPanel(null);
        LicensePathField chooser = new LicensePathField(warningComp, new LicenseKeyPathModel(productName),
            new LicensePathValidator());
        // Indents the path field 10 pixels on each side and adds 5 below, so it lines up under the
        // radio button's label.
        chooser.getComponent().setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 10));

        JComponent radioBox = new JPanel(new BorderLayout());
        radioBox.setOpaque(false);
        radioBox.add(warningComp.getComponent(), BorderLayout.EAST);
        radioBox.add(radioButton, BorderLayout.WEST);

        SwingHelper.fitButtonSize(radioButton, warningComp.getComponent());

        panel.add(radioBox, BorderLayout.NORTH);
        panel.add(chooser.getComponent(), BorderLayout.CENTER);

        this.panel = panel;
        this.radioButton = radioButton;
        this.chooser = chooser;
    }

    public JComponent getPanel() {
        return panel;
    }

    public AbstractButton getRadioButton() {
        return radioButton;
    }

    public LicensePathField getChooser() {
        return chooser;
    }
}
