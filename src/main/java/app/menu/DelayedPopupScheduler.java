package app.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Debounces description requests. Each changed request restarts a 500 ms timer, and the popup is
 * then shown on the event dispatch thread with the last stored values.
 */
class DelayedPopupScheduler implements ActionListener, Runnable {
	// delays showing the popup
	private final Timer delayTimer;

	Object pendingSource;
	private String pendingText;
	Component pendingOwner;
	final DescriptionPopup manager;

	public DelayedPopupScheduler(DescriptionPopup p) {
		this.manager = p;
		delayTimer = new Timer(500, this);
	}
	
	public synchronized void request(Object source, String text, Component owner) {
		boolean isSourceSame;
		if (source == null) {
			isSourceSame = pendingSource == null;
		} else {
			isSourceSame = source.equals(pendingSource);
		}
		
		boolean isTextSame;
		// Null and empty text count as the same value.
		if (text != null && text.length() != 0) {
			isTextSame = text.equals(pendingText);
		} else {
			isTextSame = pendingText == null || pendingText.length() == 0;
		}
		
		boolean isOwnerSame = pendingOwner == owner;
		
		// a repeated request for the popup already shown changes nothing
		if (!(isSourceSame && isTextSame && isOwnerSame) || manager.popup == null) {
			if (source == null) {
				// no source: let a shown popup hide after the delay
				manager.restartHideTimer();
				delayTimer.stop();
			} else {
				// hide needed to use new values
				manager.hide();
				// restart timer to show it later
				delayTimer.restart();
			}
			
			// Stored even for a null source, so the next non-null request always counts as a
			// change.
			pendingSource = source;
			pendingText = text;
			pendingOwner = owner;
		}
	}
	
	public void cancel() {
		delayTimer.stop();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// timer elapsed -> show the popup on the event dispatch thread
		delayTimer.stop();
		SwingUtilities.invokeLater(this);
	}
	
	@Override
	public void run() {
		manager.showNow(pendingSource, pendingText, pendingOwner);
	}
}
