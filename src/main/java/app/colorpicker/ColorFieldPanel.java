/*
 * Shows a color or gradient specification in three parts: a small painted preview, a text
 * description and a "..." button, laid out in a border layout. Clicking the button, or
 * left-clicking the preview or text while enabled, asks the paint source whether the spec matches,
 * and refreshes the text if it does. The preview label paints by calling back into paintPreview,
 * which uses the custom paint when set and otherwise asks the paint source for a paint. The text
 * is the custom text when set. Otherwise it is a gradient swatch name for two-color specs, or a
 * color description.
 */
package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.graphics.ShapePainter;
import app.i18n.TranslationManager;
import app.util.ScaleManager;

/**
 * A panel for specifying a color in the app.
 */
public class ColorFieldPanel extends JPanel {

    /**
     * Preview label whose painting calls back into paintPreview after its own paint.
     */
    private JLabel colorPreview;

    private JLabel textLabel;

    /**
     * The constructor stores the given object itself, so changes made to it elsewhere show up
     * after refreshText or a repaint.
     */
    private PaintSpec colorSpec;

    private PaintSource paintSource;

    /**
     * When non-null this overrides the derived text, but only once refreshText runs again.
     */
    private String customText;
    /**
     * When non-null this replaces the paint source's paint in the preview rectangle.
     */
    private Paint customPaint;

    // used for searching for gradient swatch names
    private static NamedColorEntry[] swatches;
    
    /**
     * Same as the three-argument constructor with the etched border turned on.
     */
    public ColorFieldPanel(PaintSource paintSource, PaintSpec colorSpec) {
        this(paintSource, colorSpec, true);
    }

    /**
     * The preview and text label must exist before refreshText runs at the end, because it writes
     * the label and repaints the preview.
     */
    public ColorFieldPanel(PaintSource paintSource, PaintSpec colorSpec, boolean border) {

        this.paintSource = paintSource;

        setOpaque(false);

        this.colorSpec = colorSpec;

        setLayout(new BorderLayout());

        colorPreview = new PaintPreviewLabel(this);

        add("West", colorPreview);

        JButton choose = new JButton("...");
        // Sizes go through the shared scale manager so the 20x20 button and the 25x20 preview keep
        // their proportions at other display scales.
        choose.setPreferredSize(scaleDimension(new Dimension(20, 20)));
        choose.addActionListener(new ChooseActionListener(this));
        add("East", choose);

        colorPreview.addMouseListener(new PreviewClickListener(this));

        colorPreview.setPreferredSize(scaleDimension(new Dimension(25, 20)));

        textLabel = new JLabel((String)null, SwingConstants.LEFT);
        textLabel.addMouseListener(new TextClickListener(this));
        add("Center", textLabel);

        refreshText();

        // Passing false leaves the panel without any border.
        if(border) {
            setBorder(BorderFactory.createEtchedBorder());
        }
    }

    private static Dimension scaleDimension(Dimension dimension) {
        return ScaleManager.getInstance().scaleDimension(dimension);
    }

    /**
     * JPanel.setEnabled does not reach child components, so the children are walked explicitly.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setEnabledRecursive(enabled, this);
    }
    /**
     * Depth-first, from the last child to the first; every nested container gets the same enabled
     * state.
     */
    private void setEnabledRecursive(boolean enabled, Container container)  {
        for(int i = container.getComponentCount() - 1; i >= 0; i--) {
            Component component = container.getComponent(i);
            component.setEnabled(enabled);
            if (component instanceof Container) {
                setEnabledRecursive(enabled, (Container)component);
            }
        }
    }
    
    /**
     * Refresh the text shown beside the gradient preview.
     */
    public void refreshText() {

        String s;

        if(customText != null) {
            s = customText;
        }
        else {

            // For the two-color type the swatch lookup may return null when nothing matches, which
            // leaves the label with no text.
            if(this.colorSpec.getType() == PaintSpec.TYPE_2) {
                s = findSwatchName(colorSpec.getPrimary(), colorSpec.getSecondary());
            }
            else {
                s = describeColor(colorSpec.getPrimary());
            }
        }

        textLabel.setText(s);

        colorPreview.repaint();
    }

