/*
 * JLabel that always runs with a MultiLineLabelUI: setUI swaps any other delegate for a new
 * MultiLineLabelUI, so look-and-feel updates cannot replace it with a different label UI. It also
 * holds a highlighted flag with a getter and setter; the flag is only stored here.
 */
package app.ui;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.plaf.LabelUI;

import ui.label.MultiLineLabelUI;

public class ThemedLabel extends JLabel {
    private boolean highlighted = false;

    public ThemedLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    public ThemedLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    public ThemedLabel(String text) {
        super(text);
    }

    public ThemedLabel(Icon icon, int horizontalAlignment) {
        super(icon, horizontalAlignment);
    }

    public ThemedLabel(Icon icon) {
        super(icon);
    }

    public ThemedLabel() {
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public void setUI(LabelUI ui) {
        // JLabel's constructors call updateUI, which calls setUI, so the swap applies from
        // construction on. A MultiLineLabelUI that is passed in is kept as it is.
        if (!(ui instanceof MultiLineLabelUI)) {
            super.setUI(new MultiLineLabelUI());
        }
        else {
            super.setUI(ui);
        }

    }
}
