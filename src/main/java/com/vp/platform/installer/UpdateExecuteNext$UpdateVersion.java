package com.vp.platform.installer;

public class UpdateExecuteNext$UpdateVersion {

    public final String version;
    public final String buildNo;

    public UpdateExecuteNext$UpdateVersion(String version, String buildNo) {
        this.version = version;
        this.buildNo = buildNo;
    }
}
