/*
 * Uses GridBagLayout to arrange an icon, a wrapping plain-text label, a styled markup block and a
 * row of buttons, either side by side (LeftRight) or stacked and centred (TopBottom). The
 * orientation chooses the constraints, the centring of both texts, and a scaled preferred size
 * that also becomes the minimum size. The plain text and the markup are separate: font size
 * applies to the wrapping label, while setText and the text colour apply to the styled block.
 * iconContainer holds small extra labels such as the one addActionButton creates.
 */
package app.ui2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.icon.TextLabel;
import app.richtext.WrappingLabel;
import app.ui3.Borders;
import app.ui3.ClickableLabel;
import app.ui3.GridBagBuilder;
import app.ui3.StyledText;
import app.util.ScaleManager;

public class IconTextBlock extends JComponent {
    private Orientation orientation;

    private final JLabel iconLabel;
    private final JComponent textComponent;

    final JPanel iconContainer;

    private final StyledText richText;

    private final AbstractButton button;

    private final ClickableLabel auxButton;

    private ClickableLabel closeButton;

    public IconTextBlock(Orientation orientation, Icon icon, String text, String markup, AbstractButton button) {
        this(orientation, icon, text, markup, button, null);
    }

    public IconTextBlock(Orientation orientation, Icon icon, String text, String markup, AbstractButton button, ClickableLabel auxButton) {
        setBorder(Borders.paddingBorder(10, 20, 10, 20));

        // This must be set before formatText runs below, because formatText reads it.
        this.orientation = orientation;

        iconLabel = new JLabel(icon);

        // The plain text goes into this label; the markup argument goes into the styled block
        // further down.
        WrappingLabel wrappingLabel = new WrappingLabel(text);
        wrappingLabel.setWidthProvider(new AvailableWidthModel(this));
        switch (orientation) {
            case TopBottom:
                wrappingLabel.setHorizontalAlignment(JLabel.CENTER);
                break;
        }

        textComponent = wrappingLabel;

        iconContainer = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        richText = new StyledText(formatText(markup));
        this.button = button;
        this.auxButton = auxButton;

        Component glue = Box.createGlue();

        // Buttons are centred when stacked and left-aligned when side by side; the optional
        // auxiliary button follows the main one.
        JPanel buttonContainer = new JPanel(new FlowLayout(orientation == Orientation.TopBottom ? FlowLayout.CENTER : FlowLayout.LEFT));
        buttonContainer.setOpaque(false);
        buttonContainer.add(button);
        if (auxButton != null) {
            buttonContainer.add(auxButton);
        }

        GridBagLayout gb = new GridBagLayout();
        setLayout(gb);

        // The builder's settings accumulate. GridBagLayout.setConstraints stores a copy, so each
        // component keeps the values in force at its own call.
        GridBagBuilder b = new GridBagBuilder();
        b.setAnchor(GridBagConstraints.NORTH);

        switch (orientation) {
            // Side by side, the icon spans every remaining row on the left; stacked, it ends its
            // own row and is centred.
            case LeftRight:
                b.setGridHeight(GridBagConstraints.REMAINDER);
                break;
            case TopBottom:
                b.setGridWidthRemainder();
                b.anchorCenter();
                break;
        }
        gb.setConstraints(iconLabel, b.getConstraints());
        b.setGridHeight(1);
        b.setGridWidthRemainder();
        gb.setConstraints(iconContainer, b.getConstraints());
        // From here on, every component gets horizontal weight 1.0 so the text and buttons take up
        // extra width; LeftRight also adds a left inset of 10 beside the icon.
        b.setGridWidth(1);
        b.setWeightX(1.0);
        switch (orientation) {
            case LeftRight:
                b.insets.setLeft(10);
                b.fillVertical();
                break;
        }
        gb.setConstraints(wrappingLabel, b.getConstraints());
        // The styled block and the button row each end their row with 5 above them; the styled
        // block is anchored west and the buttons are centred.
        b.setGridWidthRemainder();
        b.insets.setTop(5);
        b.anchorWest();
        b.fillVertical();
        gb.setConstraints(richText, b.getConstraints());
        b.fillVertical();
        b.anchorCenter();
        gb.setConstraints(buttonContainer, b.getConstraints());
        // The glue resets the insets and is the only component given vertical weight here, so it
        // takes up any spare height.
        b.insets.setLeft(0);
        b.setWeightY(1.0);
        b.insets.setTop(0);
        b.fillHorizontal();
        gb.setConstraints(glue, b.getConstraints());

        add(iconLabel);
        add(wrappingLabel);
        add(iconContainer);
        add(richText);
        add(glue);
        add(buttonContainer);

        switch (orientation) {
            case LeftRight:
                setPreferredSize(ScaleManager.getInstance().scaleDimension(new Dimension(360, 100)));
                break;
            case TopBottom:
                setPreferredSize(ScaleManager.getInstance().scaleDimension(new Dimension(255, 220)));
                break;
        }
        // Make sure the size is never too small.
        setMinimumSize(getPreferredSize());
    }

    /**
     * Sets the font size on the wrapping label and black at the given alpha on the styled block,
     * then returns this for chaining.
     */
    public IconTextBlock setTextStyle(float fontSize, float alpha) {
        setFontSize(fontSize);
        setTextColor(Color.black, alpha);
        return this;
    }

    /**
     * deriveFont replaces the size rather than adding to it, and the result then passes through
     * ScaleManager.
     */
    public void setFontSize(float fontSize) {
        textComponent.setFont(ScaleManager.getInstance().scaleFontDefault(textComponent.getFont().deriveFont(fontSize)));
    }

    public void setTextColor(Color color, float opacity) {
        richText.setTextColor(color, opacity);
    }

    /**
     * Replaces only the styled markup, wrapped for centring in TopBottom; the wrapping label keeps
     * its text.
     */
    public void setText(String text) {
        richText.setText(formatText(text));
    }

    /**
     * In TopBottom, "Hi" becomes "<center>Hi</center>"; LeftRight returns the text unchanged.
     */
    private String formatText(String text) {
        switch (orientation) {
            case TopBottom:
                return "<center>" + text + "</center>";
            default:
                return text;
        }
    }

    public JLabel getIconLabel() {
        return iconLabel;
    }

    public JComponent getTextComponent() {
        return textComponent;
    }

    public final AbstractButton getButton() {
        return button;
    }

    /**
     * Each call adds another clickable label, made by TextLabel.createQuestionIcon at size 16, to
     * iconContainer; only the latest one is kept in closeButton.
     */
    public IconTextBlock addActionButton(ActionListener listener, Color color) {
        closeButton = new ClickableLabel(TextLabel.createQuestionIcon(16, color));
        closeButton.addActionListener(listener);
        iconContainer.add(closeButton);
        return this;
    }

    public ClickableLabel getActionButton() {
        return closeButton;
    }
}
