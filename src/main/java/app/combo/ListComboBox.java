/*
 * Shows the combo's items in a JList inside a popup menu, and sizes and places that popup itself.
 * createPopupComponent builds the list on the combo's own model, and installListeners wires one
 * listener to the combo and the list. computePopupLocation sizes the popup from the rendered row
 * heights, then puts it below the combo, or above it when it would run past the bottom of the
 * usable screen.
 */
package app.combo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

/**
 * Popup combo box whose popup shows the items in a JList.
 */
public class ListComboBox extends PopupComboBox {
  
  //--------------------------------------------------------------------------
  
  public ListComboBox() {
  } 
  
  //--------------------------------------------------------------------------
  
  public ListComboBox(Object items[]) {
    super(items);
  }
  
  //--------------------------------------------------------------------------
  
  protected void installListeners(PopupMenuComboPopup popup) {
    // The cast holds because createPopupComponent returns a JList.
    JList list = (JList)getPopupComponent();
    // One listener takes all four registrations, so combo property and item changes and list mouse
    // actions all reach the same popup.
    ComboPopupListener listener = new ComboPopupListener(this, popup);
    addPropertyChangeListener(listener);
    addItemListener(listener);
    //
    list.addMouseListener(listener);
    list.addMouseMotionListener(listener);
  }
  
  //--------------------------------------------------------------------------
  
  protected JComponent createPopupComponent() {
    return new JList(getModel());      
  }
  
  //--------------------------------------------------------------------------
  
  protected Point computePopupLocation(PopupMenuComboPopup popup) {
    JList list = (JList)getPopupComponent();
    Dimension size = getSize();
    JPopupMenu menu = popup.getPopupMenu(); 
    JScrollPane scrollPane = popup.getScrollPane();
    Insets insets = menu.getInsets();
    // The width loses the menu's side insets: for example, a 120 px combo with 1 px insets on each
    // side gives 118.
    size.setSize(size.width - (insets.right + insets.left), 
                 computeListHeight(getMaximumRowCount()));
    // A y offset of the combo's height starts the popup just under the combo, in the combo's own
    // coordinates.
    Rectangle rect = computePopupBounds(
      0, 
      getBounds().height, // off-set
      size.width, size.height
    );
    Dimension newSize = rect.getSize();
    Point pos = rect.getLocation();
    //
    scrollPane.setMaximumSize(newSize);
    scrollPane.setPreferredSize(newSize);
    scrollPane.setMinimumSize(newSize);
    menu.setPreferredSize(null); // the menu takes the list's height
    list.revalidate(); // ui
    return pos;
  }
  
  //--------------------------------------------------------------------------
  
  /**
   * Get the height of the list for the current renderer
   */
  private int computeListHeight(int maxRowCount) {
    JList list = (JList)getPopupComponent();
    ListCellRenderer renderer = getRenderer();
    // Only the first rows are measured: a maximum of 8 with 3 items measures 3.
    int maxIndex = Math.min(maxRowCount, getItemCount());
    int height = 0;
    Component c = null;
    for (int i = 0; i < maxIndex; i++) {
      c = renderer.getListCellRendererComponent(list, list.getModel().getElementAt(i), i, false, false);
      height += c.getPreferredSize().height;
    } 
    // When there are no items, the height is 0 and falls back to the default popup height.
    return height == 0 ? getDefaultPopupSize().height : height;
  }
  
  //--------------------------------------------------------------------------
  
  /**
   * NOTE: GraphicsConfiguration may be null
   */
  private Rectangle computePopupBounds(int px, int py, int pw, int ph) {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    GraphicsConfiguration bounds = getGraphicsConfiguration();
    Point p = new Point();
    // Converting the screen origin gives the screen's position relative to the combo, so sBounds
    // shares the popup's coordinates.
    SwingUtilities.convertPointFromScreen(p, this);
    Rectangle sBounds;
    if (bounds != null) {
      Insets screenInsets = toolkit.getScreenInsets(bounds);
      sBounds = bounds.getBounds();
      sBounds.width -= (screenInsets.left + screenInsets.right);
      sBounds.height -= (screenInsets.top + screenInsets.bottom);
      sBounds.x += (p.x + screenInsets.left);
      sBounds.y += (p.y + screenInsets.top);
    } else {
      // Without a graphics configuration, the whole screen size is used and screen insets are
      // ignored.
      sBounds = new Rectangle(p, toolkit.getScreenSize());
    }
    Rectangle pBounds = new Rectangle(px, py, pw, ph);
    // If the screen bottom is 200 px below the combo and a 200 px popup starts at 25, then 225 >
    // 200, so y becomes -200 and the popup ends at the combo's top edge. This happens only if the
    // popup fits within the screen height.
    if (py + pBounds.height > sBounds.y + sBounds.height 
        && ph < sBounds.height) {
      pBounds.y = -pBounds.height;
    }
    return pBounds;
  }
  
  //--------------------------------------------------------------------------
  
  protected void beforeShow(PopupMenuComboPopup popup) {
  }
  
  //--------------------------------------------------------------------------
  
  protected void afterShow(PopupMenuComboPopup popup) {
  }
  
  //--------------------------------------------------------------------------
}
