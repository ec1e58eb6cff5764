/*
 * Wizard page shown while IDE integration is finalized. Its panel stays empty, and onShow at once
 * posts an advance to the next page on the event thread. Every button is disabled and an attempted
 * cancel only shows a warning, so the page leaves through that posted advance.
 */
package app.install;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;

public class IdeIntegrationPage extends WizardPage
{
	private final JComponent panel;
	
	public IdeIntegrationPage()
	{
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());
		this.panel = panel;
	}
	
	@Override
	public Component buildComponent()
	{
	   return this.panel;
	}
	
	public String getTitle()
	{
		return "Finalizing IDE integration";
	}
	
	public String getDescription()
	{
		return "Please wait. This process may take a few minutes, especially " +
						"for IDE integration with Visual Studio.";
	}
	
	public boolean isSkippable()
	{
		return false;
	}
	
	@Override
	public void onShow()
	{
		// Posted rather than called, so the advance runs after onShow has returned.
		SwingUtilities.invokeLater(new IdeIntegrationAdvanceTask(this));
	}
	
	@Override
	public void onHide()
	{
	   this.panel.removeAll();
	}
	
	@Override
	public boolean confirmCancel()
	{
		Dialogs.showMessageDialog2(SwingUtilities.getRoot(buildComponent()),
										"Cannot cancel the process",
										InstallationServices.getInstance().getInstallerMode().getTitle(),
										JOptionPane.WARNING_MESSAGE);
		// Returning false keeps the wizard from cancelling.
		return false;
	}
	
	@Override
	public boolean isNextEnabled()
	{
		return false;
	}
	
	@Override
	public boolean isBackEnabled()
	{
		return false;
	}
	
	@Override
	public boolean isCancelEnabled()
	{
		return false;
	}
	
	@Override
	public boolean fillsHeight()
	{
		return false;
	}
}
