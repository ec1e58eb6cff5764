/*
 * Runs on a background thread, reading lines from the session's input reader and turning known
 * command strings into changes on the owning UpdateConfirmer. Confirm answers set upgradeConfirmed
 * or uninstallConfirmed and then notify owner.lock, which wakes a thread blocked in confirmUpgrade
 * or confirmUninstall. Pause and resume toggle owner.paused, and resume also wakes threads waiting
 * in awaitResume. Unknown lines are ignored.
 */
package app.update;

import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.util.Log;

class ConfirmationListener implements Runnable {
	final UpdateConfirmer owner;
    ConfirmationListener(UpdateConfirmer owner) {
		this.owner = owner;
	}

	public void run() {
        try {
			InstallationServices system = InstallationServices.getInstance();
            UpdateInstaller installer = system.getSession();
            MessageReader reader = installer.getInputReader();
        	
            String text = reader.readLine();
            while(text != null) {
                if("[auto_update]CONFIRM_UPGRADE".equals(text)) {
                    owner.upgradeConfirmed = true;
                	try {
                		synchronized(owner.lock) {
                			// notify wakes one waiter. confirmUpgrade and confirmUninstall share
                			// this lock, and the answer flag is written before it.
                			owner.lock.notify();
                		}
                	} catch(Exception ex) {
                		Log.c(ex);
                	}
                } else if("[auto_update]CONFIRM_NOT_UPGRADE".equals(text)) {
                    owner.upgradeConfirmed = false;
                	try {
                		synchronized(owner.lock) {
                			owner.lock.notify();
                		}
                	} catch(Exception ex) {
                		Log.c(ex);
                	}
                } else if("[auto_update]CONFIRM_UNINSTALL_IDE_INTEGRATION".equals(text)) {
                    owner.uninstallConfirmed = true;
                	try {
                		synchronized(owner.lock) {
                			owner.lock.notify();
                		}
                	} catch(Exception ex) {
                		Log.c(ex);
                	}
                } else if("[auto_update]CONFIRM_NOT_UNINSTALL_IDE_INTEGRATION".equals(text)) {
                    owner.uninstallConfirmed = false;
                	try {
                		synchronized(owner.lock) {
                			owner.lock.notify();
                		}
                	} catch(Exception ex) {
                		Log.c(ex);
                	}
                } else if("[auto_update]PAUSE".equals(text)) {
                    // Pausing wakes nobody; downloads block the next time they call awaitResume.
                    owner.paused = true;
                } else if("[auto_update]RESUME".equals(text)) {
                    owner.paused = false;
                	try {
                		synchronized(owner.resumeLock) {
                			// notifyAll is used so that every thread blocked in awaitResume
                			// continues.
                			owner.resumeLock.notifyAll();
                		}
                	} catch(Exception ex) {
                		Log.c(ex);
                	}
                }
                
                // readLine returns null at end of stream, which ends the loop and the thread.
                text = reader.readLine();
            }
		} catch (Exception exception) {
			// A read error also ends the listener, and it is only logged.
			Log.c(exception);
		}
        
	}

}
