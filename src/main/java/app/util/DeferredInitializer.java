/*
 * Runnable that, when run, sets the owning ScaleManager's screenBounds field to the result of its
 * getScreensBounds.
 */
package app.util;

class DeferredInitializer implements Runnable {
	final ScaleManager owner;

	DeferredInitializer(ScaleManager scaleManager) {
		this.owner = scaleManager;
	}

	@Override
	public void run() {
		this.owner.screenBounds = this.owner.getScreensBounds();
	}
}
