/*
 * Builds a FAQ dialog whose content is a white, vertically scrolling list of question-and-answer
 * entries. showFaq creates the dialog and installs a new panel. createSpacer returns the scrolling
 * content, while createBody returns null. createSpacer picks its product wording and support
 * address through InstallerConfig.isAm and adds each entry through addLinkedEntry, where every
 * question is a highlighted span that toggles its answer and answers may carry highlighted links.
 * OK and Cancel both close the dialog, and the Cancel button is hidden.
 */
package app.updatehelp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.dialog3.AppDialog;
import app.dialog3.DialogPanel;
import app.install2.InstallerConfig;
import app.links.LinkHighlighter;
import app.links.LinkSpec;
import app.links.LinkTextArea;
import app.update.gui.CollapsiblePanel;
import app.update.gui.ScrollablePanel;
import app.ui3.Borders;
import app.util.ScaleManager;
import p.swingui.SwingHelper;

public class FaqPanel extends DialogPanel {

	public static void showFaq(Component owner) {
		// The dialog gets its title and panel before it is sized to 500 by 600 and shown.
		AppDialog dialog = AppDialog.createDialog(owner, false, 4);
		dialog.setTitle2("FAQ");
		dialog.setPanel(new FaqPanel());
		dialog.setSize2(500, 600);
		dialog.show();
	}

	public FaqPanel() {
		super(null, null, okCancelButtons);
		// The okCancelButtons set still creates a Cancel button, but only OK stays visible.
		getCancelButton().setVisible(false);
	}

	@Override
	public Component createBody() {
		// Returns null because all visible content comes from createSpacer.
		return null;
	}

	@Override
	public Component createSpacer() {
		// Entries stack vertically in a white panel with 5 pixels of padding, and the scroll pane
		// below has no horizontal scroll bar.
		JPanel panel = new ScrollablePanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBackground(Color.WHITE);
		panel.setBorder(Borders.paddingBorder(5, 5, 5, 5));
		JTextArea titleText = SwingHelper.newTextArea("Frequently asked questions");
		// The title is bold and its 16-point size passes through ScaleManager, so it follows the
		// display scaling like the 12-point entry fonts.
		titleText.setFont(titleText.getFont().deriveFont(Font.BOLD, ScaleManager.getInstance().scaleFloat(16.0F)));
		titleText.setForeground(new Color(49, 93, 148));
		// 20-pixel struts set the title apart from the top edge and from the first entry.
		panel.add(Box.createVerticalStrut(20));
		panel.add(titleText);
		panel.add(Box.createVerticalStrut(20));
		String updateTitle = null;
		String appName = null;
		String upgradeExample = null;
		String helpUrl = null;
		// The app name, update title, upgrade example and support address all switch on
		// InstallerConfig.isAm, and the answers below are assembled from them.
		if (InstallerConfig.isAm()) {
			updateTitle = "DesignWorks Update";
			appName = "DesignWorks";
			upgradeExample = "from DesignWorks 13.0 to DesignWorks 13.1";
			helpUrl = "http://www.designworks.example/support/";
		} else {
			updateTitle = "Model Studio Update";
			appName = "Model Studio";
			upgradeExample = "from Model Studio 11.1 to Model Studio 11.2";
			helpUrl = "https://www.modelstudio.example/support/";
		}

		addEntry("What is " + updateTitle + "?", updateTitle + " is designed for keeping your " + appName
				+ " installation up-to-date without any re-installation required.", panel);

		addEntry("Why do I need to update?", appName
				+ " keeps enhancing usability and fixing bugs. Normally, we release well tested hotfix in bi-weekly basis. We strongly recommend you to keep updating to the latest hotfix.",
				panel);

		addEntry("Is there auto update?", "Yes, " + updateTitle
				+ " will contact the update server to check any new update available in weekly basis. The check update process just consumes few seconds.",
				panel);

		addEntry("How much does " + updateTitle + " cost?",
				updateTitle + " is a free application. You don't need to pay for it.", panel);

		addEntry("If I update to the latest hotfix, will there be any compatibility problem with my team?",
				"No. You will only update to the latest hotfix within the version. There won't be any compatibility problem within your team as long as all team members are running the same version.",
				panel);

		addEntry("What are the differences between \"update\" and \"upgrade\"?",
				"Update means patching your local copy to the latest hotfix within the same version. "
						+ "Upgrade means upgrading your currently installed version to new version. For example, " + upgradeExample + ". "
						+ "Please remember that, project file created or saved in newer version cannot be opened in older versions.",
				panel);

		// Each LinkSpec repeats text that appears word for word in its answer, here the customer
		// service address.
		addLinkedEntry("Can I upgrade to the latest version with " + updateTitle + "?", "Yes, " + updateTitle
				+ " supports upgrading version. " + updateTitle + " will contact Customer Service Center ("
				+ "https://cs.modelstudio.example) to make sure you have an upgrade key before upgrading your installation to new versions.",
				new LinkSpec[] { new LinkSpec("https://cs.modelstudio.example") }, panel);

		// The support address chosen above appears both in the answer text and as its highlighted
		// link.
		addLinkedEntry("How much does Internal Update Server cost?", "Internal Update Server is free of charge. For more details, please contact our support team ("
				+ helpUrl + ").", new LinkSpec[] { new LinkSpec(helpUrl) }, panel);
		
		JScrollPane scrollPane = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// The viewport takes the panel's background, so the area below a short list stays white.
		scrollPane.getViewport().setBackground(panel.getBackground());
		return scrollPane;
	}

	private void addEntry(String title, String content, JPanel panel) {
		// Plain entries pass null links, and that null goes straight to setHighlights on the
		// answer.
		addLinkedEntry(title, content, null, panel);
	}

	private void addLinkedEntry(String title, String content, LinkSpec[] links, JPanel panel) {
		// Both texts are wrapped link areas. The answer gets a plain LinkHighlighter for its
		// links, and the question gets a FaqAnswerAction bound to this entry's collapsible.
		LinkTextArea titleText = SwingHelper.newWrappedText(title);
		LinkTextArea contentText = SwingHelper.newWrappedText(content);
		contentText.setLinkHandler(new LinkHighlighter(), true);
		CollapsiblePanel answer = CollapsiblePanel.newArrowCollapsible(titleText, contentText);
		titleText.setLinkHandler(new FaqAnswerAction(this, answer), true);
		// The highlight covers the whole question text, so the entire question is the clickable
		// span.
		titleText.setHighlights(new LinkSpec[] { new LinkSpec(title) });
		titleText.setFont(
				titleText.getFont().deriveFont(Font.PLAIN, ScaleManager.getInstance().scaleFloat(12.0F)));
		contentText.setFont(
				contentText.getFont().deriveFont(Font.PLAIN, ScaleManager.getInstance().scaleFloat(12.0F)));
		contentText.setHighlights(links);
		// Only the collapsible's panel goes into the list, followed by a 10-pixel gap before the
		// next entry.
		panel.add(answer.getPanel());
		panel.add(Box.createVerticalStrut(10));
	}

	@Override
	protected void onAccept() {
		// Both handlers run the base behaviour first, then close the dialog.
		super.onAccept();
		close();
	}

	@Override
	protected void onCancel() {
		super.onCancel();
		close();
	}
}
