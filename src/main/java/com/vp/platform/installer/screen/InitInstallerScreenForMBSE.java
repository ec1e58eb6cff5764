/*
 * Initialization screen variant that calls VpProduct.initialize after the parent constructor's
 * enableCommunity call.
 */
package com.vp.platform.installer.screen;

import p.macbundle.VpProduct;

public class InitInstallerScreenForMBSE extends InitInstallerScreen {

	public InitInstallerScreenForMBSE() {
		VpProduct.initialize();
	}

}
