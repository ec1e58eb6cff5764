/*
 * Contract for a product's visual identity: name, version, description, icon, text and accent
 * colors, and a visibility flag that can be switched.
 */
package app.product2;

import java.awt.Color;

import javax.swing.Icon;

public interface ProductTheme {
    String getName();

    void setVisible(boolean visible);

    String getVersion();

    String getDescription();

    Icon getIcon();

    Color getTextColor();

    Color getPrimaryColor();

    Color getSecondaryColor();

    boolean isVisible();
}
