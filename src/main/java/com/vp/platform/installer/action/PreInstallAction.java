/*
 * Prepares an unattended installation and does nothing in attended mode. It registers an
 * InstallerContextService, picks the log target, and stores the Installer from
 * createInstallationRegistry in InstallationServices; subclasses override that method and
 * getLogName to choose another registry and log name. It finds the configured product, disables
 * every product, and lets ConfigReader read install_config.xml to enable it and register proxy,
 * license-server, update-server and workspace settings. It then validates enabled install paths,
 * applies base-directory license files, and checks the activation code online when
 * ap_install_config.xml exists. Each rejection throws UserCanceledException, and PostInstallAction
 * later reads the registry, options and titles stored here.
 */
package com.vp.platform.installer.action;

import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import app.install3.InstallRecord;
import app.install3.LocaleSettings;
import app.install3.ProxySettings;
import app.installer.InstallLog;
import app.installer3.InstallationServices;
import app.installer3.InstallerContextService;
import app.installer3.InstallerVariables;
import app.installer4.Installer;
import app.installer4.VisualParadigmInstaller;
import app.preconfig.LicenseConfigApplier;
import app.preconfig.LicenseServerEndpoint;
import app.license.InstallationId;
import app.license.LicenseKeyFiles;
import app.product2.Product;
import app.update2.FileUtils;
import app.update2.StatusResult;
import app.update2.UpdateServerClient;
import app.util.Log;
import app.util.ProxyConfig;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

/**
 * This action is invoked prior installation.  In particular, during 
 * unattended installation mode, it uses the configuration file to determine
 * what products should be installed.
 */
public class PreInstallAction extends AbstractInstallAction {
	/**
	 * Create the installation registry that represents the installation.
	 * 
	 * @return Installer object
	 */
	public Installer createInstallationRegistry() {
		// A new registry is made on each call; install stores it as the installer mode that the
		// rest of this class and PostInstallAction read.
		return new VisualParadigmInstaller();
	}

	/**
	 * The file name that this installer will use for logging.
	 * @return the name of the file that where logging are written to.
	 */
	public String getLogName() {
		// install appends ".log" to this name and places the default log file in the installer
		// directory.
		return "vp_installer";
	}

