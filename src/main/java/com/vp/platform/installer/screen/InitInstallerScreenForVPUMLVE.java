/*
 * Initialization screen variant that calls VpProduct.release after the parent constructor's
 * enableCommunity call.
 */
package com.vp.platform.installer.screen;

import p.macbundle.VpProduct;

public class InitInstallerScreenForVPUMLVE extends InitInstallerScreen {

	public InitInstallerScreenForVPUMLVE() {
		VpProduct.release();
	}

}
