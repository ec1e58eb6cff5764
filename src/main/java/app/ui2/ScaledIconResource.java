package app.ui2;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens the links activated in an HTML pane of {@link HtmlPanes} in the browser.
 */
class ScaledIconResource implements HyperlinkListener
{
	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			UrlLabel.openUrl(e.getURL().toExternalForm());
	}
}
