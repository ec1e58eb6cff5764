/*
 * Builds and runs the update wizard window: a CardLayout holds one scroll pane per ItemSection,
 * and a left navigation panel lists buttons for section items. The static main prepares installer
 * services and editions, then creates the single instance and shows it on the main section.
 * selectItem is the hub that item clicks, ItemSection.advance and showSection call: it records the
 * selection, inserts missing section buttons, recolors buttons by progress and flips the card.
 * sectionNames gives each card its name and itemComponents tracks which items have buttons in the
 * navigation panel.
 */
package app.update.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

import app.db.StatefulButton;
import app.edition.EditionChoice;
import app.edition.EditionMain;
import app.install2.InstallationStore;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.license.LookAndFeelSetup;
import app.ui3.Borders;
import app.ui3.GridBagBuilder;
import app.update.ui.ApplyPatchPanel;
import app.update.ui.DownloadPatchPanel;
import app.update.ui.DownloadUpdatesPanel;
import app.update.ui.FinishPage;
import app.update.ui.PatchUpdatePage;
import app.update.ui.ProxySettingPage;
import app.update.ui.SettingsItem;
import app.update.ui.StatusItem;
import app.update.ui.UpdatePage;
import app.update.ui.UpdatePanel;
import app.updatefiles.UpdateFileSet;
import app.updatehelp.FaqPanel;
import app.util.IdFactory;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.ScaleManager;

public class UpdateFrame
{
	/**
	 * Setup runs in order: look and feel, install directory into the arguments, installer mode,
	 * product refresh, edition choice, then the window.
	 */
	public static void main(UpdateInstaller updateInstaller)
	{
		LookAndFeelSetup.setup();

		UpdateArguments args = InstallationServices.getInstance().getSession().getOptions();
		app.installer4.UpdateInstaller installerService = new app.installer4.UpdateInstaller(args);

		try
		{
			// A failure resolving the canonical path is only logged and startup continues with the
			// arguments as they were.
			args.setDirectory(InstallationServices.getInstance().getInstallDirectory().getCanonicalPath());
			UpdateFileSet.setOverrideName(args.getDirectory());
		}
		catch (Exception e)
		{
			Log.error(e);
		}

		InstallationServices.getInstance().setInstallerMode(installerService);

		InstallationStore.refreshAllProducts(installerService);

		Log.info("----------------- Update Main (GUI) ---------------");
		// Each flag is true only when the edition code equals its character, so at most one of the
		// three is set.
		EditionMain.applyEditions(EditionChoice.VpOnly,
			installerService,
			installerService.getEditionCode() == 'a',
			installerService.getEditionCode() == 'b',
			installerService.getEditionCode() == 'e');
		Log.info("---------------------------------------------");

		// getInstance returns null until this assignment.
		instance = new UpdateFrame();
		UpdateFrame.getInstance().showWindow();
	}

	public static final UpdateFrame getInstance()
	{
		return instance;
	}

	private static UpdateFrame instance;

