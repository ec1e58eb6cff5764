/*
 * Gives TextHint the UIManager key it uses to restore a HintTextField's normal foreground color.
 */
package app.richtext;

import javax.swing.text.JTextComponent;

class TextFieldHint extends TextHint {

  @Override
  protected String getForegroundKey() {
    return HintTextField.FOREGROUND_KEY;
  }
  
  final HintTextField owner;

  TextFieldHint(HintTextField owner, JTextComponent component, String hint) {
    super(component, hint);
    this.owner = owner;
  }
  
  
}