	/**
	 * Read configuration file that specifies what product(s) need to be installed
	 * 
	 * @see com.install4j.api.actions.InstallAction#install(InstallerContext)
	 * @return false when the selected installation paths are not valid
	 * @throws UserCanceledException Thrown when there's an error during installation.
	 */
	@Override
	public boolean install(InstallerContext context) throws UserCanceledException {
		if (context.isUnattended()) {
			// Log process - allow redirection of logs
			InstallerContextService contextService = new InstallerContextService(context);
			// Registering the context service in the singleton makes it reachable later, for
			// example through getInstallerService in PostInstallAction.
			InstallationServices.getInstance().setInstallerService(contextService);
			File logFile = new File(contextService.getInstallerDir(), this.getLogName() + ".log");
			try {
				// A redirectLog.properties file in the installer directory can move the log. A
				// non-empty path property names the log file, while a file without one sets
				// logFile to null. Read errors are ignored, and the target chosen so far is kept.
				File logRedirectFile = new File(contextService.getInstallerDir(), "redirectLog.properties");
				if (logRedirectFile.exists()) {
					InputStream input = new FileInputStream(logRedirectFile);
					try {
						Properties properties = new Properties();
						properties.load(input);
						String logPath = properties.getProperty("path");
						if (logPath != null && logPath.length() > 0) {
							logFile = new File(logPath);
						} else {
							logFile = null;
						}
					} finally {
						input.close();
					}
				}
			} catch (Exception ignore) {}
			// A null or non-writable target falls back to InstallLog.startLogging with the log
			// name; otherwise a TimestampedLogger writes to the chosen file.
			if (logFile == null || !FileUtils.isWritable(logFile)) {
				InstallLog.startLogging(this.getLogName(), ".log");
			} else {
				InstallLog.register(new TimestampedLogger(this, logFile));
			}
			
			// This must come before getInstallerMode on the following line, which returns the
			// registry set here.
			InstallationServices.getInstance().setInstallerMode(createInstallationRegistry());
		
			// Determine which product is to be installed
			Installer installer = InstallationServices.getInstance().getInstallerMode();
			Product[] products = installer.getProducts();
			ProxySettings proxy = installer.getSettings();
			// Proxy settings stored in preferences are applied first, and ConfigReader may replace
			// them from install_config.xml.
			proxy.loadFromPreferences();
			ProxySettings.applyProxyAndPersist(proxy, false);
			
			Product configuredProduct = null;
			if (products != null) {
				int numProducts = products.length;
				// The first product in array order whose id is one of the three codes becomes the
				// configured product. If none matches or the array is null, nothing more happens
				// and install returns true.
				for (int i = 0; i < numProducts; i++) {
					Product product = products[i];
					String productCode = product.getId();
					if ("vp".equals(productCode)) {
						configuredProduct = product;
						break;
					}
					if ("ag".equals(productCode)) {
						configuredProduct = product;
						break;
					}
					if ("lz".equals(productCode)) {
						configuredProduct = product;
						break;
					}
				}
			}
			
			if (configuredProduct != null) {
				// Every product is disabled first, so ConfigReader's selection decides which
				// products have their paths validated.
				for (Product product : products) {
					InstallRecord location = product.getInstallRecord();
					location.setEnabled(false);
				}
				
				ConfigReader configReader = new ConfigReader();
				// A false result, from no selection, a bad server element or a parse error, is
				// logged as rejected and aborts the install by throwing.
				if (!configReader.readInstallConfig(contextService, context, configuredProduct)) {
					Log.info("[Installation Rejected]");
					Log.console().println("[Installation Rejected]");
					throw new UserCanceledException();
				}
			
				Log.info("");
				Log.console().println("");
				
				// Validate every selected installation path
				boolean valid = true;
				// Only products whose record is enabled have their paths checked, and a false
				// result aborts like a rejected config.
				InstallPathValidator validator = new InstallPathValidator();
				for (Product product : products) {
					if (product.getInstallRecord().isEnabled()) {
						valid = validator.validatePath(product, null, true);
					}
				}
				if (!valid) {
					Log.info("[Installation Rejected]");
					Log.console().println("[Installation Rejected]");
					throw new UserCanceledException();
				}

				// Apply the license files found in the base directory
				if (valid) {
					File suite = contextService.getBaseDir();
					// License files found in the base directory are applied to the registry's
					// current products.
					LicenseKeyFiles.applyLicenses(installer.getProducts(), LicenseKeyFiles.findLicenseFiles(suite));
				}
				
				// Check for valid activation code - license-restricted installation
				if (valid) {
					// The presence of ap_install_config.xml turns on the activation-code check,
					// which first needs a working connection to the license host.
					File activationCodeFile = new File(contextService.getInstallerDir(), "ap_install_config.xml");
					if (activationCodeFile.exists()) {
						boolean connected = false;
						try {
							String testUrl = null;
							// The host is chosen by a file named cs.license.debug in the working
							// directory first, then by engineering mode, and otherwise the https
							// host is used. Any exception counts as not connected and aborts.
							if (new File("cs.license.debug").exists()) {
								testUrl = "http://cs.debug.example";
							} else if (UpdateServerClient.isEngineeringMode()) {
								testUrl = "http://cs.northwind.example";
							} else {
								testUrl = "https://cs.northwind.example";
							}
							connected = UpdateServerClient.testUrlConnection(new URL(testUrl));
						} catch (Exception ignored) {}
						if (!connected) {
							Log.info("Unable to connect to the Internet. Please make sure this machine has proper Internet access and try again.");
							Log.console().println("Unable to connect to the Internet. Please make sure this machine has proper Internet access and try again.");
							throw new UserCanceledException();
						}
						
						XmlDocumentLoader loader = new XmlDocumentLoader();
						// activation-code and verify are each taken only when their element holds
						// exactly one text node. A missing element or any other count leaves the
						// value null, and either null aborts.
						XmlElement element = loader.openFile(activationCodeFile).getRootElement();
						String activationCode = null;
						XmlElement acElement = element.getChild("activation-code", 0);
						if (acElement != null) {
							int textNodeCount = acElement.getTextNodeCount();
							if (textNodeCount == 1) {
								activationCode = acElement.getTextNode(0).getValue();
							}
						}	
						String verify = null;
						XmlElement vElement = element.getChild("verify", 0);
						if (vElement != null) {
							int textNodeCount = vElement.getTextNodeCount();
							if (textNodeCount == 1) {
								verify = vElement.getTextNode(0).getValue();
							}
						}
						if (activationCode == null || verify == null) {
							Log.info("Invalid activation code detected. Installation is aborted.");
							Log.console().println("Invalid activation code detected. Installation is aborted.");
							throw new UserCanceledException();
						}
						
						File installDir = InstallationServices.getInstance().getInstallDirectory();
						// A fresh installation id is built and sent to the server with the code,
						// the verify value, the product version and the build number.
						String installationId = InstallationId.buildInstallationId();
						StatusResult status = UpdateServerClient.checkActivationCode(installationId, activationCode, verify, 
								InstallerVariables.getProductVersion(context), InstallerVariables.getBuildNumber(context));
						// On failure, a message containing "(code: A401)" gets a specific
						// unsupported-version message. Any other message is logged as a warning
						// before the generic abort, and every failure path throws
						// UserCanceledException.
						if (!status.success) {
							if (status.message != null) {
								if (status.message.contains("(code: A401)")) {
									Log.info("Your license does not support the version of Northwind Modeler that you are trying to install. Please check the supported version in Northwind Modeler Academic Partner Portal and try again.");
									Log.console().println("Your license does not support the version of Northwind Modeler that you are trying to install. Please check the supported version in Northwind Modeler Academic Partner Portal and try again.");
									throw new UserCanceledException();
								} else {
									Log.warn(status.message);
									Log.console().println(status.message);
								}
							}
							Log.info("Invalid activation code detected. Installation is aborted.");
							Log.console().println("Invalid activation code detected. Installation is aborted.");
							throw new UserCanceledException();
						}
						// The code and id are stored as the registry's titles, and
						// PostInstallAction reads them back as primary and secondary titles to
						// write .vpapp.xml.
						InstallationServices.getInstance().getInstallerMode().setTitles(activationCode, installationId);
					}
				}
				
				return valid;
			}
		}

		// Reached in attended mode and when no configured product is found; in attended mode no
		// registry state is set.
		return true;
	}

