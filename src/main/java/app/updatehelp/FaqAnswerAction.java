/*
 * Makes a FAQ question act as a toggle: opening its highlighted text opens or closes that
 * question's collapsible answer instead of following a link.
 */
package app.updatehelp;

import java.awt.Component;

import app.links.ClickEvent;
import app.links.LinkHighlighter;
import app.update.gui.CollapsiblePanel;

class FaqAnswerAction extends LinkHighlighter {
	final CollapsiblePanel answer;
	final FaqPanel faq;

	FaqAnswerAction(FaqPanel faq, CollapsiblePanel answer) {
		this.faq = faq;
		this.answer = answer;
	}

	@Override
	protected void openLink(ClickEvent e, Component component) {
		answer.toggle();
	}
}
