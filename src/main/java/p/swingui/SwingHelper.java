/*
 * Collects static helpers that set look-and-feel defaults and build styled Swing pieces: read-only
 * wrapping text areas, a banner, anti-aliased titled borders, clickable links, a Yes/No
 * confirmation and a preferred size measured from text. initFonts writes into the global UIManager
 * defaults, so it needs to run before components are created in order to affect them. The link
 * builders attach the listener classes that open a browser, and newLinkText also underlines its
 * text through a highlight painter.
 */
package p.swingui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import app.dialog.Dialogs;
import app.links.LinkTextArea;
import app.ui2.UrlLabel;
import app.util.Log;
import app.util.SystemUtil;

public class SwingHelper {

    public static final boolean DEBUG = false;

    public static final int PLAIN_STYLE = java.awt.Font.PLAIN;
    public static final int FONT_SIZE = 11;

    public static void initFonts() {
        // use a flat splitter pane divider
        UIManager.put("SplitPane.dividerSize", new Integer(3));

        // Modify default fonts
        // Below are all built-in Swing components.

        overrideFontSize("ToolTip.font");
        overrideFontSize("Table.font");
        overrideFontSize("TextField.font");
        overrideFontSize("TextArea.font");
        overrideFontSize("TextPane.font");
        overrideFontSize("Label.font");
        overrideFontSize("RadioButtonMenuItem.font");
        overrideFontSize("TableHeader.font");
        overrideFontSize("CheckBoxMenuItem.font");
        overrideFontSize("TabbedPane.font");
        overrideFontSize("CheckBox.font");
        overrideFontSize("RadioButton.font");
        overrideFontSize("Button.font");
        overrideFontSize("ComboBox.font");
        overrideFontSize("ToggleButton.font");
        overrideFontSize("PopupMenu.font");
        overrideFontSize("MenuItem.font");
        overrideFontSize("Menu.font");
        overrideFontSize("List.font");
        overrideFontSize("Tree.font");
    }

    /**
     * Keeps the current font's family but forces plain style and size 11. The key must already
     * hold a font in UIManager.
     */
    private static void overrideFontSize(String key) {
        Font font = UIManager.getFont(key);
        UIManager.put(key, new Font(font.getName(), PLAIN_STYLE, FONT_SIZE));
    }

    /**
     * To give similar size to the given tool button component to the second component, such as used for text field.
     * This method helps components aligned in the same row or column line.
     * 
     * @param anchorNub
     * @param refCom
     */
    public static void fitButtonSize(JComponent anchorNub, JComponent refCom) {
        try {
            // Keeps the button's own preferred width but takes the reference component's preferred
            // height; e.g. a 24-wide button next to a 20-high text field becomes 24 by 20. Setting
            // preferred, minimum and maximum sizes alike stops layouts from stretching it.
            Dimension dim = new Dimension(anchorNub.getPreferredSize().width, refCom.getPreferredSize().height);
            anchorNub.setPreferredSize(dim);
            anchorNub.setMinimumSize(dim);
            anchorNub.setMaximumSize(dim);
        } catch (Exception e) {
            Log.error("failed on fit button size: component: " + anchorNub + ", ref component: " + refCom);
        }
    }

    public static JTextArea newTextArea() {
        // A null text leaves the area empty, because styleTextArea skips setText.
        return newTextArea(null);
    }

    public static JTextArea newTextArea(String text) {
        JTextArea area = new JTextArea();
        styleTextArea(area, text);
        return area;
    }

    public static LinkTextArea newWrappedText() {
        return newWrappedText(null);
    }

    public static LinkTextArea newWrappedText(String text) {
        LinkTextArea area = new LinkTextArea();
        styleTextArea(area, text);
        return area;
    }

    private static void styleTextArea(JTextArea area, String text) {
        // These settings make the text area look and behave like a multi-line label that wraps at
        // word boundaries.
        area.setFocusable(false);
        area.setFont(UIManager.getFont("Label.font"));
        area.setOpaque(false);
        area.setEditable(false);
        area.setWrapStyleWord(true);
        area.setLineWrap(true);

        if (text != null) {
            area.setText(text);
        }
    }

    public static JComponent newBannerLabel(String msg) {
        JLabel banner = new AntialiasedLabel(msg);

        banner.setOpaque(true);
        banner.setForeground(Color.WHITE);
        banner.setBackground(new Color(0x2B, 0x87, 0xCE));
        banner.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        Font font = banner.getFont();
        // Scales the current label font by 1.7 in bold Arial and keeps any existing style bits;
        // e.g. an 11-point font becomes (int) 18.7 = 18 points.
        banner.setFont(new Font("Arial", font.getStyle() | Font.BOLD, (int) (font.getSize2D() * 1.7)));

        return banner;
    }

