/*
 * A JPanel that holds a dialog's settings and can be used before any window exists. Each setter
 * forwards to the attached WindowControl view when there is one; otherwise it caches the value and
 * sets a dirty flag if the value changed. attachView replays the dirty values into the view.
 * Getters read the view when attached and the cache otherwise, so callers see one set of values in
 * both states. The OK and Cancel listeners and the hooks beforeShow, afterShow, canClose and
 * beforeClose are how AppDialog and its actions call back into the panel.
 */
package app.dialog3;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.util.ScaleManager;

public class DialogPanel2 extends JPanel 
implements PanelOwner, PlacementFlags {
   
   /**
    * Initialise la vue avec les informations en cache
    */
   public final void attachView(WindowControl ctrl) {
      // Replays only when the view actually changes, so repeated attaches to the same view do
      // nothing. Dirty flags are never cleared, so attaching to another view later replays them
      // again. The menu bar has no flag and is pushed whenever it is set, and size and location
      // also need a non-null value. Passing null detaches the view without any replay.
      if (ctrl != view) {
         view = ctrl;
         if (view != null) {
            if (cancelButtonDirty) {
               view.setCancelButton(cancelButton);
            }
            if (closeOperationDirty) {
               view.setDefaultCloseOperation(closeOperation);
            }
            if (modalDirty) {
               view.setVisible3(dialogModal);
            }
            if (resizableDirty ) {
               view.setResizable2(dialogResizable);
            }
            if (sizeDirty && size != null) {
               view.setSize3(size);
            }
            if (titleDirty) {
               view.setTitle2(title);
            }
            if (okButtonDirty) {
               view.setDefaultButton(okButton);
            }
            if (resultDirty) {
               view.setResult(result);
            }
            if (typeDirty) {
               view.setState(dialogType);
            }
            if (menuBar != null) {
               view.setJMenuBar(menuBar);
            }
            if (locationDirty && location != null) {
               view.setLocation3(location);
            }
         }
      }
   }
   
   private JMenuBar menuBar = null;

   /**
    * The menu bar is only stored here. It reaches a view solely during attachView, so a call made
    * after attaching does not change the window.
    */
   public void setMenuBar(JMenuBar menu) {
      menuBar = menu;
   }
   
   
   
   public void setPanelLocation(int x, int y) {
      setPanelLocation(new Point(x, y));
   }
   
   public Point getPanelLocation() {
      Point pt = null;
      if (view != null) {
         // When attached, the location comes unscaled from the view. Before that, it is the cached
         // point, which may be null.
         pt = view.getLocation2();
      }
      else {
         pt = location;
      }
      return pt;
   }
   
   public Rectangle getPanelBounds() {
      Rectangle bds = null;
      if (view != null) {
         bds = view.getBounds2();
      }
      else { // Pas encore montré
         Point loc = location == null ? new Point(0, 0) : location;
         Dimension dim = size == null ? new Dimension(0, 0) : size;
         
         bds = new Rectangle(loc, dim);
      }
      return bds;
   }
   
   public void setPanelSize(int width, int height) {
      setPanelSize(new Dimension(width, height));
   }
   
   /**
    * Pour fitter panel dans écran.
    * Utilise invokeLater après la création avec le dialog
    */
   public void updateBoundsLater() {
      // invokeLater defers the work until after the events already queued. BoundsTask then reads
      // the bounds, fits them to the screen and writes them back.
      BoundsTask t = new BoundsTask(this);
      SwingUtilities.invokeLater(t);
   }
   
   public WindowControl getView() {
      return view;
   }
   
   /**
    * When this is FALSE, setDialogModal turns every non-modal request into a modal one. null or
    * TRUE change nothing.
    */
   public static Boolean globalOverride = null;
   public void setDialogModal(boolean b) {
      // globalOverride à FALSE force la modalité
      if (!b && globalOverride==Boolean.FALSE  ) {
         // The test compares by identity, so only the Boolean.FALSE instance matches. Example:
         // with globalOverride = Boolean.FALSE, setDialogModal(false) continues with b = true.
         b = true;
      }
      
      if (view != null) {
         view.setVisible3(b);
      }
      else {
         // A value equal to the cache sets no flag. For example, setDialogModal(false) on a fresh
         // panel leaves modalDirty false, so attachView keeps the view's own modality.
         if (b != dialogModal) {
            dialogModal = b;
            modalDirty = true;
         }
      }
   }
   
   public void setDialogResizable(boolean b) {
      if (view != null) {
         view.setResizable2(b);
      }
      else {
         if (b != dialogResizable) {
            dialogResizable = b;
            resizableDirty = true;
         }
      }
   }
   
   private boolean modalDirty = false, resizableDirty = false;
   private boolean dialogResizable = true;
   public boolean isDialogResizable() {
      boolean res = true;
      if (view != null) {
         res = view.isResizable2();
      }
      else {
         res = dialogResizable;
      }
      return res;
   }
   
   public boolean isDialogModal() {
      boolean res = false;
      if (view != null) {
         res = view.isModal2();
      }
      else {
         res = dialogModal;
      }
      return res;
   }
   
   private boolean dialogModal = false;
   private boolean typeDirty = false;
   public void setDialogType(int n) {
      if (view != null) {
         view.setState(n);
      }
      else {
         if (n != dialogType) {
            dialogType = n;
            typeDirty = true;
         }
      }
   }
   
   public int getDialogType() {
      int res = 1;
      if (view != null) {
         res = view.getState();
      }
      else {
         res = dialogType;
      }
      return res;
   }
   
   private boolean okButtonDirty = false;
   private int dialogType = 1;
   public void setOkButton(AbstractButton b) {
      if (view != null) {
         view.setDefaultButton(b);
      }
      else {
         // Same compare-then-flag pattern. The cached button becomes the view's default button,
         // which OkAction clicks on Enter.
         if (b != okButton) {
            okButton = b;
            okButtonDirty = true;
         }
      }
   }
   
   public AbstractButton getOkButton() {
      AbstractButton b = null;
      if (view != null) {
         b = view.getDefaultButton();
      }
      else {
         b = okButton;
      }
      return b;
   }
   
   private boolean cancelButtonDirty = false;
   private AbstractButton okButton, cancelButton;
      private ActionListener cancelListener, okListener;
      private String title;
   public void setCancelButton(AbstractButton b) {
      if (view != null) {
         view.setCancelButton(b);
      }
      else {
         if (b != cancelButton) {
            cancelButton = b;
            cancelButtonDirty = true;
         }
      }
   }
   
   public AbstractButton getCancelButton() {
      AbstractButton b = null;
      if (view != null) {
         b = view.getCancelButton();
      }
      else {
         b = cancelButton;
      }
      return b;
   }
      
   private boolean titleDirty = false;
   public void setDialogTitle(String s) {
      // null becomes an empty string so that s.equals below cannot throw and the cached title is
      // never null once set.
      if (s == null) {
         s = "";
      }
      if (view != null) {
         view.setTitle2(s);
      }
      else {
         if (! s.equals(title)) {
            title = s;
            titleDirty = true;
         }
      }
   }
   
   public String getDialogTitle() {
      String res = null;
      if (view != null) {
         res = view.getTitle2();
      }
      else {
         res = title;
      }
      return res;
   }
   
   private boolean sizeDirty = false, locationDirty = false;
   private Point location = null;
   private Dimension size;
      public void setPanelLocation(Point point) {
         if (view != null) {
            view.setLocation3(point);
         }
         else {
            // The flag needs a non-null point that differs from the cache, but the assignment
            // always happens. A later null therefore erases the point, and attachView then skips
            // the location.
            if (point != null && ! point.equals(location)) {
               locationDirty = true;
            }
            location = point;
         }
      }
      
      /**
       * Met la place du panel
       * en fonction des coordonnées de panel,
       * ajustée à l'écran.
       */
      public void setPanelBounds(int x, int y, int w, int h) {
         Rectangle bds = new Rectangle(x, y, w, h);
         setPanelBounds(bds);
      }
      
      /**
       * Met la place du panel
       * en fonction des coordonnées de panel,
       * ajustée à l'écran.
       */
      public void setPanelBounds(Rectangle bds) {
         applyBounds(bds, true);
      }
      
      /**
       * Met la place du panel
       * en fonction des coordonnées de panel,
       * sans ajustement.
       */
      public void setPanelBoundsUnscaled(Rectangle bds) {
         // Same as setPanelBounds, but without the ScaleManager.fitToScreen step.
         applyBounds(bds, false);
      }
      
      /**
       * When attached, the rectangle goes to setBounds3, which scales it. Before that, a non-null
       * rectangle is split into a cached location and size, each with its own dirty flag.
       */
      private void applyBounds(Rectangle bds, boolean fit) {
         if (fit && bds != null) {
            bds = ScaleManager.getInstance().fitToScreen(bds);
         }
         if (view != null) {
            view.setBounds3(bds);
         }
         else if (bds != null) {
            setPanelLocation(bds.getLocation());
            setPanelSize(bds.getSize());
         }
      }
      
      public void setPanelSize(Dimension dim) {
         if (view != null) {
            view.setSize3(dim);
         }
         else {
            // As with the location, a null size is still stored, and attachView then skips the
            // size.
            if (dim != null && ! dim.equals(size)) {
               sizeDirty = true;
            }
            size = dim;
         }
      }
      
      public int getPanelWidth() {
         int res = 0;
         if (view != null) {
            res = view.getUnscaledWidth();
         }
         else {
            // Before attaching, this is the JPanel's own width rather than the cached size, so it
            // is 0 until the panel has been laid out.
            res = this.getWidth();
         }
         return res;
      }
      
      public int getPanelHeight() {
         int res = 0;
         if (view != null) {
            res = view.getUnscaledHeight();
         }
         else {
            res = this.getHeight();
         }
         return res;
      }
      
      public Dimension getPanelSize() {
         Dimension dim = null;
         if (view != null) {
            dim = view.getSize2();
         }
         else {
            dim = size;
         }
         return dim;
      }

   private boolean resultDirty = false;
   public void setResult(int n) {
      if (view == null) {
         if (n != result) {
            result = n;
            resultDirty = true;
         }
      }
      else {
         view.setResult(n);
      }
   }
   
   private int result = 2;
   public int getResult() {
      int res = 2;
      if (view != null) {
         // getHeight2 returns the dialog's result code.
         res = view.getHeight2();
      }
      else {
         res = result;
      }
      return res;
   }
   
   private WindowControl view;
   
   protected boolean canClose() {
      return true;
   }
   
   /**
    * beforeClose always runs, even without a view. The result is then false; otherwise it is
    * whatever closeDialog returns, which is true for AppDialog.
    */
   public final boolean close() {
      boolean res = false;
      beforeClose();
      if (view != null) {
         res = view.closeDialog();
      }
      return res;
   }
   
   protected void beforeClose() {
   }
   
   private boolean closeOperationDirty = false;
   /**
    * The default 2 is replayed only if it was changed, so an untouched panel leaves the view's
    * close operation as it is.
    */
   private int closeOperation = 2;
   public int getCloseOperation() {
      int res = 2;
      if (view != null) {
         res = view.getDefaultCloseOperation();
      }
      else {
         res = closeOperation;
      }
      return res;
   }
   
   public void setCloseOperation(int op) {
      if (view != null) {
         view.setDefaultCloseOperation(op);
      }
      else if (op != closeOperation) {
         closeOperation = op;
         closeOperationDirty = true;
      }
   }
   
   /**
    * Without a view, the request is dropped, not cached for a later attach.
    */
   public void packDialog() {
      if (view != null ) {
         view.pack2();
      }
   }
   
   public void closeNow() {
      close();
   }
   
   
   
   /**
    * Result code 0, which differs from the default 2 held in result.
    */
   protected final int getNoResultCode() {
      return 0;
   }
   
   /**
    * Exécuté après l'affichage du panel
    */
   public void afterShow() {
      
   }
      
   public void beforeShow() {
      
   }

   public DialogPanel2() {
      setBorder(ScaleManager.getInstance().emptyBorder(6, 10, 7, 10));
   }
   
   public void setOkListener(ActionListener l) {
      okListener = l;
   }
   
   void fireOk() {
      if (okListener != null) {
         // Listeners receive a null event, so they must not read it.
         okListener.actionPerformed(null);
      }
   }
   
   public void setCancelListener(ActionListener l) {
      cancelListener = l;
   }
   
   void fireCancel() {
      if (cancelListener != null) {
         // The cancel listener also receives a null event.
         cancelListener.actionPerformed(null);
      }
   }
   
   public void centerOn(Component compt) {
      if (view != null) {
         // Ignored without a view. The request is not cached for a later attach.
         view.setLocationRelativeTo(compt);
      }
   }
      
}
