package app.installer.finish;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import app.update2.Component2;
import app.update2.ComponentListener2;

/**
 * Shows the progress of a running {@link Component2} task: its label as the
 * status, its description as the title line, and its index within the range
 * its height and base width give. A task's {@code refresh()} does the work and
 * its {@code isVisible()} cancels it.
 */
public class ProgressPanel implements ComponentListener2 {
	private final JComponent panel;
	private final JLabel titleLabel;
	private final JLabel statusLabel;
	private final JProgressBar bar;
	private Component2 task;
	private boolean started;
	private boolean running;
	private boolean cancelable;

	public ProgressPanel() {
		this(0.5F, null, null, null, null);
	}

	/**
	 * @param alignment the horizontal alignment of the panel in its container
	 * @param icon shown before the title; may be null
	 * @param cancelButton shown after the bar; may be null
	 */
	public ProgressPanel(float alignment, String status, String title, JLabel icon, JButton cancelButton) {
		JPanel panel = new JPanel(new BorderLayout(5, 2));
		panel.setOpaque(false);
		panel.setAlignmentX(alignment);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

		this.titleLabel = new JLabel(title);
		this.statusLabel = new JLabel(status);
		this.bar = new JProgressBar();

		JPanel labels = new JPanel(new BorderLayout());
		labels.setOpaque(false);
		labels.add(this.statusLabel, BorderLayout.NORTH);
		labels.add(this.titleLabel, BorderLayout.SOUTH);

		panel.add(labels, BorderLayout.NORTH);
		panel.add(this.bar, BorderLayout.CENTER);
		if (icon != null) {
			panel.add(icon, BorderLayout.WEST);
		}
		if (cancelButton != null) {
			panel.add(cancelButton, BorderLayout.EAST);
		}
		this.panel = panel;
		this.cancelable = true;
	}

	public JComponent getComponent() {
		return this.panel;
	}

	public JProgressBar getProgressBar() {
		return this.bar;
	}

	public void setStatus(String status) {
		this.statusLabel.setText(status);
	}

	public void setProductName(String name) {
		this.titleLabel.setText(name);
	}

	public void setIndeterminate(boolean indeterminate) {
		this.bar.setIndeterminate(indeterminate);
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public boolean isStarted() {
		return this.started;
	}

	/**
	 * Runs the task, showing its progress.
	 * 
	 * @param wait true to run it in the calling thread and return when it is
	 *            done, false to run it in a thread of its own
	 */
	public void runTask(Component2 task, boolean wait) {
		synchronized (this) {
			this.task = task;
			this.started = true;
			this.running = true;
		}
		task.addListener(this);
		onLabelChanged(task.getLabel());
		onDescriptionChanged(task.getDescription());
		onHeightChanged(task.getHeight());
		onBaseWidthChanged(task.getBaseWidth());
		onIndexChanged(task.getIndex());
		if (wait) {
			execute(task);
		} else {
			new Thread(new TaskRunner(this, task)).start();
		}
	}

	final void execute(Component2 task) {
		try {
			task.setCallback(this);
		} finally {
			synchronized (this) {
				if (this.task == task) {
					this.running = false;
				}
			}
			// wakes a canceller waiting in the task
			synchronized (task) {
				task.notifyAll();
			}
			task.removeListener(this);
		}
	}

	/**
	 * Cancels the running task and waits for it to stop.
	 * 
	 * @return true if nothing is left running, false if the task cannot be
	 *         cancelled
	 */
	public boolean cancel() {
		Component2 task;
		synchronized (this) {
			if (!this.running) {
				return true;
			}
			task = this.task;
		}
		if (!this.cancelable || !task.isEffectivelyEnabled()) {
			return false;
		}
		return task.isEffectivelyVisible();
	}

	/** Ends the display of the current task. */
	public void stop() {
		synchronized (this) {
			this.running = false;
		}
		this.bar.setIndeterminate(false);
	}

	/** Called by the task once it has run. */
	public void componentChanged() {
		Component2 task = this.task;
		if (task != null) {
			onLabelChanged(task.getLabel());
			onDescriptionChanged(task.getDescription());
			onIndexChanged(task.getIndex());
		}
	}

	public void onLabelChanged(String label) {
		this.statusLabel.setText(label);
	}

	public void onDescriptionChanged(String description) {
		this.titleLabel.setText(description);
	}

	public void onIndexChanged(int index) {
		this.bar.setValue(index);
	}

	public void onBaseWidthChanged(int baseWidth) {
		if (baseWidth >= 0) {
			this.bar.setMaximum(baseWidth);
		}
	}

	public void onHeightChanged(int height) {
		this.bar.setMinimum(height);
	}

	public void onEnabledChanged(boolean enabled) {
	}
}
