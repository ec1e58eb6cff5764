package app.ui3;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import app.util.ScaleManager;

/**
 * Factory class for constructing common border instances used across the
 * user interface.
 * <p>
 * Each factory method returns a {@link javax.swing.border.Border} whose
 * dimensional values are adjusted for the effective DPI scaling factor
 * supplied by {@link ScaleManager}, ensuring that padding, line thickness,
 * and spacing remain visually consistent across display densities.
 */
public class Borders {

    /**
     * Creates a border with no insets (no padding or visible edge).
     *
     * @return an empty border that consumes no space
     */
    public static Border emptyBorder() { return BorderFactory.createEmptyBorder(); }

    /**
     * Creates an empty border whose padding values are scaled to the current
     * DPI factor.
     *
     * @param top    padding at the top edge, in unscaled pixels
     * @param left   padding at the left edge, in unscaled pixels
     * @param bottom padding at the bottom edge, in unscaled pixels
     * @param right  padding at the right edge, in unscaled pixels
     * @return an empty border with the scaled padding values
     */
    public static Border paddingBorder(int top, int left, int bottom, int right) {
        // Scaling happens here at creation. The returned border holds fixed pixel values.
        ScaleManager scaleManager = ScaleManager.getInstance();
        // Each side is scaled separately, in the order top, left, bottom, right.
        return BorderFactory.createEmptyBorder(
                scaleManager.scaleInt(top),
                scaleManager.scaleInt(left),
                scaleManager.scaleInt(bottom),
                scaleManager.scaleInt(right)
        );
    }

    /**
     * Creates a matte (solid-color fill) border with scaled edge widths.
     *
     * @param top    thickness of the top edge, in unscaled pixels
     * @param left   thickness of the left edge, in unscaled pixels
     * @param bottom thickness of the bottom edge, in unscaled pixels
     * @param right  thickness of the right edge, in unscaled pixels
     * @param color  the fill color for all edges
     * @return a matte border with the scaled edge widths and the specified color
     */
    public static Border matteBorder(int top, int left, int bottom, int right, Color color) {
        ScaleManager scaleManager = ScaleManager.getInstance();
        // Only the edge widths are scaled; the color is passed through as given.
        return BorderFactory.createMatteBorder(
                scaleManager.scaleInt(top),
                scaleManager.scaleInt(left),
                scaleManager.scaleInt(bottom),
                scaleManager.scaleInt(right),
                color
        );
    }

    /**
     * Creates a simple line border of the given thickness and color,
     * scaled to the current DPI factor.
     *
     * @param color        the line color
     * @param thicknessPx  the line thickness, in unscaled pixels
     * @return a line border with the scaled thickness
     */
    public static Border lineBorder(Color color, int thicknessPx) {
        // The thickness is scaled once, when the border is built.
        return BorderFactory.createLineBorder(
                color,
                ScaleManager.getInstance().scaleInt(thicknessPx)
        );
    }

    /**
     * Creates a single-pixel line border of the given color, scaled to the
     * current DPI factor.
     *
     * @param color the line color
     * @return a 1-pixel-wide (at 100% scale) line border
     */
    public static Border defaultLineBorder(Color color) {
        // 1 is in unscaled pixels, so the drawn width follows the scale factor.
        return lineBorder(color, 1);
    }
}
