/*
 * Swing mini browser made of four parts: a toolbar with back and forward buttons, an editable
 * address combo box with a Go button, a read-only page view, and a status bar. A typed address, a
 * clicked link or a history button ends in loadPage, which sets the page view's page, and in
 * recordRecentUrl, which moves the address to the top of the recent list. Two stacks hold the
 * history on either side of currentUrl. A new navigation pushes onto the back stack and empties
 * the forward stack, while back and forward move URLs between the two stacks. The loading flag is
 * set by the loading status message and cleared by the page change callback.
 */
package app.browser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Stack;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.HyperlinkEvent;

import app.db.StatefulButton;
import app.i18n.TranslationManager;
import app.menu.ExtendedPopupMenu;
import app.ui2.SwingHelpers;
import app.util.Log;

/**
* BrowserPanel.java
*/

public class BrowserPanel extends JPanel {
	/**
	 * URLs visited before currentUrl, newest on top; goBack pops from here, and the back button is
	 * enabled only while the stack is non-empty.
	 */
	private Stack backHistory = new Stack();
	/**
	 * URLs left behind by goBack, newest on top; any new navigateTo clears it.
	 */
	private Stack forwardHistory = new Stack();
	private JButton backButton;
	private JButton forwardButton;
	private JButton goButton;
	private JComboBox addressBox;
	private JPanel contentPanel; // holds the toolbar, the page view and the status bar
	private NavigationIcons icons = NavigationIcons.getInstance();
	private UrlListener urlListener;
	private StatusBar statusBar;
	private JToolBar navToolBar;
	private URL currentUrl;
	private URL startUrl;

	private ActionListener backListener;
	private ActionListener forwardListener;
	private JEditorPane pageView;
	/**
	 * True from showLoadingStatus until the page view reports a page change, so leaving a link
	 * shows the loading message instead of a blank status.
	 */
	private boolean loading = false;
	/**
	 * True while recordRecentUrl changes the combo box selection, so the action event that the
	 * change fires does not resubmit the address.
	 */
	private boolean updatingAddress = false;
	private JLabel addressLabel;
	/**
	 * Static, so every BrowserPanel shares one recent list, newest first; it backs each panel's
	 * address combo box.
	 */
	private static Vector recentUrls = new Vector();

	/**
	 * Clears the recent list of every panel, because the list is shared.
	 */
	public void clearRecentUrls() {
		recentUrls.clear();
	}

	private void createListeners() {
		backListener = new BackAction(this);
		forwardListener = new ForwardAction(this);
	}

	public void setUrlListener(UrlListener pListener) {
		urlListener = pListener;
	}

	public UrlListener getUrlListener() {
		return urlListener;
	}

	/**
	 * Order matters: the listeners must exist before initLayout attaches them to the buttons, and
	 * the layout must exist before recordRecentUrl and updateButtons touch the combo box and
	 * buttons.
	 */
	public BrowserPanel(URL pUrl) {
		startUrl = pUrl;
		currentUrl = startUrl;
		// Default handler for typed addresses; setUrlListener can replace it.
		urlListener = new AddressHandler(this);
		createListeners();
		initLayout();
		recordRecentUrl(startUrl);
		updateButtons();
	}

	private void initLayout() {
		// BorderLayout
		setLayout(new BorderLayout());
		add(createContentPanel());
	}

	private Component createContentPanel() {
		contentPanel = new JPanel();
		// BorderLayout
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(BorderLayout.NORTH, createNorthPanel());
		contentPanel.add(BorderLayout.CENTER, createPageView());
		contentPanel.add(BorderLayout.SOUTH, createStatusBar());
		return contentPanel;
	}

	private Component createStatusBar() {
		statusBar = new StatusBar();
		return statusBar;
	}

	private Component createNorthPanel() {
		JPanel northPanel = new JPanel();
		// BorderLayout
		northPanel.setLayout(new BorderLayout());
		northPanel.add(BorderLayout.CENTER, createToolBar());
		northPanel.add(BorderLayout.SOUTH, createAddressBar());
		// BorderLayout NORTH stretches the width to the panel, so 10 is nominal; 56 sets the
		// combined height of the toolbar and address bar.
		northPanel.setPreferredSize(new Dimension(10, 56));
		return northPanel;
	}

