/*
 * Plain holder for a chip's label, colours, icon and display flags, which ChipComponent reads when
 * sizing and painting. Each make method switches a flag on and returns the same model for
 * chaining; nothing here switches a flag back off.
 */
package app.ui2;

import javax.swing.Icon;

public class ChipModel {
    private String label;
    /**
     * Parsed with Color.decode when painting; null falls back to a light grey fill.
     */
    private String fillColor;
    /**
     * Parsed the same way. In a rounded chip it becomes the text colour, and null falls back to
     * dark grey.
     */
    private String borderColor;
    // Whether to skip painting the chip background.
    private boolean transparent = false;
    private boolean fullWidth = false;
    private Icon icon = null;
    private boolean iconOnly = false;

    public ChipModel() {
    }

    public ChipModel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public ChipModel makeTransparent() {
        this.transparent = true;
        return this;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public ChipModel makeFullWidth() {
        this.fullWidth = true;
        return this;
    }

    public boolean isFullWidth() {
        return fullWidth;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }

    public ChipModel makeIconOnly() {
        this.iconOnly = true;
        return this;
    }

    public boolean isIconOnly() {
        return iconOnly;
    }
}
