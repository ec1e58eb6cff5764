/*
 * Gives TextHint the UIManager key it uses to restore a HintTextArea's normal foreground color.
 */
package app.richtext;

import javax.swing.text.JTextComponent;

class TextAreaHint extends TextHint {

  @Override
  protected String getForegroundKey() {
    return HintTextArea.FOREGROUND_KEY;
  }
  
  final HintTextArea owner;

  TextAreaHint(HintTextArea owner, JTextComponent component, String hint) {
    super(component, hint);
    this.owner = owner;
  }
  
  
}
