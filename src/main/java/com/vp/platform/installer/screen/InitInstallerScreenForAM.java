package com.vp.platform.installer.screen;

import app.macbundle.DormeVik;

public class InitInstallerScreenForAM extends InitInstallerScreen {

	public InitInstallerScreenForAM() {
		DormeVik.refresh();
	}

}
