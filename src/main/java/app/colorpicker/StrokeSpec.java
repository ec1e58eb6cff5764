/*
 * Mutable bundle of a stroke, a color, an integer mode and a width. matches treats two specs as
 * equal when their width, mode and color agree and their strokes are either both null or carry
 * identical dash arrays. Any other stroke settings are not compared.
 */
package app.colorpicker;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Encapsulates stroke-related properties: stroke, color, mode and width.
 */


public class StrokeSpec {

    private BasicStroke stroke;
    private Color color;
    private int mode;

    /**
     * Held apart from the stroke, so matches compares this field and not the stroke's own line
     * width.
     */
    private float strokeWidth;

    /**
     * Returns a BasicStroke for this style.
     */
    public BasicStroke getStroke() { return stroke; }

    /**
     * Returns the color for this style.
     */
    public Color getColor() { return color; }

    /**
     * Returns the stroke mode for this style.
     */
    public int getMode() { return mode; }

    /**
     * Returns the width of the stroke for this style.
     */
    public float getStrokeWidth() { return strokeWidth; }

    /**
     * Create a StrokeSpec.
     */
    public StrokeSpec(BasicStroke stroke, Color color, int mode, float strokeWidth) {
        this.stroke = stroke;
        this.color = color;
        this.mode = mode;
        this.strokeWidth = strokeWidth;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setStroke(BasicStroke stroke) {
        this.stroke = stroke;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * spec must not be null. Widths are compared with float ==, so 1.0f and 1.0000001f do not
     * match.
     */
    public boolean matches(StrokeSpec spec) {

        boolean match = false;

        if(spec.getStrokeWidth() == getStrokeWidth() && spec.getMode() == getMode()) {
            Color color1 = spec.getColor();
            Color color2 = getColor();
            if(color1 == null ? color2 == null : color1.equals(color2)) {
                BasicStroke stroke1 = spec.getStroke();
                BasicStroke stroke2 = getStroke();
                // If one stroke is null and the other is not, the specs do not match.
                if(stroke1 == null) {
                    if(stroke2 == null) {
                        match = true;
                    }
                }
                else if(stroke2 != null) {
                    float arry1[] = stroke1.getDashArray();
                    float arry2[] = stroke2.getDashArray();
                    // A null dash array counts as length zero, so it matches an empty array.
                    int c1 = arry1 == null ? 0 : arry1.length;
                    int c2 = arry2 == null ? 0 : arry2.length;
                    if(c1 == c2) {
                        match = true;
                        // The loop stops at the first differing element; {4,2} against {4,3} fails
                        // at index 1.
                        for(int i = 0; match && i < c1; i++) {
                            if(arry1[i] != arry2[i]) {
                                match = false;
                            }
                        }
                    }
                }
            }
        }

        return match;
    }

}