	private Component createAddressBar() {
		JPanel addressPanel = new JPanel();
		addressPanel.setBorder(BorderFactory.createEtchedBorder());
		// BorderLayout
		addressPanel.setLayout(new BorderLayout());
		addressPanel.add(BorderLayout.WEST, createAddressLabel());
		addressPanel.add(BorderLayout.CENTER, createAddressField());
		addressPanel.add(BorderLayout.EAST, createGoButton());
		return addressPanel;
	}

	private Component createAddressLabel() {
		addressLabel = new JLabel(" Address: ");
		return addressLabel;
	}

	private Component createAddressField() {
		// The combo box lists the shared recentUrls vector.
		addressBox = new JComboBox(recentUrls);
		addressBox.setEditable(true);
		addressBox.addActionListener(new AddressEnterAction(this));

		// The listener goes on the editor's text field, because that field, not the combo box,
		// receives focus while editing.
		getAddressField().addFocusListener(new AddressFocusListener(this));
		addressLabel.setLabelFor(addressBox);
		return addressBox;
	}

	final void selectAddressText() {
		addressBox.getEditor().selectAll();
	}

	private Component createGoButton() {
		goButton = new StatefulButton();
		goButton.setText("Go");
		goButton.setToolTipText("Go");
		goButton.addActionListener(new GoAction(this));
		return SwingHelpers.wrapWithPadding(goButton, 0, 4, 0, 0);
	}

	/**
	 * Pressing Enter in the address box and clicking Go both end here. The call is skipped while
	 * updatingAddress is set, because selecting the newest entry in code also fires the combo box
	 * action.
	 */
	final void submitAddress() {
		if(!updatingAddress){
			String urlString = getAddressField().getText();
			urlListener.loadUrl(urlString);
		}
	}

	private Component createToolBar() {
		navToolBar = new JToolBar();
		navToolBar.setFloatable(false);
		navToolBar.add(createBackButton());
		navToolBar.add(createForwardButton());
		navToolBar.setBorder(BorderFactory.createEtchedBorder());
		return navToolBar;
	}

	private JButton createBackButton() {
		backButton = new StatefulButton(icons.getBackIcon());
		backButton.setText("Back");
		backButton.setToolTipText("Back");
		backButton.addActionListener(backListener);
		return backButton;
	}

	private JButton createForwardButton() {
		forwardButton = new StatefulButton(icons.getForwardIcon());
		forwardButton.setHorizontalTextPosition(SwingConstants.LEFT);
		forwardButton.setText("Forward");
		forwardButton.setToolTipText("Forward");
		forwardButton.addActionListener(forwardListener);
		return forwardButton;
	}

	private Component createPageView() {
		try {
			// Loads the start URL while the panel is being built; on failure the error is logged
			// and an empty pane is used, so construction still completes.
			pageView = new JEditorPane(startUrl);
		} catch (Exception ex) {
			Log.exception(ex);
			pageView = new JEditorPane();
		}
		// A change to the page property marks a finished load, which clears the loading status.
		pageView.addPropertyChangeListener(new PageChangeListener(this));
		pageView.setEditable(false);
		pageView.addHyperlinkListener(new HyperlinkHandler(this));

		pageView.addMouseListener(new PopupMouseListener(this));
		return new JScrollPane(pageView);
	}

	/**
	 * Runs on both press and release; isPopupTrigger keeps only the platform's trigger event. The
	 * menu items reuse the toolbar listeners and are enabled by the same stack checks as the
	 * buttons.
	 */
	void showPopupMenu(MouseEvent pEvent) {
		if(pEvent.isPopupTrigger()) {
			ExtendedPopupMenu menu = new ExtendedPopupMenu();
			TranslationManager tm = TranslationManager.getInstance();
			JMenuItem backItem = new JMenuItem(tm.translate("Back"), icons.getBackIcon());
			backItem.addActionListener(backListener);
			backItem.setEnabled(!backHistory.isEmpty());
			JMenuItem forwardItem = new JMenuItem(tm.translate("Forward"), icons.getForwardIcon());
			forwardItem.addActionListener(forwardListener);
			forwardItem.setEnabled(!forwardHistory.isEmpty());
			menu.add(backItem);
			menu.add(forwardItem);
			menu.show(pEvent.getComponent(), pEvent.getX(), pEvent.getY());
		}
	}

