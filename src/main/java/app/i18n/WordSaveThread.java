/*
 * Runs the manager's saveWords as a thread, for registration as a shutdown hook.
 */
package app.i18n;

class WordSaveThread extends Thread {
	final TranslationManager	man;
	WordSaveThread(TranslationManager man) {
		super();
		this.man = man;
	}
	@Override
	public void run() {
		man.saveWords();
	}

}
