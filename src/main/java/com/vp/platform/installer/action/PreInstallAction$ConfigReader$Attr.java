package com.vp.platform.installer.action;

public class PreInstallAction$ConfigReader$Attr {
    public static final String programGroup = "programGroup";
    public static final String edition = "edition";
    public static final String protocol = "protocol";
    public static final String host = "host";
    public static final String port = "port";
    public static final String accessCode = "accessCode";
    public static final String internalUpdateServer = "internalUpdateServer";
    public static final String workspaceDir = "workspaceDir";
    public static final String userLanguage = "userLanguage";
    public static final String useProxy = "useProxy";
    public static final String needLogin = "needLogin";
    public static final String username = "username";
    public static final String password = "password";
    @Deprecated
    public static final String proxyHost = "proxyHost";
    @Deprecated
    public static final String proxyPort = "proxyPort";
    @Deprecated
    public static final String proxyNeedLogin = "proxyNeedLogin";
    @Deprecated
    public static final String proxyUsername = "proxyUsername";
    @Deprecated
    public static final String proxyPassword = "proxyPassword";
}
