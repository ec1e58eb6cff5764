package app.installer.wizard;

import java.awt.Component;

/**
 * A page of the installer wizard, shown by the {@link ScreenManager} and by the
 * installer screens that host it.
 */
public interface InstallPage {

	public Component buildComponent();

	public boolean fillsHeight();

	public boolean isRequired();

	public boolean isSkippable();

	public String getTitle();

	public String getDescription();

	public boolean isNextEnabled();

	public boolean isBackEnabled();

	public boolean isCancelEnabled();

	public boolean isFinishPage();

	public boolean canMoveNext();

	public boolean canMoveBack();

	public boolean confirmCancel();

	public boolean canLeave(boolean cancel);

	public void prepare();

	public void setWizard(ScreenManager wizard);

	public void onShow();

	public void onHide();
}