	/**
	 * Hovering over a link shows its URL. Leaving it shows a blank status, or the loading message
	 * for currentUrl while a page is loading. Clicking it calls navigateTo.
	 */
	void handleHyperlink(HyperlinkEvent pEvent) {
		URL url = pEvent.getURL();
		if(pEvent.getEventType() == HyperlinkEvent.EventType.ENTERED) {
			statusBar.setStatusText(url.toString());
		} else if(pEvent.getEventType() == HyperlinkEvent.EventType.EXITED) {
			if(!loading) {
				statusBar.setStatusText("");
			}  else {
				StringBuffer status = new StringBuffer();
				status.append("Opening page ");
				status.append(currentUrl.toString());
				status.append("...");
                statusBar.setStatusText(status.toString());
			}
		} else if(pEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			navigateTo(url);
		}
	}

	/**
	 * Moves the address to index 0, removing any earlier copy, so each address appears once; for
	 * example, list [b, a] and a visit to a gives [a, b]. The entry is then selected and the caret
	 * placed at its end.
	 */
	private void recordRecentUrl(URL pUrl) {
		final String url = pUrl.toString();
		recentUrls.remove(url);
		recentUrls.insertElementAt(url, 0);
		updatingAddress = true;
		this.addressBox.setSelectedIndex(0); // select the most recent entry
		updatingAddress = false;
		getAddressField().setCaretPosition(url.length());
	}

	/**
	 * Shows the loading message unless the URL path contains '#', then asks the page view to load.
	 * Exceptions are logged, not thrown, so callers update the history even when loading fails.
	 */
	private void loadPage(URL pUrl) {
		try {
			final String urlStr = pUrl.getPath();
			if(urlStr.indexOf("#") < 0) {
				showLoadingStatus(pUrl);
			}
			pageView.setPage(pUrl);
		} catch (Exception ex) {
			Log.exception(ex);
		}
	}

	/**
	 * Pushes the page being left before loading the new one; clearing the forward stack drops
	 * pages reached by going back. Example: back [A], current B, forward [C]; navigating to D
	 * gives back [A, B], current D, forward [].
	 */
	public void navigateTo(final URL pUrl) {
		try {
			backHistory.push(currentUrl);
			loadPage(pUrl);
			currentUrl = pUrl;
			recordRecentUrl(pUrl);
			forwardHistory.clear();
			updateButtons();
		} catch (Exception ex) {
			Log.exception(ex);
		}
	}

	/**
	 * Called on each page property change; ends the loading state and blanks the status text.
	 */
	final void onPageLoaded() {
		loading = false;
		statusBar.setStatusText("");
	}
	/**
	 * Sets loading before showing "Opening page <url>...", so leaving a link repeats that text
	 * until the page arrives.
	 */
	private void showLoadingStatus(URL pUrl) {
		loading = true;
		StringBuffer status = new StringBuffer();
		status.append("Opening page ");
		status.append(pUrl.toString());
		status.append("...");
		statusBar.setStatusText(status.toString());
	}

	public JEditorPane getPageView() {
		return pageView;
	}

	/**
	 * Pops the back stack, so it needs a non-empty back history; the disabled button and menu item
	 * keep it from being called otherwise. Example: back [A, B], current C gives back [A], current
	 * B, forward [C].
	 */
	final void goBack() {
		URL url = (URL)backHistory.pop();
		try {
			loadPage(url);
			recordRecentUrl(url);
		} catch (Exception ex) {
			Log.exception(ex);
		}
		// The current URL moves to the forward stack whether or not the load succeeded.
		forwardHistory.push(currentUrl);
		currentUrl = url;
		updateButtons();
	}

	private void updateButtons() {
		backButton.setEnabled(!backHistory.isEmpty());
		forwardButton.setEnabled(!forwardHistory.isEmpty());
	}

	/**
	 * Mirror of goBack and needs a non-empty forward history. Example: back [A], current B,
	 * forward [C] gives back [A, B], current C, forward [].
	 */
	final void goForward() {
		URL url = (URL)forwardHistory.pop();
		try {
			loadPage(url);
			recordRecentUrl(url);
		} catch (Exception ex) {
			Log.exception(ex);
		}
		backHistory.push(currentUrl);
		currentUrl = url;
		updateButtons();
	}

	/**
	 * Casts the combo box editor's component to JTextField, which is what the default editor
	 * provides.
	 */
	public JTextField getAddressField() {
		return (JTextField)addressBox.getEditor().getEditorComponent();
	}

}
