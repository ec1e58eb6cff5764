/*
 * Clears the hint text when the component gains focus while hintShowing is set, and writes the
 * hint back when focus is lost in that state.
 */
package app.richtext;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class HintFocusListener implements FocusListener {
  
  final TextHint owner;

  HintFocusListener(TextHint owner) {
    this.owner = owner;
  }

  @Override
	public void focusLost(FocusEvent e) {
		if( owner.hintShowing){
      owner.showHint();
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		if (owner.hintShowing) {
			clearHintOnFocus();
		}
	}

	/**
	 * Restores the normal foreground and clears the hint text.
	 */
	private void clearHintOnFocus() {
		owner.applyForeground();
		// updating makes the document listener skip this clear, so hintShowing stays set.
		owner.updating = true;
		owner.component.setText(null);
		owner.updating = false;
	}
	
}
