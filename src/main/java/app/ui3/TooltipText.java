package app.ui3;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JComponent;
import javax.swing.UIManager;

import app.util.ScaleManager;

/**
 * Utility class that conditionally wraps plain-text tooltip strings in an HTML paragraph
 * element to enable word-wrapping when the text exceeds a defined pixel width.
 * <p>
 * The maximum line width {@code maxWidth} is scaled from the base value 400 px by
 * {@link ScaleManager}, so wrapping thresholds
 * are correct at both standard and HiDPI resolutions.
 * <p>
 * Wrapping is performed by {@code wrapLines(String)}, which replaces newline characters
 * with {@code <br/>} tags and wraps the result in a width-constrained
 * {@code <p>} element using the pre-built constants {@code openTag} and
 * {@code closeTag}.
 * <p>
 * The current tooltip font is retrieved from the UIManager key {@code "ToolTip.font"}
 * and its rendered width is measured via the caller-supplied {@link JComponent}'s
 * {@link java.awt.FontMetrics}; if the text width does not exceed {@code maxWidth}
 * the original string is returned unchanged.
 * <p>
 * {@link #wrapIfWide(String, JComponent)} returns the original string unchanged
 * when the string is {@code null} or empty.
 * <p>
 * All members are static; {@link #wrapIfWide(String, JComponent)} is the only public entry point.
 */
public class TooltipText {
    private static final String NEWLINE = "\n";
    private static final String BR_TAG = "<br/>";
    /**
     * Computed once at class initialisation; later scale changes are not picked up.
     */
    private static final int maxWidth = ScaleManager.getInstance().scaleInt(400);
	private static final String openTag;
    static {
        StringBuilder builder = new StringBuilder();
        // The p width makes Swing's HTML renderer wrap at maxWidth. For example, scaleInt(400) =
        // 600 gives width="600".
        builder.append("<html><p width=\"");
        builder.append(maxWidth);
        builder.append("\">");
        openTag = builder.toString();
    }
    private static final String closeTag = "</p></html>";
    private static final String FONT_KEY = "ToolTip.font";

    public static String wrapIfWide(String s, JComponent parent) {
        // null and empty strings are returned as they are.
        if ((s != null) && (s.length() > 0)) {
            Font font = UIManager.getFont(FONT_KEY);
            if (font != null) {
                FontMetrics fm = parent.getFontMetrics(font);
                if (fm != null) {
                    // The whole string is measured as one line, newlines included. Text no wider
                    // than maxWidth is returned unchanged.
                    if (fm.stringWidth(s) > maxWidth) {
                        s = wrapLines(s);
                    }
                }
            }
        }
        return s;
    }

    private static String wrapLines(String s) {
        StringBuilder builder = new StringBuilder();
		builder.append(openTag);
		// replaceAll treats NEWLINE as a regex, which here simply matches the newline character.
		builder.append(s.replaceAll(NEWLINE, BR_TAG));
		builder.append(closeTag);
        return builder.toString();
    }

}
