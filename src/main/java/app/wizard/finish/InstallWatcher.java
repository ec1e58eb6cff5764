/*
 * Passes installer progress to the completion screen: pause marks the install as running, and
 * resume marks it finished and stops the owner's wizard.
 */
package app.wizard.finish;

import app.installer4.InstallListener;

class InstallWatcher implements InstallListener{
	
	final InstallCompletionScreen owner;
	
	InstallWatcher(InstallCompletionScreen viaThis){
		this.owner = viaThis;
	}
	
	@Override
	public void onPause() {// install started
		owner.installing = true;
	}

	@Override
	public void onResume() {// install completed
		owner.finished = true;
		owner.getWizard().stop();
	}

	@Override
	public void onFinish() {
	}
}
