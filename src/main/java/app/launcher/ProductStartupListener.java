/*
 * install4j startup listener that stores the notification's parameter in the shared
 * ObservableFolder when it names an existing file; null or missing paths are ignored.
 */
package app.launcher;

import com.install4j.api.launcher.StartupNotification;

import java.io.File;

final class ProductStartupListener implements StartupNotification.Listener {

	ProductStartupListener(ObservableFolder folder) {
		this.folder = folder;
	}
	
   final ObservableFolder folder;
   
	@Override
	public void startupPerformed(String parameters) {
		if (parameters != null) {
			File providedFile = new File(parameters);
			if (providedFile.exists()) {
				folder.setFile(providedFile);
			}
		}
	}
		
}
