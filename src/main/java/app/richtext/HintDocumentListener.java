/*
 * Keeps TextHint's hintShowing flag in step with the document, recomputing it after every insert
 * or removal from whether the text is empty.
 */
package app.richtext;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class HintDocumentListener implements DocumentListener {
  
  final TextHint owner;

  HintDocumentListener(TextHint owner) {
    this.owner = owner;
  }

  @Override
	public void removeUpdate(DocumentEvent e) {
		updateHintState();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		updateHintState();
	}

	private void updateHintState() {
		// Text written by showHint, or cleared on focus, is not user input, so it must not change
		// the flag.
		if (owner.updating) {
			return;
		}
		boolean lastState = owner.hintShowing;
		owner.hintShowing = owner.component.getText().length() == 0;
		if (owner.hintShowing != lastState) {
			owner.component.firePropertyChange(TextHint.SHOW_HINT_PROPERTY, lastState, owner.hintShowing);
			if (!owner.hintShowing) {
				owner.applyForeground();
			}
		}
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
	}
	
}
