package app.ui2;

import javax.swing.JLabel;

/**
 * A label that shows line breaks as pilcrow signs instead of breaking the line.
 */
public class PilcrowLabel extends JLabel {
    public static final char PILCROW = '\u00B6';
    private static final char NEWLINE = '\n';

    @Override
    public void setText(String text) {
        // Null is passed on unchanged. Each newline becomes one pilcrow, so the label stays on one
        // line.
        if (text != null) {
            text = text.replace(NEWLINE, PILCROW);
        }
        super.setText(text);
    }
}
