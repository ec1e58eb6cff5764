/*
 * Holds a Dimension scaled through ScaleManager.scaleInt. applySize rescales into the same object
 * that getSize hands out directly, so anyone holding it sees updates.
 */
package app.layout;

import java.awt.Dimension;

import app.util.ScaleManager;

public class ScaledSize {

    private Dimension size = new Dimension();

    public ScaledSize(int width, int height) {
        applySize(width, height);
    }

    public void applySize(int widht, int height) {
        size.setSize(ScaleManager.getInstance().scaleInt(widht), ScaleManager.getInstance().scaleInt(height));
    }

    public Dimension getSize() {
        return size;
    }

}
