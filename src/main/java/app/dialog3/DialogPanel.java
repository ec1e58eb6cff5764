package app.dialog3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * DialogPanel2 construit d'un message, d'un corps, d'un espace de contenu
 * et d'une rangée de boutons OK / Annuler.
 */
public abstract class DialogPanel extends DialogPanel2 {

   /**
    * Rangée de boutons OK et Annuler
    */
   protected static final int okCancelButtons = 2;

   protected DialogPanel(String title, String message, int buttons) {
      if (title != null) {
         setDialogTitle(title);
      }
      setLayout(new BorderLayout());
      JPanel top = new JPanel(new BorderLayout());
      if (message != null) {
         top.add(new JLabel(message), BorderLayout.NORTH);
      }
      Component body = createBody();
      if (body != null) {
         top.add(body, BorderLayout.CENTER);
      }
      add(top, BorderLayout.NORTH);
      Component spacer = createSpacer();
      if (spacer != null) {
         add(spacer, BorderLayout.CENTER);
      }
      if (buttons == okCancelButtons) {
         JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
         JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
         ok.addActionListener(new DialogButtonListener(this, true));
         row.add(ok);
         JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
         cancel.addActionListener(new DialogButtonListener(this, false));
         row.add(cancel);
         add(row, BorderLayout.SOUTH);
         setOkButton(ok);
         setCancelButton(cancel);
      }
   }

   /**
    * Le corps, sous le message ; peut être null
    */
   public abstract Component createBody();

   /**
    * Le contenu qui prend la place restante ; peut être null
    */
   public abstract Component createSpacer();

   protected void onAccept() {
      setResult(0);
   }

   protected void onCancel() {
      setResult(2);
   }
}
