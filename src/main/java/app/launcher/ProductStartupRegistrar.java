/*
 * Registers an install4j startup listener that feeds notified paths into the given folder.
 */
package app.launcher;

import com.install4j.api.launcher.StartupNotification;

public class ProductStartupRegistrar {
	
	public static void registerListener(ObservableFolder folder) {
		StartupNotification.registerStartupListener(new ProductStartupListener(folder));
	}
}
