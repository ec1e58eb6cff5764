package app.combo;

import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class MetalPopupComboBoxUI extends MetalComboBoxUI {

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
