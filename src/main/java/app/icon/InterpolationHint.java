/*
 * Switches a Graphics to bicubic interpolation until restore() puts the earlier setting back.
 */
package app.icon;

import java.awt.Graphics;
import java.awt.RenderingHints;

class InterpolationHint extends RenderingHintScope {
    public InterpolationHint(Graphics g) {
        super(g, RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    }
}
