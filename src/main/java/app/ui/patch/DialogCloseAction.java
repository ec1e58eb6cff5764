/*
 * Action listener for the patch notice dialog's Close button; each action event closes the dialog
 * panel it was built with.
 */
package app.ui.patch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog3.DialogPanel2;

class DialogCloseAction implements ActionListener {
   final PatchNoticeAction notice;
   final DialogPanel2 dialog;

   DialogCloseAction(PatchNoticeAction notice, DialogPanel2 dialog) {
      this.notice = notice;
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      this.dialog.close();
   }
}
