/*
 * Holds static Swing helpers for several jobs: borders that keep a UI border's spacing without its
 * look, hit tests that reject points outside any list cell or tree row, and clearing or setting
 * mnemonics depending on the platform. It also re-runs layout over a whole component tree. No
 * helper keeps per-component state. The focus-highlight flag and the mnemonic flag are global
 * switches read on every call.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.util.SystemUtil;

public class ComponentHelper {
  

  /**
   * A global switch set by callers. It changes only which border getUiBorder returns for the list
   * and table focus keys.
   */
  private static boolean focusHighlightEnabled;
  public static void setFocusHighlightEnabled(boolean b) { focusHighlightEnabled = b; }
  public static boolean getFocusHighlightEnabled() { return focusHighlightEnabled; }
  
  
  public static Border getUiBorder(String key) {
    // When focus highlighting is on, these two focus-border keys return the look and feel's
    // no-focus border itself, not an empty copy. If that border is missing, the general path below
    // is used.
    if (getFocusHighlightEnabled()) {
      if ("List.focusCellHighlightBorder".equals(key)) {
        Border b = UIManager.getBorder("List.cellNoFocusBorder");
        if (b != null) {
          return b;
        }
      }
      else if ("Table.focusCellHighlightBorder".equals(key)) {
        Border b = UIManager.getBorder("Table.noFocusCellHighlightBorder");
        if (b != null) {
          return b;
        }
      }
    }
    // Otherwise only the border's insets are kept: an empty border of the same size holds the
    // spacing without drawing anything. Some borders may throw when asked for insets with a null
    // component, so that case counts as having no insets.
    Border b = UIManager.getBorder(key);
    if (b != null) {
      Insets ins;
      try {
        ins = b.getBorderInsets(null);
      } catch (Exception x) {
        ins = null;
      }
      if (ins != null) {
        return BorderFactory.createEmptyBorder(ins.top, ins.left, ins.bottom, ins.right);
      }
    }
    // fall-back...
    return BorderFactory.createEmptyBorder(1, 1, 1, 1);
  }

  /**
   * JList.locationToIndex returns the nearest cell even for a point below the last one. The bounds
   * check turns such misses into -1, so -1 means no cell is under the point.
   */
  public static int listIndexAt(JList<?> list, Point p) {
    int index = list.locationToIndex(p);
    if (index >= 0) {
      Rectangle cb = list.getCellBounds(index, index);
      if (cb == null || !cb.contains(p)) {
        index = -1;
      }
    }
    return index;
  }

  public static int treeRowAt(JTree tree, Point p) {
    // A row is reported only if its bounds really contain the point; otherwise the result is -1.
    int row = tree.getRowForLocation(p.x, p.y);
    if (row >= 0) {
      Rectangle rb = tree.getRowBounds(row);
      if (rb == null || !rb.contains(p)) {
        row = -1;
      }
    }
    return row;
  }
  
  //--------------------------------------------------------------------------
  
  private static final boolean mnemonicsEnabled = !SystemUtil.isMacOsX();

  /**
   * Clears mnemonics only where they are disabled, which is Mac OS X. There the whole tree under c
   * is walked and every button and label gets mnemonic 0. Elsewhere this does nothing.
   */
  public static final void clearMnemonics(Component c) {
    if (!mnemonicsEnabled) {
      clearMnemonicTree(c);
    }
  }

  public static final void setMnemonicIfEnabled(Component c, char mnemonic) {
    if (mnemonicsEnabled) {
      setMnemonicOn(c, mnemonic);
    }
  }

  // ---------------------------------------------------------
  
  private static final void clearMnemonicTree(Component c) {
    // The component itself is cleared before its children, and the walk goes down through every
    // nested container.
    setMnemonicOn(c, (char)0);
    if (c instanceof Container) {
      Component[] C = ((Container)c).getComponents();
      if (C != null) {
        for (Component x : C) {
          clearMnemonicTree(x);
        }
      }
    }
  }

  private static final void setMnemonicOn(Component c, char mnemonic) {
    // Only buttons and labels carry a mnemonic. Any exception from setting one is ignored, so a
    // single component cannot stop the walk.
    try {
      if (c instanceof AbstractButton) {
        ((AbstractButton)c).setMnemonic(mnemonic);
      } else
      if (c instanceof JLabel) {
        ((JLabel)c).setDisplayedMnemonic(mnemonic);
      }
    } catch (Exception x) {
      // nop
    }
  }

  // ---------------------------------------------------------

  public static void layoutTreeOnEventThread(Component c) {
    // The call does nothing when made off the event dispatch thread.
    if (SwingUtilities.isEventDispatchThread()){
      layoutTree(c);
    }
  }

  private static void layoutTree(Component c) {
    if (c instanceof Container) {
      Container cc = (Container)c;
      // Each container lays itself out before its children are visited, so the children are laid
      // out within the bounds their parent just gave them.
      cc.doLayout();
      Component[] C = cc.getComponents();
      if (C != null && C.length > 0) {
        for (Component x : C) {
          layoutTree(x);
        }
      }
    }
  }

}
