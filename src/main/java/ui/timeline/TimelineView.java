/*
 * Draws a horizontally scrolling row of tick marks, one per model entry, with a pointer and number
 * label over the selected entry. Each entry gets a fixed x in timeline coordinates, fadeWidth plus
 * index times entrySpacing, and painting subtracts scrollOffset to place it on screen. The view
 * keeps its own selectedIndex, which the mouse and key handlers change during interaction and
 * later copy into the model; model changes flow back through ModelChangeHandler. Painting also
 * rebuilds the pointer polygon and label bounds that the mouse handlers hit-test. The scroll tasks
 * run on their own threads and call scrollBy.
 */
package ui.timeline;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import app.util.ScaleManager;

/**
 * A visual array of ticks that represents a timeline.
 */
public class TimelineView extends JComponent {

    /**
     * A ChangeEvent that will be used to notify listeners when the
     * selected index changes.
     */
    protected transient ChangeEvent changeEvent = null;

    /**
     * The listenerList that will be used to keep track of listeners interested
     * in change notification
     */
    private EventListenerList listenerList = new EventListenerList();


    private static final Color backgroundTop = new Color(73, 78, 81);
    private static final Color backgroundBottom = new Color(44, 47, 49);
    public static Color highlightColor = new Color(136,233,255);
    private static Color edgeShadow = new Color(0, 0, 0, 178);
    private static Color fadeShadow = new Color(0, 0, 0, 204);
    private static Color clearColor = new Color(0, 0, 0, 0);
    /**
     * Width of the shaded bands at the left and right edges; also the left padding before the
     * first entry and the zone where a drag autoscrolls.
     */
    final static int fadeWidth = ScaleManager.getInstance().scaleInt(30);
    private static final int fadeHeight = ScaleManager.getInstance().scaleInt(3);
    private static final int longTickHeight = ScaleManager.getInstance().scaleInt(22);
    private static final int mediumTickHeight = ScaleManager.getInstance().scaleInt(15);
    private static final int shortTickHeight = ScaleManager.getInstance().scaleInt(7);
    private static final int bottomMargin = ScaleManager.getInstance().scaleInt(15);
    private static final int pointerWidth = ScaleManager.getInstance().scaleInt(6);
    /**
     * Height of the pointer triangle; the label's top sits at this y.
     */
    private static final int labelY = ScaleManager.getInstance().scaleInt(13);
    private static final int arrowLength = ScaleManager.getInstance().scaleInt(8);
    private static final int arrowWidth = ScaleManager.getInstance().scaleInt(6);

    TimelineModel model;
    /**
     * One PositionedEntry per model entry, in model order, with positions increasing by
     * entrySpacing.
     */
    private ArrayList<PositionedEntry> entries;
    private int entrySpacing = ScaleManager.getInstance().scaleInt(10);
    /**
     * Pixels scrolled from the left, kept within 0..maxScrollOffset by clampScroll.
     */
    int scrollOffset;
    /**
     * Scroll at which the last entry sits fadeWidth from the right edge. It is negative when all
     * entries fit, and clampScroll then holds the scroll at 0.
     */
    int maxScrollOffset;

    private Color tickColor = new Color(96, 96, 96);
    private Font tickFont;

    private String datePattern = "MMM d, yyyy";
    private SimpleDateFormat dateFormat;

    private final static long MILLIS_PER_DAY = (1000 * 60 * 60 * 24);

    /**
     * Screen shapes of the label and pointer from the last paint; the mouse handlers hit-test
     * them, and both are null before the first paint.
     */
    Rectangle labelBounds;
    Polygon pointer;
    private Font labelFont;
    boolean dragging = false;
    /**
     * Mouse x minus the pointer's screen x at press time, so the pointer keeps the spot it was
     * grabbed by while dragged.
     */
    int dragOffset = 0;
    /**
     * Per-step scroll amount that DragScrollTask applies; negative scrolls left and zero holds
     * still.
     */
    int dragVelocity = 0;
    /**
     * Latest mouse position during a press or drag; cleared on release.
     */
    Point dragPoint = null;
    /**
     * The view's selection, which can run ahead of the model's during a drag or arrow-key
     * navigation.
     */
    private int selectedIndex = 0;

