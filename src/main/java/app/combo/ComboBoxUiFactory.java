package app.combo;

import javax.swing.plaf.ComboBoxUI;

public class ComboBoxUiFactory
{ 
  public static ComboBoxUI createComboBoxUI() {
    return new MotifPopupComboBoxUI();
  }
}
