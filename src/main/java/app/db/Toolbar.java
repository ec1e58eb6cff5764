/*
 * Base toolbar panel that maps string keys to ReorderablePanel slots and shows, in model order,
 * the slots whose keys its ToolbarModel lists. A subclass supplies the slots through
 * populateButtons and putButton and names the defaults through getDefaultItems. The model also
 * stores the lock flag. A context menu shows or hides slots, locks the toolbar or restores the
 * defaults through small listeners that call back in here, and container and component listeners
 * keep the preferred height matched to the wrapped slots.
 */
package app.db;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import app.i18n.TranslationManager;
import app.menu.ExtendedPopupMenu;
import app.util.Logger;

public abstract class Toolbar extends JPanel {

  protected ToolbarModel model;

  /**
   * Copied from ToolbarConfig when the toolbar is created; the constructor replaces it only when
   * it is given a non-null factory.
   */
  private ButtonFactory buttonFactory = ToolbarConfig.getInstance().getButtonFactory();

  /** The context menu listener for locked states. */
  private ActionListener lockListener = new LockToggleListener(this);

  /** The context menu listener for the reset to default state. */
  private ActionListener resetListener = new ResetToolbarsListener(this);

  /** The context menu listener for the menu items. */
  private ActionListener menuItemListener = new ToolbarMenuItemListener(this);

  /** The listener for right click view selecting. */
  protected MouseListener mouseHandler = new ToolbarPopupAdapter(this);

  /** Storage for the toolbars by key. */
  protected Hashtable buttons;

  public Toolbar(ToolbarModel model) {
    this(model, null);
  }

  public Toolbar(ToolbarModel model, ButtonFactory factory) {
    super();
    this.model = model;
    this.setButtonFactory(factory);
    // The model's enabled flag doubles as the lock flag, so this reapplies the stored state.
    setLocked(this.model.isEnabledFlag());
    setBorder(null);
    setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    addMouseListener(mouseHandler);

    // This runs populateButtons during construction, before the subclass's own field initializers,
    // so that override must not rely on subclass fields.
    buildToolbar();

    // The listeners are attached after the first slots are added, so building the toolbar does not
    // trigger a resize for each slot.
    addContainerListener(new ToolbarContainerAdapter(this));
    addComponentListener(new ToolbarComponentAdapter(this));
  }

  public void moveUp(String key) {
    model.moveUp(key);
  }

  public void moveDown(String key) {
    model.moveDown(key);
  }

  /** Restore the default toolbar component state. */
  public void restoreButtons() {
    // Clears every key from the model and then appends the defaults in order; each default key
    // needs a slot registered through putButton, or add fails on the missing slot.
    String[] keys = model.toArray();
    if (keys != null) {
      for (String key : keys) {
        model.removeItem(key);
      }
    }

    String[] defaults = getDefaultItems();
    for (String key : defaults) {
      add((ReorderablePanel) buttons.get(key));
      model.addItem(key);
    }
  }

  /**
   * Update the state of a particular toolbar item.
   * 
   * @param item the item to update.
   */
  public void updateItem(ToolbarComponent item) {

    // Hands the item to the slot registered under its name; a null item or null name does nothing,
    // and an unknown name only logs a warning.
    if (item != null) {
      String key = item.getName();

      if (key != null) {
        ReorderablePanel observed = (ReorderablePanel) buttons.get(key);
        if (observed != null) {
          observed.setItem(item);
        } else {
          Logger.warn("No toolbar found for: " + key);
        }
      }
    }
  }

  /** Return the state entire toolbar being locked or unlocked. */
  public boolean isLocked() {
    return model.isEnabledFlag();
  }

  /** Set the state entire toolbar being locked or unlocked. */
  public void setLocked(boolean locked) {
    model.setEnabledFlag(locked);
    repaint();
  }

  public final void setButtonFactory(ButtonFactory buttonFactory) {
    // A null factory keeps the current one, which lets the one-argument constructor pass null.
    if (buttonFactory != null) {
      this.buttonFactory = buttonFactory;
    }
  }

  public JButton createButton() {
    return buttonFactory.createButton();
  }

  public JButton createButton(Action action) {
    return buttonFactory.createButton(action);
  }

  public JButton createButton(Icon icon) {
    return buttonFactory.createButton(icon);
  }

  public JButton createButton(String text) {
    return buttonFactory.createButton(text);
  }

  public JButton createButton(String text, Icon icon) {
    return buttonFactory.createButton(text, icon);
  }

  public JToggleButton createToggleButton() {
    return buttonFactory.createToggleButton();
  }

  public JToggleButton createToggleButton(Action action) {
    return buttonFactory.createToggleButton(action);
  }

  public JToggleButton createToggleButton(Icon icon) {
    return buttonFactory.createToggleButton(icon);
  }

  public JToggleButton createToggleButton(Icon icon, boolean selected) {
    return buttonFactory.createToggleButton(icon, selected);
  }

