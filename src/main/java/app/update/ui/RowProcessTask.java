package app.update.ui;

import app.download.ui.DownloadResultView;
import app.update2.Component2;

/**
 * A task that runs a {@link RowSequencer} and shows its progress.
 * 
 */
class RowProcessTask extends Component2 {

	/** The sequencer whose rows this task processes. */
	private RowSequencer sequencer;

	/** Set once {@link #isVisible()} has been called. */
	private boolean finished = false;

	final DownloadUpdatesPanel owner;
	
	public RowProcessTask(
			DownloadUpdatesPanel downloadUpdatesPanel, 
			RowSequencer stage) {
		this.owner = downloadUpdatesPanel;
		this.sequencer = stage;
		// The sequencer uses this task to set its end label.
		stage.setCallback(this);
	}

	@Override
	protected boolean isVisible() {
		finished = true;
		return true;
	}

	@Override
	protected boolean isSelectable() {
		return finished;
	}

	@Override
	protected void refresh() {
		setLabel(sequencer.getStartMessage());

		DownloadResultView[] v = sequencer.getRows();
		// The base width is the row count, or zero when there are no rows.
		setBaseWidth(v == null ? 0 : v.length);

		// advance may return early when a row finishes later, on another thread.
		sequencer.advance();
	}

	@Override
	protected boolean isAvailable() {
		return true;
	}
}
