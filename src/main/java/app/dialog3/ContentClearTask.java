/*
 * Last step of AppDialog.closeDialog, reached through CloseTask's second invokeLater. It drops the
 * dialog's panel, helper and button references and empties the content pane, so a dialog that is
 * shown again starts blank.
 */
package app.dialog3;

import java.awt.Container;

class ContentClearTask implements Runnable {
      final CloseTask closeTask;
      ContentClearTask(CloseTask parent) {
         closeTask = parent;
      }
      
      @Override
      public void run() {
         closeTask.dialog.panel = null;
         closeTask.dialog.helper = null;
         closeTask.dialog.okButton = null;
         closeTask.dialog.cancelButton = null;
         
         Container ct = closeTask.dialog.getContentPane();
         if (ct != null) {
            ct.removeAll();
         }
      }
   }
