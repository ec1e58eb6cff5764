package com.vp.platform.installer;

import java.lang.reflect.Method;

import app.update2.Component2;
import app.util.Logger;

public class UpdateMain$CancelControl {

    private Object _cancelControl;
    private Component2 _progressAction;

    public UpdateMain$CancelControl(Object cancelControl) {
        this._cancelControl = cancelControl;
    }

    public void setActiveProgressAction(Component2 progressAction) {
        this._progressAction = progressAction;
    }

    public void cancelRequested() {
        Component2 action = this._progressAction;
        if (action != null) {
            action.isEffectivelyVisible();
        }
    }

    public boolean isCancelRequested() {
        try {
            Method method = this._cancelControl.getClass().getMethod("isRequestCancel", null);
            return (Boolean) method.invoke(this._cancelControl, null);
        } catch (Exception ex) {
            Logger.c(ex);
            return false;
        }
    }
}
