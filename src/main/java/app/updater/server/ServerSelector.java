/*
 * Task step that picks the update server and stores it on the session. It saves and applies the
 * installer mode's proxy settings, tries a customized server from the options, and otherwise calls
 * findUpdateServer, which subclasses can override. A found server is probed once with a 10-second
 * timeout. If that fails and a proxy is configured, the proxy's enabled flag is flipped and
 * persisted, and the flow moves on either way. Without a server, the step only logs why and does
 * not call next.
 */
package app.updater.server;

import java.io.File;
import java.net.URL;

import app.install3.ProxySettings;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.task.AbstractTask;
import app.update2.ProductInfo;
import app.update2.UpdateServerClient;
import app.update2.UpdateXmlManager;
import app.upgrade.ServerEntry;
import app.upgrade.ServerSelection;
import app.util.Log;

public class ServerSelector extends AbstractTask {

	public void stop() {
	}
	
	public void start2() {
		Log.d("Finding Server...");
		UpdateInstaller installer = InstallationServices.getInstance().getSession();
		
		UpdateArguments options = installer.getOptions();
		
		InstallationServices system = InstallationServices.getInstance();
		ProxySettings proxy = system.getInstallerMode().getSettings();
		
		// Proxy settings are saved and applied before any server address is resolved or contacted.
		options.saveProxySettings(proxy);
		
		ProxySettings.applyProxy(proxy);
		
		ServerEntry entry = null;
		boolean unsupported = false;
		String ver = null;

		String tmp = installer.getOptions().getCustomizedServerUrl();
		String name = installer.getOptions().getCustomizedServerName();
		// A customized URL wins: it is used as a local file path, as a bare address when no name
		// is set, or as a named address. An error leaves entry null and falls back to
		// findUpdateServer.
		if(tmp != null && tmp.length() > 0) {
			try {
				if(installer.getOptions().isCustomizedServerAsLocalFile()) {
					entry = ServerEntry.fromSpecifiedUrl(new File(tmp).toURL(), tmp, false);
				} else if(name == null || name.length() == 0) {
					entry = ServerEntry.fromSpecifiedAddress(tmp, false);
				} else {
					entry = ServerEntry.fromAddress(tmp, name, null, false);
				}
				Log.c("Customized Server: " + tmp + ", " + name);
			} catch (Exception exception) {
				Log.c(exception);
			}
		}
		
		if(entry == null ) {
			ServerSelection selection = this.findUpdateServer();
			if(selection != null) {
				entry = selection.selected;
				unsupported = selection.failed;
				ver = selection.errorMessage;
			}
		}
		
		// Stored even when null, together with the unsupported flag and the version text.
		system.getSession().setServer(entry, unsupported, ver);
		
		if(entry != null) {
			Log.d("Selected Server: " + entry.getLabel() + ", " + entry.getUrl());
			Log.d("Trying connect server...");
			URL url = entry.getInfoUrl();
			boolean valid = UpdateServerClient.testUrlWithTimeout(url, 10000L);
			if(!valid) {
				// A proxy counts as configured when it is enabled or a host is set. For example,
				// an enabled proxy that fails is disabled, and a configured but disabled one is
				// enabled.
				if(proxy.isEnabled() || (proxy.getHost() != null && proxy.getHost().length() > 0)) {
					Log.d("Failed to connect server, try to set/unset proxy: " + proxy.isEnabled() + " -> " + !proxy.isEnabled());
					proxy.setEnabled(!proxy.isEnabled());
					ProxySettings.applyProxyAndPersist(proxy, false);
				} else {
					Log.d("Failed to connect server");
				}
			}
			getContext().next(this);
		} else {
			if(unsupported) {
				StringBuilder builder = new StringBuilder();
				builder.append("The version ").append(ver).append(" of ").append(options.getProductName()).append(" is already out of mainstream support which means there are no more updates available. ");
				builder.append("If your maintenance period is still active, we recommend you upgrade to the latest version as soon as possible.");
				Log.f(builder.toString());
			} else {
				Log.f("Server not found, may be caused by invalid proxy setting.");
				Log.f("local server: " + installer.getOptions().getLocalPath());
				Log.f("web server: " + installer.getOptions().getServerPath());
				
				Log.f("PROXY -- enabled: " + proxy.isEnabled() + ", host: " + proxy.getHost() + ", port: " + proxy.getPort() + ", user: " + proxy.getUser());				
			}
		}
	}
	
	/**
	 * Tries the server path, then the local path, then the default server list. An explicit path
	 * whose entry is null returns null without trying the default.
	 */
	protected ServerSelection findUpdateServer() {
		try {
			UpdateInstaller installer = InstallationServices.getInstance().getSession();
			String path = installer.getOptions().getServerPath();
			String local = installer.getOptions().getLocalPath();
			boolean master = installer.getOptions().isUsingInternalUpdateServer();
			
			if(path != null) {
				ServerEntry entry = ServerEntry.fromSpecifiedAddress(path, master);
				if(entry != null) {
					return new ServerSelection(entry);
				}
			} else if(local != null) {
				ServerEntry entry = ServerEntry.fromSpecifiedUrl(new File(local).toURL(), local, master);
				if(entry != null) {
					return new ServerSelection(entry);
				}				
			} else {
				return this.getDefaultServer();
			}
		} catch (Exception ex) {
			Log.c(ex);
		}
        return null;
	}
	
    /**
     * Reads the product name and version from product info and requests the server list for that
     * version.
     */
    public static ServerSelection getDefaultServer() {
        ProductInfo productInfo = UpdateXmlManager.readProductInfo();
        return UpdateServerClient.requestServerListForVersion(productInfo.getName(), productInfo.getVersion());
    }
}
