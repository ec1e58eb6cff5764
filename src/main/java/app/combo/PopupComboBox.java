package app.combo;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;

public abstract class PopupComboBox extends JComboBox {

  //----------------------------------------------------------------------------

  public PopupComboBox() {
  } 

  //----------------------------------------------------------------------------

  public PopupComboBox(Object items[]) {
    super(items);
  }

  //----------------------------------------------------------------------------

  /**
   * Component shown inside the popup, created on first use.
   */
  private JComponent popupComponent;
  private void setPopupComponent(JComponent popupComponent) { this.popupComponent = popupComponent; }
  public final JComponent getPopupComponent() {
    if (popupComponent == null) {
      setPopupComponent(createPopupComponent());
    }
    return popupComponent;
  }

  //----------------------------------------------------------------------------
  
  private boolean suppressed;
  protected void setSuppressed(boolean suppressed) { this.suppressed = suppressed; }
  protected boolean isSuppressed() { return suppressed; }

  //----------------------------------------------------------------------------

  protected Dimension getDefaultPopupSize() {
    return new Dimension(100, 100);
  }

  //----------------------------------------------------------------------------

  protected abstract void installListeners(PopupMenuComboPopup popup);

  protected abstract JComponent createPopupComponent();
  
  protected abstract void beforeShow(PopupMenuComboPopup popup);

  protected abstract Point computePopupLocation(PopupMenuComboPopup popup);
  
  protected abstract void afterShow(PopupMenuComboPopup popup);

  //----------------------------------------------------------------------------

  /**
   * Shows the popup unless it is visible or suppressed, otherwise hides it;
   * the suppression is cleared afterwards.
   */
  protected void togglePopup(PopupMenuComboPopup popup) {
    if (!popup.isVisible() && !isSuppressed()) {
      popup.show();
    } else {
      popup.hide();
    }
    setSuppressed(false);
  }

  //----------------------------------------------------------------------------
  
  protected void handleKeyPressed(PopupMenuComboPopup popup, KeyEvent event) {
  }

  protected void handleKeyReleased(PopupMenuComboPopup popup, KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_SPACE) {
      togglePopup(popup);
    }
  }

  protected void handleKeyTyped(PopupMenuComboPopup popup, KeyEvent event) {
  }

  protected void handleMouseEntered(PopupMenuComboPopup popup, MouseEvent event) {
  }

  protected void handleMouseExited(PopupMenuComboPopup popup, MouseEvent event) {
  }

  protected void handleMousePressed(PopupMenuComboPopup popup, MouseEvent event) {
  }

  protected void handleMouseReleased(PopupMenuComboPopup popup, MouseEvent event) {
  }

  protected void handleMouseClicked(PopupMenuComboPopup popup, MouseEvent event) {
    if (!SwingUtilities.isLeftMouseButton(event)) {
      return;
    }
    if (!isEnabled()) {
      return;
    }
    if (isEditable()) {
      getEditor().getEditorComponent().requestFocus();
    } else {
      requestFocus();
    }
    togglePopup(popup);
  }

  protected void handleMouseDragged(PopupMenuComboPopup popup, MouseEvent event) {
  }

  protected void handleMouseMoved(PopupMenuComboPopup popup, MouseEvent event) {
  }

  //----------------------------------------------------------------------------

  /**
   * Replaces the Metal, Motif and Windows combo box UIs with custom ones.
   */
  @Override
  public void updateUI() {
    ComboBoxUI cb = (ComboBoxUI) UIManager.getUI(this);
    if (cb != null) {
      String pkg = cb.getClass().getName();
      if ("javax.swing.plaf.metal.MetalComboBoxUI".equals(pkg)) {
        cb = new MetalPopupComboBoxUI();
      } else if ("com.sun.java.swing.plaf.motif.MotifComboBoxUI".equals(pkg)) {
        cb = ComboBoxUiFactory.createComboBoxUI();
      } else if ("com.sun.java.swing.plaf.windows.WindowsComboBoxUI".equals(pkg)) {
        cb = ComboBoxUIFactory.create();
      }
    }
    setUI(cb);
  }

  //----------------------------------------------------------------------------
}