    public TimelineView(TimelineModel model) {
        addComponentListener(new ResizeHandler(this));
        dateFormat = new SimpleDateFormat(datePattern);
        tickFont = ScaleManager.getInstance().scaleFontDefault(new Font(UIManager.getFont("Label.font").getName(), Font.PLAIN, 11));
        labelFont = ScaleManager.getInstance().scaleFontDefault(new Font(UIManager.getFont("Label.font").getName(), Font.BOLD, 16));
        // setModel builds the entries and calls updateScrollBounds; ResizeHandler recomputes the
        // bound again once the view has a real width.
        setModel(model);
        setFocusable(true);
        installListeners();
    }

    public void setDatePattern(String pattern) {
        datePattern = pattern;
        dateFormat = new SimpleDateFormat(datePattern);
        repaint();
    }

    /**
     * Registers a ModelChangeHandler, rebuilds the positioned entries and resets the scroll.
     * Example: if fadeWidth is 30 and entrySpacing is 10, entries land at 30, 40, 50 and so on.
     */
    void setModel(TimelineModel model1) {
        model = model1;
        model.addChangeListener(new ModelChangeHandler(this));
        entries = new ArrayList<>();
        int pos = fadeWidth;
        for (int i = 0, count = model.getEntryCount(); i < count; i++) {
            entries.add(new PositionedEntry(this, model.getEntry(i), pos));
            pos += entrySpacing;
        }
        scrollOffset = 0;
        updateScrollBounds();
    }

    /**
     * maxScrollOffset = last position - width + fadeWidth. Example: 100 entries from 30 to 1020 in
     * a 500 px view give 1020 - 500 + 30 = 550. Needs at least one entry for get(size - 1).
     */
    protected void updateScrollBounds() {
        if (entries != null) {
            maxScrollOffset = entries.get(entries.size() - 1).position - getWidth() + fadeWidth;
            clampScroll(scrollOffset);
            repaint();
        }
    }

    public int getEntrySpacing() {
        return entrySpacing;
    }

    private void installListeners() {
        addFocusListener(new FocusRepaintHandler(this));

        addMouseListener(new MousePressHandler(this));

        addMouseMotionListener(new MouseDragHandler(this));

        addKeyListener(new KeyNavigationHandler(this));
    }

    /**
     * Zero is ignored. During a drag the pointer stays under the mouse while the ticks move
     * beneath it, so the selection is recomputed from the same screen x.
     */
    void scrollBy(int change) {
        if (change != 0) {
            clampScroll(scrollOffset + change);
            if (dragging && dragPoint != null) {
                setSelectedIndex(findIndexAt(dragPoint.x, dragOffset), false);
            }
            repaint();
        }
    }

