/*
 * Wizard page offering three mutually exclusive install types as radio buttons, each built by
 * createOption as a bold button above an indented description. canMoveNext turns the selection
 * into TeamworkServerConfig mode 1 (server and admin), 2 (server only) or 3 (admin only), which
 * AdminConfigPage reads to decide whether it stays on screen. It also copies an install4j service
 * setting into the config. The first option is preselected and gets focus when the page appears.
 */
package app.teamwork.setup;

import com.install4j.api.context.Context;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer3.WizardInstallerService;
import app.installer4.TeamworkServerConfig;
import p.swingui.SwingHelper;

public class InstallTypePage extends WizardPage {
	private final JComponent contentPanel;
	private final AbstractButton serverAndAdminButton;
	private final AbstractButton serverOnlyButton;
	private final AbstractButton adminOnlyButton;
	
	public InstallTypePage() {
		
		JComponent titleComponent = SwingHelper.newBannerLabel("Installation Type");
		
		JLabel typeLabel = new JLabel("Please select an installation type");
		JPanel selecTypeLabelPanel = new JPanel(new BorderLayout());
		selecTypeLabelPanel.setOpaque(false);
		selecTypeLabelPanel.add(typeLabel, BorderLayout.CENTER);
		JPanel cj1 = selecTypeLabelPanel;
		
		
		JTextArea serverDes = SwingHelper.newTextArea();
		serverDes.setText("\"Server\" is the application that handles requests from the clients to perform teamwork operations like checkout, commit and conflicts detection and resolution.");
		JTextArea adminDes = SwingHelper.newTextArea();
		adminDes.setText("\"Admin\" is the application that maintains users and projects of the Server.");

		JComponent justifiedDescriptionPanel = new JPanel();
		justifiedDescriptionPanel.setLayout(new BoxLayout(justifiedDescriptionPanel, BoxLayout.Y_AXIS));
		justifiedDescriptionPanel.setOpaque(false);
		justifiedDescriptionPanel.setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));
		justifiedDescriptionPanel.add(serverDes);
		justifiedDescriptionPanel.add(Box.createVerticalStrut(5));
		justifiedDescriptionPanel.add(adminDes);
		JPanel descriptionPanel = (JPanel)justifiedDescriptionPanel;

		// createOption returns the wrapper panel at index 0 and the radio button at index 1; the
		// same array variable is reused for each option.
		JComponent[] typeA = createOption("Server and Admin", "Install Server and Admin (Recommended).");
		JComponent jc1 = (JComponent) typeA[0];
		AbstractButton typeB1 = (AbstractButton) typeA[1];
		typeA = createOption("Server Only", "Install Server only.");
		JComponent jc2 = typeA[0];
		AbstractButton typeB2 = (AbstractButton) typeA[1];
		typeA = createOption("Admin Only", "Install Admin only.");
		JComponent jc3 = (JComponent) typeA[0];
		AbstractButton typeB3 = (AbstractButton) typeA[1];
		this.serverAndAdminButton = typeB1;
		this.serverOnlyButton = typeB2;
		this.adminOnlyButton = typeB3;
		
		// The group keeps at most one button selected, and with the default set, one is selected
		// when the page first appears.
		ButtonGroup bg = new ButtonGroup();
		bg.add(this.serverAndAdminButton);
		bg.add(this.serverOnlyButton);
		bg.add(this.adminOnlyButton);
		this.serverAndAdminButton.setSelected(true);
		JPanel typeSelectorPanel = new JPanel();
		typeSelectorPanel.setOpaque(false);
		typeSelectorPanel.setLayout(new BoxLayout(typeSelectorPanel, BoxLayout.Y_AXIS));
		typeSelectorPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		typeSelectorPanel.add(cj1);
		typeSelectorPanel.add(Box.createVerticalStrut(5));
		typeSelectorPanel.add(jc1);
		typeSelectorPanel.add(Box.createVerticalStrut(5));
		typeSelectorPanel.add(jc2);
		typeSelectorPanel.add(Box.createVerticalStrut(5));
		typeSelectorPanel.add(jc3);
		typeSelectorPanel.add(Box.createVerticalStrut(5));
		typeSelectorPanel.add(descriptionPanel);
		
		JComponent cpanel = new JPanel(new BorderLayout());
		cpanel.setOpaque(false);
		cpanel.add(titleComponent, BorderLayout.NORTH);
		cpanel.add(typeSelectorPanel, BorderLayout.CENTER);
		
		
		this.contentPanel = cpanel;
	}

	@Override
	public Component buildComponent() {
		return this.contentPanel;
	}

	public String getTitle() {
		return "Installation Type";
	}

	public String getDescription() {
		return "Choose the Installation Type that best suits your needs.";
	}

	public boolean isNavigable() {
		return true;
	}

	@Override
	public void onShow() {
		this.serverAndAdminButton.requestFocus();
	}

	@Override
	public void onHide() {
	}

	@Override
	public boolean canMoveNext() {
		//service installation
		
		TeamworkServerConfig config = (TeamworkServerConfig)InstallationServices.getInstance().getInstallerMode();
		Context context = ((WizardInstallerService) InstallationServices.getInstance().getInstallerService()).getContext();
		// The instanceof check covers the variable being unset (null) or not a Boolean. Only when
		// the service is selected and its startup type is "auto" is stop-on-exit set; this code
		// only ever sets it to true.
		Object sysStartService = context.getVariable("sys.service.selected.4");
		if (sysStartService instanceof Boolean && ((Boolean)sysStartService).booleanValue()){
			Object sysStartupType = context.getVariable("sys.service.startupType.4");
			if ("auto".equals(sysStartupType)){
				config.setStopServerOnExit(true);
			}
		}
		// Mode numbers are 1 for server and admin, 2 for server only and 3 for admin only;
		// AdminConfigPage keeps itself on screen only for 3.
		if (this.serverAndAdminButton.isSelected())
			config.setMode(1);
		else if (this.serverOnlyButton.isSelected())
			config.setMode(2);
		else if (this.adminOnlyButton.isSelected())
			config.setMode(3);
		return super.canMoveNext();
	}

	/**
	 * Builds one choice: a bold, transparent radio button at the west of a top row, with the
	 * description label indented 20 pixels below it. Returns {panel, button} so the caller can lay
	 * out the panel and group the button.
	 */
	private JComponent[] createOption(String title, String description) {
		AbstractButton jrb = new JRadioButton(title);
		jrb.setFont(jrb.getFont().deriveFont(Font.BOLD));
		jrb.setOpaque(false);
		JLabel topLabel = new JLabel();
		topLabel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 10));
		topLabel.setText(description);
		JComponent jp = new JPanel(new BorderLayout());
		jp.setOpaque(false);
		jp.add(jrb, BorderLayout.WEST);
		JComponent jp2 = new JPanel(new BorderLayout());
		jp2.setOpaque(false);
		jp2.add(jp, BorderLayout.NORTH);
		jp2.add(topLabel, BorderLayout.SOUTH);
		return new JComponent[]{jp2, jrb};
	}
}
