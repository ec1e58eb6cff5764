/*
 * Copies a failed download's URL to the system clipboard when its button is pressed;
 * DownloadResultView attaches one to each failed row that has a URL.
 */
package app.download.ui;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

class CopyUrlListener implements ActionListener {
	final URL url;
	final DownloadResultView download;

	CopyUrlListener(DownloadResultView download, URL url) {
		this.download = download;
		this.url = url;
	}

	public void actionPerformed(ActionEvent e) {
		// toExternalForm gives the full URL text, and the null owner means nothing is told when
		// another program later replaces the clipboard contents.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(url.toExternalForm()), null);
	}
}