    /**
     * Acts only when the pointer tip lies in a fade band. It sleeps one second on the calling
     * thread before starting AutoScrollTask, and an interrupt during the sleep skips the scroll.
     */
    final void autoScrollIfNeeded() {
        if (pointer != null) {
            int pointX = pointer.xpoints[2];
            if (pointX < fadeWidth || pointX > getWidth() - fadeWidth) {
                try {
                    Thread.sleep(1000);
                    new Thread(new AutoScrollTask(this)).start();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * The upper bound is applied first, so a negative maxScrollOffset still yields 0.
     */
    private void clampScroll(int amt) {
        scrollOffset = Math.min(amt, maxScrollOffset);
        scrollOffset = Math.max(0, scrollOffset);
    }

    /**
     * Picks the first tick at or right of the pointer's screen x (clickX - dragOffset) by adding
     * entrySpacing - 1, then taking the entry before the first tick beyond that. Example: spacing
     * 10, scroll 0, ticks at 30, 40, 50, 60; pointer x 41 gives 50, the first tick beyond is 60 at
     * i 3, so index 2 (tick 50). A pointer left of the first tick gives 0; past the last tick it
     * gives the last index.
     */
    int findIndexAt(int clickX, int dragOffset) {
        int index = getSelectedIndex();
        int clickTargetX = clickX - dragOffset + entrySpacing - 1;
        int i, count = entries.size();
        for (i = 0; i < count; i++) {
            if (clickTargetX < entries.get(i).position - scrollOffset) {
                index = Math.max(i - 1, 0);
                break;
            }
        }
        if (i == count) {
            index = count - 1;
        }
        return index;
    }

    /**
     * Uses the view's selection, not the model's.
     */
    final PositionedEntry selectedEntry() {
        return entries.get(getSelectedIndex());
    }

    /**
     * Order matters: ticks first, then the pointer and label on top, then the edge fades over
     * both.
     */
    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        g2.setPaint(new GradientPaint(0, 0, backgroundTop,
                0, getHeight(), backgroundBottom));
        g2.fillRect(0, 0, getWidth(), getHeight());

        paintTicks(g2);

        paintPointer(g2);

        paintEdgeFades(g2);
    }

    private void paintPointer(Graphics2D g2) {
        // -1 means no drag position was set. A drag position is clamped to 0 or more, so the
        // fallback to the tick's x runs only outside a drag.
        int pointerX = -1;
        PositionedEntry entry = selectedEntry();
        if (dragging && dragPoint != null) {
            // While dragging, the pointer follows the mouse smoothly, clamped to 0..width, instead
            // of snapping to ticks.
            pointerX = Math.max(dragPoint.x - dragOffset, 0);
            pointerX = Math.min(getWidth(), pointerX);
        }
        if (pointerX < 0) {
            pointerX = entry.position - scrollOffset;
        }

        // Rebuilt on every paint; its third point, the tip, is what autoScrollIfNeeded and
        // AutoScrollTask read as xpoints[2].
        pointer = new Polygon();
        pointer.addPoint(pointerX - pointerWidth / 2, 0);
        pointer.addPoint(pointerX + pointerWidth / 2, 0);
        pointer.addPoint(pointerX, labelY);

        g2.setColor(highlightColor);
        g2.fill(pointer);


        FontMetrics fontMetrics = getFontMetrics(labelFont);
        Rectangle2D stringBounds
                = fontMetrics.getStringBounds(String.valueOf(entry.getNumber()), g2);

        // The label is centered horizontally on the pointer and starts at the tip's y.
        labelBounds
                = new Rectangle(pointerX - (int) (stringBounds.getWidth() / 2),
                labelY,
                (int) stringBounds.getWidth(),
                (int) stringBounds.getHeight());
        g2.setFont(labelFont);
        // Baseline = top + height - descent, so the text sits inside labelBounds.
        g2.drawString(String.valueOf(entry.getNumber()),
                labelBounds.x, labelBounds.y + (int) stringBounds.getHeight() - fontMetrics.getDescent());

        // Arrows flank the label only while focused, matching the arrow-key navigation;
        // FocusRepaintHandler repaints on focus changes so they appear and disappear.
        if (hasFocus()) {
            Polygon left = new Polygon();
            left.addPoint(labelBounds.x - 2 - arrowLength, labelBounds.y + labelBounds.height / 2);
            left.addPoint(labelBounds.x - 2, labelBounds.y + labelBounds.height / 2 - arrowWidth / 2);
            left.addPoint(labelBounds.x - 2, labelBounds.y + labelBounds.height / 2 + arrowWidth / 2);
            Polygon right = new Polygon();
            right.addPoint(labelBounds.x + labelBounds.width + 2 + arrowLength, labelBounds.y + labelBounds.height / 2);
            right.addPoint(labelBounds.x + labelBounds.width + 2, labelBounds.y + labelBounds.height / 2 - arrowWidth / 2);
            right.addPoint(labelBounds.x + labelBounds.width + 2, labelBounds.y + labelBounds.height / 2 + arrowWidth / 2);
            g2.fill(left);
            g2.fill(right);
        }
    }

    private void paintTicks(Graphics2D g2) {
        g2.setColor(tickColor);
        g2.drawLine(0, getHeight() - bottomMargin, getWidth(),
                getHeight() - bottomMargin);

        // Visible range in timeline coordinates is scrollOffset to width + scrollOffset; positions
        // increase with index, so the loop stops at the first entry past the right edge.
        int rightEdge = getWidth() + scrollOffset;
        for (int i = 0, count = entries.size(); i < count; i++) {
            PositionedEntry entry = entries.get(i);
            if (scrollOffset < entry.position && entry.position < rightEdge) {
                int top = getHeight() - bottomMargin - shortTickHeight;
                String dateLabel = null;
                // Counted by index: every 25th entry gets a long tick and a date label, every 5th
                // a medium tick, the rest a short tick. Example: index 50 is long and labelled, 55
                // is medium.
                if (i % 25 == 0) {
                    top = getHeight() - bottomMargin - longTickHeight;
                    dateLabel = formatDate(entry.getTime(), dateFormat);
                } else if (i % 5 == 0) {
                    top = getHeight() - bottomMargin - mediumTickHeight;
                }

                int x = entry.position - scrollOffset;
                g2.drawLine(x, top, x, getHeight() - bottomMargin);

                if (dateLabel != null) {
                    g2.setFont(tickFont);
                    g2.drawString(dateLabel,
                            (int) (x - getFontMetrics(tickFont).getStringBounds(dateLabel, g2).getWidth() / 2),
                            getHeight() - ScaleManager.getInstance().scaleInt(4));
                }
            } else if (entry.position > rightEdge) {
                break;
            }
        }
    }

    private void paintEdgeFades(Graphics2D g2) {
        // Each side band fades from fadeShadow at the edge to transparent over fadeWidth, dimming
        // ticks near the edges; the right band is one pixel wider.
        g2.setPaint(new GradientPaint(0, 0, fadeShadow,
                fadeWidth, 0, clearColor));
        g2.fillRect(0, 0, fadeWidth, getHeight());

        g2.setPaint(new GradientPaint(getWidth(), 0, fadeShadow,
                getWidth() - fadeWidth - 1, 0, clearColor));
        g2.fillRect(getWidth() - fadeWidth - 1, 0, fadeWidth + 1, getHeight());

        // Thin shadows along the top and bottom edges, fadeHeight tall.
        g2.setPaint(new GradientPaint(0, 0, edgeShadow,
                0, fadeHeight, clearColor));
        g2.fillRect(0, 0, getWidth(), fadeHeight);

        g2.setPaint(new GradientPaint(0, getHeight(), edgeShadow,
                0, getHeight() - fadeHeight - 1, clearColor));
        g2.fillRect(0, getHeight() - fadeHeight - 1, getWidth(), fadeHeight + 1);
    }

    /**
     * Both calendars are cut to local midnight. Dates after midnight 11 days ago get relative
     * labels, and others use defaultFormat. Example: an entry from yesterday at 18:00 gives a
     * whole-day difference of 1, so "1 day ago". A date exactly 11 days back fails the strict
     * compare and is formatted.
     */
    public static String formatDate(Date time, DateFormat defaultFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -11);
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(time);
        dateCal.clear(Calendar.MILLISECOND);
        dateCal.clear(Calendar.SECOND);
        dateCal.clear(Calendar.MINUTE);
        dateCal.set(Calendar.HOUR_OF_DAY, 0);
        String dateLabel;
        if (calendar.compareTo(dateCal) < 0) {
            // Moves the calendar back to today at midnight before measuring the whole-day
            // difference.
            calendar.add(Calendar.DAY_OF_MONTH, 11);

            long diff = ((calendar.getTimeInMillis() - dateCal.getTimeInMillis()) / MILLIS_PER_DAY);
            if (diff == 0) {
                dateLabel = "Today";
            } else {
                if (diff == 1) {
                    dateLabel = "1 day ago";
                } else {
                    dateLabel = diff + " days ago";
                }
            }
        } else {
            dateLabel = defaultFormat.format(time);
        }
        return dateLabel;
    }

    /**
     * Goes through the model, so the view updates through ModelChangeHandler; the model ignores
     * out-of-range indexes.
     */
    public void selectIndex(int index) {
        model.setSelectedIndex(index);
    }

    /**
     * Does nothing when the index is unchanged; callers syncing from the model pass false so the
     * view's listeners are not fired.
     */
    void setSelectedIndex(int index, boolean notify) {
        if (selectedIndex != index) {
            selectedIndex = index;
            if (notify) {
                fireStateChanged();
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Reads the model's entry at the view's index, which can differ from the model's own selection
     * during a drag.
     */
    public int getSelectedNumber(){
    	int index=getSelectedIndex();
    	return model.getEntry(index).getNumber();
    }

    /**
     * Adds a ChangeListener to the timeline.
     *
     * @param l the listener to be added
     */
    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    /**
     * Removes a ChangeListener from the timeline.
     *
     * @param l the listener to be removed
     */
    public void removeChangeListener(ChangeListener l) {
        listenerList.remove(ChangeListener.class, l);
    }

    /**
     * Returns an array of all the <code>ChangeListener</code>s added
     * to this timeline with addChangeListener().
     *
     * @return all of the <code>ChangeListener</code>s added or an empty
     * array if no listeners have been added
     */
    public ChangeListener[] getChangeListeners() {
        return listenerList.getListeners(ChangeListener.class);
    }

    /**
     * Run each ChangeListener's stateChanged() method.
     *
     * @see EventListenerList
     */
    protected void fireStateChanged() {
        // The array alternates listener class and instance, hence the step of 2 from the end; one
        // ChangeEvent is created lazily and reused.
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
            }
        }
    }

    /**
     * Screen x of the selected tick after scrolling; it falls outside 0..width when the selection
     * is scrolled out of view.
     */
    public int getSelectedEntryX() {
        return selectedEntry().position - scrollOffset;
    }
}
