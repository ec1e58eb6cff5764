/*
 * Mutable holder for a paint description: a type code, primary and secondary colors, and two
 * integer parameters. matches compares two specs and uses the secondary color and second parameter
 * only for TYPE_2. solid builds a single-color spec. withAlpha makes a translucent copy of a
 * color, getting the alpha from a transparency amount through the gradient settings panel.
 */
package app.colorpicker;

import java.awt.Color;

/**
 * Used internally to encapsulate Paint-related properties about a drawable.
 */


public class PaintSpec {


    /**
     * Of these codes, only TYPE_2 gets special handling in this class, in matches.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;

    public static final int TYPE_16 = 16;

    /**
     * These aliases equal TYPE_2 and TYPE_1, so either name works in type comparisons.
     */
    public static final int TYPE_2_ALT = 2;
    public static final int TYPE_1_ALT = 1;

    private int type;
    private Color primary;
    private Color secondary;
    private int paramA;
    private int paramB;

    /**
     * Attach the specified amount of transparency to the color.
     */
    public static Color withAlpha(Color color, int transparency) {
        // A null color gives null. A transparency of 0 returns the same instance. Any other amount
        // builds a new Color with alpha from GradientSettingsPanel.alphaForTransparency.
        Color c = null;
        if(color != null) {
            if(transparency == 0) {
                c = color;
            }
            else {
                c = new Color(color.getRed(), color.getGreen(), color.getBlue(),
                        GradientSettingsPanel.alphaForTransparency(transparency));
            }
        }
        return c;
    }

    /**
     * Returns style of gradient.
     */
    public int getType() {
        return type;
    }

    /**
     * Returns the primary (start) gradient color.
     */
    public Color getPrimary() {
        return primary;
    }

    /**
     * Returns the secondary (end) gradient color.
     */
    public Color getSecondary() {
        return secondary;
    }

    /**
     * Returns the second of the two explicit modifier settings for the gradient.
     */
    public int getParamB() {
        return paramB;
    }

    /**
     * Returns the first of the two explicit modifier settings for the gradient.
     */
    public int getParamA() {
        return paramA;
    }

    /**
     * Create a new PaintSpec.
     */
    public PaintSpec(int type, Color color1, Color color2, int paramA, int paramB) {
        this.type = type;
        primary = color1;
        secondary = color2;
        this.paramA = paramA;
        this.paramB = paramB;
    }

    public void setPrimary(Color primary) {
        this.primary = primary;
    }

    public void setSecondary(Color secondary) {
        this.secondary = secondary;
    }

    public void setParamB(int paramB) {
        this.paramB = paramB;
    }

    public void setParamA(int paramA) {
        this.paramA = paramA;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The type, paramA and primary color must agree, with two null primaries counting as equal.
     * Only for TYPE_2 must paramB and the secondary colors agree too; for example, two TYPE_1
     * specs with red primaries match even if their secondaries differ. spec must not be null.
     */
    public boolean matches(PaintSpec spec) {

        boolean match = false;

        int type = spec.getType();

        if(type == getType() && spec.getParamA() == getParamA()) {
            Color color1 = getPrimary();
            Color color2 = spec.getPrimary();
            if(color1 == null ? color2 == null : color1.equals(color2)) {
                if(type == TYPE_2) {
                    if(getParamB() == spec.getParamB()) {
                        color1 = getSecondary();
                        color2 = spec.getSecondary();
                        if(color1 == null ? color2 == null : color1.equals(color2)) {
                            match = true;
                        }
                    }
                }
                else {
                    match = true;
                }
            }
        }

        return match;
    }

    public static PaintSpec solid(Color primary) {
        // Builds a TYPE_1 spec with no secondary color and both parameters zero.
        return new PaintSpec(TYPE_1, primary, null, 0, 0);
    }

}