	/**
	 * Always returns zero.
	 * 
	 * @see com.install4j.api.actions.InstallAction#getPercentOfTotalInstallation()
	 */
	public int getPercentOfTotalInstallation() {
		return 0;
	}

	/**
	 * Reads install_config.xml from the installer directory and turns its root attribute and child
	 * elements into product selection, proxy, listener and option settings on the registry in
	 * InstallationServices. Returning false makes install reject the run.
	 */
	static class ConfigReader {
		/**
		 * These are the attribute names used by install_config.xml. The proxy* names marked
		 * deprecated are the form placed directly on FloatingLicenseServer or WorkspaceSetting
		 * instead of a ProxySetting element.
		 */
		public static class Attr {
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

		public boolean readInstallConfig(InstallerContextService contextService,
										 InstallerContext context, Product configuredProduct) {
			// Without install_config.xml, the configured product is pointed at the suite install
			// directory with its descriptor and the config is accepted.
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
				// selected is a one-element array so that selectProductForInstall can report back
				// through it. If it stays false, the user is asked to set install=true and the
				// config is rejected.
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
				// A ProxySetting element is applied first and sets appliedProxy, which stops the
				// legacy proxy attributes on later elements from being read. Credentials are set
				// only when needLogin is true, and the config is saved, reloaded into the
				// registry's settings and applied.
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
						// The endpoint is not applied here; a LicenseConfigApplier holding it is
						// added as a listener on the registry.
						InstallationServices.getInstance().getInstallerMode().addListener(
								new LicenseConfigApplier(new LicenseServerEndpoint[]{endpoint}));
						// Proxy settings may also be given as attributes of the FloatingLicenseServer element
						if (!appliedProxy && (licenseEleSetting.hasAttribute2("useProxy") || licenseEleSetting.hasAttribute2("proxyHost") ||
								licenseEleSetting.hasAttribute2("proxyPort") || licenseEleSetting.hasAttribute2("proxyNeedLogin") ||
								licenseEleSetting.hasAttribute2("proxyUsername") || licenseEleSetting.hasAttribute2("proxyPassword"))) {
							// Legacy proxy attributes are read only when no proxy has been applied
							// yet and at least one of them is present. proxyPort is parsed
							// leniently: missing or non-numeric text such as "abc" makes parseInt
							// throw, the error is ignored, and the port is left unchanged.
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
						// Any exception while reading this element, including during proxy
						// handling, rejects the config.
						String msg = "Failed to read the Floating License Server connection setting.";
						Log.warn(msg);
						Log.console().println(msg);
						return false;
					}
				}

				XmlElement updateServerEleSetting = element.getChild("UpdateServer", 0);
				if (updateServerEleSetting != null) {
					try {
						// internalUpdateServer is required. When it is present, a
						// ConfigLoadCallback carrying it is added as a listener on the registry
						// rather than applied now.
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
					// workspaceDir is stored as the install language of LocaleSettings and
					// userLanguage as its user language, and PostInstallAction uses that install
					// language as the workspace directory. The legacy proxy attributes here are
					// used only if neither ProxySetting nor FloatingLicenseServer applied a proxy.
					LocaleSettings option = new LocaleSettings();
					option.setInstallLanguage(workspaceLanguageElement.getAttributeOrDefault("workspaceDir", (String) null));
					option.setUserLanguage(workspaceLanguageElement.getAttributeOrDefault("userLanguage", (String) null));
					InstallationServices.getInstance().getInstallerMode().setOptions(option);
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

				// A non-empty programGroup attribute on the root element becomes install4j's
				// program group name.
				String programGroupName = element.getAttributeOrDefault("programGroup", (String) null);
				if (programGroupName != null && programGroupName.length() > 0) {
					InstallerVariables.setProgramGroupName(context, programGroupName);
				}

				return valid;
			} catch (Exception e) {
				// Any other exception, such as an XML parse failure, is logged and rejects the
				// config.
				Log.log(e);
				return false;
			}
		}

		/**
		 * Points the configured product's record at installPath with its descriptor, enables it,
		 * logs the choice to the log and the console, sets selected[0], and returns true.
		 */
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
}
