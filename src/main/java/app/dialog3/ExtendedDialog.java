package app.dialog3;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;

import javax.swing.JDialog;

/**
 * JDialog qui se place selon ses PlacementFlags (son état) au moment de s'afficher.
 */
public class ExtendedDialog extends JDialog {

   private int placement = PlacementFlags.PACK;

   public ExtendedDialog() {
      super();
   }

   public ExtendedDialog(int placement) {
      super();
      this.placement = placement;
   }

   public ExtendedDialog(Dialog owner) {
      super(owner);
   }

   public ExtendedDialog(Dialog owner, int placement) {
      super(owner);
      this.placement = placement;
   }

   public ExtendedDialog(Dialog owner, boolean modal) {
      super(owner, modal);
   }

   public ExtendedDialog(Dialog owner, boolean modal, int placement) {
      super(owner, modal);
      this.placement = placement;
   }

   public ExtendedDialog(Dialog owner, String title) {
      super(owner, title);
   }

   public ExtendedDialog(Dialog owner, String title, int placement) {
      super(owner, title);
      this.placement = placement;
   }

   public ExtendedDialog(Dialog owner, String title, boolean modal) {
      super(owner, title, modal);
   }

   public ExtendedDialog(Dialog owner, String title, boolean modal, int placement) {
      super(owner, title, modal);
      this.placement = placement;
   }

   public ExtendedDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
      super(owner, title, modal, gc);
   }

   public ExtendedDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc, int placement) {
      super(owner, title, modal, gc);
      this.placement = placement;
   }

   public ExtendedDialog(Frame owner) {
      super(owner);
   }

   public ExtendedDialog(Frame owner, int placement) {
      super(owner);
      this.placement = placement;
   }

   public ExtendedDialog(Frame owner, boolean modal) {
      super(owner, modal);
   }

   public ExtendedDialog(Frame owner, boolean modal, int placement) {
      super(owner, modal);
      this.placement = placement;
   }

   public ExtendedDialog(Frame owner, String title) {
      super(owner, title);
   }

   public ExtendedDialog(Frame owner, String title, int placement) {
      super(owner, title);
      this.placement = placement;
   }

   public ExtendedDialog(Frame owner, String title, boolean modal) {
      super(owner, title, modal);
   }

   public ExtendedDialog(Frame owner, String title, boolean modal, int placement) {
      super(owner, title, modal);
      this.placement = placement;
   }

   public ExtendedDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
      super(owner, title, modal, gc);
   }

   public ExtendedDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc, int placement) {
      super(owner, title, modal, gc);
      this.placement = placement;
   }

   /**
    * Les PlacementFlags appliqués à l'affichage
    */
   public void setState(int placement) {
      this.placement = placement;
   }

   public int getState() {
      return placement;
   }

   public void setExtendedState(int state) {
      if ((state & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH) {
         new WindowPositioner(this).maximize();
      }
   }

   public void setResizeMode(int mode) {
      // un dialog n'a qu'un mode : celui de setResizable
   }

   @Override
   public void show() {
      if (!isVisible()) {
         new WindowPositioner(this).applyPlacement(placement);
      }
      super.show();
   }
}
