/*
 * Initialization screen variant that calls VpProduct.refresh after the parent constructor's
 * enableCommunity call.
 */
package com.vp.platform.installer.screen;

import p.macbundle.VpProduct;

public class InitInstallerScreenForAM extends InitInstallerScreen {

	public InitInstallerScreenForAM() {
		VpProduct.refresh();
	}

}
