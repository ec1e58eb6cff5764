/*
 * Enter-key action for AppDialog. When a JButton has focus, Enter clicks that button and does
 * nothing else. Otherwise, unless the focused component carries the ignoreEnterKey client property
 * set to Boolean.TRUE, it clicks the dialog's default button, if any, and then fires the panel's
 * OK listener. A focus owner that is not a JComponent never suppresses the action.
 */
package app.dialog3;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;

class OkAction extends AbstractAction {
      final   AppDialog dialog;
      OkAction(AppDialog dialog) {
         this.dialog = dialog;
      }
      @Override
      public void actionPerformed(ActionEvent e) {
         KeyboardFocusManager mgr = KeyboardFocusManager.getCurrentKeyboardFocusManager();
         Component foc = mgr.getFocusOwner();
         
         if (foc instanceof JButton) {
            JButton b = (JButton) foc;
            // Uses doClick() with the default press time, unlike the doClick(0) used for the
            // dialog's own buttons.
            b.doClick();
         }
         else {
            boolean ignore = false;
            if (foc instanceof JComponent) {
               JComponent jc = (JComponent) foc;
               Object ig = jc.getClientProperty(AppDialog.ignoreEnterKeyProperty);
               if (ig != null) {
                  if (Boolean.TRUE.equals(ig)) {
                     ignore = true;
                  }
               } 
            } 
           
            if (ignore == false) {
               if (dialog.okButton != null) {
                  dialog.okButton.doClick(0);
               }
               if (dialog.panel != null) {
                  dialog.panel.fireOk();
               }
            }
         } 
      }
   }
