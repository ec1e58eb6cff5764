package app.ui.patch;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.browser.BrowserLauncher;
import app.util.Log;

/** Opens the support page named in the patch notice. */
class NoticeLinkListener extends MouseAdapter {
	final PatchNoticeAction notice;

	NoticeLinkListener(PatchNoticeAction notice) {
		this.notice = notice;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		try {
			BrowserLauncher.openUrl("https://www.vendor.example/support/technicalsupport.jsp");
		} catch (Exception ex) {
			Log.error("Cannot open browser: " + ex);
		}
	}
}
