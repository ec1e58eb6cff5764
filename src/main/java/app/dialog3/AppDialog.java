/*
 * A Swing dialog that hosts one DialogPanel2 and connects it to the window. setPanel puts the
 * panel in the content pane and makes this dialog the panel's view, which replays the settings the
 * panel cached before it had a window. Each show path (show, showDialog, showModal and the static
 * showDialog) goes through getWidth2, which binds Enter and Escape to OkAction and CancelAction,
 * runs the beforeShow hooks, shows the window and returns the stored result code. The geometry
 * accessors ending in 2 or 3 pass values through ScaleManager: setters scale and getters unscale.
 * Closing hides and disposes the dialog at once, while the panel and button references are cleared
 * later on the event queue.
 */
package app.dialog3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import app.util.ScaleManager;

public class AppDialog
extends ExtendedDialog
implements WindowControl, OptionButtonHost {

   /**
    * Propriété client : si elle vaut TRUE sur le composant qui a le focus,
    * la touche Entrée ne déclenche pas l'action OK
    */
   public static final Object ignoreEnterKeyProperty = "ignoreEnterKey";

   /**
    * Montre le dialog avec le panel donné
    * @param owner component
    * @return le code de résultat du dialog
    */
   public static int showDialog(DialogPanel2 pnl, Component owner, String Title, Dimension size) {
      // The dialog is created through the current factory with modal true and modality type 4. The
      // owner must be null, a window, or a component that has a parent, because DialogFactory
      // returns null for a parentless component that is not a window.
      AppDialog dlg = createDialog(owner, true, 4);
      dlg.setPanel(pnl);
      // With no size given, the dialog is packed to the panel's preferred size. A given size goes
      // straight to setSize, without the ScaleManager scaling that setSize2 applies.
      if (size == null) {
         dlg.pack2();
         dlg.pack2();
      }
      else {
         dlg.setSize(size);
      }
      dlg.setTitle2(Title);
      // getWidth2 shows the dialog. When the dialog is modal, the call returns only once the
      // dialog is hidden, so getHeight2 then reads the result code stored during the dialog's
      // life, or 2 if none was set.
      dlg.getWidth2();
      int res2 = dlg.getHeight2();
      return res2;
   }
   
   private Dimension savedSize;
   private Dimension savedPreferredSize;
   private KeyStroke okKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
   private KeyStroke cancelKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
   
   /**
    * DO_NOTHING_ON_CLOSE stops the window-manager close button from hiding the dialog by itself.
    * CloseListener then closes it through the panel's canClose and close, or through closeDialog
    * when there is no panel.
    */
   private void initWindow() {
      setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      addWindowListener(new CloseListener(this));
   }
   
   /**
    * Each constructor forwards to the matching ExtendedDialog constructor and then calls
    * initWindow. A new constructor needs the same call, or the dialog loses its close handling.
    */
   protected AppDialog() {
      super();
      initWindow();
   }

   protected AppDialog(int modality) {
      super(modality);
      initWindow();
   }

   protected AppDialog(Dialog owner) {
      super(owner);
      initWindow();
   }

   protected AppDialog(Dialog owner, int modality) {
      super(owner, modality);
      initWindow();
   }

   protected AppDialog(Dialog owner, boolean modal) {
      super(owner, modal);
      initWindow();
   }

   protected AppDialog(Dialog owner, boolean modal, int modality) {
      super(owner, modal, modality);
      initWindow();
   }

   protected AppDialog(Dialog owner, String title) {
      super(owner, title);
      initWindow();
   }

   protected AppDialog(Dialog owner, String title, int modality) {
      super(owner, title, modality);
      initWindow();
   }

   protected AppDialog(Dialog owner, String title, boolean modal) {
      super(owner, title, modal);
      initWindow();
   }

   protected AppDialog(Dialog owner, String title, boolean modal, int modality) {
      super(owner, title, modal, modality);
      initWindow();
   }

   protected AppDialog(Dialog owner, String title, boolean modal, 
                                   GraphicsConfiguration gc) {
      super(owner, title, modal, gc);
      initWindow();
   }

   protected AppDialog(Dialog owner, String title, boolean modal, 
                                   GraphicsConfiguration gc, int modality) {
      super(owner, title, modal, gc, modality);
      initWindow();
   }

   protected AppDialog(Frame owner) {
      super(owner);
      initWindow();
   }

   protected AppDialog(Frame owner, int modality) {
      super(owner, modality);
      initWindow();
   }

   protected AppDialog(Frame owner, boolean modal) {
      super(owner, modal);
      initWindow();
   }

   protected AppDialog(Frame owner, boolean modal, int modality) {
      super(owner, modal, modality);
      initWindow();
   }

   protected AppDialog(Frame owner, String title) {
      super(owner, title);
      initWindow();
   }

   protected AppDialog(Frame owner, String title, int modality) {
      super(owner, title, modality);
      initWindow();
   }

   protected AppDialog(Frame owner, String title, boolean modal) {
      super(owner, title, modal);
      initWindow();
   }

   protected AppDialog(Frame owner, String title, boolean modal, int mod) {
      super(owner, title, modal, mod);
      initWindow();
   }

   protected AppDialog(Frame owner, String title, boolean modal, 
                                   GraphicsConfiguration gc) {
      super(owner, title, modal, gc);
      initWindow();
   }

   protected AppDialog(Frame owner, String title, boolean modal, 
                                   GraphicsConfiguration gc, int modality) {
      super(owner, title, modal, gc, modality);
      initWindow();
   }

   /**
    * Le panel associé
    */
   DialogPanel2 panel;
   /**
    * Returns the attached panel. This is null before setPanel, and again once ContentClearTask has
    * run after a close.
    */
   public DialogPanel2 getController() {
      return panel;
   }
   
   /**
    * Associe un panel au dialog. Peut être null
    */
   public void setPanel(DialogPanel2 pnl) {
      panel = pnl;
      // A null panel only clears the reference, and the content pane keeps whatever it already
      // held.
      if (panel != null) {
         // attachView replays the panel's cached title, size, buttons and other dirty settings,
         // but only when the view actually changes.
         if (panel.getView() != this) {
            panel.attachView(this);
         }
         
         // The panel fills the center of a fresh BorderLayout on the content pane.
         Container ct = getContentPane();
         ct.setLayout(new BorderLayout());
         ct.add(BorderLayout.CENTER, panel);
         panel.attachView(this);
      }
   }
   
   @Override
   public void setSelected(boolean b) {
      okEnabled = b;
   }
   
   @Override
   public boolean isSelected() {
      return okEnabled;
   }
   
   @Override
   public void setCancelEnabled(boolean enabled) {
      cancelEnabled = enabled;      
   }
   
   @Override
   public boolean isCancelEnabled() {
      return cancelEnabled;
   }
   private boolean okEnabled = true, cancelEnabled = true;

   /**
    * These fields are package-visible so OkAction and CancelAction can click the buttons and
    * ContentClearTask can drop them after a close.
    */
   AbstractButton okButton, cancelButton;

   @Override
   public void setDefaultButton(AbstractButton butt) {
      okButton = butt;
   }
   
   @Override
   public AbstractButton getDefaultButton() {
      return okButton;
   }
   
   @Override
   public void setCancelButton(AbstractButton butt) {
      cancelButton = butt;
   }
   
   @Override
   public AbstractButton getCancelButton() {
      return cancelButton;
   }
   
   /**
    * Hook that getWidth2 calls after the panel's beforeShow and the key bindings, just before the
    * window appears. It is empty here so subclasses can override it.
    */
   protected void beforeShow() {}

   @Override
   public int getWidth2() {
      // The panel is read into a local once. ContentClearTask may set the field to null while a
      // modal show is blocked, so the local keeps afterShow going to the panel that was actually
      // shown.
      DialogPanel2 pnl = panel;
      if (pnl != null) {
         pnl.beforeShow();
      }

      JComponent p = (JComponent)getContentPane();
      // WHEN_IN_FOCUSED_WINDOW makes Enter and Escape fire whichever component in the dialog has
      // focus. Both maps are refilled on every show, which replaces the actions from the previous
      // show.
      InputMap inputMap = p.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "OKAction");
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CancelAction");
      ActionMap actionMap = p.getActionMap();
      actionMap.put("OKAction", new OkAction(this));
      actionMap.put("CancelAction", new CancelAction(this));
      
      beforeShow();
      
      // super.show() is called directly because this class's show() routes back into getWidth2 and
      // would recurse. For a modal dialog the call blocks until the dialog is hidden, so afterShow
      // runs after the close; for a modeless dialog it runs right away.
      super.show();
      if (pnl != null) {
         pnl.afterShow();
      }
      return getHeight2();
   }
   
   private void fitToScreen() {
      computeScreenLimit();
      if (getHeight() > maxHeight) {
         setSize(getWidth(), maxHeight);
      } 
   }

   private void computeScreenLimit() {
      if (screenLimitApplied == false) {
         try {
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            if (ge != null) {
               GraphicsDevice gd[] = ge.getScreenDevices();
               if (gd != null && gd.length > 0) {
                  for (GraphicsDevice g : gd) {
                     int h = usableHeight(g);
                     if (h < maxHeight) {
                        maxHeight = h;
                     }
                  }
               }
            }
         }
         finally {
            screenLimitApplied = true;
         }
      }
   }
   private boolean screenLimitApplied = false;
   
   private static int maxHeight = Integer.MAX_VALUE;
      /**
       * Étant donné un Graphic Device (un screen)
       * retourne la hauteur de l'écran utilisable
       * sans interférence avec la barre des tâches
       */
   private static int usableHeight(GraphicsDevice g) {
      int res = Integer.MAX_VALUE;
      GraphicsConfiguration gc = g.getDefaultConfiguration();
      if (gc != null) {
         Rectangle bds = gc.getBounds();
         if (bds != null) {
            int y1 = bds.y;
            int y2 = y1 + bds.height;
            Insets sca = Toolkit.getDefaultToolkit().getScreenInsets(gc);
            if (sca != null)  {
               y1 += sca.top;
               y2 -= sca.bottom;
            }
            res = y2 - y1;
         }
      }
      return res;
   }

   @Override
   public void show() {
      // Overridden so that the inherited show() entry point also installs the key bindings and
      // runs the show hooks.
      getWidth2();
   }

   public void showDialog() {
      getWidth2();
   }

   public void showModal() {
      // Forces modality before showing, so getWidth2 blocks until the dialog is hidden.
      setModal(true);
      getWidth2();
   }
   
   /**
    * Instance du helper
    */
   DialogHelper helper = null;
   /**
    * Created lazily and set back to null by ContentClearTask after a close, so a call after that
    * builds a new DialogHelper.
    */
   protected DialogHelper getHelper() {
      if (helper == null) {
         helper = new DialogHelper(this);
      }
      return helper;
   }
   
   /**
    * Result code returned by getHeight2. It stays 2 until setResult is called, which is the same
    * default that DialogPanel2 caches.
    */
   private int result = 2;
   @Override
   public void setResult(int code) {
      result = code;
   }
   
   @Override
   public int getHeight2() {
      return result;
   }

   /**
    * Hides and disposes the dialog right away. CloseTask then posts ContentClearTask with a second
    * invokeLater, so the panel, helper and buttons are cleared only after the events already
    * queued at close time have been dispatched. The method always returns true.
    */
   @Override
   public boolean closeDialog() {
      setVisible(false);
      CloseTask closeTask = new CloseTask(this);
      SwingUtilities.invokeLater(closeTask);
      dispose();
      return true;
   }

       private static DialogFactory factory = new DialogFactory();
   
   /**
    * A null argument is ignored, so the static createDialog methods always have a factory to call.
    */
   public static void setFactory(DialogFactory f) {
      if (f != null) {
         factory = f;
      }
   }
   
   /*
    * Constructeurs statiques pour implémenter la factory
    */
   public static AppDialog createDialog(Component superior, int modalityType) {
      // Delegates to the current factory. With DialogFactory, the result is null when superior is
      // a parentless component that is not a window.
      AppDialog dialog = factory.createDialog(superior, modalityType);
      
      return dialog;
   }
   
   public static AppDialog createDialog(Component superior, String title) {
      AppDialog dialog = factory.createDialog(superior, title);
      
      return dialog;
   }
   
   public static AppDialog createDialog() {
      return factory.createDialog();
   }
   
   public static AppDialog createDialog(int modal) {
      return factory.createDialog(modal);
   }
   
   public static AppDialog createDialog(Component superior, boolean modal, int modalityType){
      return factory.createDialog(superior, modal, modalityType);
   }
   
   public static AppDialog createDialog(Component superior, boolean modal) {
      return factory.createDialog(superior, modal);
   }
   
   @Override
   public void setLocation2(int x, int y) {
      // Each coordinate goes through ScaleManager.scaleInt before setLocation, and getLocation2
      // applies unscaleInt to read it back in the same units.
      x = ScaleManager.getInstance().scaleInt(x);
      y = ScaleManager.getInstance().scaleInt(y);
      setLocation(x, y);
   }

   @Override
   public void setSize2(int a, int b) {
      // Width and height are scaled the same way setLocation2 scales coordinates.
      a = ScaleManager.getInstance().scaleInt(a);
      b = ScaleManager.getInstance().scaleInt(b);
      setSize(a, b);
   }
   
   @Override
   public void setTitle2(String s) {
      setTitle(s);
   }
   
   @Override
   public String getTitle2() {
      return getTitle();
   }
   
   @Override
   public Point getLocation2() {
      Point ptd = getLocation();
      Point pt = new Point(
               ScaleManager.getInstance().unscaleInt(ptd.x),
               ScaleManager.getInstance().unscaleInt(ptd.y));
      return pt;
   }
   
   @Override
   public void setSize3(Dimension dimension) {
      // Goes through setSize2, so the dimension is scaled. A null dimension throws
      // NullPointerException on the field access.
      setSize2(dimension.width, dimension.height);
   }
   
   @Override
   public void setLocation3(Point point) {
      setLocation2(point.x, point.y);
   }
   
   @Override
   public void setBounds2(int x, int y, int w, int h) {
      // All four values are scaled one by one, whereas setBounds3 scales the whole rectangle
      // through scaleRectangle.
      x = ScaleManager.getInstance().scaleInt(x);
      y = ScaleManager.getInstance().scaleInt(y);
      w = ScaleManager.getInstance().scaleInt(w);
      h = ScaleManager.getInstance().scaleInt(h);
      setBounds(x, y, w, h);
   }
   
   @Override
   public void setBounds3(Rectangle rectangle) {
      rectangle = ScaleManager.getInstance().scaleRectangle(rectangle);
      setBounds(rectangle);
   }
   
   @Override
   public Rectangle getBounds2() {
      Rectangle rectangle = getBounds();
      // Unscaled so the result is in the same units that setBounds2 and setBounds3 accept.
      rectangle = ScaleManager.getInstance().unscaleRectangle(rectangle);
      return rectangle;
   }
   
   @Override
   public Dimension getSize2() {
      Dimension dim = getSize();
      dim = ScaleManager.getInstance().unscaleDimension(dim);
      return dim;
   }
   
   @Override
   public void setResizable2(boolean b) {
      setResizable(b);
   }
   
   @Override
   public boolean isResizable2() {
      return isResizable();
   }
   
   /**
    * Permet au code client
    * d'imposer une taille min
    */
   public void setMinimumDialogSize(Dimension taille) {
      // A null dimension throws NullPointerException on the field access.
      setMinimumDialogSize(taille.width, taille.height);
   }
   
   public void setMinimumDialogSize(int w, int h) {
      ScaleManager scaleManager = ScaleManager.getInstance();
      // Scaled like setSize2 before it becomes the AWT minimum size.
      w = scaleManager.scaleInt(w);
      h = scaleManager.scaleInt(h);
      Dimension dim = new Dimension(w, h);
      setMinimumSize(dim);
   }
   
   @Override
   public void setVisible3(boolean b) {
      // Sets the modality, not the visibility. DialogPanel2 calls this for setDialogModal and when
      // it replays a cached modal flag.
      setModal(b);
   }
   
   @Override
   public boolean isModal2() {
      return isModal();
   }
   
   @Override
   public void pack2() {
      pack();
   }
   
   @Override
   public int getUnscaledWidth() {
      // Reads the AWT width and unscales it. This is the value DialogPanel2.getPanelWidth returns
      // while the panel is attached.
      int width = getWidth();
      return ScaleManager.getInstance().unscaleInt(width);
   }
   
   @Override
   public int getUnscaledHeight() {
      int height = getHeight();
      return ScaleManager.getInstance().unscaleInt(height);
   }
}
