/*
 * Product launcher entry point: starts logging, reads command-line flags and an optional file,
 * wraps the file in an ObservableFolder, registers for startup notifications on macOS, then hands
 * off to LauncherWindow.show.
 */
package app.launcher;

import java.io.File;

import app.util.Log;
import app.util.SystemUtil;
import app.installer.InstallLog;

@Deprecated
public class ProductLauncherMain {

    public static void main(String[] args) {
        
        // Logging failures are ignored so the launcher still starts.
        try {
            InstallLog.startLogging("vpsuite_launcher", ".log", false);
        } catch (Throwable t) {
            // ignore
        }
        
        boolean lzSupported = false;
        File initialFile = null;
        
        // "-debug" turns on debug logging and "-lz" or "-bpva" sets lzSupported; any other
        // argument naming an existing path becomes the initial file, the last one winning, so
        // {"-lz", "a.vpp"} gives lzSupported true and a.vpp.
        int len = args == null ? 0 : args.length;
        for (int i = 0; i < len; i++) {
            if ("-debug".equals(args[i])) {
                Log.setDebug(true);
            } else if ( "-lz".equals(args[i]) || "-bpva".equals(args[i])) {
                lzSupported = true;
            } else {
            		try {
	            		File f = new File(args[i]);
	            		if (f.exists()) {
	            			initialFile = f;
	            		}
            		} catch (Exception e) {
            			// ignore
            		}
            }
        }
		
		ObservableFolder observableFolder = new ObservableFolder(initialFile);
        try {
            // Only on macOS is the folder registered for startup notifications; a failure is
            // logged and startup continues.
            if (SystemUtil.isMacOsX()) {
                ProductStartupRegistrar.registerListener(observableFolder);
            }
        } catch (Throwable t) {
            Log.logError(t);
        }
		
        LauncherWindow.show(lzSupported, observableFolder);
        
    }
}
