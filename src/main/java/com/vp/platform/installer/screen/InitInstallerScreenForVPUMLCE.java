package com.vp.platform.installer.screen;

import app.macbundle.DormeVik;

public class InitInstallerScreenForVPUMLCE extends InitInstallerScreen {

	public InitInstallerScreenForVPUMLCE() {
		DormeVik.disableCommunity();
	}

}
