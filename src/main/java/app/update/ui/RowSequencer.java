/*
 * Walks an array of result rows one at a time, with cursor pointing at the next row to take.
 * advance attaches the owner's progress component to the row and calls processRow. A true result
 * continues synchronously, while false leaves the row open until finishRow is called. onComplete
 * runs once the rows are used up, and the callback task must be set first because its label is
 * changed at the end.
 */
package app.update.ui;

import javax.swing.JPanel;

import app.download.ui.DownloadResultView;
import app.update2.Component2;

abstract class RowSequencer {

	private final DownloadResultView[] rows;
	private int cursor;

	/** The task that shows the progress of this sequence. */
	private Component2 callback;
	
	final DownloadUpdatesPanel owner;

	public RowSequencer(
			DownloadUpdatesPanel downloadUpdatesPanel,
			DownloadResultView[] rows) {
		owner = downloadUpdatesPanel;
		this.cursor = 0;
		this.rows = rows;
	}

	public DownloadResultView[] getRows() {
		return rows;
	}

	public void setCallback(Component2 callback) {
		this.callback = callback;
	}

	protected Component2 getCallback() {
		return callback;
	}

	protected abstract String getStartMessage();

	protected abstract String getEndMessage();

	protected abstract boolean processRow(DownloadResultView row, int cursor);

	protected abstract void onComplete();

	protected abstract boolean isSelectiveMode();

	public void advance() {
		boolean repeat = true;

		for (; repeat;) {

			repeat = false;

			// An empty array goes straight to onComplete.
			if (cursor >= rows.length) {
				onComplete();
				return;
			}

			DownloadResultView next = rows[cursor++];

			if (isSelectiveMode()) {
				while (!next.isResumable()) {
					if (cursor >= rows.length) {
						onComplete();
						return;
					}
					next = rows[cursor++];
				}
			}

			JPanel detailPanel = next.getDetailPanel();
			detailPanel.add(owner.activeProgress.getComponent());
			detailPanel.setVisible(true);
			next.scrollToVisible();

			// cursor was already advanced, so rows[cursor - 1] is the row just processed.
			if (processRow(next, cursor)) {
				rows[cursor - 1].getDetailPanel().setVisible(false);
				if (cursor < rows.length) {
					// proceed to the next row
					repeat = true;
				} else {
					// conclude when the last row was processed
					callback.setLabel(getEndMessage());
					onComplete();
				}
			}
		}
	}

	protected void finishRow() {
		rows[cursor - 1].getDetailPanel().setVisible(false);
		if (cursor < rows.length)
			advance();
		else {
			callback.setLabel(getEndMessage());
			onComplete();
		}
	}

	final void retryCurrent() {
		// Stepping back one makes advance take the same row again.
		cursor--;
		advance();
	}
}