    public static TitledBorder newTitledBorder(String title) {
        return new AntialiasedTitledBorder(title);
    }

    public static final boolean confirm(String message, String title, Component parent) {
        // The options pair visible labels with JOptionPane codes, and No is passed as the default
        // selection.
        DialogOption yes = new DialogOption("Yes", JOptionPane.YES_OPTION);
        DialogOption no = new DialogOption("No", JOptionPane.NO_OPTION);

        Object[] options = { yes, no };
        int answer = Dialogs.showOptionDialog2(parent, message, title, JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE, null, options, no);

        // Any answer other than YES_OPTION yields false.
        return JOptionPane.YES_OPTION == answer;
    }

    public static final UrlLabel newLink(String title) {
        // The title doubles as the address to open.
        return newLink(title, title);
    }

    public static final UrlLabel newLink(String title, String link) {
        UrlLabel label = new UrlLabel(title);
        label.addMouseListener(new LinkClickListener(link));
        return label;
    }

    public static final JTextArea newLinkText(String content) {
        return newLinkText(content, content);
    }

    public static final JTextArea newLinkText(String content, String link) {
        JTextArea label = newTextArea(content);

        try {
            // Underlines the whole content, from offset 0 to its length, through a custom
            // highlight painter. A failure only logs the error and leaves the text plain.
            label.getHighlighter().addHighlight(0, content.length(), new UnderlinePainter());
        } catch (Exception e) {
            Log.error(e);
        }

        label.setForeground(Color.blue);
        // The hover listener switches the cursor to a hand and opens the link on release.
        label.addMouseListener(new LinkHoverListener(link));

        return label;
    }

    public static void fitPreferredSize(String info, JTextComponent comp, int wrapWidth, Dimension defaultDim) {
        try {
            FontMetrics fm = comp.getFontMetrics(comp.getFont());

            int index = 0;
            int lineWidth = 0;
            int maxWidth = 0;
            int totalHeight = 0;
            int lastIndex = 0;

            // Measures each newline-terminated line in turn. After the first line, each substring
            // starts at the previous newline character, because lastIndex is set to the newline
            // itself.
            index = info.indexOf('\n', lastIndex);
            while (index > -1) {
                lineWidth = fm.stringWidth(info.substring(lastIndex, index));
                if (SystemUtil.isMacOsX()) {
                    // add a small extra width on Mac OS X
                    lineWidth = lineWidth + 4;
                }
                if (lineWidth > wrapWidth) {
                    maxWidth = wrapWidth;
                    int lines = (int) Math.ceil(lineWidth / (wrapWidth - 40.0));
                    totalHeight = totalHeight + fm.getHeight() * lines;
                } else {
                    // A line that fits widens the result to the widest line seen so far and adds
                    // one font height.
                    maxWidth = Math.max(maxWidth, lineWidth);
                    totalHeight = totalHeight + fm.getHeight();
                }

                lastIndex = index;
                index = info.indexOf('\n', lastIndex + 1);
            }

            // last line
            lineWidth = fm.stringWidth(info.substring(info.startsWith("\n", lastIndex) ? lastIndex + 1 : lastIndex));
            if (SystemUtil.isMacOsX()) {
                lineWidth = lineWidth + 4;
            }
            if (lineWidth > wrapWidth) {
                maxWidth = wrapWidth;
                int lines = (int) Math.ceil(lineWidth / (wrapWidth - 40.0));
                totalHeight = totalHeight + fm.getHeight() * lines;
            } else {
                maxWidth = Math.max(maxWidth, lineWidth);
                totalHeight = totalHeight + fm.getHeight();
            }

            // Border insets and then text margins are added on both axes, so the size covers the
            // component's padding.
            Insets insets = comp.getInsets();
            if (insets != null) {
                maxWidth = maxWidth + insets.left + insets.right;
                totalHeight = totalHeight + insets.top + insets.bottom;
            }
            insets = comp.getMargin();
            if (insets != null) {
                maxWidth = maxWidth + insets.left + insets.right;
                totalHeight = totalHeight + insets.top + insets.bottom;
            }

            comp.setPreferredSize(new Dimension(maxWidth, totalHeight));
        } catch (Exception e) {
            // Any exception, such as a null info string, falls back to the caller's default size.
            comp.setPreferredSize(defaultDim);
        }
    }
}
