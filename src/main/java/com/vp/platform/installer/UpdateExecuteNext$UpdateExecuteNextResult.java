package com.vp.platform.installer;

public class UpdateExecuteNext$UpdateExecuteNextResult {

    public static final int UPDATE_THE_UPDATE = 1;
    public static final int HAS_UPDATES = 2;
    public static final int NO_UPDATE = 3;
    public static final int END_OF_MAINSTREAM_SUPPORT = 4;
    private int _result;

    public UpdateExecuteNext$UpdateExecuteNextResult(int result) {
        _result = result;
    }

    public int getResult() {
        return _result;
    }

    public boolean isUpdateTheUpdate() {
        return _result == UPDATE_THE_UPDATE;
    }

    public boolean hasUpdates() {
        return _result == HAS_UPDATES;
    }

    public boolean isEndOfMainstreamSupport() {
        return _result == END_OF_MAINSTREAM_SUPPORT;
    }
}
