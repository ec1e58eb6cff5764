/*
 * Keeps the link state for one host text component. highlightLinks finds every occurrence of each
 * rule's text, marks it with a highlight whose painter draws nothing, and records a LinkSpan
 * carrying the rule's url. buildRuns later reads those highlights back and makes one TextRun per
 * character, with position, baseline and color, for the host to paint. The one mouse listener uses
 * links and findLink for cursor changes and clicks, and openLink launches the browser. setHost
 * must be called with a non-null host before the other methods, which read host directly.
 */
package app.textlink;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.plaf.TextUI;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import app.browser.BrowserLauncher;
import app.ui3.ComponentUtils;
import app.util.Log;

/**
 * Highlights links.
 */
public class TextLinkHighlighter {
// ------------------------------------------------------------------------------------------------
    private LinkHost host;
    /**
     * Null until the first highlightLinks call, then replaced as a whole array each time.
     */
    LinkSpan[] links;

    /**
     * One instance, so setHost removes exactly the listener it added.
     */
    private LinkMouseListener mouseListener = new LinkMouseListener(this);
// ------------------------------------------------------------------------------------------------

    /**
     * Sets the host text component.
     * @param newHost the host component.
     */
    void setHost(LinkHost newHost) {
        // Passing the current host again does nothing, so the listener is never added twice.
        if (this.host != newHost) {
            if (this.host != null) {
                JTextComponent tc = this.host.getTextComponent();
                tc.removeMouseListener(this.mouseListener);
                tc.removeMouseMotionListener(this.mouseListener);
            }

            this.host = newHost;

            JTextComponent tc = newHost.getTextComponent();
            tc.addMouseListener(this.mouseListener);
            tc.addMouseMotionListener(this.mouseListener);
        }
    }

    // ----

    /**
     * Activates the given link.
     * @param span the link span.
     * @param parentComp the parent comp.
     */
    protected void openLink(LinkSpan span, Component parentComp) {
        String texturl = span.url;

        try {
            // If the launch fails for any reason, the url is shown in a focusable text area inside
            // a message dialog instead.
            BrowserLauncher.open(texturl);
        }
        catch (Exception err) {
            Log.warn("Cannot open browser: " + err);

            JTextArea ta = ComponentUtils.newTextArea(texturl);
            ta.setFocusable(true);
            ta.setOpaque(true);

            JPanel msgPanel = new JPanel(new BorderLayout());
            msgPanel.setPreferredSize(new Dimension(400, 150));
            msgPanel.add(new JLabel("Please visit at:"), BorderLayout.NORTH);
            msgPanel.add(new JScrollPane(ta), BorderLayout.CENTER);

            // The dialog is parented to the root window of the clicked component.
            Component parent = SwingUtilities.getRoot(parentComp);
            JOptionPane.showMessageDialog(parent, msgPanel);
        }
    }

    /**
     * Returns the target link from cursor position.
     * @param cursorPos the cursor position.
     * @return the link or null if not found.
     */
    LinkSpan findLink(Point cursorPos) {
        LinkSpan[] linkSpans = this.links;
        int ln = (linkSpans == null ? 0 : linkSpans.length);
        if (ln > 0) {
            JTextComponent tc = this.host.getTextComponent();

            TextUI ui = tc.getUI();

            // Determines the cursor character index.
            int charIdx = ui.viewToModel(tc, cursorPos);

            for (int n = 0; n < ln; ++n) {
                LinkSpan span = linkSpans[n];
                // Both span ends count as inside, so the index just after the last link character
                // still matches.
                if (span.start <= charIdx && span.end >= charIdx) {
                    try {
                        // A point beside or below the text can map to the span's end index; a
                        // point lower than and right of the end position is skipped. E.g. end at
                        // (80, 0) and a point at (120, 20) moves on to the next span.
                        Rectangle endRect = ui.modelToView(tc, span.end);
                        if (cursorPos.y > endRect.y && endRect.x < cursorPos.x) {
                            continue;
                        }
                    }
                    catch (Exception err) {}

                    // If the end position can't be computed, the span still counts as a hit. The
                    // first match in array order wins.
                    return span;
                }
            }
        }

        return null;
    }

    /**
     * Sets the link patterns to highlight.
     * @param linkRules the patterns.
     */
    public void highlightLinks(LinkRule[] linkRules) {
        JTextComponent tc = this.host.getTextComponent();

        Highlighter hl = tc.getHighlighter();

        Highlighter.Highlight[] highlights = hl.getHighlights();
        int hln = (highlights == null ? 0 : highlights.length);
        for (int n = 0; n < hln; ++n) {
            Highlighter.Highlight hlt = highlights[n];
            // Only link highlights are removed, so other highlights stay in place.
            if (hlt.getPainter() instanceof LinkHighlightPainter) {
                hl.removeHighlight(hlt);
            }
        }

        Collection<LinkSpan> linkSpanBuff = new ArrayList<LinkSpan>();

        String textContent = tc.getText();
        int texturaln = (linkRules == null ? 0 : linkRules.length);
        // Spans are stored by rule, then by position, so when occurrences overlap, findLink
        // prefers the earlier rule.
        for (int n = 0; n < texturaln; ++n) {
            LinkRule rule = linkRules[n];
            // Null or empty text is skipped, which also keeps indexOf from matching at every index
            // without end.
            if (rule.text != null && rule.text.length() != 0) {
                int index = textContent.indexOf(rule.text);
                while (index > -1) {
                    try {
                        int startChar = index;
                        int endChar = startChar + rule.text.length();

                        // The highlight is added before the span, so if addHighlight throws, that
                        // occurrence gets no span either.
                        hl.addHighlight(startChar, endChar, new LinkHighlightPainter());

                        linkSpanBuff.add(new LinkSpan(startChar, endChar, rule.url));
                    }
                    catch (Exception err) {}

                    // The search restarts one character after the match start, so overlapping
                    // matches count; e.g. "aa" in "aaa" matches at 0 and 1.
                    index = textContent.indexOf(rule.text, index + 1);
                }
            }
        }

        LinkSpan[] linkSpans = new LinkSpan[linkSpanBuff.size()];
        linkSpanBuff.toArray(linkSpans);

        // links is replaced in one assignment, after the new array is complete.
        this.links = linkSpans;
    }

