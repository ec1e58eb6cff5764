/*
 * A label whose painting goes through a painter object, which calls back into the ordinary label
 * paint. Its UI delegate and border wrapper both scale by this label's factor. The factor is 1.0
 * here, so neither changes anything. Going by the code, the rotating flag forwards to the
 * painter's antialiasing setting, and the opaque and painting flags forward to its
 * fractional-metrics setting.
 */
package app.ui2;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.border.Border;

public class RotatableBorderLabel extends JLabel {
    private HintedPainter painter;

    public RotatableBorderLabel() {
        super();
        // Assigned after the JLabel constructor has already called updateUI. The delegate made
        // there reads only getScale, not the painter.
        painter = new OwnerPainter(this);
    }

    public final Map<?, ?> getProperties() {
        return painter.getDesktopHints();
    }

    public final void setRotating(final boolean value) {
        painter.setAntialiased(value);
    }

    public final boolean isRotating() {
        return painter.isAntialiased();
    }

    public final void setOpaqueFlag(final boolean value) {
        painter.setFractionalMetrics(value);
    }

    public final boolean isPainting() {
        return painter.isFractionalMetrics();
    }

    @Override
    public void paint(Graphics g) {
        // paint goes to the painter, which calls back into paintBase. paintBase must call
        // super.paint, not paint, or painting would recurse without end.
        painter.paint(g);
    }

    protected final void paintRotated(Graphics2D g) {
        painter.applyHints(g);
    }

    protected void paintBase(Graphics g) {
        super.paint(g);
    }

    @Override
    public void updateUI() {
        setUI(createLabelUi());
    }

    @Override
    public void setBorder(final Border value) {
        final Border target;
        if (null == value) {
            target = value;
        } else {
            target = wrapBorder(value);
        }

        super.setBorder(target);
    }

    private RotatedBorder wrapBorder(final Border value) {
        return new RotatedBorderLabelBorder(this, value);
    }

    private ScalableLabelUI createLabelUi() {
        return new OwnerScaledLabelUI(this);
    }

    /**
     * Override this to scale. While it returns 1.0, the delegate and the border do no scaling
     * arithmetic.
     */
    protected double getScale() { return 1.0; }
}
