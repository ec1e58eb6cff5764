/*
 * Centers a LinkTextArea inside this panel. During layout the panel first stores itself as the
 * area's wrapper, so the area's getSize reports this panel's inner width and a one-line height. It
 * then gives the area its preferred size, narrowed to the measured text width when that preferred
 * height fits in the one-line height, and centers it. If any step throws, the wrapper link is
 * cleared so getSize falls back to the area's own size.
 */
package app.textlink;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import app.util.Log;

final class CenteredPanel extends JPanel {
// ------------------------------------------------------------------------------------------------
    final LinkTextArea owner;
// ------------------------------------------------------------------------------------------------
    CenteredPanel(LayoutManager layout, LinkTextArea owner) {
        super(layout);

        this.owner = owner;
    }

    @Override
    public void doLayout() {
        super.doLayout();

        // Set before any sizes are read, because LinkTextArea.getSize derives its result from this
        // panel while wrapper is non-null.
        this.owner.wrapper = this;
        try {
            Dimension ps = this.owner.getPreferredSize();

            Dimension size = this.owner.getSize();

            // A preferred height within one line plus insets means single-line text, so the width
            // shrinks to the text's pixel width plus side insets; e.g. text 120 px wide with
            // insets 2 and 2 gives 124.
            if (ps.height <= size.height) {
                try {
                    Insets editorKitInsets = this.owner.getInsets();

                    FontMetrics fm = this.owner.getFontMetrics(this.owner.getFont());
                    ps.width = fm.stringWidth(this.owner.getText()) + (editorKitInsets.left + editorKitInsets.right);
                }
                catch (Exception err) {
                    Log.error(err);
                }
            }

            // Centers in the panel; e.g. panel 300 wide and area 124 wide gives x = 88.
            int x = (getWidth() - ps.width) / 2;
            int y = (getHeight() - ps.height) / 2;

            this.owner.setBounds(x, y, ps.width, ps.height);
        }
        catch (Exception err) {
            // With wrapper null, getSize returns the component's real size again.
            this.owner.wrapper = null;
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }
// ------------------------------------------------------------------------------------------------
}
