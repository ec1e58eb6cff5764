/*
 * Holds the names of the setup pages as string constants; the private constructor prevents
 * instances.
 */
package com.vp.platform.installer.action;

class SetupPages {

	public static final String INSTALL_PAGE = "Install";
	
	public static final String PROXY_SETTING_PAGE = "ProxySetting";
	
	public static final String FLOATING_LICENSE_SERVER_PAGE = "FloatingLicenseServer";
	
	public static final String UPDATE_SERVER_PAGE = "UpdateServer";
	
	public static final String WORKSPACE_SETTING_PAGE = "WorkspaceSetting";

	private SetupPages() {
		super();
	}
	
}
