/*
 * Builds AppDialog instances whose owner is derived from any component. A Frame, a Dialog or null
 * becomes the owner directly. Any other Window is replaced by the nearest Frame or Dialog up its
 * owner chain, and any other component by its root; each case then retries with the same
 * arguments. The four overloads that take a component share this pattern and differ only in the
 * extra constructor arguments.
 */
package app.dialog3;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingUtilities;

import app.util.Log;

/**
 * Factory par défaut des AppDialog
 */
public class DialogFactory {
   
   public AppDialog createDialog() {
      return new AppDialog();
   }

   public AppDialog createDialog(Component compt, boolean modal, int style) {
      AppDialog res = null;
      // null takes this branch, so the cast yields a null Frame and the dialog has no owner.
      if (compt instanceof Frame || compt == null) {
         Frame fr = (Frame) compt;
         res = new AppDialog(fr, modal, style);
      }
      else if (compt instanceof Dialog) {
         Dialog dlg = (Dialog) compt;
         res = new AppDialog(dlg, modal, style);
      }
      else if (compt instanceof Window) {
         Window wnd = (Window) compt;
         // Example: a JWindow owned by a JFrame resolves to that JFrame. A chain that ends without
         // reaching a Frame or a Dialog gives null, and therefore an ownerless dialog.
         Window ow = findOwnerWindow(wnd);
         res = createDialog(ow, modal, style);
      }
      else {
         // A component without a parent leaves res null. SwingUtilities.getRoot returns null for a
         // hierarchy that is not inside a window, and that null then produces an ownerless dialog.
         if (compt != null) {
            Component c = compt.getParent();
            if (c != null) {
               Component root = SwingUtilities.getRoot(compt);
               // If getRoot returns compt itself, the recursive call below receives the same
               // argument again and never ends, so the error is logged first.
               if (root == compt) {
                  Log.error("EDialogCreator.createEDialog() stack overflow: " + compt.getClass().getName());
                  Log.dumpStack();
               }
               res = createDialog(root, modal, style);
            }
         }
      }
      return res;
   }

   /**
    * Walks the owners upward until it reaches a Frame, a Dialog or null. wnd itself is never
    * tested, only its owners.
    */
   private Window findOwnerWindow(Window wnd) {
      Window res = null;
      Window o1 = wnd.getOwner();
      Window o2 = null;

      // On continue jusqu'à tenir un Frame, un Dialog ou null
      while (!(o1 == null || o1 instanceof Frame || o1 instanceof Dialog)) {
         o2 = o1.getOwner();
         o1 = o2;
      }
      res = o1;
      return res;
   }

   public AppDialog createDialog(Component compt, boolean modal) {
      AppDialog res = null;
      if (compt instanceof Frame || compt == null) {
         Frame fr = (Frame) compt;
         res = new AppDialog(fr, modal);
      }
      else if (compt instanceof Dialog) {
         Dialog dlg = (Dialog) compt;
         res = new AppDialog(dlg, modal);
      }
      else if (compt instanceof Window) {
         Window wnd = (Window) compt;
         Window ow = findOwnerWindow(wnd);
         res = createDialog(ow, modal);
      }
      else {
         // compt cannot be null here, because null took the first branch. A component with no
         // parent gives a null result.
         if (compt.getParent() != null) {
            res = createDialog(SwingUtilities.getRoot(compt), modal);
         }
      }
      return res;
   }

   public AppDialog createDialog(Component compt, int style) {
      AppDialog res = null;
      if (compt instanceof Frame || compt == null) {
         Frame fr = (Frame) compt;
         res = new AppDialog(fr, style);
      }
      else if (compt instanceof Dialog) {
         Dialog dlg = (Dialog) compt;
         res = new AppDialog(dlg, style);
      }
      else if (compt instanceof Window) {
         Window wnd = (Window) compt;
         Window ow = findOwnerWindow(wnd);
         res = createDialog(ow, style);
      }
      else {
         if (compt.getParent() != null) {
            res = createDialog(SwingUtilities.getRoot(compt), style);
         }
      }
      return res;
   }

   public AppDialog createDialog(Component compt, String title) {
      AppDialog res = null;
      if (compt instanceof Frame || compt == null) {
         Frame fr = (Frame) compt;
         res = new AppDialog(fr, title);
      }
      else if (compt instanceof Dialog) {
         Dialog dlg = (Dialog) compt;
         res = new AppDialog(dlg, title);
      }
      else if (compt instanceof Window) {
         Window wnd = (Window) compt;
         Window ow = findOwnerWindow(wnd);
         res = createDialog(ow, title);
      }
      else {
         if (compt.getParent() != null) {
            res = createDialog(SwingUtilities.getRoot(compt), title);
         }
      }
      return res;
   }
   
   public AppDialog createDialog(int style) {
      AppDialog dlg = new AppDialog(style);
      return dlg;
   }
}
