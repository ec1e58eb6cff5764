/*
 * Runs the launcher's task on this thread with spell checking, proofing and auto-correct switched
 * off, calling setOff before the task and toggleOrOn after it. The previous settings are captured
 * first, and the finally block restores and saves them even if a step throws. Task exceptions are
 * logged, so toggleOrOn still runs. If there is no current Preferences, nothing is suspended and
 * only the task runs.
 */
package app.progress;

import spellchecker.SpellChecker;

import app.util.Logger;

class SpellCheckSuspendingRunner extends Thread {
	final ThreadedTaskLauncher launcher;

	SpellCheckSuspendingRunner(ThreadedTaskLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		Object[] values = null;
		boolean enabled = true;

		boolean wasProof = false;
		boolean wasCorrect = false;

		final Preferences notes = StateRegistry.getCurrent();
		try {
			if (notes != null) {
				notes.load();
				notes.reset();
				wasProof = notes.isProofing();
				notes.setProofing(false);
				wasCorrect = notes.isAutoCorrect();
				notes.setAutoCorrect(false);
				values = notes.getValues();
				enabled = SpellChecker.getInstance().isEnabled();
				SpellChecker.getInstance().setEnabled(false);
			}
			launcher.setOff();
			try {
				Thread.sleep(1);
				launcher.getState().execute();
			} catch (Exception ex) {
				Logger.error(ex);
			}

			launcher.toggleOrOn();
		} finally {
			if (notes != null) {
				SpellChecker.getInstance().setEnabled(enabled);
				notes.setValues(values);
				notes.setAutoCorrect(wasCorrect);
				notes.setProofing(wasProof);
				notes.save();
				notes.clearAll();
			}
		}
	}

}
