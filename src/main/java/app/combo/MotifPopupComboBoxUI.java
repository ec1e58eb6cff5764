package app.combo;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;

import javax.swing.plaf.basic.ComboPopup;

public class MotifPopupComboBoxUI extends MotifComboBoxUI {

  //--------------------------------------------------------------------------

  @Override
  protected ComboPopup createPopup() {
    if (comboBox instanceof PopupComboBox) {
      PopupComboBox combo = (PopupComboBox) comboBox;
      return new PopupMenuComboPopup(combo);
    }
    return super.createPopup();
  }
  
  //--------------------------------------------------------------------------
}
