/*
 * Stores the theme attributes given to the constructor and a visibility flag that can change.
 * getTextColor returns null here, so each subclass that wants a text color overrides it; the
 * product themes return white. The visibility flag starts true and only setVisible changes it.
 */
package app.product2;

import java.awt.Color;

import javax.swing.Icon;

public abstract class ProductThemeBase implements ProductTheme {
    private final String name;
    private final String version;
    private final String description;
    private final Icon icon;
    private final Color primaryColor;
    private final Color secondaryColor;
    private boolean visible = true;

    public ProductThemeBase(String name, String version, String description, Icon icon, Color primaryColor, Color secondaryColor) {
        this.name = name;
        this.version = version;
        this.description = description;
        this.icon = icon;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public Icon getIcon() {
        return icon;
    }

    public Color getTextColor() {
        // Null means this theme sets no text color of its own.
        return null;
    }

    public Color getPrimaryColor() {
        return primaryColor;
    }

    public Color getSecondaryColor() {
        return secondaryColor;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
