package com.vp.platform.installer.screen;

import app.macbundle.DormeVik;

public class InitInstallerScreenForMBSE extends InitInstallerScreen {

	public InitInstallerScreenForMBSE() {
		DormeVik.initialize();
	}

}