  public JToggleButton createToggleButton(String text) {
    return buttonFactory.createToggleButton(text);
  }

  public JToggleButton createToggleButton(String text, boolean selected) {
    return buttonFactory.createToggleButton(text, selected);
  }

  public JToggleButton createToggleButton(String text, Icon icon) {
    return buttonFactory.createToggleButton(text, icon);
  }

  /** Update the size based on the current toolbar components. */
  public void updateSize() {
    // Lays out first so the slot positions match the current width, then takes the lowest bottom
    // edge as the height: slots at y 0 and y 24, each 24 high, give 48. Only the height follows
    // the slots; the width stays 100.
    doLayout();
    int prefheight = 0;

    Component[] comps = getComponents();
    int size = comps.length;
    for (int index = size - 1; index >= 0; index--) {
      prefheight = Math.max(prefheight, comps[index].getY() + comps[index].getHeight());
    }

    setPreferredSize(new Dimension(100, prefheight));
    // The parent is laid out again so the new height takes effect; a toolbar with no parent only
    // records it.
    if (getParent() != null) {
      getParent().doLayout();
      getParent().validate();
    }
  }

  /**
   * Keys of the slots shown by default, in order; the context menu offers exactly these, so each
   * key needs a registered slot.
   */
  protected abstract String[] getDefaultItems();

  /** Operate the popup state menu. */
  void showContextMenu(MouseEvent e) {

    ExtendedPopupMenu m = new ExtendedPopupMenu();

    // With one visible slot or none, the checked entries are disabled so the last visible slot
    // cannot be hidden: a model holding only "a" leaves that entry checked and greyed, while the
    // unchecked entries still work.
    boolean enablePinButtons = model.size() > 1;

    String[] defaultItems = getDefaultItems();
    int size = defaultItems.length;

    ReorderablePanel[] slots = new ReorderablePanel[size];
    TranslationManager itr = TranslationManager.getInstance();

    for (int index = 0; index < size; index++) {
      String key = defaultItems[index];
      ReorderablePanel slot = (ReorderablePanel) buttons.get(key);
      slots[index] = slot;
      JCheckBoxMenuItem mi = new JCheckBoxMenuItem(itr.translate(slot.getTitle()));
      boolean state = (slot.getParent() != null);

      mi.setSelected(state);
      if (!enablePinButtons && state) {
        mi.setEnabled(false);
      } else {
        // The action command carries the key, so the shared listener knows which slot to toggle.
        mi.addActionListener(menuItemListener);
        mi.setActionCommand(key);
      }
      m.add(mi);
    }

    m.addSeparator();
    
    // The slot under the pointer may add its own entries, and a second separator follows only when
    // canShowPopup returns true.
    ReorderablePanel slot = findToolbarAt(e);
    if (slot != null && slot.canShowPopup(m)) {
      m.addSeparator();
    }
    
    JCheckBoxMenuItem lockMI = new JCheckBoxMenuItem("Lock Toolbars");

    lockMI.setSelected(this.isLocked());
    lockMI.addActionListener(lockListener);
    m.add(lockMI);

    JMenuItem defaultsMI = new JMenuItem("Reset Toolbars to Default");
    defaultsMI.addActionListener(resetListener);
    m.add(defaultsMI);
    m.show(e.getComponent(), e.getX(), e.getY());
  }

  /**
   * Return the {@link ReorderablePanel} containing the event's component.
   * 
   * @param e the mouse event.
   * @return the enclosing toolbar, or <code>null</code> if none.
   * @see ReorderablePanel
   */
  private ReorderablePanel findToolbarAt(MouseEvent e) {
    ReorderablePanel slot = null;
    Component component = e.getComponent();
    // Walks up from the clicked component until it reaches a ReorderablePanel or runs out of
    // parents.
    while (slot == null && component != null) {
      if (component instanceof ReorderablePanel) {
        slot = (ReorderablePanel) component;
      } else {
        component = component.getParent();
      }
    }
    return slot;
  }

  /**
   * Must create the slots and register each one under its key with putButton; it is called once
   * while the toolbar is being built.
   */
  protected abstract void populateButtons();

  /** Populate the GUI with the buttons based on the model contents. */
  private void buildToolbar() {
    // The table is created before populateButtons runs, so putButton has somewhere to store the
    // slots.
    buttons = new Hashtable();

    populateButtons();

    // Shows the saved keys in model order and skips keys that have no slot; an empty model, which
    // toArray reports as null, falls back to the defaults.
    String[] keys = model.toArray();
    if (keys != null) {
      for (String key : keys) {
        ReorderablePanel observed = (ReorderablePanel) buttons.get(key);
        if (observed != null) {
          add(observed);
        }
      }
    } else {
      restoreButtons();
    }
  }

  protected void putButton(Object key, ReorderablePanel p) {
    buttons.put(key, p);
  }

}
