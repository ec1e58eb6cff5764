/*
 * Single-line text field that keeps an unscaled font and a scale factor and shows the product of
 * the two. It records the screen rectangle of each line so that hit testing and the optional
 * background fill follow the text rather than the whole component. Setting bounds or laying out
 * recomputes those rectangles, which paint, contains and getLineBounds then read as copies. Every
 * state change runs between beginUpdate and endUpdate on the shared guard. A rebuild listener
 * calls refreshLayout and onRebuild to reapply the scaled font.
 */
package app.richtext;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

import uiwidgets.htmltextpane.RebuildDescriptionEditor;

/** {@link ShapedTextPane}的单行版本，可按缩放因子调整字体并按行填充底色，不支持轮廓化。*/
public class ShapedTextField
extends JTextField
implements HighlightStyle
{
    /**
     * Receives every suspend/resume pair and is told about each document swap and text
     * replacement.
     */
    private final TextUndoManager guard = new TextUndoManager(this);

    private Font font;
    private double scale;
    private boolean filledBackground;
    /**
     * Line rectangles stored from the last line to the first. The list is null until the first
     * recompute and is replaced whole, never edited in place.
     */
    private ArrayList<Rectangle> lineBounds;
    private RebuildDescriptionEditor rebuildListener;

    public ShapedTextField() {
        this(null);
    }

    public ShapedTextField(String text) {
        super(text);

        // Transparent, borderless
        setOpaque(false);
        setBorder(null);

        // Foreground, Caret
        setForeground(FOREGROUND);
        setCaretColor(CARET_COLOR);

        // Font
        font = UIManager.getFont("TextField.font");
        scale = 1;

        // Misc
        filledBackground = false;

        refreshLayout();

        // Rebuild Listener
        this.rebuildListener = new TextFieldRebuildListener(this);
        rebuildListener.setTextComponent(this);
    }

    /** 重建完成后的挂接点，供子类覆写。*/
    public void onRebuild() {
        // Default impl do nothing
    }

    public void setUpdating(boolean update) {
        guard.setEnabled(update);
    }

    public boolean isUpdating() {
        return guard.isEnabled();
    }

    public void flushUpdate() {
        // The null checks matter because an overridable method that runs during superclass
        // construction sees this field before its initializer has assigned it.
        if (guard != null) guard.discardEdits();
    }

    /** 开始一组更新。*/
    public void beginUpdate() {
        if (guard != null) guard.suspend();
    }

    /** 结束一组更新。*/
    public void endUpdate() {
        if (guard != null) guard.resume();
    }

    @Override
    public void setDocument(Document doc) {
        // Swap out the document
        final Document prev = getDocument();
        super.setDocument(doc);

        // Notify the guard of the document change
        if (guard != null) {
            guard.updateDocumentFilter(prev, doc);
        }
    }

    @Override
    public void setText(String text) {
        setPlainText(text);
        flushUpdate();
    }

    /** 直接设置文本，不调用{@link #flushUpdate}。参阅{@link #setText}。*/
    public final void setPlainText(String text) {
        super.setText(text);
    }

    @Override
    public void setFont(Font font) {
        applyFont(font);
    }

    /** 设置未缩放的字体，实际显示的字号再乘以缩放因子。*/
    public void applyFont(Font font) {
        // fontsEqual treats two nulls as equal and one null as different, so setting the same font
        // again does no work.
        if (!fontsEqual(this.font, font)) {
            this.font = font;
            applyFontToField();
        }
    }

    /** 返回未缩放的字体。*/
    public Font getStoredFont() {
        return this.font;
    }

    private void applyFontToField() {
        try {
            beginUpdate();
            // prepare
            final Font font = getStoredFont();
            final double scale = getScale();

            // Let the preferred size be recomputed
            setPreferredSize(null);

            // Apply scaled font
            super.setFont(font.deriveFont((float) (font.getSize2D() * scale)));
        } finally {
            endUpdate();
        }
    }

    /** 返回缩放因子下限阈值。*/
    protected double getMinScale() {
        return 0.5;
    }

    /** 返回默认的缩放因子。*/
    protected double getDefaultScale() {
        return 1.0;
    }

    /** 设置缩放因子；若{@code scale}不大于{@link #getMinScale()}，则改用{@link #getDefaultScale()}。*/
    public void setScale(double scale) {
        try {
            beginUpdate();
            // A value at the floor itself is also rejected: setScale(0.5) yields 1.0, while
            // setScale(0.6) keeps 0.6.
            if (scale <= getMinScale()) {
                applyScale(getDefaultScale());
            } else  {
                applyScale(scale);
            }
        } finally {
            endUpdate();
        }
    }

    /** 直接设置缩放因子，不做下限检查。*/
    public void applyScale(double scale) {
        // Compares doubles exactly, so only a change in value triggers a relayout.
        if (this.scale != scale) {
            this.scale = scale;
            refreshLayout();
        }
    }

    /** 返回当前缩放因子。*/
    public double getScale() {
        return this.scale;
    }

    /**
     * Package-private so that TextFieldRebuildListener can reapply the scaled font after a
     * rebuild.
     */
    final void refreshLayout() {
        try {
            beginUpdate();
            applyFontToField();
        } finally {
            endUpdate();
        }
    }

    /** 设置是否在行区域填充底色。*/
    public void setFilledBackground(boolean filled) {
        if (filledBackground != filled) {
            filledBackground = filled;
            repaintFill();
        }
    }

    /** 返回是否在行区域填充底色。*/
    public boolean isFilledBackground() {
        return this.filledBackground;
    }

    private void repaintFill() {
        try {
            beginUpdate();
            repaint();
        } finally {
            endUpdate();
        }
    }

    private boolean fontsEqual(Font f1, Font f2) {
        if (f1 == f2) return true;
        else if (null != f1 && f2 != null) {
            return f1.equals(f2);
        } else return false;
    }

    /** 设置边界；横向超出容器宽度 (容差2像素) 时在行区域填充底色。*/
    public void placeWithin(int x, int y, int width, int height, int containerWidth)
    {
        setBounds(x, y, width, height);
        // Only the horizontal overflow is checked. Example: x = 90 and width = 15 in a 100-wide
        // container give 105 > 102, so the fill is switched on.
        if (x + width > containerWidth + 2) {
            setFilledBackground(true);
        } else {
            setFilledBackground(false);
        }
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Line rectangles depend on the component's geometry, so any change of bounds recomputes
        // them.
        this.recomputeLineBounds();
    }

    @Override
    public void doLayout() {
        super.doLayout();
        this.recomputeLineBounds();
    }

    private void recomputeLineBounds() {
        final ArrayList<Rectangle> newBounds = new ArrayList();
        final Document doc = getDocument();
        final Element rootElement = doc.getDefaultRootElement();

        final int count = rootElement.getElementCount();
        // Walking from the last line down means the stored list is in descending line order, and
        // getLineBounds relies on that.
        for (int line = count - 1; line >= 0; --line) {
            try {
                final Element lineElement = rootElement.getElement(line);
                final Rectangle bounds =                    // first to node-end
                    this.modelToView(lineElement.getStartOffset());
                // Each rectangle is the union of the caret rectangles at the line's first and last
                // character positions. A null from modelToView throws a NullPointerException here,
                // which is caught, and that line is left out.
                bounds.add(this.modelToView(lineElement.getEndOffset() - 1));
                newBounds.add(bounds);
            } catch(NullPointerException|BadLocationException ex) {}
        }
        // 计算完成后再整体替换
        lineBounds = newBounds;
    }

    private ArrayList<Rectangle> copyLineBounds() {
        // Reads the field once and copies each Rectangle, so callers may shift or widen the result
        // without touching the stored list.
        final ArrayList<Rectangle> bounds = lineBounds;
        final ArrayList<Rectangle> result;
        if (null != bounds) {
            result = new ArrayList(bounds.size());
            for (final Rectangle bound : bounds) {
                result.add(new Rectangle(bound));
            }
        } else {
            result = null;
        }
        return result;
    }

    /** 返回各行包覆矩形的副本；{@code ascending}为真时按行号升序，否则按行号降序。*/
    public ArrayList<Rectangle> getLineBounds(final boolean ascending) {
        final ArrayList<Rectangle> unordered = copyLineBounds();
        final ArrayList<Rectangle> ordered;
        if (ascending) {
            if (unordered != null) {
                ordered = new ArrayList(unordered.size());
                // Reversing the stored descending list gives ascending order. Example: stored
                // lines [2, 1, 0] come back as [0, 1, 2].
                for (int index = unordered.size() - 1; index >= 0; --index) {
                    ordered.add(unordered.get(index));
                }
            } else {
                ordered = null;
            }
        } else {
            ordered = unordered;
        }
        return ordered;
    }

    /** 非不透明时，仅当点落在左右各扩展10像素的行包覆矩形内才算包含。*/
    @Override
    public boolean contains(int x, int y) {
        // The constructor turns opacity off, so by default hits count only near the text. An empty
        // or not yet computed list means no point is contained.
        if (!isOpaque()) {
            final ArrayList<Rectangle> bounds = copyLineBounds();
            if (null != bounds) {
                for (final Rectangle bound : bounds) {
                    // Widens each line by 10 pixels on both sides. Example: x = 5 and width 50
                    // test the range from −5 to 65.
                    bound.x -= 10;
                    bound.width += 20;
                    if (bound.contains(x, y)) return true;
                }
            }
            return false;
        } else {
            return super.contains(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        // The fill is drawn before super.paint so the text lands on top, and the finally block
        // puts back the caller's colour.
        if (isFilledBackground()) {
            final Color color = g.getColor();
            try {
                g.setColor(getBackground());
                final ArrayList<Rectangle> bounds = copyLineBounds();
                if (bounds != null) {
                    for (Rectangle bound : bounds) {
                        g.fillRect(bound.x, bound.y, bound.width, bound.height);
                    }
                }
            } finally {
                g.setColor(color);
            }
        }
        super.paint(g);
    }
}
