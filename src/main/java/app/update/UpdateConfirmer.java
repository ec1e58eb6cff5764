/*
 * Asks an outside party, through lines tagged "[auto_update]" on the session log stream, to
 * confirm an upgrade or an uninstall, and blocks the caller until woken. Each confirm method
 * resets its flag, prints under lock, waits on lock, then returns the flag. A daemon thread
 * started in the constructor runs a ConfirmationListener given this instance.
 */
package app.update;

import app.installer3.InstallationServices;
import app.product2.ProductDescriptor;
import app.product2.ProductRef;
import app.util.Log;

public class UpdateConfirmer {
    public UpdateConfirmer() {
        // Field initializers run before this body, so lock and resumeLock already exist when the
        // listener thread starts.
        Thread thread = new Thread(new ConfirmationListener(this));
        // As a daemon, the listener does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }
    
    boolean upgradeConfirmed = false;
    Object lock = new Object();
    
	public boolean confirmUpgrade(String current, String newVersion) {
		// Reset first, so an exception before the wait makes the method return false.
		upgradeConfirmed = false;
        
		try {
			InstallationServices system = InstallationServices.getInstance();
			MessageWriter print = system.getSession().getLogStream();
            synchronized(lock) {
                // printed under the lock, so that the answer cannot come before the wait
                print.println("[auto_update]confirm upgrade version;" + current + ";" + newVersion);
                lock.wait();
            }
		} catch (Exception exception) {
			Log.c(exception);
		}
		        
        return upgradeConfirmed;
	}
	
    boolean uninstallConfirmed = false;
    
	public boolean confirmUninstall(ProductRef[] refs) {
		uninstallConfirmed = false;
        
		try {
			StringBuffer names = new StringBuffer();
			StringBuffer licenses = new StringBuffer();
			StringBuffer details = new StringBuffer();

			
			boolean first = true;
			// Entries are joined with "&DeLIMiter", and any ";" in a value becomes "&sEMiCOlOn"
			// because ";" separates the three fields; products "A;B" and "C" give names
			// "A&sEMiCOlOnB&DeLIMiterC". An empty array yields three empty fields.
			for(ProductRef ref : refs) {
				if(!first) {
					names.append("&DeLIMiter");
					licenses.append("&DeLIMiter");
					details.append("&DeLIMiter");
				} else {
					first = false;
				}
				
				ProductDescriptor product = ref.product;
				
				names.append(product.getName().replace(";", "&sEMiCOlOn"));
				licenses.append(product.getLicenseKey().replace(";", "&sEMiCOlOn"));
				details.append(product.getLicenseInfo().getDisplayName().replace(";", "&sEMiCOlOn"));
			}
			
			String tmp1 = names.toString();
			String tmp2 = licenses.toString();
			String tmp3 = details.toString();
			
			InstallationServices system = InstallationServices.getInstance();
			MessageWriter print = system.getSession().getLogStream();
            synchronized(lock) {
                print.println("[auto_update]confirm uninstall integration;" + tmp1 + ";" + tmp2 + ";" + tmp3);
                lock.wait();
            }
		} catch (Exception exception) {
			Log.c(exception);
		}
		        
        return uninstallConfirmed;
	}
    
    public void reportUninstallFailed() {
		InstallationServices system = InstallationServices.getInstance();
		MessageWriter print = system.getSession().getLogStream();
        // Only reports the failure; nothing waits for an answer.
        print.println("[auto_update]failed uninstall integration;");
    }
    
    /**
     * While true, awaitResume blocks; clearing it needs a notify on resumeLock to wake waiters.
     */
    boolean paused = false;
    Object resumeLock = new Object();
    
    public void awaitResume() {
        if(paused) {
            try {
                synchronized(resumeLock) {
                    // checked again under the lock: a resume in between is not missed
                    if(paused) resumeLock.wait();
                }
            } catch (Exception ex) {
                Log.c(ex);
            }
        }
    }
}