	public UpdateFrame()
	{
		JFrame window = new JFrame();

		String edition = null;

		int code = InstallationServices.getInstance().getModeCode();
		boolean use4State = true;
		// Mode code 'd' gives the finish pages an edition string and drops the status section; any
		// other code keeps the status section and passes a null edition.
		if (code == 'd')
		{
			edition = "BP-VA WF";
			use4State = false;
		}

		String version = "18.1";
		window.setTitle(InstallationServices.getInstance().getInstallerMode().getTitle() + " " + version);
		this.frame = window;

		Image appIcon = InstallationServices.getInstance().getInstallerMode().getImage();
		if (appIcon != null)
		{
			window.setIconImage(appIcon);
		}
		// Both the five main steps and the four patch steps end with their own FinishPage.
		this.mainSection = new ItemSection(
			new SectionHandle[]
			{
				new SettingsItem(this),
				new UpdatePanel(this),
				new DownloadUpdatesPanel(this),
				new UpdatePage(this),
				new FinishPage(this, edition)
			},
			this);
		this.secondSection = new ItemSection(
			new SectionHandle[]
			{
				new PatchUpdatePage(this),
				new DownloadPatchPanel(this),
				new ApplyPatchPanel(this),
				new FinishPage(this, edition)
			},
			this);
		StatusItem status;
		ItemSection section3;
		if (use4State)
		{
			status = new StatusItem(this);
			section3 = new ItemSection(new SectionHandle[] {status}, this);
		}
		else
		{
			status = null;
			section3 = null;
		}
		this.statusItem = status;
		this.thirdSection = section3;
		// The last section holds one ProxySettingPage, kept in updateItem for the log and
		// connection methods.
		this.lastSection = new ItemSection(new SectionHandle[] {this.updateItem = new ProxySettingPage(this)}, this);
		Container contentPane = window.getContentPane();

		JPanel _cardPanel = new JPanel();
		this.cardPanel = _cardPanel;
		_cardPanel.setLayout(this.cardLayout);
		// Card names are created here on first use; selectItem ignores items of any section that
		// never got one.
		_cardPanel.add(this.mainSection.createScrollPane(), this.sectionName(this.mainSection));
		_cardPanel.add(this.secondSection.createScrollPane(), this.sectionName(this.secondSection));
		if (this.thirdSection != null)
			_cardPanel.add(this.thirdSection.createScrollPane(), this.sectionName(this.thirdSection));
		_cardPanel.add(this.lastSection.createScrollPane(), this.sectionName(this.lastSection));

		JPanel _navPanel = new JPanel();
		_navPanel.setBorder(Borders.paddingBorder(0, 0, 15, 0));
		_navPanel.setOpaque(false);
		this.navPanel = _navPanel;

		JLabel sidebarLabel = new JLabel(InstallationServices.getInstance().getInstallerMode().getTitle(), ResourceLoader.getSharedInstance().loadCachedResourceIcon("update2/ProductUpdate16.png"), SwingConstants.LEFT);
		sidebarLabel.setFont(sidebarLabel.getFont().deriveFont(Font.BOLD, ScaleManager.getSharedInstance().scaleFloat(14)));
		sidebarLabel.setForeground(Color.black);

		// The glue is the marker insertSectionBeforeGlue looks for, so later sections land just
		// below the title label.
		Component gl = this.glue = Box.createGlue();

		GridBagLayout _navLayout;
		GridBagBuilder navLayout;

		_navLayout = new GridBagLayout();
		_navPanel.setLayout(_navLayout);
		navLayout = new GridBagBuilder();

		navLayout.insets.setTop(28);
		navLayout.insets.setLeft(14);
		navLayout.insets.setRight(28);
		navLayout.setAnchor(GridBagConstraints.WEST);
		navLayout.setGridWidth(GridBagConstraints.REMAINDER);
		_navLayout.setConstraints(sidebarLabel, navLayout.getConstraints());
		// Only the glue row gets vertical weight, so spare height collects there: buttons inserted
		// before it stay under the title, while those appended after it, status, last section and
		// FAQ, sit at the bottom.
		navLayout.setWeightY(1.0d);
		_navLayout.setConstraints(gl, navLayout.getConstraints());
		_navPanel.add(sidebarLabel);
		_navPanel.add(gl);

		if (this.thirdSection != null)
			addSectionItems(this.thirdSection, _navPanel.getComponentCount());
		addSectionItems(this.lastSection, _navPanel.getComponentCount());

		// Reveals the last section's single item, and advance's selectItem call makes it the
		// current card; showMainSection later sees currentSection equal to lastSection and removes
		// no buttons.
		lastSection.advance();

		StatefulButton faqButton = new StatefulButton();
		faqButton.setHorizontalAlignment(SwingConstants.LEFT);
		faqButton.setText("FAQ");
		faqButton.setFont(faqButton.getFont().deriveFont(Font.BOLD, ScaleManager.getSharedInstance().scaleFloat(12)));
		faqButton.setForeground(Color.black);
		faqButton.addActionListener(new FaqListener(this));

		GridBagBuilder faqLayout = new GridBagBuilder();
		faqLayout.setAnchor(GridBagConstraints.NORTHWEST);
		faqLayout.setFill(GridBagConstraints.HORIZONTAL);
		faqLayout.setWeightX(1.0d);
		faqLayout.setGridWidth(GridBagConstraints.REMAINDER);
		// Math.max(0, 28) is 28.
		faqLayout.insets.setTop(Math.max(0, 28));
		faqLayout.insets.setLeft(28);
		faqLayout.insets.setRight(28);
		_navPanel.add(faqButton, faqLayout.getConstraints(), _navPanel.getComponentCount());
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBorder(Borders.paddingBorder(10, 10, 10, 10));
		contentPanel.add(_cardPanel, BorderLayout.CENTER);
		contentPanel.add(_navPanel, BorderLayout.WEST);
		contentPane.add(contentPanel, BorderLayout.CENTER);
		// The 760x520 base size is scaled by ScaleManager and must be set before centerOnScreen
		// reads it.
		window.setSize(ScaleManager.getSharedInstance().scaleDimensionValues(760, 520));
		this.centerOnScreen(window);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public JFrame getFrame()
	{
		return frame;
	}

	private void showWindow()
	{
		this.frame.setVisible(true);
		// The frame is shown first; showMainSection then restarts the main section and reveals its
		// first item.
		showMainSection();
	}

	/**
	 * Each section gets one id from IdFactory on first request and the same id afterwards.
	 */
	private String sectionName(ItemSection section)
	{
		String name = this.sectionNames.get(section);
		if (name == null)
		{
			name = IdFactory.nextId();
			this.sectionNames.put(section, name);
		}
		return name;
	}

	/**
	 * Inserts the section's buttons at the glue's position, pushing the glue down; without a glue
	 * they are appended at the end.
	 */
	private void insertSectionBeforeGlue(ItemSection section)
	{
		Component[] components = this.navPanel.getComponents();
		int count = components == null ? 0 : components.length;
		int index = count;
		if (components != null)
		{
			for (int i = 0; i < count; i++)
			{
				if (components[i] == this.glue)
				{
					index = i;
					break;
				}
			}
		}
		this.addSectionItems(section, index);
	}

	private void addSectionItems(ItemSection section, int index)
	{
		final JPanel panel = this.navPanel;
		GridBagBuilder itemLayout = new GridBagBuilder();
		itemLayout.setAnchor(GridBagConstraints.NORTHWEST);
		itemLayout.setFill(GridBagConstraints.HORIZONTAL);
		itemLayout.setWeightX(1.0d);
		itemLayout.setGridWidth(GridBagConstraints.REMAINDER);
		SectionHandle[] items = section.getItems();
		int itemCount = items == null ? 0 : items.length;
		for (int i = 0; i < itemCount; i++)
		{
			// The gap is 28 for the first button when inserting at index 1, right after the title
			// label, else 14; the button's top inset and the previous component's bottom inset are
			// subtracted and the result floored at 0. Spacing 14, top inset 2, bottom inset 3
			// gives 9.
			int spacing = ((i == 0) && (index == 1)) ? 28 : 14;
			JComponent button = createItemButton(items[i]);
			int topPad = spacing;
			if (button.getInsets() != null)
				topPad -= button.getInsets().top;
			if (index + i - 1 >= 0)
			{
				Component component = panel.getComponent(index + i - 1);
				if ((component != null) && (component instanceof JComponent))
				{
					int bottomPad = ((JComponent) component).getInsets().bottom;
					topPad -= bottomPad;
				}
			}

			itemLayout.insets.setTop(Math.max(0, topPad));
			itemLayout.insets.setLeft(28);
			itemLayout.insets.setRight(28);
			// For i above 0 the component at index+i-1 is the button added on the previous pass.
			panel.add(createItemButton(items[i]), itemLayout.getConstraints(), index + i);
		}
		panel.revalidate();
	}

	/**
	 * Drops only buttons recorded in itemComponents along with their entries, so selectItem
	 * reinserts the section when one of its items is selected again; a null section just
	 * revalidates.
	 */
	private void removeSectionItems(ItemSection section)
	{
		JPanel panel = this.navPanel;
		if (section != null)
		{
			SectionHandle[] items = section.getItems();
			int itemCount = items == null ? 0 : items.length;
			for (int i = 0; i < itemCount; i++)
			{
				JComponent button = (JComponent) this.itemComponents.get(items[i]);
				if (button != null)
				{
					this.itemComponents.remove(items[i]);
					panel.remove(button);
				}
			}
		}
		panel.revalidate();
	}

	/**
	 * The wrapper returned by item.wrapComponent, not the bare ItemButton, is what itemComponents
	 * records and what removal and recoloring act on.
	 */
	private JComponent createItemButton(SectionHandle item)
	{
		BevelButton button = new ItemButton(this, item);
		button.setHorizontalAlignment(SwingConstants.LEFT);
		button.setText(item.getTitle());
		button.setFont(button.getFont().deriveFont(Font.BOLD, ScaleManager.getSharedInstance().scaleFloat(12)));
		button.setForeground(item.colorFor(button));
		button.addActionListener(new ItemClickListener(this, item));
		JComponent container = item.wrapComponent(button);
		this.itemComponents.put(item, container);
		return container;
	}

	public void showMainSection()
	{
		// Unless the last section is showing, the current section's buttons are removed before the
		// main section restarts from its first item.
		if (this.currentSection != this.lastSection)
		{
			this.removeSectionItems(this.currentSection);
		}
		this.mainSection.reset();
		this.showSection(this.mainSection);
	}

	public void showSecondSection()
	{
		if (this.currentSection != this.lastSection)
		{
			// Removes the main section's buttons, not the current section's; the status and patch
			// sections are reset so the patch steps start from the first item.
			this.removeSectionItems(this.mainSection);
		}
		if (this.thirdSection != null)
			this.thirdSection.reset();
		this.secondSection.reset();
		this.showSection(this.secondSection);
	}

	public SectionHandle currentPage()
	{
		return this.selectedItem;
	}

	/**
	 * Returns false when no status section exists, in mode 'd'.
	 */
	public boolean openStatus()
	{
		if (statusItem != null)
		{
			this.selectItem(statusItem);
			return true;
		}
		return false;
	}

	/**
	 * Restarts the last section, hands the result to its page and shows it; since reset cleared
	 * the selection, showSection reveals the item again.
	 */
	public void applyLogState(ItemSection returnSection,
	                          boolean success,
	                          JTextComponent status)
	{
		this.lastSection.reset();
		this.updateItem.showConnectionResult(success, status);
		this.showSection(this.lastSection);
	}

	public void enableStatus()
	{
		if (statusItem != null)
			this.statusItem.setEnabled(true);
	}

	public void disableStatus()
	{
		if (statusItem != null)
			this.statusItem.setEnabled(false);
	}

	/**
	 * Clears the last section and its connection result and marks the page active, without
	 * switching cards.
	 */
	public void resetLog()
	{
		this.lastSection.reset();
		this.updateItem.showConnectionResult(false, null);
		this.updateItem.setActive(true);
	}

	public void hideLog()
	{
		this.updateItem.setActive(false);
	}

	public void showFaq()
	{
		FaqPanel.showFaq(this.getFrame());
	}

	/**
	 * With nothing selected, advance reveals the first item and selects it through its owner;
	 * otherwise the existing selection is reselected and scrolled to.
	 */
	private void showSection(ItemSection section)
	{
		SectionHandle selectedItem = section.getSelectedItem();
		if (selectedItem == null)
		{
			section.advance();
		}
		else
		{
			this.selectItem(selectedItem);
			section.addItem(selectedItem);
		}
	}

	public void selectItem(final SectionHandle item)
	{
		ItemSection section = item.getOwner();

		String sectionName = this.sectionNames.get(section);
		if (sectionName == null)
		{
			return;
		}
		SectionHandle lastSelectedItem = this.selectedItem;
		if (this.itemComponents.get(item) == null)
			insertSectionBeforeGlue(section);
		this.selectedItem = item;
		ItemSection newSection = null;
		ItemSection oldSection = null;
		if (this.selectedItem != null)
		{
			newSection = this.selectedItem.getOwner();
			// A section entered with nothing revealed is advanced, which calls selectItem again
			// for its first item; that nested call finishes before this one continues.
			if (newSection.getSelectedIndex() < 0)
			{
				newSection.advance();
			}
		}
		if (lastSelectedItem != null)
		{
			oldSection = lastSelectedItem.getOwner();
			// The previously selected item is updated after the new selection is recorded.
			lastSelectedItem.update();
		}
		int _wrappers = this.itemComponents.keySet().size();
		SectionHandle[] items = new SectionHandle[_wrappers];

		this.itemComponents.keySet().toArray(items);
		// In the newly selected section, items before its selected index turn dark gray, the
		// selected one black and later ones take applyColor; with index 2 selected, items 0 and 1
		// are gray and 2 is black. Items of the previous section get applyColor and all others
		// keep their color.
		for (int i = 0; i < _wrappers; i++)
		{
			SectionHandle _item = items[i];
			JComponent button = (JComponent) this.itemComponents.get(_item);
			if (_item.getOwner() == newSection)
			{
				int active = newSection.getSelectedIndex();
				int index = newSection.indexOf(_item);
				if (index < active)
				{
					button.setForeground(new Color(92, 92, 92));
				}
				else if (index == active)
				{
					button.setForeground(Color.black);
				}
				else
				{
					_item.applyColor(button);
				}
			}
			else if (_item.getOwner() == oldSection)
			{
				_item.applyColor(button);
			}
		}
		this.navPanel.repaint();
		// The card flips only when the section changes, but the layout size is recomputed on every
		// selection.
		if (this.currentSection != section)
		{
			this.cardLayout.show(this.cardPanel, sectionName);
			this.currentSection = section;
		}
		section.updateLayoutSize();
	}

	private void centerOnScreen(Component component)
	{
		// The default screen device's bounds replace the toolkit screen size when available;
		// errors there are ignored. A 1920x1080 screen and a 760x520 window give location 580,
		// 280.
		Dimension screennew = Toolkit.getDefaultToolkit().getScreenSize();

		try
		{
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			screennew = ge.getDefaultScreenDevice().getDefaultConfiguration().getBounds().getSize();
		}
		catch (Exception e)
		{
		}
		Dimension size = component.getSize();
		int left = ((screennew.width - size.width) / 2);
		int top = ((screennew.height - size.height) / 2);
		component.setLocation(left, top);
	}

	private final CardLayout cardLayout = new CardLayout();
	private final Map<ItemSection, String> sectionNames = new HashMap<ItemSection, String>();
	/**
	 * Values are the wrapped navigation components; an absent key means that item has no button in
	 * the navigation panel.
	 */
	private final Map<SectionHandle, Component> itemComponents = new HashMap<SectionHandle, Component>();
	private final JFrame frame;
	private final JPanel cardPanel;
	private final JPanel navPanel;
	private final Component glue;
	/**
	 * The section whose card is showing; null until the first selectItem.
	 */
	private ItemSection currentSection;
	private final ItemSection mainSection;
	private final ItemSection secondSection;
	private final ItemSection thirdSection;
	private final StatusItem statusItem;
	private final ItemSection lastSection;
	private final ProxySettingPage updateItem;

	private SectionHandle selectedItem;
}
