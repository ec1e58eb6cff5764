/*
 * Turns a progress component's index changes into percentage lines on the message writer, taking
 * the total from onBaseWidthChanged; the other change callbacks do nothing.
 */
package app.update;

import app.update2.ComponentListener2;

class DownloadProgressListener implements ComponentListener2 {
	private int totalSize;
	private int lastPercent;
	private long lastTime;
    final MessageWriter logger;
	final UpdateDownloader owner;
    DownloadProgressListener(UpdateDownloader owner, MessageWriter logger) {
		this.owner = owner;
        this.logger = logger;
        // -1 means no total is known yet, so onIndexChanged prints nothing until a positive width
        // arrives.
        totalSize = -1;
        lastPercent = 0;
     	lastTime = 0;
	}
	public void onBaseWidthChanged(int totalWidth) {
        totalSize = totalWidth;
	}

	public void onDescriptionChanged(String desc) {
		
	}

	public void onEnabledChanged(boolean enabled) {
		
	}

	public void onHeightChanged(int height) {
		
	}

	public void onIndexChanged(int value) {
		if(totalSize > 0) {
			// For example, 250 of 1000 gives 25. The cast truncates, so 999 of 1000 gives 99.
			int percent = (int)((((double)value) / totalSize) * 100);
			if(percent > lastPercent) {
				// A higher percent prints only when more than 500 ms have passed since the last
				// print, except 100, which the timer never holds back.
				if(percent == 100 || System.currentTimeMillis() - lastTime > 500) {
					lastPercent = percent;
					lastTime = System.currentTimeMillis();
					this.logger.println("[auto_update progress]downloading file...: " + percent + "%");
				}
			}
            
		}
	}

	public void onLabelChanged(String label) {
		
	}
}
