/*
 * Final wizard page that shows a completion message and, optionally, the launch choices panel.
 * Next, back and cancel are disabled, and the page reports itself as the finish page. Each time it
 * is shown it reloads its text through getMessage, refreshes the launch panel and tells the
 * installer mode to execute.
 */
package app.wizard.finish;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import p.swingui.SwingHelper;
import app.installer.finish.LaunchPage;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;

public class CompletionScreen extends WizardPage {

	private final JTextArea messageArea;
	private final Component panel;

	private final String message, title;
	private LaunchPage progress = null;

	public CompletionScreen(String title, String message, boolean showShortcutChoices) {
		this.title = title;
		this.message = message;
		final JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);

		JTextArea pane = SwingHelper.newTextArea();
		pane.setText(message);

		panel.add(pane, BorderLayout.NORTH);

		if (showShortcutChoices) {
			progress = new LaunchPage();
			Component content = progress.getView();
			panel.add(content, BorderLayout.CENTER);
		}
		this.panel = panel;
		messageArea = pane;
	}

	@Override
	public Component buildComponent() {
		return panel;
	}

	public String getDescription() {
		return "Completed";
	}

	public String getTitle() {
		return title;
	}

	public boolean isSkippable() {
		return false;
	}

	/**
	 * onShow reads this hook rather than the field, so subclasses can supply text that changes
	 * between showings.
	 */
	protected String getMessage() {
		return message;
	}

	@Override
	public void onShow() {
		String message = getMessage();
		// A null message hides the text area instead of showing it empty.
		if (message == null) {
			messageArea.setVisible(false);
		} else {
			messageArea.setText(message);
			messageArea.setVisible(true);
		}
		super.onShow();
		if (progress != null) {
			progress.refresh();
		}
		InstallationServices.getInstance().getInstallerMode().execute();
	}

	@Override
	public boolean canLeave(boolean forward) {
		// When going back with the launch panel present, launchSelected runs first, and the
		// superclass then decides whether the page may be left.
		if (!forward && progress != null) {
			progress.launchSelected();
		}
		return super.canLeave(forward);
	}

	@Override
	public boolean isNextEnabled() {
		return false;
	}

	@Override
	public boolean isBackEnabled() {
		return false;
	}

	@Override
	public boolean isCancelEnabled() {
		return false;
	}

	@Override
	public boolean isFinishPage() {
		return true;
	}

}