    /**
     * The button and both click listeners call this. The text is refreshed only when the paint
     * source's matchesSpec returns true.
     */
    final void onChooseClicked() {
        if (paintSource.matchesSpec(colorSpec)) {
            refreshText();
        }
    }

    // called by the preview label
    void paintPreview(Graphics g) {
        int h = colorPreview.getHeight();
        // The rectangle is inset by 2 scaled pixels and is 17 wide. At scale 1 on a 20-pixel-high
        // label it covers (2,2) with size 17x16.
        Rectangle rect = new Rectangle(scale(2), scale(2), scale(17), h - scale(4));
        // A custom paint takes precedence over asking the paint source.
        Paint color = customPaint != null
                ? customPaint : paintSource.createPaint(colorSpec, rect);

        Graphics2D g2 = (Graphics2D)g;
        g2.setPaint(color);
        g2.fill(rect);
        g2.setPaint(Color.black);
        ShapePainter.getInstance().drawRect(g2, (int)rect.getX(), (int)rect.getY(),
                (int)rect.getWidth(), (int)rect.getHeight());
    }

    private static int scale(int value) {
        return ScaleManager.getInstance().scaleInt(value);
    }

    /**
     * Return a descriptive text for a color: the translated name of a standard color,
     * otherwise its RGB values.
     */
    public static String describeColor(Color value) {
        String text = null;
        // A standard color gives its translated name. Any other color gives "(r, g, b)" without
        // alpha, so pure red shows "(255, 0, 0)".
        NamedColor color = StandardColors.findByColor(value);
        if (color != null) {
            text = TranslationManager.getInstance().translate(color.getName());
        }
        else {
            StringBuffer buf = new StringBuffer();
            buf.append("(");
            buf.append(value.getRed());
            buf.append(", ");
            buf.append(value.getGreen());
            buf.append(", ");
            buf.append(value.getBlue());
            buf.append(")");
            text = buf.toString();
        }
        return text;
    }
    
    /**
     * Returns the label showing the color text.
     */
    public JLabel getTextLabel() {
        return textLabel;
    }

    /**
     * Returns the text <em>explicitly</em> set for the label. If this
     * has not been set, this will return <code>null</code>.
     *
     * @see #setCustomText(String)
     */
    public String getCustomText() {
        return customText;
    }
    
    /**
     * Set the text that will be displayed (beside the preview).  This text will override
     * the refreshed text.
     */
    public void setCustomText(String text) {
        // Setting this does not update the label; call refreshText afterwards.
        customText = text;
    }

    public Paint getCustomPaint() {
        return customPaint;
    }

    public void setCustomPaint(Paint customPaint) {
        this.customPaint = customPaint;
    }

    /**
     * Set the gradient swatches used for name lookup.
     */
    public static void setSwatches(NamedColorEntry swatches[]) {
        // The array is static and shared by every instance. The reference is stored as given.
        ColorFieldPanel.swatches = swatches;
    }
    
    /**
     * Locate and return name of swatch with specified primary and secondary colors.
     */
    public static String findSwatchName(Color primary, Color secondary) {
        
        String name = null;

        // Returns null when either color is null, when no swatches are set, or when nothing
        // matches.
        if(primary != null && secondary != null) {
            
            // remove any alpha settings
            Color c, c2;
            
            // Alpha is dropped so translucent colors can match opaque swatches; for example
            // (10,20,30,128) is compared as (10,20,30).
            c = new Color(primary.getRed(), primary.getGreen(), primary.getBlue());
            
            c2 = new Color(secondary.getRed(), secondary.getGreen(), secondary.getBlue());
            
            NamedColorEntry swatches[] = ColorFieldPanel.swatches;
            
            if(swatches != null) {
                // Both the primary and the secondary must match, and the first match in array
                // order wins.
                for(int i = 0; i < swatches.length; i++) {
                    if(c.equals(swatches[i].getPrimaryColor())) {
                        if(c2.equals(swatches[i].getSecondaryColor())) {
                            name = swatches[i].getName();
                            break;
                        }
                    }
                }
            }
        }
        
        return name;
    }
    
}
