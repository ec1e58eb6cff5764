/*
 * Multi-line styled text pane that keeps an unscaled font, a scale factor, padding, an optional
 * scaled border decoration and several layout settings, and pushes them into the document and the
 * border. Font and alignment go in as paragraph attributes over the whole document. Tab width,
 * wrapping, vertical placement and colours take effect by briefly swapping the document out and
 * back, which makes the views rebuild. Line rectangles are recomputed on every setBounds and
 * doLayout and drive hit testing, the optional background fill and the outlined drawing. Changes
 * are bracketed by beginUpdate/endUpdate on the shared guard, and a rebuild listener calls
 * refreshAll and onRebuild.
 */
package app.richtext;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.util.ArrayList;

import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import uiwidgets.htmltextpane.RebuildDescriptionEditor;

/** 可按缩放因子调整字体、留白与边框装饰的文本面板，
  * 支持按行填充底色与轮廓化绘制。*/
public abstract class ShapedTextPane 
extends JTextPane 
implements HighlightStyle 
{
    /**
     * The null checks in the methods below cover calls that happen during superclass construction,
     * before this initializer has run.
     */
    private final TextUndoManager guard = new TextUndoManager(this);

    private Font font;
    private double scale;
    private final Insets padding;
    private ScaledBorder decoration;
    private int alignment;
    private int lineSpacing;
    private int tabWidth;
    private boolean wrapping;
    private boolean filledBackground;
    private boolean outlined;
    /**
     * Per-line rectangles in descending line order; null until the first recompute.
     */
    private ArrayList<Rectangle> lineBounds;
    private RebuildDescriptionEditor rebuildListener;

    /** 默认构造。*/
    public ShapedTextPane() {
        // The editor kit is installed first, so the document is the kit's DefaultStyledDocument
        // before any attribute is applied and the StyledDocument casts below hold.
        this(null);
    }

    /** 构造并以指定的{@code text}作为初始内容。*/
    public ShapedTextPane(String text) {
        // EditorKit
        setEditorKit(new ShapedEditorKit(this));

        // Foreground, Caret
        setForeground(FOREGROUND);
        // These calls reach the abstract isHighContrast while this constructor is still running,
        // before a subclass's own field initializers have run.
        setCaretColor(CARET_COLOR);

        // Font
        font = UIManager.getFont("TextArea.font");
        // The font and scale must be set before refreshAll, because applyFontToDocument and
        // updateBorder read both.
        scale = 1;

        // Margin adjustment
        padding = new Insets(0, 0, 0, 0);

        alignment = SwingConstants.LEFT;
        lineSpacing = 1;
        tabWidth = 8;
        wrapping = false;
        filledBackground = false;

        // Refresh document content
        refreshAll();
        applyAlignment();
        reflowLines();
        reflowWrap();

        // Initial width
        setSize(20, getHeight());

        // Text set
        setText(text);

        // Rebuild Listener
        this.rebuildListener = new TextPaneRebuildListener(this);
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
        final Document round = getDocument();
        super.setDocument(doc);

        // Notify the guard of the document change
        if (guard != null) {
            // The old document is read before the swap so the guard can move from it to the new
            // one. reloadDocument relies on this by calling here twice.
            guard.updateDocumentFilter(round, doc);
        }
    }

    @Override
    public void setText(String text) {
        setPlainText(text);
        // setText also calls flushUpdate after the replacement; setPlainText is the variant that
        // skips it.
        flushUpdate();
    }

    /** 直接设置文本，不调用{@link #flushUpdate}。参阅{@link #setText}。*/
    public final void setPlainText(String text) {
        super.setText(text);
    }

    @Override
    public void setFont(Font font) {
        if (!fontsEqual(this.font, font)) {
            this.font = font;
            // Only the unscaled font is stored here. The displayed size lives in the document's
            // attributes, which is why getFont is overridden to return this field.
            applyFontToDocument();
        }
    }

    @Override
    public Font getFont() {
        return this.font;
    }

    private void applyFontToDocument() {
        try {
            beginUpdate();
            // prepare
            final Font font = getFont();
            final double scale = getScale();
            // Attribute set on document
            final SimpleAttributeSet attributes = new SimpleAttributeSet();
            StyleConstants.setFontSize(attributes,
                                       (int) Math.round(font.getSize2D() * scale));
            StyleConstants.setFontFamily(attributes, font.getFamily());
            StyleConstants.setBold(attributes, font.isBold());
            StyleConstants.setItalic(attributes, font.isItalic());
            // Apply attributes to document
            StyledDocument doc = (StyledDocument) this.getDocument();
            if (doc != null) {
                // The range runs to length + 1 to take in the implicit final newline, so the last
                // paragraph is included. Passing false merges these attributes with the existing
                // ones instead of replacing them.
                doc.setParagraphAttributes(0, doc.getLength() + 1, attributes, false);
            }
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
            if (scale <= getMinScale()) {
                // A value at or below the floor falls back to the default. Example: setScale(0.4)
                // applies 1.0.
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
        if (this.scale != scale) {
            this.scale = scale;
            // A new scale touches the font size, the scaled padding and the tab width, so all
            // three are refreshed in that order.
            refreshAll();
        }
    }

    /** 返回当前缩放因子。*/
    public double getScale() {
        return this.scale;
    }

    /**
     * Package-private so that TextPaneRebuildListener can reapply every scale-dependent setting
     * after a rebuild.
     */
    final void refreshAll() {
        try {
            beginUpdate();
            applyFontToDocument();
            updateBorder();
            reflowTabs();
        } finally {
            endUpdate();
        }
    }

    /** 设置顶部留白。*/
    public void setPaddingTop(int top) {
        if (padding.top != top) {
            padding.top = top;
            updateBorder();
        }
    }

    /** 返回当前顶部留白。*/
    public int getPaddingTop() {
        return padding.top;
    }

    /** 设置左部留白。*/
    public void setPaddingLeft(int left) {
        if (padding.left != left) {
            padding.left = left;
            updateBorder();
        }
    }

    /** 返回当前左部留白。*/
    public int getPaddingLeft() {
        return padding.left;
    }

    /** 设置底部留白。*/
    public void setPaddingBottom(int bottom) {
        if (padding.bottom != bottom) {
            padding.bottom = bottom;
            updateBorder();
        }
    }

    /** 返回当前底部留白。*/
    public int getPaddingBottom() {
        return padding.bottom;
    }

    /** 设置右部留白。*/
    public void setPaddingRight(int right) {
        if (padding.right != right) {
            padding.right = right;
            updateBorder();
        }
    }

    /** 返回当前右部留白。*/
    public int getPaddingRight() {
        return padding.right;
    }

    /** 设置边框装饰。*/
    public void setDecoration(ScaledBorder deco) {
        if (decoration != deco) {
            decoration = deco;
            updateBorder();
        }
    }

    /** 返回当前边框装饰。*/
    public ScaledBorder getDecoration() {
        return this.decoration;
    }

    /** 按缩放因子合成留白与边框装饰，并设为组件边框。*/
    private void updateBorder() {
        try {
            beginUpdate();
            // Scale padding
            final double scale = getScale();
            // Each side is rounded on its own. Example: a top padding of 5 at scale 1.5 becomes 8.
            final int px1 = (int) Math.round(getPaddingTop() * scale);
            final int px2 = (int) Math.round(getPaddingLeft() * scale);
            final int px3 = (int) Math.round(getPaddingBottom() * scale);
            final int px4 = (int) Math.round(getPaddingRight() * scale);
            // Produces new border (margin only)
            final EmptyBorder margin = new EmptyBorder(px1, px2, px3, px4);
            // Process decoration
            final ScaledBorder deco = getDecoration();
            if (deco != null) {
                // The decoration's scale is updated before wrapping. It is the outer border and
                // the margin sits inside it, next to the text.
                deco.setScale(scale);
                setBorder(new CompoundBorder(deco, margin));
            } else {
                setBorder(margin);
            }
            // Relayout
            revalidate();
        } finally {
            endUpdate();
        }
    }

    /** 设置段落的水平对齐方式 ({@link SwingConstants#LEFT}、{@link SwingConstants#CENTER}、{@link SwingConstants#RIGHT})。*/
    public void setAlignment(int n) {
        if (alignment != n) {
            alignment = n;
            applyAlignment();
        }
    }

    /** 返回段落的水平对齐方式。*/
    public int getAlignment() {
        return this.alignment;
    }

    /** 将水平对齐方式应用到全部段落。*/
    private void applyAlignment() {
        try {
            beginUpdate();
            // Attribute set on document
            SimpleAttributeSet attributes = new SimpleAttributeSet();
            // Any value other than LEFT, RIGHT or CENTER leaves the set empty, so existing
            // paragraph alignment stays as it is.
            switch (getAlignment()) {
            case SwingConstants.LEFT:
                StyleConstants.setAlignment(attributes, StyleConstants.ALIGN_LEFT); break;
            case SwingConstants.RIGHT:
                StyleConstants.setAlignment(attributes, StyleConstants.ALIGN_RIGHT); break;
            case SwingConstants.CENTER:
                StyleConstants.setAlignment(attributes, StyleConstants.ALIGN_CENTER); break;
            }
            // Apply attributes to document
            StyledDocument doc = (StyledDocument) this.getDocument();
            doc.setParagraphAttributes(0, doc.getLength() + 1, attributes, false);
        } finally {
            endUpdate();
        }
    }

    /** 设置内容在主轴方向上的整体对齐方式
      * ({@link SwingConstants#TOP}、{@link SwingConstants#CENTER}、{@link SwingConstants#BOTTOM})，
      * 由{@link AlignedBoxView}使用。*/
    public void setLineSpacing(int n) {
        if (lineSpacing != n) {
            lineSpacing = n;
            // No attribute carries this value; reloading the document rebuilds the views so that
            // AlignedBoxView reads the new setting.
            reflowLines();
        }
    }

    /** 返回内容在主轴方向上的整体对齐方式。*/
    public int getLineSpacing() {
        return lineSpacing;
    }

    /** 重新加载文档以应用新设置。*/
    private void reflowLines() {
        try {
            beginUpdate();
            reloadDocument();
        } finally {
            endUpdate();
        }
    }

    /** 设置未定义制表位时的制表宽度，以字号的倍数计。*/
    public void setTabWidth(int n) {
        if (tabWidth != n) {
            tabWidth = n;
            // The new width takes effect through a view rebuild, because ShapedParagraphView reads
            // it each time it computes a tab stop.
            reflowTabs();
        }
    }

    /** 返回制表宽度。*/
    public int getTabWidth() {
        return tabWidth;
    }

    /** 重新加载文档以应用新的制表宽度。*/
    private void reflowTabs() {
        try {
            beginUpdate();
            reloadDocument();
        } finally {
            endUpdate();
        }
    }

    /** 控制是否允许折行。*/
    public void setWrapping(boolean wrapping) {
        if (this.wrapping != wrapping) {
            this.wrapping = wrapping;
            // ShapedParagraphView reads isWrapping for its minimum span, so a rebuild is needed
            // for the change to reach the layout.
            reflowWrap();
        }
    }

    /** 返回是否允许折行。*/
    public boolean isWrapping() {
        return this.wrapping;
    }

    /** 重新加载文档以应用折行设置。*/
    private void reflowWrap() {
        try {
            beginUpdate();
            reloadDocument();
        } finally {
            endUpdate();
        }
    }

    /** 设置是否在各行区域填充底色。*/
    public void setFilledBackground(boolean filled) {
        if (filledBackground != filled) {
            filledBackground = filled;
            repaintFill();
        }
    }

    /** 返回是否在各行区域填充底色。*/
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

    /** 设置是否轮廓化：以底色填充左右扩展后的行区域，并描绘灰色轮廓。*/
    public void setOutlined(boolean outlined) {
        if (this.outlined != outlined) {
            this.outlined = outlined;
            repaintOutline();
        }
    }

    /** 返回是否轮廓化。*/
    public boolean isOutlined() {
        return this.outlined;
    }

    private void repaintOutline() {
        try {
            beginUpdate();
            repaint();
        } finally {
            endUpdate();
        }
    }

    /** 设置不透明状态后重绘。*/
    @Override
    public void setOpaque(boolean isOpaque) {
        super.setOpaque(isOpaque);
        repaintOpaque();
    }

    private void repaintOpaque() {
        try {
            beginUpdate();
            repaint();
        } finally {
            endUpdate();
        }
    }

    /** 为真时前景、光标与背景使用固定的高对比度颜色。*/
    protected abstract boolean isHighContrast();

    @Override
    public void setForeground(Color fg) {
        // In high-contrast mode the requested colour is replaced before the comparison, so
        // repeated calls do nothing once black is set.
        if (isHighContrast()) { fg = Color.BLACK; }
        if (!colorsEqual(getForeground(), fg)) {
            super.setForeground(fg);
            reflowForeground();
        }
    }

    private void reflowForeground() {
        try {
            beginUpdate();
            reloadDocument();
        } finally {
            endUpdate();
        }
    }

    @Override
    public void setCaretColor(Color color) {
        if (isHighContrast()) { color = Color.BLACK; }
        if (!colorsEqual(getCaretColor(), color)) {
            super.setCaretColor(color);
            reflowCaret();
        }
    }

    private void reflowCaret() {
        try {
            beginUpdate();
            reloadDocument();
        } finally {
            endUpdate();
        }
    }

    @Override
    public void setBackground(Color bg) {
        // High contrast forces a light grey background, which is also the colour used for the line
        // fill and the outline fill in paint.
        if (isHighContrast()) { bg = Color.LIGHT_GRAY; }
        if (!colorsEqual(getBackground(), bg)) {
            super.setBackground(bg);
            reflowBackground();
        }
    }

    private void reflowBackground() {
        try {
            beginUpdate();
            reloadDocument();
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

    private boolean colorsEqual(Color c1, Color c2) {
        if (c1 == c2) return true;
        else if (null != c1 && c2 != null) {
            return c1.equals(c2);
        } else return false;
    }

    /** 暂换文档再换回，以强制重建视图，并恢复光标与选区。*/
    private void reloadDocument() {
        Caret caret = getCaret();
        // Without a caret (for example before a UI is installed), the reload is skipped entirely.
        if (caret == null) return;
        int dot = caret.getDot();
        int mark = caret.getMark();
        try {
            Document doc = getDocument();
            // Switching to a throwaway empty document and back makes Swing discard and rebuild
            // every view for the real document.
            setDocument(new DefaultStyledDocument());
            setDocument(doc);
        } finally {
            // Restores the selection with its direction. Example: mark 10 and dot 4 give
            // setDot(10) and then moveDot(4), so the caret ends at 4 with 10 still anchored.
            caret.setDot(mark);
            caret.moveDot(dot);
        }
    }

    /** 设置边界；超出容器范围 (容差2像素) 时在各行区域填充底色。*/
    public void placeWithin(int x, int y, int width, int height,
                            int containerWidth, int containerHeight)
    {
        setBounds(x, y, width, height);
        // Both axes are checked with a 2-pixel tolerance. Example: y = 50 and height 60 in a
        // 100-high container give 110 > 102, so the fill is switched on.
        if (x + width > containerWidth + 2 || y + height > containerHeight + 2) {
            setFilledBackground(true);
        } else {
            setFilledBackground(false);
        }
    }

    /** 返回偏移{@code offset}所在的行号。
      * 参阅{@link #lineStartOffset}、{@link #lineEndOffset}。
      * @return            内容偏移值{@code offset}所落位的行号。
      * @throws BadLocationException      {@code offset}为负，或超出文档长度。*/
    public int offsetToLine(final int offset) throws BadLocationException {
        final Document doc = getDocument();
        if (offset < 0) {
            throw new BadLocationException("Can't translate offset to line", -1);
        } else if (offset > doc.getLength()) {
            // offset == length is allowed, because it is the position after the last character.
            throw new BadLocationException("Can't translate offset to line", doc.getLength() + 1);
        }
        return getDocument().getDefaultRootElement().getElementIndex(offset);
    }

    /** 返回第{@code line}行的起始偏移。
      * 参阅{@link #lineEndOffset}。
      * @throws BadLocationException     行号{@code line}为负，或不小于行数。*/
    public int lineStartOffset(final int line) throws BadLocationException {
        int lineCount = getLineCount();
        if (line < 0) {
            throw new BadLocationException("Negative line", -1);
        } else if (line >= lineCount) {
            throw new BadLocationException("No such line", getDocument().getLength() + 1);
        }
        return getDocument().getDefaultRootElement().getElement(line).getStartOffset();
    }

    /** 返回第{@code line}行的结束偏移；最后一行不含末尾的隐含换行。
      * 参阅{@link #lineStartOffset}。
      * @throws BadLocationException     行号{@code line}为负，或不小于行数。*/
    public int lineEndOffset(final int line) throws BadLocationException {
        int lineCount = getLineCount();
        if (line < 0) {
            throw new BadLocationException("Negative line", -1);
        } else if (line >= lineCount) {
            throw new BadLocationException("No such line", getDocument().getLength() + 1);
        }
        int endOffset = getDocument().getDefaultRootElement().getElement(line).getEndOffset();
        return line == lineCount - 1 ? endOffset - 1 : endOffset;
    }

    /** 返回根元素下的行数。*/
    public int getLineCount() {
        return getDocument().getDefaultRootElement().getElementCount();
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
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
        // Walks from the last line down so the list is stored in descending order, as
        // getLineBounds expects.
        for (int line = count - 1; line >= 0; --line) {
            try {
                final Element lineElement = rootElement.getElement(line);
                final int startOffset = lineElement.getStartOffset();
                // A line whose start has no view rectangle is left out entirely.
                final Rectangle bounds = this.modelToView(startOffset);
                if (null != bounds) {
                    // Joins the rectangle of every position in the line rather than only the two
                    // ends, so a paragraph that wraps onto several rows is covered in full. A null
                    // from modelToView for a single character is skipped.
                    for (int ch = startOffset + 1; ch < lineElement.getEndOffset(); 
                         ++ch) {
                        Rectangle charBounds = this.modelToView(ch);
                        if (null != charBounds) {
                            bounds.add(charBounds);
                        }
                    }
                    newBounds.add(bounds);
                }
            } catch(NullPointerException|BadLocationException ex) {}
        }
        // 计算完成后再整体替换
        lineBounds = newBounds;
    }

    /**
     * Copies every Rectangle, so paint and contains can widen the returned ones without changing
     * the stored list.
     */
    private ArrayList<Rectangle> copyLineBounds() {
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
                // The stored descending list is reversed for ascending order; the descending
                // result is the copy returned unchanged.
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
        // When the pane is not opaque, only points near the text count, with each line widened 10
        // pixels on both sides. A missing or empty list yields false.
        if (!isOpaque()) {
            final ArrayList<Rectangle> bounds = copyLineBounds();
            if (null != bounds) {
                for (final Rectangle bound : bounds) {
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
        // Outlining takes precedence over the plain fill. When the Graphics is not a Graphics2D, a
        // pane that is both outlined and filled falls through to the plain fill.
        if (isOutlined() && g instanceof Graphics2D) {
            final Graphics2D g2d = (Graphics2D) g;
            final Color color = g2d.getColor();
            try {
                g2d.setColor(getBackground());
                final ArrayList<Rectangle> bounds = copyLineBounds();
                if (bounds != null) {
                    for (Rectangle bound : bounds) {
                        // Widened by the same 10 pixels on each side as the hit area, so the
                        // shaded region matches where clicks are accepted.
                        bound.x -= 10;
                        bound.width += 20;
                        g2d.fillRect(bound.x, bound.y, bound.width, bound.height);
                    }
                }
            } finally {
                g2d.setColor(color);
            }
        }
        else if (isFilledBackground()) {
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
        // The text is painted between the background pass and the outline pass, so the fill sits
        // under the text and the grey outline on top of it.
        super.paint(g);
        if (isOutlined() && g instanceof Graphics2D) {
            final Graphics2D g2d = (Graphics2D) g;
            final Color color = g2d.getColor();
            try {
                final ArrayList<Rectangle> bounds = copyLineBounds();
                if (bounds != null && !bounds.isEmpty()) {
                    // Merging the widened rectangles into one Area makes overlapping or touching
                    // lines produce a single outer contour instead of separate boxes.
                    Area area = null;
                    for (Rectangle bound : bounds) {
                        bound.x -= 10;
                        bound.width += 20;
                        if (null == area) {
                            area = new Area(bound);
                        } else {
                            area.add(new Area(bound));
                        }
                    }
                    g2d.setColor(Color.GRAY);
                    g2d.draw(area);
                }
            } finally {
                g2d.setColor(color);
            }
        }
    }
}
