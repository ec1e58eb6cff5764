package app.ui3;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import app.browser.BrowserLauncher;

/**
 * {@link javax.swing.event.HyperlinkListener} for the JEditorPane of a {@code StyledText}
 * that handles {@code ACTIVATED} events.
 * <p>
 * Other event types ({@code ENTERED}, {@code EXITED}) are ignored.
 * <p>
 * When the activated event is an instance of {@link javax.swing.text.html.HTMLFrameHyperlinkEvent},
 * the event is forwarded to the JEditorPane's {@code HTMLDocument} via
 * {@code processHTMLFrameHyperlinkEvent(HTMLFrameHyperlinkEvent)} so that HTML frames
 * within the document are navigated. Any other link is opened with
 * {@link BrowserLauncher#openUrl(String)}; any {@code Throwable} from that call is
 * printed and otherwise ignored.
 */
class HyperlinkOpener implements HyperlinkListener {
	final StyledText owner;

	HyperlinkOpener(StyledText owner) {
		this.owner = owner;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent ev) {
		if (ev.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			// Assumes the listener is registered on a JEditorPane.
			JEditorPane pane = (JEditorPane)ev.getSource();
			// Frame links are handed to the document, which loads the target into the named frame
			// instead of an external browser.
			if (ev instanceof HTMLFrameHyperlinkEvent) {
				HTMLFrameHyperlinkEvent event = (HTMLFrameHyperlinkEvent)ev;
				HTMLDocument doc = (HTMLDocument)pane.getDocument();
				doc.processHTMLFrameHyperlinkEvent(event);
			} else {
				try {
					// If getURL() is null, the resulting NullPointerException is caught below.
					BrowserLauncher.openUrl(ev.getURL().toExternalForm());
				} catch (Throwable t) {
					// Failures are only printed; the click has no further effect.
					t.printStackTrace();
				}
			}
		}
	}
}
