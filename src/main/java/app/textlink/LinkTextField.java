/*
 * Single-line counterpart of LinkTextArea, with the same painting steps. Link cells are cut out of
 * the clip, the normal text is painted, and then the manager's runs are drawn in color with an
 * underline. attach must come before highlight. getSize uses the wrapper panel's inner width and a
 * one-line height only while wrapper is non-null.
 */
package app.textlink;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import app.ui3.AntialiasedGraphics;
import app.ui3.StrokeOverride;

/**
 * Text field with link support.
 */
public class LinkTextField extends JTextField implements LinkHost {
// ------------------------------------------------------------------------------------------------
    private JPanel wrapper = null;

    @Override
    public final Dimension getSize() {
        // Wrapped size is the panel width minus its side insets, by one font line plus top and
        // bottom insets.
        if (this.wrapper != null) {
            int width = this.wrapper.getWidth();

            Insets panelInsets = this.wrapper.getInsets();
            width -= panelInsets.left + panelInsets.right;

            int height = getFontMetrics(getFont()).getHeight();

            Insets insets = getInsets();
            height += insets.top + insets.bottom;

            return new Dimension(width, height);
        }
        else {
            return super.getSize();
        }
    }

    // ----

    private boolean hintsEnabled = true;

    private TextLinkHighlighter linkManager;

    /**
     * Initializes text field with default configuration.
     */
    public LinkTextField() {
    }

    /**
     * Initializes text field with text.
     * @param text the text content.
     */
    public LinkTextField(String text) {
        super(text);
    }

    /**
     * Registers the manager for link functionality.
     * @param manager the link manager.
     * @param hintsEnabled enables or disables rendering hints.
     */
    public void attach(TextLinkHighlighter manager, boolean hintsEnabled) {
        this.linkManager = manager;
        // setHost moves the manager's mouse listeners from any earlier host to this field.
        this.linkManager.setHost(this);

        this.hintsEnabled = hintsEnabled;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Created first and restored last, so its settings span all painting below.
        AntialiasedGraphics aag = (this.hintsEnabled ? new AntialiasedGraphics(g) : null);

        TextRun[] runs = (this.linkManager == null ? null : this.linkManager.buildRuns());

        Shape oldClip = g.getClip();
        if (runs != null && runs.length > 0) {
            Area a = new Area(oldClip.getBounds());
            for (TextRun r : runs) {
                // Each cell, shrunk by one pixel each way, is removed from the clip so the normal
                // paint skips those characters.
                a.subtract(new Area(new Rectangle(r.x, r.y, r.width - 1, r.height - 1)));
            }
            g.setClip(a);
        }

        super.paintComponent(g);

        if (runs != null && runs.length > 0) {
            // Restoring the clip lets the runs draw over the blank cells.
            g.setClip(oldClip);

            StrokeOverride stood = new StrokeOverride(g);

            Color oldColor = g.getColor();
            try {
                for (TextRun r : runs) {
                    g.setColor(r.color);
                    g.drawString(r.text, r.x, r.baseline);
                    // The underline is drawn one pixel below the baseline.
                    g.drawLine(r.x, r.baseline + 1, r.x + r.width - 1, r.baseline + 1);
                }
            }
            finally {
                // Runs in finally, so a failed draw still restores color and stroke.
                g.setColor(oldColor);
                stood.restore();
            }
        }

        if (aag != null) {
            aag.restore();
        }
    }

    @Override
    public JTextComponent getTextComponent() {
        return this;
    }

    @Override
    public void paintText(Graphics g) {
        // Unclipped normal painting, used by buildRuns for its off-screen selection check.
        super.paintComponent(g);
    }

    /**
     * Finds the given link occurrences to highlight it.
     * @param linkRules the rules to apply on the text.
     */
    public void highlight(LinkRule[] linkRules) {
        // Needs attach first, since linkManager starts as null.
        this.linkManager.highlightLinks(linkRules);
    }
// ------------------------------------------------------------------------------------------------
}
