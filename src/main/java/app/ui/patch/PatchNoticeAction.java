/*
 * Shows a modal notice when the action fires, saying that patch builds are for users advised by
 * support and giving a support link. The text, link and Close button share one GridBagLayout
 * panel, which is wrapped in a DialogPanel2 and shown through an AppDialog. The Close button
 * closes that panel and also serves as the dialog's default and cancel button.
 */
package app.ui.patch;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.dialog3.AppDialog;
import app.dialog3.DialogPanel2;
import p.swingui.SwingHelper;
import app.ui2.UrlLabel;
import app.util.ScaleManager;

class PatchNoticeAction implements ActionListener {
   final UpdatePanel owner;

   PatchNoticeAction(UpdatePanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      String title = "Update to Latest Patch";
      String text = "Patch is special build for specific users. You should update to latest patch ONLY when you are recommended by Example Vendor Support Team. If there is any enquiry, please contact our support team by submitting a ticket at: ";
      JTextArea textArea = SwingHelper.newTextArea();
      textArea.setText(text);
      UrlLabel urlLabel = new UrlLabel("https://www.vendor.example/support/technicalsupport.jsp");
      urlLabel.addMouseListener(new NoticeLinkListener(this));
      JButton closeBtn = new JButton("Close");
      JPanel panel = new JPanel();
      GridBagLayout layout = new GridBagLayout();
      panel.setLayout(layout);
      GridBagConstraints cst = new GridBagConstraints();
      // Constraints are registered before the components are added. GridBagLayout stores a copy at
      // registration, so this one constraints object can be changed for the next component. The
      // later add without constraints keeps what was registered. Anchor 17 is WEST and gridwidth 0
      // is REMAINDER, so each component sits on a row of its own.
      cst.anchor = 17;
      cst.gridwidth = 0;
      layout.addLayoutComponent(urlLabel, cst);
      // Anchor 15 (SOUTH) with weighty 1 gives the button's row the spare height and keeps the
      // button at the bottom.
      cst.anchor = 15;
      cst.weighty = 1.0D;
      layout.addLayoutComponent(closeBtn, cst);
      cst.fill = 2;
      cst.weightx = 1.0D;
      cst.weighty = 0.0D;
      layout.addLayoutComponent(textArea, cst);
      panel.add(textArea);
      panel.add(urlLabel);
      panel.add(closeBtn);
      AppDialog dialog = AppDialog.createDialog(SwingUtilities.getRoot(owner.mainPanel), 4);
      DialogPanel2 proxyDialog = new DialogPanel2();
      proxyDialog.setLayout(new BorderLayout());
      proxyDialog.add(panel, "Center");
      panel.setSize(ScaleManager.getInstance().scaleDimensionValues(500, 140));
      panel.setPreferredSize(panel.getSize());
      closeBtn.addActionListener(new DialogCloseAction(this, proxyDialog));
      dialog.setDefaultButton(closeBtn);
      dialog.setCancelButton(closeBtn);
      proxyDialog.setDialogTitle(title);
      proxyDialog.setDialogModal(true);
      dialog.setPanel(proxyDialog);
      proxyDialog.packDialog();
      dialog.showDialog();
   }
}
