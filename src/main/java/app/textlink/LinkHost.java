package app.textlink;

import java.awt.Graphics;

import javax.swing.text.JTextComponent;

/**
 * A text component host.
 */
public interface LinkHost {
// ------------------------------------------------------------------------------------------------
    /**
     * Text area.
     *
     * @return the text area.
     */
    JTextComponent getTextComponent();

    /**
     * Paints the text content without the link rendering.
     *
     * @param g paint graphics.
     */
    void paintText(Graphics g);
// ------------------------------------------------------------------------------------------------
}
