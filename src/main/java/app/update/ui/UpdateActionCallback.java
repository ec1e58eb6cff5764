package app.update.ui;

/**
 * Starts the download when the installation is outdated; when it is current, it only hides the
 * wizard log.
 */
class UpdateActionCallback implements UpdateCallback {
    final UpdateActionListener owner;
    
    UpdateActionCallback(UpdateActionListener owner) {
        this.owner = owner;
    }

    public void onOutdated() {
        owner.panel.startDownload();
    }

    public void onCurrent() {
        owner.panel.owner.hideLog();
    }
    
}
