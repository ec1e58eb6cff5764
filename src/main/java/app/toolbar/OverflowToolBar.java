package app.toolbar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import app.db.MenuItemProvider;
import app.menu.ExtendedPopupMenu;

/**
 * A JToolBar that will hide components if there is not enough room to show
 * them. An overflow button will be provided to show any hidden components.
 * 
 */
public class OverflowToolBar
        extends JToolBar {
    /** Cached minimum size. */
    protected Dimension cachedMinimumSize = null;
    /** Cached computed overflow size. */
    protected Dimension cachedSize = null;

    /**
     * Property is fired when the position of toolbar changes.
     */
    public static final String POSITION_PROPERTY = "0xps";

    /**
     * Property is fired when the row id of toolbar changes.
     */
    public static final String ROW_PROPERTY = "1rid";

    /**
     * Property is fired when Visible property of toolbar changes.
     */
    public static final String VISIBLE_PROPERTY = "2vis";

    /** The ordered list of items.*/
    protected ArrayList items = null;

    /**
     * This list maintains all the items that have been hidden through
     * setItemVisible. Such items are still collected even though they are
     * not visible. The overFlowButton is not listed.
     */
    private Component[] hiddenItems = null;

    /** Flag if no rearrangement is needed.*/
    private boolean allFit = true;

    /** Row, this tool bar is in.*/
    private int row = 0;
    /** Position within row, this tool bar is in.*/
    private int position = 0;

    /** Parent panel for UI classes access.*/
    final ToolBarContainer panel;

    /** Flag to remember that size override was done.*/
    private boolean sizeFixed = false;

    /** Size for the grip visual. */
    static final int GRIP_WIDTH = 9;
    /** Direct reference to the overflow button. */
    private DropdownButton overflowButton = null;
    /** Direct reference to the grip visual. */
    JComponent grip = null;

    /** Previous position of toolbar within collection.*/
    protected int previousPosition = -1;

    // *******************************************************************
    // ********************** Public Methods ****************************
    // ******************************************************************

    /**
     * Override the minimum size.
     * @param minimumSize Value to cache.
     */
    public void setMinimumSize(Dimension minimumSize) {
        // This replaces the cached value only. While it is non-null, computeOverflowSize is
        // bypassed; passing null brings the computed size back.
        this.cachedMinimumSize = minimumSize;
    }

    /**
     * Returns the cached minimum size if set, otherwise the
     * <code>computeOverflowSize</code>, falling back to the preferred size.
     * @return Minimum size,
     */
    public Dimension getMinimumSize() {
        Dimension size = cachedMinimumSize;
        if (size == null) {
            size = computeOverflowSize();
        }
        if (size == null) {
            size = this.getPreferredSize();
        }
        return size;
    }

    /**
     * Computes the smallest useful size of this tool bar.
     * @return Size of the grip (if visible), plus the first item, plus the
     * overflow button if there is more than 1 item.
     */
    protected Dimension computeOverflowSize() {
        // The size is computed on first use and then returned unchanged by this method.
        if (cachedSize == null) {
            // Grip width counts only while the grip is visible, which it is not in collapsed mode.
            int desiredWidth = isGripVisible() ? grip.getPreferredSize().width : 0 ;
            ensureItems();
            int itemCount = items.size();
            if (itemCount >= 1) {
                // Only the first item in the ordered list is reserved, so moveToFront decides
                // which item stays shown at minimum size.
                desiredWidth += ((JComponent)items.get(0)).getPreferredSize().width;
                if (itemCount > 1) {
                    // The overflow button is reserved only when a second item could end up in the
                    // menu. Example: grip 9, first item 24 and button 13 give 46.
                    desiredWidth += overflowButton.getPreferredSize().width;
                }
            }
            cachedSize = new Dimension(desiredWidth, getPreferredSize().height);
        }
        return cachedSize;
    }

    /**
     * This indicates if the grip is visible.
     * @return True if the grip is visible, false otherwise.
     */
    protected boolean isGripVisible() {
        return grip.isVisible();
    }

    /**
     * This indicates if the overFlowButton is showing.
     * @return True if overflow button is visible, false otherwise.
     */
    protected boolean isOverflowShowing() {
        // The button counts as showing only while relayout has it added as a child of this tool
        // bar.
        return overflowButton.getParent() == this;
    }

    /**
     * Discards the ordered item list so that the next call to
     * <code>ensureItems</code> rebuilds it from the current components.
     */
    protected void invalidateItems() {
        // This also drops the moveToFront order; the rebuilt list follows component order again.
        items = null;
    }

    /**
     * This moves the component to the first place in the component list
     * if not already so.
     * @param component The component to be moved.
     * @return True if the position had changes, false otherwise.
     */
    protected boolean moveToFront(Component component) {
        boolean changedPos = false;
        ensureItems();

        // if not in the first position...
        if (items.indexOf(component) != 0) {
            // This branch also runs for a component not in the list, where indexOf gives -1. Then
            // remove does nothing and the component is inserted at the front.
            items.remove(component);
            items.add(0, component);
            // Iff allFit then the new component order will not affect the
            // layout so do not do anything that would trigger a layout.
            if (!allFit) {
                relayout();
            }
            changedPos = true;
        }

        return changedPos;
    }

    /**
     * Ensure that items member is properly initialized with components
     * collection.
     */
    protected void ensureItems() {
        if (items == null) {
            // The snapshot has no grip or overflow button and keeps items hidden through
            // setItemVisible. It is kept until invalidateItems, so children added later are not in
            // it.
            Component[] temp = collectItems(false, false);
            int itemCount = temp.length;
            items = new ArrayList(itemCount);
            for (int i = 0; i < itemCount; i++) {
                items.add(temp[i]);
            }
        }
    }

    /**
     * Create the overflow menu.
     * @return Properly initialized menu containing all of the invisible
     *  components.
     */
    protected JPopupMenu createOverflowMenu() {
        ExtendedPopupMenu menu = new ExtendedPopupMenu();

        // The menu is built from current children in component order, not from the ordered items
        // list, so menu order follows child order.
        Component[] items = collectItems(false, false);

        for (Component item : items) {
            // Only registered hidden items reach here, because collectItems drops invisible
            // children that setItemVisible never hid.
            if (!item.isVisible()) {
                if (item instanceof JButton) {
                    addButtonMenuItem((JButton) item, menu);
                } else if (item instanceof JToggleButton) {
                    addToggleMenuItem((JToggleButton) item, menu);
                } else {
                    // Any other child must be a JComponent, or this cast throws.
                    addMenuItem((JComponent) item, menu);
                }
            }
        }

        return menu;
    }

    /**
     * Checks if the item has been hidden. If it has been hidden then it
     * should not be counted as needing to be sown if it is not currently
     * visible.
     * @param item the item to check.
     * @return true if has been hidden.
     */
    private boolean isHidden(Component item) {
        return indexOfHidden(item) >= 0;
    }

    /**
     * Returns the index of the item in the hiddenItems array if the item
     * is hidden. If it is not in there then -1 will be returned.
     * @param item the item to check for hidden status.
     * @return the index or -1 if not hidden.
     */
    private int indexOfHidden(Component item) {
        int result = -1;

        // If, and only if, something has been specifically hidden...
        if (hiddenItems != null) {
            int len = hiddenItems.length;
            // Iterate until item is found or all items checked
            for (int i = 0; (result == -1) && (i < len); ++i) {
                // IF this item is one that is hidden...then record it.
                if (item == hiddenItems[i]) {
                    // Comparison is by identity, and the loop stops at the first match.
                    result = i;
                }
            }
        }

        return result;
    }

    /**
     * Extra hook to allow extension of the OverflowToolBar to add custom
     * JComponents that are not JMenuItems or do not implement MenuItemProvider.
     * The item must also be added to the JPopupMenu.
     *
     * @param comp JComponent to hide.
     * @param menu JPopupMenu to add new menu component to.
     */
    protected void addMenuItem(JComponent comp, JPopupMenu menu) {
        if (comp instanceof MenuItemProvider) {
            JMenuItem item = ((MenuItemProvider) comp).createMenuItem();
            menu.add(item);
        } else {
            // Adding the component itself to the menu removes it from this tool bar, since a
            // component has only one parent.
            menu.add(comp);
        }
    }

    /**
     * Creates a JCheckBoxMenuItem that duplicates the functionality of the
     * JToggleButton that was found. tooltip is used if there is no text.
     *
     * @param button Button to hide.
     * @param menu JPopupMenu to add new menu item to.
     */
    protected void addToggleMenuItem(JToggleButton button, JPopupMenu menu) {
        String str = button.getText();
        // Blank text falls back to the tooltip, which may itself be null and leave the item
        // unlabeled.
        if (str == null || str.trim().length() == 0) {
            str = button.getToolTipText();
        }
        // The selection state is copied when the menu is built and is not tracked afterwards.
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(str,
                button.getIcon(),
                button.isSelected());

        // A disabled button gives a disabled item with no listener, so it cannot be clicked
        // through the menu.
        if (button.isEnabled()) {
            item.addActionListener(new ToggleButtonMenuAction(this, button));
        } else {
            item.setEnabled(false);
        }

        menu.add(item);
    }

    /**
     * Creates a JMenuItem that duplicates the functionality of the JButton
     * that was found. tooltip is used if there is no text.
     *
     * @param button Button to hide.
     * @param menu JPopupMenu to add new menu item to.
     */
    protected void addButtonMenuItem(JButton button, JPopupMenu menu) {
        String str = button.getText();
        // This uses the same label fallback as for toggle buttons.
        if (str == null || str.trim().length() == 0) {
            str = button.getToolTipText();
        }
        JMenuItem item = new JMenuItem(str, button.getIcon());

        if (button.isEnabled()) {
            item.addActionListener(new ButtonMenuAction(this, button));
        } else {
            item.setEnabled(false);
        }

        menu.add(item);
    }

    /**
     * @link allFit getter. If there is enough space to display all
     * items of this tool bar.
     *
     * @return True if all tool bar children fit and so overflow
     * button is not shown.
     */
    public boolean isAllFit() {
        return this.allFit;
    }

    /**
     * grip visual getter.
     *
     * @return @link app.toolbar.GripHandle component that displays grip
     * image on the left side of this OverflowToolBar.
     */
    public JComponent getGrip() {
        return this.grip;
    }

    /**
     * @link overflowButton getter. This button is added to the tool bar
     * only when not all items fit.
     *
     * @return @link app.toolbar.DropdownButton component of this tool bar.
     */
    public DropdownButton getOverflowButton() {
        return this.overflowButton;
    }

    /**
     * Create overflow toolbar inside the given container.
     * @param p Container this tool bar belongs to.
     */
    public OverflowToolBar(ToolBarContainer p) {
        super();
        this.panel = p;

        this.setBorder(new SeparatorBorder(this));
        this.setFloatable(false);

        // createGrip reads panel.isCollapsed, so panel must be assigned first. The grip becomes
        // the first child.
        createGrip();
        this.add(grip);
        // The overflow button is created but not added; relayout adds it only when items overflow.
        createOverflowButton();

        // The listener goes on the container, whose collapsed property drives this tool bar's
        // grip.
        this.panel.addPropertyChangeListener(new CollapseListener(this));
        this.addComponentListener(new ResizeListener(this));
    }

    /**
     * Called when this tool bar is resized; triggers a relayout of its items.
     */
    public void onResized() {
        this.relayout();
    }

    /**
     * Optionally collect the grip and overflow controls. Non-visible
     * items that were hidden through setItemVisible are included
     * in the list.
     *
     * @param includeGrip If true the grip item will be included in the result.
     * @param includeOverflow If true the overFlowButton item will be
     *      included in the result.
     * @return The arrays of non-null items.
     */
    protected Component[] collectItems(boolean includeGrip,
                                       boolean includeOverflow) {
        Component[] result = null;

        Component cmp = null;
        int count = this.getComponentCount();
        ArrayList list = new ArrayList(count);

        for (int i = 0; i < count; ++i) {
            cmp = this.getComponent(i);

            // Identity checks keep the grip and the overflow button out unless they are requested.
            if (cmp == overflowButton) {
                if (includeOverflow) {
                    list.add(cmp);
                }
            } else if (cmp == grip) {
                if (includeGrip) {
                    list.add(cmp);
                }
            } else if (cmp.isVisible() || isHidden(cmp)) {
                // A child counts when it is visible or registered as hidden. A child made
                // invisible by other code is skipped.
                list.add(cmp);
            }
        }

        count = list.size();
        // No matches gives an empty array, never null.
        if (count > 0) {
            result = new Component[count];
            list.toArray(result);
        } else {
            result = new Component[0];
        }

        return result;
    }

    /**
     * Check if specified component is present in the specified array.
     * @param items Array to search.
     * @param comp  Component to search for.
     * @return True if component is in the collection, false otherwise.
     */
    private boolean containsComponent(Component[] items, Component comp) {
        boolean rslt = false;
        int cnt = items.length;
        for (int i = 0; !rslt && i < cnt; ++i) {
            if (items[i] == comp) {
                rslt = true;
            }
        }
        return rslt;
    }

    /**
     * This sets the visibility of the item.  It ensures that the item is
     * both visible and registered properly.
     * @param item the item to hide or show.
     * @param visibility The new visibility.
     */
    protected void setItemVisible(Component item, boolean visibility) {
        // Visibility is applied first, and the registry below is then brought in line with it.
        item.setVisible(visibility);

        // If the current visibility and the supposed visibility are not
        // the same then--
        //      from shown to hidden, add the item to hiddenItems
        //      from hidden to shown remove the item from hiddenItems
        int position = indexOfHidden(item);
        // If the item is registered and now shown, or unregistered and now hidden, the registry
        // must change. Otherwise it already agrees and nothing happens, so an item is never listed
        // twice.
        if ((position >= 0) == visibility) {
            if (visibility) {
                // from hidden to visible...
                int hiddenCnt = hiddenItems.length;

                if (hiddenCnt == 1) {
                    // Since last item in hidden list and it is shown now
                    // the hidden list is empty...
                    hiddenItems = null;
                } else {
                    // Smaller list, filled with items not being made visible
                    Component[] newList = new Component[hiddenCnt - 1];
                    // Copy all items that are not being re-shown...
                    System.arraycopy(hiddenItems, 0, newList, 0, position);
                    // This drops the entry at position. Hidden [A, B, C] with B shown becomes [A,
                    // C].
                    System.arraycopy(hiddenItems, position + 1, newList, position,
                        hiddenCnt - position - 1);

                    hiddenItems = newList;
                }
            } else {
                // From visible to hidden...
                if (hiddenItems == null) {
                    // No hidden items up to now, so only need to create room
                    // for 1 item and it will be the item being hidden...
                    hiddenItems = new Component[] {item};
                } else {
                    // Move the hiddenItems to a larger list that includes room
                    // for 1 more item then put the new hidden item in the last
                    // slot...
                    int hiddenCnt = hiddenItems.length;

                    // The new item being added will go in the last slot and
                    // the rest of the hidden items will be right before it...
                    Component[] newList = new Component[hiddenCnt + 1];
                    System.arraycopy(hiddenItems, 0, newList, 0, hiddenCnt);
                    // New entries go last, so the array keeps the order in which items were
                    // hidden.
                    newList[hiddenCnt] = item;

                    hiddenItems = newList;
                }
            }
        }
    }

    /**
     * ReLayout the whole tool panel, all the components in the tool panel.
     * This method checks for size of all components currently in a tool panel.
     * If all components fit, overflow button is removed and everything is made
     * visible. Otherwise, overflow button is added and components are shown
     * until no more components can fit, after this point components are
     * hidden.
     */
    private void relayout() {
        // Pinning the preferred size once means that later hiding of items does not lower the
        // preferred size this tool bar reports.
        if (!this.sizeFixed) {
            this.setPreferredSize(getPreferredSize());
            this.sizeFixed = true;
        }
        int width = this.getWidth();

        // Items hidden earlier are included, so a wider bar can show them again. The grip counts
        // only while visible, and the overflow button never counts.
        Component[] visibleItems = this.collectItems(isGripVisible(), false);
        int totalWidth = 0;
        this.allFit = true;

        int visibleCount = visibleItems.length;

        // The loop stops at the first item that crosses the width.
        for (int i = 0; this.allFit && i < visibleCount; ++i) {
            totalWidth += ((JComponent)visibleItems[i]).getPreferredSize().width;

            if (totalWidth > width) {
                this.allFit = false;
            }
        }

        if (this.allFit) {
            // Removing the button has no effect when it was not added.
            this.remove(overflowButton);
            // If all of the visible items fit, then Include all visible items.
            Component[] cmps = collectItems(false, false);

            // Go from the last to the first so that the first ones are put
            // into the list before the later ones...order is important here.
            for (int i = cmps.length - 1; i >= 0; --i) {
                this.setItemVisible(cmps[i], true);
            }
        } else {
            boolean fitting = true;
            // This appends the button as the last child; if it is already a child, it is moved to
            // the end.
            this.add(this.overflowButton);

            // Grip and button widths are reserved before any item. Example: width 100, grip 9,
            // button 13 and items 30 wide: 52 and 82 fit, 112 does not, so the third item and
            // every later one are hidden.
            int currentX = this.grip.getPreferredSize().width +
                    this.overflowButton.getPreferredSize().width;

            // Iterate through the items, and include as many as will fit.
            // All other components should be made invisible.
            this.ensureItems();
            // The walk follows the ordered list, so items moved to the front by moveToFront get
            // space first.
            Iterator iter = this.items.iterator();
            if (iter != null) {
                while (iter.hasNext()) {
                    // Items not collected above, that is, those made invisible by other code, are
                    // neither counted nor touched.
                    JComponent item = (JComponent) iter.next();
                    // The item must be visible to be considered for inclusion.
                    if (containsComponent(visibleItems, item)) {
                        // Either currently fitting or already not fitting.
                        if (fitting) {
                            currentX += item.getPreferredSize().width;
                            if (currentX > width) {
                                // Was fitting but now no longer, so make
                                // all subsequent items not visible
                                this.setItemVisible(item, false);
                                // Once one item misses, all later items are hidden, even if
                                // narrower ones would still fit.
                                fitting = false;
                            } else {
                                this.setItemVisible(item, true);
                            }
                        } else {
                            // Not fitting, so simple make it not visible.
                            this.setItemVisible(item, false);
                        }
                    }
                }
            }

            // validate is called only on the path where the overflow button was added.
            this.validate();
        }
    }

    // *******************************************************************
    // **************** Private Methods *****************************
    // ****************************************************************

    /**
     * Create OverflowButton in the unshown state. It will be added in if
     * the size is insufficient.
     */
    private void createOverflowButton() {
        overflowButton = new DropdownButton(this);
    }

    /**
     * Create the grip handle component, set its sizes and visibility and add
     * grip listeners to handle drag, enter, exit, and double click events.
     */
    private void createGrip() {
        grip = new GripHandle(this);
        // A preferred and minimum height of 0 leaves the tool bar's height to its items. The width
        // is fixed at GRIP_WIDTH.
        grip.setPreferredSize(new Dimension(GRIP_WIDTH, 0));
        grip.setMaximumSize(new Dimension(GRIP_WIDTH, Integer.MAX_VALUE));
        grip.setMinimumSize(new Dimension(GRIP_WIDTH, 0));
        // The grip starts hidden in collapsed mode; later changes come through CollapseListener.
        grip.setVisible(!panel.isCollapsed());
        grip.addMouseListener(new GripCursorListener(this));
        grip.addMouseMotionListener(new GripDragListener(this));
    }

    /**
     * Called when the grip is double clicked; does nothing.
     */
    final void onDoubleClick() {
    }

    /**
     * @link row getter. Each row value defines which row each
     * @link app.toolbar.OverflowToolBar belongs to.
     *
     * @return current row this OverflowToolBar is in.
     */
    public int getRow() {
        return this.row;
    }

    /**
     * @link row setter. Each row value defines which row each
     * @link app.toolbar.OverflowToolBar belongs to.
     * ROW_PROPERTY event is fired if new value is different from
     * current value of row.
     *
     * @param row Row number to set this tool bar to.
     */
    public void setRow(int row) {
        // The event fires only on a real change, with the old and new row numbers.
        if (row != this.row) {
            int oldValue = this.row;
            this.row = row;
            this.firePropertyChange(ROW_PROPERTY, oldValue, this.row);
        }
    }

    /**
     * @link visible property setter. If visible property changes value
     * fire VISIBLE_PROPERTY change event to let listeners know this
     * happened.
     *
     * @param visible New visible status.
     */
    public void setVisible(boolean visible) {
        // Only a real change calls super and fires an event. The old value is the opposite of the
        // new one.
        if (visible != this.isVisible()) {
            super.setVisible(visible);
            this.firePropertyChange(VISIBLE_PROPERTY, !visible, visible);
        }
    }

    /**
     * Check if coordinates are at or to the left of the left edge of this
     * @link app.toolbar.OverflowToolBar panel, within the vertical range
     * of the panel.
     *
     * @param p Point in container coordinates to check.
     *
     * @return True if specified point is at or left of the left edge of this
     * panel, false otherwise.
     */
    private boolean isOverLeftEdge(Point p) {
        // The point is converted from container coordinates into this tool bar's coordinates. An x
        // at or below 0 means at or left of its left edge, and y must lie in [0, height).
        p = SwingUtilities.convertPoint(panel, p, this);

        return (p.x <= 0 && p.y >= 0 && p.y < this.getHeight());
    }

    /**
     * Check if coordinates are at or to the right of the left edge of this
     * @link app.toolbar.OverflowToolBar panel, within the vertical range
     * of the panel.
     *
     * @param p Point in container coordinates to check.
     *
     * @return True if specified point is at or right of the left edge of
     * this panel, false otherwise.
     */
    private boolean isOverRightEdge(Point p) {
        p = SwingUtilities.convertPoint(panel, p, this);

        // Despite the name, this also tests against the left edge: any x at or right of it, inside
        // the vertical range.
        return (p.x >= 0 && p.y >= 0 && p.y < this.getHeight());
    }

    /**
     * Check if Y coordinate is within the vertical range of this
     * panel.
     *
     * @param y Vertical coordinate to check.
     *
     * @return True if Y coordinate is above bottom edge of this panel and
     * below top edge of the panel, false otherwise.
     */
    private boolean isYInside(int y) {
        // Only y matters; x is fixed at 0 and ignored.
        Point p = SwingUtilities.convertPoint(panel, 0, y, this);

        return (p.y >= 0 && p.y < this.getHeight());
    }

    /**
     * Handle a drag of the grip component. The panel is either swapped with
     * a neighbor in its row, moved within its row, dropped into another row,
     * or moved to a new row: below the last row if dragged below, or above
     * the first row if dragged above while sharing its row. If it was the
     * only panel in its row, the rows after it are moved up.
     *
     * @param e MouseEvent interface for all mouse events.
     */
    void handleDrag(MouseEvent e) {
        // convert from grip coords to panel coords
        Point p = e.getPoint();
        // All later tests use container coordinates.
        p = SwingUtilities.convertPoint(grip, p, panel);

        // rows[rowIndex] is this tool bar's row only when visible tool bars use row numbers 0 to
        // n-1 without gaps, since getRows drops empty rows.
        OverflowToolBar[][] rows = panel.getRows();
        int rowCount = rows.length;
        int rowIndex = this.getRow();
        OverflowToolBar[] cells = rows[rowIndex];
        int cellCount = cells.length;

        // A swap with a neighbor in the same row takes priority over any other move.
        boolean done = swapWithNeighbor(cells, cellCount, p);

        if (!done) {
            boolean aboveOrBelow = false;

            // aboveOrBelow ends true when the pointer's y lies inside some tool bar of this row,
            // meaning the drag stays in the row.
            for (int i = 0; !aboveOrBelow && i < cellCount; ++i) {
                if (cells[i].isYInside(p.y)) {
                    aboveOrBelow = true;
                }
            }

            if (aboveOrBelow) {
                // Within the row, the left edge follows the pointer only if it would not overlap
                // its neighbors.
                if (canSwapWith(e, cellCount, cells, p)) {
                    this.setPosition(p.x);
                    panel.revalidate();
                }
            } else {
                // Otherwise the pointer is outside this row, so the row under it is tried.
                done = dropIntoOtherRow(rows, rowCount, p, cellCount);

                // if cell did not get moved into another row.
                if (!done) {
                    // When the pointer is not over any row, the tool bar goes to the start of a
                    // new row.
                    this.setPosition(0);

                    // A positive y outside every row is taken as below all rows.
                    if (p.y > 0) {
                        if (cellCount != 1) {
                            // Row number rowCount is one past the last row, which creates a new
                            // last row.
                            this.setRow(rowCount);
                        } else {
                            // Only 1 cell on this row
                            // And dropped somewhere in rows below this one.
                            // So, rows, that follow this one, move up
                            // and our row moves down to the end.
                            for (int i = rowIndex + 1; i < rowCount; i++) {
                                OverflowToolBar[] rowCells = rows[i];
                                for (OverflowToolBar cell : rowCells) {
                                    cell.setRow(i - 1);
                                }
                            }
                            // The old row empties, so after the shift rowCount - 1 is the new last
                            // row.
                            setRow(rowCount - 1);
                        }
                    } else if (cellCount > 1) {
                        // When dragged above while sharing a row, every row shifts down one, this
                        // one included, and then this tool bar takes row 0. A sole occupant
                        // dragged above keeps its row.
                        for (int i = 0; i < rowCount; ++i) {
                            OverflowToolBar[] rowCells = rows[i];
                            int rowCellCount = rowCells.length;
                            for (int j = 0; j < rowCellCount; ++j) {
                                rowCells[j].setRow(rowCells[j].getRow() + 1);
                            }
                        }

                        this.setRow(0);
                    }

                    // Row numbers have changed, so the cached rows must be rebuilt before layout.
                    panel.invalidateRows();
                    panel.revalidate();
                }

                if (cellCount > 1 && cells[0] == this) {
                    for (int i = 0; i < cellCount; ++i) {
                        cells[1].setPosition(0);
                    }
                }
            }
        }
    }

    /**
     * Check if dropped into one of the rows above, or below.
     * @param rows 2D array representing all rows in the panel.
     * @param rowCount Size of rows array.
     * @param p Current components X,Y coordinates.
     * @param cellCount Number of cells in the row this component was
     * moved from.
     * @return True, if component was moved into another row, false
     * otherwise.
     */
    private boolean dropIntoOtherRow(OverflowToolBar[][] rows, int rowCount,
                                     Point p, int cellCount) {
        boolean dropped = false;

        // rows loop
        for (int i = 0; !dropped && i < rowCount; ++i) {
            OverflowToolBar[] cells = rows[i];
            int count = cells.length;

            // cells loop
            for (int j = 0; !dropped && j < count; ++j) {
                // The first tool bar whose vertical band holds y decides the target row i.
                if (cells[j].isYInside(p.y)) {
                    int pos = 0;
                    boolean found = false;
                    int k = 0;
                    // This finds the first cell starting at or right of p.x. The loop increments k
                    // once more after the match, so afterwards the match is cells[k - 1].
                    for (k = 0; !found && k < count; ++k) {
                        if (p.x <= cells[k].getPosition()) {
                            // Before the first cell, pos stays 0. Otherwise pos is p.x, clamped to
                            // the previous cell's start plus its minimum width. Example: previous
                            // at 0 with minimum 40 gives 40 for p.x 25 and 55 for p.x 55.
                            if (k != 0) {
                                int left = cells[k - 1].getPosition() +
                                        cells[k - 1].getMinimumSize().width;
                                if (p.x > left) {
                                    pos = p.x;
                                } else {
                                    pos = left;
                                }
                            }
                            found = true;
                        }
                    }

                    if (found) {
                        // Push the following cells right to make room.
                        int next = pos + this.getPreferredSize().width;
                        // From the matched cell on, each cell is pushed right to at least the end
                        // of the one before it, and next tracks that end. Example: pos 40 and
                        // width 100 move a matched cell at 90 to 140.
                        for (int q = k-1; q < count; q++) {
                            OverflowToolBar cell = cells[q];
                            if (cell.getPosition() < next) {
                                cell.setPosition(next);
                            }
                            next += cell.getPreferredSize().width;
                        }
                    } else {
                        // Past every cell, the tool bar is placed after the last cell's start plus
                        // its minimum width, or at p.x if that is further right.
                        pos = cells[count-1].getPosition() +
                                cells[count-1].getMinimumSize().width;
                        if (p.x > pos) {
                            pos = p.x;
                        }
                    }

                    this.setPosition(pos);

                    // A sole occupant moving to a row at or after its own leaves an empty row
                    // behind. So the target and the rows from it onward all take their index minus
                    // one.
                    if (cellCount == 1 && i >= this.getRow()) {
                        this.setRow(i-1);
                        for (int q = i; q < rowCount; q++) {
                            OverflowToolBar[] rowCells = rows[q];
                            for (OverflowToolBar cell : rowCells) {
                                cell.setRow(q - 1);
                            }
                        }
                    } else {
                        this.setRow(i);
                        if (cellCount == 1) {
                            for (int q = i + 1; q < rowCount; q++) {
                                if (q != this.getRow()) {
                                    OverflowToolBar[] rowCells = rows[q];
                                    for (OverflowToolBar cell : rowCells) {
                                        cell.setRow(q - 1);
                                    }
                                }
                            }
                        }

                    }

                    panel.invalidateRows();
                    panel.revalidate();
                    dropped = true;
                }
            }
        }

        return dropped;
    }

    /**
     * @link position getter. Each position value defines where
     * left edge of the panel within the row is.
     *
     * @return Current position of this tool panel.
     */
    public int getPosition() {
        return this.position;
    }

    /**
     * @link position setter. Each position value defines where
     * left edge of the panel within the row is.
     * Fires POSITION_PROPERTY event if new value is non-negative and
     * different from current value of position.
     *
     * @param newPos New position to set this tool panel to.
     */
    public void setPosition(int newPos) {
        // Negative or unchanged values are ignored, so no event fires for them.
        if (this.position != newPos && newPos >= 0) {
            int oldValue = this.position;
            this.position = newPos;
            // A fired change clears the value saved by movePosition.
            this.previousPosition = -1;
            firePropertyChange(POSITION_PROPERTY, oldValue, this.position);
        }
    }

    /**
     * Set current position to new value, remembering the previous one,
     * do not fire event.
     */
    public void movePosition(int newPos) {
        // This is a silent move: listeners get no event, and the old value is kept in
        // previousPosition. Negative values are ignored.
        if (newPos >= 0) {
            this.previousPosition = this.position;
            this.position = newPos;
        }
    }

    /**
     * Find if we need to switch this panel with a panel to the left, or
     * to the right of this panel and switch the positions.
     * @param cells Array of toolbar panels to search.
     * @param cellCount Number of panels in the array above.
     * @param p Point to check if it is over a component from the cells
     * array above.
     * @return True if positions were swapped, false otherwise.
     */
    private boolean swapWithNeighbor(OverflowToolBar[] cells,
                                     int cellCount, Point p) {
        boolean done = false;

        // A lone tool bar has no neighbor to swap with.
        if (cellCount > 1) {
            int cellIndex = -1;
            for (int i = 0; cellIndex == -1 && i < cellCount; ++i) {
                if (cells[i] == this) {
                    cellIndex = i;
                }
            }

            // This handles moving left past this tool bar's own left edge; the first cell has no
            // left neighbor.
            if (cellIndex != 0 && p.x < this.getPosition()) {
                for (int i = cellIndex - 1;
                     !done && i >= 0; --i) {
                    if (cells[i].isOverLeftEdge(p)) {
                        int newPos = cells[i].getPosition();
                        this.setPosition(newPos);
                        // This tool bar takes the neighbor's position, and the neighbor moves
                        // right by this width. Neighbor at 0 and width 80 give this 0 and the
                        // neighbor 80.
                        cells[i].setPosition(newPos + getWidth());
                        panel.invalidateRows();
                        // doLayout runs immediately, so the swap shows while the drag continues.
                        panel.doLayout();
                        done = true;
                    }
                }
            }

            // This handles moving right past this tool bar's preferred right end.
            if (!done &&
                    p.x > this.getPosition() + this.getPreferredSize().width) {
                for (int i = cellIndex + 1;
                     !done && i < cellCount; ++i) {
                    if (cells[i].isOverRightEdge(p)) {
                        int newPos = cells[i].getPosition();
                        this.setPosition(newPos);
                        // The neighbor moves left by this width, but not below 0. When this tool
                        // bar was first in its row, the neighbor goes to 0. Example: neighbor at
                        // 200, width 80 gives this 200 and the neighbor 120.
                        if (cellIndex != 0) {
                            newPos = newPos - this.getWidth();
                            if (newPos < 0) {
                                newPos = 0;
                            }
                            cells[i].setPosition(newPos);
                        } else {
                            cells[i].setPosition(0);
                        }
                        panel.invalidateRows();
                        panel.doLayout();
                        done = true;
                    }
                }
            }
        }

        return done;
    }

    /**
     * Check if this panel, which is not the first in its row, can be moved
     * to the given point without overlapping its neighbors.
     * @param e @link java.awt.event.MouseEvent interface for all mouse events.
     * @param cellCount Number of cells in the array.
     * @param cells Array of panels to check.
     * @param p Point to check.
     * @return True if the panel can be moved to the point, false otherwise.
     */
    private boolean canSwapWith(MouseEvent e, int cellCount,
                                OverflowToolBar[] cells, Point p) {
        boolean canDo = false;

        if (cellCount > 1) {
            int cellIndex = -1;
            for (int i = 0; cellIndex == -1 && i < cellCount; ++i) {
                if (cells[i] == this) {
                    cellIndex = i;
                }
            }

            // The first cell in a row is never moved by this check.
            if (cellIndex != 0) {
                if (p.x < this.getPosition()) {
                    // Moving left is allowed only if p.x is right of where the previous cell's
                    // minimum width ends.
                    int left = cells[cellIndex-1].getPosition() +
                            cells[cellIndex-1].getMinimumSize().width;
                    if (p.x > left) {
                        canDo = true;
                    }
                } else {
                    if (cellIndex != cellCount - 1) {
                        // Moving right needs this tool bar's minimum width to end before the next
                        // cell starts. p.x 100, minimum 46 and next at 150 allow it; next at 140
                        // does not.
                        int right = p.x + this.getMinimumSize().width;
                        if (right < cells[cellIndex + 1].getPosition()) {
                            canDo = true;
                        }
                    } else {
                        // The last cell has nothing to its right and may always move.
                        canDo = true;
                    }
                }
            }
        }

        return canDo;
    }

    /**
     * Make all items visible, and remove the overflow button.
     */
    public void resetItems() {
        // Only visible and registered hidden items are collected, so children hidden by other code
        // stay hidden.
        Component[] cmps = collectItems(false, false);

        for (Component cmp : cmps) {
            this.setItemVisible(cmp, true);
        }
        
        // allFit and the cached sizes are left unchanged.
        this.remove(this.overflowButton);
    }
}
