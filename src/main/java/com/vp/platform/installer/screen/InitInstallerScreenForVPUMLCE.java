/*
 * Initialization screen variant that calls VpProduct.disableCommunity after the parent
 * constructor's enableCommunity call.
 */
package com.vp.platform.installer.screen;

import p.macbundle.VpProduct;

public class InitInstallerScreenForVPUMLCE extends InitInstallerScreen {

	public InitInstallerScreenForVPUMLCE() {
		VpProduct.disableCommunity();
	}

}
