package com.vp.platform.installer.screen;

import app.macbundle.DormeVik;

public class InitInstallerScreenForVPUMLVE extends InitInstallerScreen {

	public InitInstallerScreenForVPUMLVE() {
		DormeVik.release();
	}

}
