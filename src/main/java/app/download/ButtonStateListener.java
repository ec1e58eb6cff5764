/*
 * Mirrors only enabled-state changes onto the download row's Cancel button, which is held by the
 * callback. Label, description, index and size changes are accepted and ignored.
 */
package app.download;

import app.update2.ComponentListener2;

class ButtonStateListener implements ComponentListener2 {
    final DownloadCallback callback;

    ButtonStateListener(DownloadCallback callback) {
        this.callback = callback;
    }

    public void onLabelChanged(String labelText) {
    }

    public void onDescriptionChanged(String descriptionText) {
    }

    public void onIndexChanged(int index) {
    }

    public void onBaseWidthChanged(int width) {
    }

    public void onHeightChanged(int height) {
    }

    public void onEnabledChanged(boolean enabled) {
        callback.button.setEnabled(enabled);
    }
}