    /**
     * Builds the runs to be painted when rendering the text.
     * @return the text runs list.
     */
    TextRun[] buildRuns() {
        Collection<TextRun> textRunBuff = new ArrayList<TextRun>();

        LinkHost link = this.host;

        JTextComponent tc = link.getTextComponent();

        Color linkColor = new Color(0x006CAF);

        Color selColor = tc.getSelectedTextColor();
        if (selColor == null) {
            selColor = Color.WHITE;
        }
        // When the selected-text color has more red or green than the link color, its blue is
        // replaced by the link's blue; e.g. white (255,255,255) becomes (255,255,175).
        if (linkColor.getRed() < selColor.getRed() || linkColor.getGreen() < selColor.getGreen()) {
            selColor = new Color(selColor.getRed(), selColor.getGreen(), linkColor.getBlue());
        }

        int selStart = tc.getSelectionStart();
        int selEnd = tc.getSelectionEnd();

        // Runs are built from the highlighter's link highlights, not from the links array.
        Highlighter.Highlight[] highlights = tc.getHighlighter().getHighlights();
        int hln = (highlights == null ? 0 : highlights.length);
        for (int n = 0; n < hln; ++n) {
            // Each highlight has its own try, so a failure only drops that highlight's remaining
            // runs.
            try {
                Highlighter.Highlight highlight = highlights[n];

                Highlighter.HighlightPainter hlPainter = highlight.getPainter();
                if (hlPainter instanceof LinkHighlightPainter) {
                    int startChar = highlight.getStartOffset();
                    int endChar = highlight.getEndOffset();

                    // A highlight spanning 0 to 0 is stretched over the whole text.
                    if (startChar == 0 && endChar == 0) {
                        endChar = tc.getText().length();
                    }

                    boolean checkedSelection = false;

                    Font font = tc.getFont();

                    FontMetrics fmetrics = tc.getFontMetrics(font);

                    String linkStr = tc.getText(startChar, endChar - startChar);

                    TextUI ui = tc.getUI();

                    char[] chars = linkStr.toCharArray();
                    // One string per character, so each character is placed on its own by
                    // modelToView, and runs follow line breaks.
                    String[] words = new String[chars.length];
                    for (int i = 0; i < words.length; ++i) {
                        words[i] = String.valueOf(chars[i]);
                    }

                    int wln = (words == null ? 0 : words.length);
                    int currentChar = startChar;
                    for (int wi = 0; wi < wln; ++wi) {
                        String textRunId = words[wi];

                        int w = fmetrics.stringWidth(textRunId);
                        fmetrics.getHeight();

                        // The character's view rectangle gives the run's top-left corner and
                        // height.
                        Rectangle startr = ui.modelToView(tc, currentChar);

                        int sx = startr.x;
                        int sy = startr.y;
                        // Baseline is the top plus the font ascent; e.g. y 4 with ascent 12 gives
                        // 16.
                        int baseline = sy + fmetrics.getAscent();

                        Color finalColor = linkColor;
                        // The selection is half-open: its start is inclusive and its end
                        // exclusive.
                        boolean selected = (selStart <= currentChar && currentChar < selEnd);
                        if (selected) {
                            // The check runs at most once per highlight, on its first selected
                            // character.
                            if (checkedSelection == false) {
                                checkedSelection = true;
                                try {
                                    Color selectionColor = tc.getSelectionColor();
                                    if (selectionColor != null) {
                                        int ex = sx + w;
                                        int ey = sy + fmetrics.getHeight();

                                        // Renders the plain text off-screen and scans that
                                        // character's area for the exact selection color.
                                        BufferedImage temp = new BufferedImage(ex, ey, BufferedImage.TYPE_3BYTE_BGR);
                                        Graphics tempg = temp.createGraphics();
                                        tempg.setClip(sx, sy, ex, ey);
                                        link.paintText(tempg);
                                        tempg.dispose();

                                        int scSet = selectionColor.getRGB();

                                        boolean found = false;
                                        for (int ix = sx; found == false && ix < ex; ++ix) {
                                            for (int iy = sy; found == false && iy < ey; ++iy) {
                                                if (scSet == temp.getRGB(ix, iy)) {
                                                    found = true;
                                                }
                                            }
                                        }
                                        // The selection is not painted, so selected links keep the link color.
                                        if (found == false) {
                                            // The change to selColor carries over to every later
                                            // highlight in this call.
                                            selColor = linkColor;
                                        }
                                    }
                                }
                                catch (Exception err) {
                                    Log.error(err);
                                }
                            }
                            finalColor = selColor;
                        }

                        // Width is the character's font width, and height comes from the view
                        // rectangle.
                        textRunBuff.add(new TextRun(textRunId, sx, sy, w, startr.height, finalColor, baseline));

                        currentChar += textRunId.length();
                    }
                }
            }
            catch (Exception err) {
                Log.error(err);
            }
        }

        // No link highlights gives an empty array, which the hosts treat the same as null.
        return textRunBuff.toArray(new TextRun[textRunBuff.size()]);
    }
// ------------------------------------------------------------------------------------------------
}
