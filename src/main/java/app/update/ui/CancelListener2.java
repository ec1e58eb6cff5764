package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.download.ui.DownloadResultView;

/**
 * Listener that clears a row's details and processes the row again.
 *
 */
public class CancelListener2 implements ActionListener {

	private DownloadResultView row;

	final RowSequencer sequencer;

	/**
	 * Creates a listener to retry as a result of user action.
	 * 
	 * @param stage
	 *            The sequencer whose current row is retried.
	 * @param row
	 *            The result view for the retried row.
	 */
	public CancelListener2(RowSequencer stage, DownloadResultView row) {
		this.sequencer = stage;
		this.row = row;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Clear the failed row's details before the retry, so the new attempt starts from an empty
		// detail panel.
		this.row.clearDetails();
		// retryCurrent steps the cursor back by one, so the row re-run is the sequencer's current
		// row.
		this.sequencer.retryCurrent();
	}
}
