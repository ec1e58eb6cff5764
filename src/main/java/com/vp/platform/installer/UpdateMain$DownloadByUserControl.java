package com.vp.platform.installer;

import java.lang.reflect.Method;

import app.util.Logger;

public class UpdateMain$DownloadByUserControl {

    private Object _downloadByUserControl;
    Object _lockObject = new Object();
    boolean _downloadedByUserSuccess = false;

    public UpdateMain$DownloadByUserControl(Object downloadByUserControl) {
        this._downloadByUserControl = downloadByUserControl;
    }

    public boolean downloadFinished(boolean downloadSuccess) {
        try {
            Method method = this._downloadByUserControl.getClass().getMethod("downloadFinished", new Class[]{boolean.class});
            method.invoke(this._downloadByUserControl, new Object[]{new Boolean(downloadSuccess)});
            if (downloadSuccess) {
                return true;
            }
            synchronized (this._lockObject) {
                this._lockObject.wait();
            }
        } catch (Exception ex) {
            Logger.c(ex);
            return false;
        }
        return this._downloadedByUserSuccess;
    }

    public String getDownloadLogFile() {
        try {
            Method method = this._downloadByUserControl.getClass().getMethod("getDownloadLogFile", null);
            return (String) method.invoke(this._downloadByUserControl, null);
        } catch (Exception ex) {
            Logger.c(ex);
            return null;
        }
    }
}
