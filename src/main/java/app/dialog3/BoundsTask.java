/*
 * Runnable posted by DialogPanel2.updateBoundsLater. It reads the panel's current bounds, fits
 * them with ScaleManager.fitToScreen and writes them back through setPanelBounds.
 */
package app.dialog3;

import java.awt.Rectangle;

import app.util.ScaleManager;

class BoundsTask implements Runnable {
      final DialogPanel2 panel;
      BoundsTask(DialogPanel2 p) {
         panel = p;
      }
      @Override
      public void run() {
         Rectangle bds = panel.getPanelBounds();
         bds = ScaleManager.getInstance().fitToScreen(bds);
         panel.setPanelBounds(bds);
      }
   }
