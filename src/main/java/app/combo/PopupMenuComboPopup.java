package app.combo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.ComboPopup;

import app.menu.ExtendedPopupMenu;

public class PopupMenuComboPopup implements ComboPopup {
  
  //----------------------------------------------------------------------------

  public PopupMenuComboPopup(PopupComboBox owner) {
    initialize(owner);
  }
  
  //----------------------------------------------------------------------------

  private PopupComboBox owner;
  private JPopupMenu popupMenu;
  private JScrollPane scrollPane;
  protected JList list;
  private KeyListener keyListener;
  private MouseListener mouseListener;
  private MouseMotionListener mouseMotionListener;

  //----------------------------------------------------------------------------

  private void initialize(PopupComboBox owner) {
    setOwner(owner);
    assemble();
  }

  //----------------------------------------------------------------------------

  private void assemble() {
    PopupComboBox owner = getOwner();
    JPopupMenu menu = getPopupMenu();
    JScrollPane scrollPane = getScrollPane();
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(scrollPane, BorderLayout.CENTER);
    menu.setPopupSize(owner.getDefaultPopupSize());
    menu.setBorder(BorderFactory.createLineBorder(Color.black));
    menu.add(BorderLayout.CENTER, panel);
    owner.installListeners(this);
  }

  //----------------------------------------------------------------------------

  private void setOwner(PopupComboBox owner) { this.owner = owner; }
  public PopupComboBox getOwner() { return owner; }

  //----------------------------------------------------------------------------

  private void setPopupMenu(JPopupMenu popupMenu) { this.popupMenu = popupMenu; }
  public final JPopupMenu getPopupMenu() {
    if (popupMenu == null) {
      setPopupMenu(new ExtendedPopupMenu());
    }  
    return popupMenu;
  }

  //----------------------------------------------------------------------------

  private void setScrollPane(JScrollPane scrollPane) { this.scrollPane = scrollPane; }
  public final JScrollPane getScrollPane() {
    if (scrollPane == null) {
      setScrollPane(new JScrollPane());
    }
    return scrollPane;
  }

  //----------------------------------------------------------------------------

  private void setList(JList list) { this.list = list; }
  @Override
  public JList getList() {
    if (list == null) {
      setList(new JList());
    }
    return list;
  }

  //----------------------------------------------------------------------------

  private void setKeyListener(KeyListener keyListener) { this.keyListener = keyListener; }
  @Override
  public KeyListener getKeyListener() {
    if (keyListener == null) {
      setKeyListener(new PopupKeyListener(this));
    }
    return keyListener;
  }

  //----------------------------------------------------------------------------

  private void setMouseListener(MouseListener mouseListener) { this.mouseListener = mouseListener; }
  @Override
  public MouseListener getMouseListener() {
    if (mouseListener == null) {
      setMouseListener(new PopupMouseListener(this));
    }
    return mouseListener;
  }
  
  //----------------------------------------------------------------------------

  private void setMouseMotionListener(MouseMotionListener mouseMotionListener) { this.mouseMotionListener = mouseMotionListener; }
  @Override
  public MouseMotionListener getMouseMotionListener() {
    if (mouseMotionListener == null) {
      setMouseMotionListener(new PopupMouseMotionListener(this));
    }
    return mouseMotionListener;
  }

  //----------------------------------------------------------------------------

  @Override
  public void show() {
    PopupComboBox owner = getOwner();
    JPopupMenu menu = getPopupMenu();
    JScrollPane scrollPane = getScrollPane();
    menu.setPreferredSize(new Dimension(owner.getWidth(), 150));
    JComponent comp = owner.getPopupComponent();
    if (comp != null) {
      scrollPane.getViewport().setView(comp);
      comp.requestFocus();
      comp.removeKeyListener(getKeyListener());
      comp.removeMouseListener(getMouseListener());
      comp.removeMouseMotionListener(getMouseMotionListener());
      comp.addKeyListener(getKeyListener());
      comp.addMouseListener(getMouseListener());
      comp.addMouseMotionListener(getMouseMotionListener());
    }
    owner.beforeShow(this);
    Point pos = owner.computePopupLocation(this);
    menu.show(owner, pos.x, pos.y);
    owner.afterShow(this);
  }

  //----------------------------------------------------------------------------

  @Override
  public void hide() {
    PopupComboBox owner = getOwner();
    getPopupMenu().setVisible(false);
    JComponent comp = owner.getPopupComponent();
    if (comp != null) {
      comp.removeKeyListener(getKeyListener());
      comp.removeMouseListener(getMouseListener());
      comp.removeMouseMotionListener(getMouseMotionListener());
    }
  }

  //----------------------------------------------------------------------------

  @Override
  public boolean isVisible() {
    return getPopupMenu().isVisible();
  }

  //----------------------------------------------------------------------------

  /**
   * Implementation of ComboPopup.uninstallingUI() method.
   */
  @Override
  public void uninstallingUI() { 
  }

  //----------------------------------------------------------------------------
}
