package com.vp.platform.installer.action;

import com.install4j.api.context.InstallerContext;

import java.io.File;

import app.install3.InstallRecord;
import app.install3.LocaleSettings;
import app.install3.ProxySettings;
import app.installer3.InstallationServices;
import app.installer3.InstallerContextService;
import app.installer3.InstallerVariables;
import app.preconfig.LicenseConfigApplier;
import app.preconfig.LicenseServerEndpoint;
import app.product2.Product;
import app.util.Log;
import app.util.ProxyConfig;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

class PreInstallAction$ConfigReader {

    public boolean readInstallConfig(InstallerContextService contextService,
                                     InstallerContext context, Product configuredProduct) {
        File file = new File(contextService.getInstallerDir(), "install_config.xml");
        if (!file.exists()) {
            String installPath = InstallationServices.getInstance().getInstallDirectory().getAbsolutePath();
            InstallRecord location = configuredProduct.getInstallRecord();
            location.setLocation(installPath);
            location.setProduct(configuredProduct.getDescriptor());
            return true;
        }

        try {
            XmlDocumentLoader loader = new XmlDocumentLoader();
            XmlElement element = loader.openFile(file).getRootElement();
            boolean selected[] = new boolean[]{false};
            boolean valid = selectProductForInstall(element, configuredProduct,
                    InstallationServices.getInstance().getInstallDirectory().getAbsolutePath(), selected) && true;
            if (!selected[0]) {
                String msg = "Please select product(s) to be installed (set @install=true).";
                Log.warn(msg);
                Log.console().println(msg);
                return false;
            }

            boolean appliedProxy = false;
            XmlElement proxyEleSetting = element.getChild("ProxySetting", 0);
            if (proxyEleSetting != null) {
                ProxyConfig config = ProxyConfig.getInstance();
                config.setEnabled(proxyEleSetting.getBooleanAttributeOrDefault("useProxy", false));
                config.setHost(proxyEleSetting.getAttributeOrDefault("host", (String) null));
                config.setPort(proxyEleSetting.getIntAttribute("port"));
                Boolean needLogin = proxyEleSetting.getBooleanAttributeOrDefault("needLogin", false);
                if (needLogin.booleanValue()) {
                    config.setUser(proxyEleSetting.getAttributeOrDefault("username", (String) null));
                    config.setPassword(proxyEleSetting.getAttributeOrDefault("password", (String) null));
                }

                config.save();
                ProxySettings settings = InstallationServices.getInstance().getInstallerMode().getSettings();
                settings.loadFromPreferences();
                ProxySettings.applyProxyAndPersist(settings, false);
                appliedProxy = true;
            }

            XmlElement licenseEleSetting = element.getChild("FloatingLicenseServer", 0);
            if (licenseEleSetting != null) {
                try {
                    String protocol = licenseEleSetting.getAttributeOrDefault("protocol", "http");
                    String host = licenseEleSetting.getAttributeOrDefault("host", (String) null);
                    int port = licenseEleSetting.getIntAttributeOrDefault("port", -1);
                    String accessCode = licenseEleSetting.getAttributeOrDefault("accessCode", (String) null);
                    if (host == null || protocol == null || (port == -1 && !(protocol.equals("vponline") || protocol.equals("vponline://")))) {
                        Log.warn("<FloatingLicenseServer ...> missing valid protocol/host/port: " + protocol + ", " + host + ", " + port);
                        return false;
                    }

                    Log.info("<FloatingLicenseServer ...> : " + host + ", " + port + ", " + protocol);
                    LicenseServerEndpoint endpoint = new LicenseServerEndpoint(
                            protocol, host, port == -1 ? null : String.valueOf(port), accessCode);
                    InstallationServices.getInstance().getInstallerMode().addListener(
                            new LicenseConfigApplier(new LicenseServerEndpoint[]{endpoint}));
                    // Proxy settings may also be given as attributes of the FloatingLicenseServer element
                    if (!appliedProxy && (licenseEleSetting.hasAttribute2("useProxy") || licenseEleSetting.hasAttribute2("proxyHost") ||
                            licenseEleSetting.hasAttribute2("proxyPort") || licenseEleSetting.hasAttribute2("proxyNeedLogin") ||
                            licenseEleSetting.hasAttribute2("proxyUsername") || licenseEleSetting.hasAttribute2("proxyPassword"))) {
                        boolean useProxy = licenseEleSetting.getBooleanAttributeOrDefault("useProxy", false);
                        String proxyHost = licenseEleSetting.getAttributeOrDefault("proxyHost", (String) null);
                        String proxyPort = licenseEleSetting.getAttributeOrDefault("proxyPort", (String) null);
                        boolean needLogin = licenseEleSetting.getBooleanAttributeOrDefault("proxyNeedLogin", false);
                        String username = licenseEleSetting.getAttributeOrDefault("proxyUsername", (String) null);
                        String password = licenseEleSetting.getAttributeOrDefault("proxyPassword", (String) null);
                        ProxyConfig config = ProxyConfig.getInstance();
                        config.setEnabled(useProxy);
                        config.setHost(proxyHost);

                        try {
                            config.setPort(Integer.parseInt(proxyPort));
                        } catch (Exception ignored) {
                        }

                        if (needLogin) {
                            config.setUser(username);
                            config.setPassword(password);
                        }

                        config.save();
                        ProxySettings settings = InstallationServices.getInstance().getInstallerMode().getSettings();
                        settings.loadFromPreferences();
                        ProxySettings.applyProxyAndPersist(settings, false);
                        appliedProxy = true;
                    }
                } catch (Exception e) {
                    String msg = "Failed to read the Floating License Server connection setting.";
                    Log.warn(msg);
                    Log.console().println(msg);
                    return false;
                }
            }

            XmlElement updateServerEleSetting = element.getChild("UpdateServer", 0);
            if (updateServerEleSetting != null) {
                try {
                    String internalUpdateServer = updateServerEleSetting.getAttributeOrDefault("internalUpdateServer", (String) null);
                    if (internalUpdateServer == null) {
                        Log.warn("<UpdateServer ...> missing valid internalUpdateServer: " + internalUpdateServer);
                        return false;
                    }

                    Log.info("<UpdateServer ...> : " + internalUpdateServer);
                    InstallationServices.getInstance().getInstallerMode().addListener(new ConfigLoadCallback(this, internalUpdateServer));
                } catch (Exception e) {
                    String msg = "Failed to read the Update Server setting.";
                    Log.warn(msg);
                    Log.console().println(msg);
                    return false;
                }
            }

            XmlElement workspaceLanguageElement = element.getChild("WorkspaceSetting", 0);
            if (workspaceLanguageElement != null) {
                LocaleSettings option = new LocaleSettings();
                option.setInstallLanguage(workspaceLanguageElement.getAttributeOrDefault("workspaceDir", (String) null));
                option.setUserLanguage(workspaceLanguageElement.getAttributeOrDefault("userLanguage", (String) null));
                InstallationServices.getInstance().getInstallerMode().addTask(option);
                if (!appliedProxy && (workspaceLanguageElement.hasAttribute2("useProxy") || workspaceLanguageElement.hasAttribute2("proxyHost") ||
                        workspaceLanguageElement.hasAttribute2("proxyPort") || workspaceLanguageElement.hasAttribute2("proxyNeedLogin") ||
                        workspaceLanguageElement.hasAttribute2("proxyUsername") || workspaceLanguageElement.hasAttribute2("proxyPassword"))) {
                    boolean useProxy = workspaceLanguageElement.getBooleanAttributeOrDefault("useProxy", false);
                    String proxyHost = workspaceLanguageElement.getAttributeOrDefault("proxyHost", (String) null);
                    String proxyPort = workspaceLanguageElement.getAttributeOrDefault("proxyPort", (String) null);
                    boolean needLogin = workspaceLanguageElement.getBooleanAttributeOrDefault("proxyNeedLogin", false);
                    String username = workspaceLanguageElement.getAttributeOrDefault("proxyUsername", (String) null);
                    String password = workspaceLanguageElement.getAttributeOrDefault("proxyPassword", (String) null);
                    ProxyConfig config = ProxyConfig.getInstance();
                    config.setEnabled(useProxy);
                    config.setHost(proxyHost);

                    try {
                        config.setPort(Integer.parseInt(proxyPort));
                    } catch (Exception ignored) {
                    }

                    if (needLogin) {
                        config.setUser(username);
                        config.setPassword(password);
                    }

                    config.save();
                    ProxySettings settings = InstallationServices.getInstance().getInstallerMode().getSettings();
                    settings.loadFromPreferences();
                    ProxySettings.applyProxyAndPersist(settings, false);
                    appliedProxy = true;
                }
            }

            String programGroupName = element.getAttributeOrDefault("programGroup", (String) null);
            if (programGroupName != null && programGroupName.length() > 0) {
                InstallerVariables.setProgramGroupName(context, programGroupName);
            }

            return valid;
        } catch (Exception e) {
            Log.log(e);
            return false;
        }
    }

    private boolean selectProductForInstall(XmlElement element, Product configuredProduct, String installPath, boolean selected[]) {
        boolean valid = true;
        InstallRecord location = configuredProduct.getInstallRecord();
        location.setLocation(installPath);
        location.setProduct(configuredProduct.getDescriptor());
        location.setEnabled(true);
        String msg = "Installing " + configuredProduct.getName() + " at " + configuredProduct.getInstallRecord().getLocation();
        Log.info(msg);
        Log.console().println(msg);
        selected[0] = true;
        return valid;
    }
}
