/*
 * Collects which license notices apply during one upgrade check. Only the floating-outdated flag
 * can be cleared again; the other two are only ever set. UpgradeItemListener reads them in a fixed
 * priority order.
 */
package app.update.ui;

class LicenseUpgradeState {
    private boolean floatingOutdated = false;
    private boolean noMaintenance = false;
    private boolean expired = false;
    
    public LicenseUpgradeState() {
        
    }
        
    public void setFloatingOutdated(boolean value) {
    	floatingOutdated = value;
    }
    
    public void markNoMaintenance() {
    	noMaintenance = true;
    }
    
    public void markExpired() {
    	expired = true;
    }
    
    public boolean isFloatingOutdated() {
    	return floatingOutdated;
    }
    
    public boolean isNoMaintenance() {
    	return noMaintenance;
    }
    
    public boolean isExpired() {
    	return expired;
    }
}
