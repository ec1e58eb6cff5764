package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import app.db.StatefulButton;
import app.dialog.Dialogs;
import app.i18n.TranslationManager;
import app.util.ResourceLoader;

/**
 * Panel used to configure a solid or gradient fill, its transparency,
 * its gradient style and a list of saved gradient color themes.
 * @see PaintSpec
 */

public class GradientSettingsPanel extends javax.swing.JPanel{
	public static final String LEGACY_CODE_A = "0CfSlDfClr";
	public static final String LEGACY_CODE_B = "2SlDfClr";
	public static final String LEGACY_CODE_C = "1CfSlCuClr";
	public static final String LEGACY_CODE_D = "3SlCuClr";
	/**
	 * The theme source used to fetch and store
	 * listed themes for presets used by the
	 * gradient controls.
	 * @see NamedColorSource#getEntries
	 * @see NamedColorSource#addEntry
	 */
	private NamedColorSource themeSource;
		/**
		 * The card layout switching between the solid page
		 * and the gradient page.
		 * @see #createCenterCards
	     */
	private CardLayout cardLayout;
		/**
		 * The card panel holding the solid page and the gradient page.
		 * @see #createCenterCards
	     */
	private JPanel gradientCards;
		/**
		 * The color list used to pick the solid color.
		 * @see #createColorWheelPanel
	     */
	private ColorListPanel colorWheel;
		/**
		 * The swatch panel used to pick the solid color.
		 * @see #createHueSliderPanel
	     */
	private ColorSwatchPanel hueSlider;
		/**
		 * The list of saved color themes that can be
		 * selected using the gradient controls.
		 * @see #createThemeListPanel
	     */
	JList themeList;
		/**
		 * The add button used to add the current gradient
		 * colors to the theme list.
		 * @see #createAddButtonPanel
	     */
	JButton addButton;
		/**
		 * The remove button used to remove the selected theme
		 * from the theme list.
		 * @see #createRemoveButtonPanel
	     */
	JButton removeButton;
		/**
		 * All of the themes in the theme source.
		 * @see #reloadThemes
	     */
	private NamedColorEntry[] themes;
		/**
		 * The theme panel used to hold the theme list box.
		 * @see #createThemesPanel
	     */
	private JPanel themePanel;
		/**
		 * The go last button used to make the fill
		 * fully transparent.
		 * @see #createSliderRow
	     */
	private JButton goLastButton;
		/**
		 * The go first button used to make the fill opaque.
		 * @see #createSliderRow
	     */
	private JButton goFirstButton;
		/**
		 * The rename button used to rename the theme list item.
		 * @see #createRenameButtonPanel
	     */
	JButton renameButton;
		/**
		 * The titled border that manages the title for the theme list.
		 * @see #createThemesPanel
	     */
	TitledBorder themesBorder;
		/**
		 * The color button which defines the solid fill color.
		 * @see #createSolidColorField
	     */
	ColorButton solidColorButton;
		/**
		 * The color button which defines the first color of the
		 * gradients available.
		 * @see #createColor1Field
		 * @see #onColor1Changed(java.beans.PropertyChangeEvent)
	     */
	private ColorButton gradientColor1Button;
		/**
		 * The second of two color buttons that define the second
		 * color of the gradients available.
		 * @see #createColor2Field
		 * @see #onColor2Changed(java.beans.PropertyChangeEvent)
	     */
	private ColorButton gradientColor2Button;
		/**
		 * The style panel used to hold the pattern toggle buttons
		 * that offer the gradient pattern choices.
		 * @see #createStylePanel
	     */
	private JPanel stylePanel;
		/**
		 * The titled border that manages the title for the style panel.
		 * @see #createStylePanel
	     */
	TitledBorder styleBorder;
		/**
		 * The pattern toggle buttons which allow the user to
		 * configure the pattern of the gradient.
		 * @see #createStyleButton(int, javax.swing.ButtonGroup, int, java.awt.event.ItemListener)
		 */
	PatternToggleButton[] styleButtons;
		/**
		 * The second checkerboard color used to depict
		 * transparency in the preview panel.
		 * @see #paintCheckerboard
		 */
	private static final Color DEFAULT_BACKGROUND = new Color(212, 208, 200);
		/**
		 * The preview canvas used to display and test the configuration
		 * of the gradient color.
		 * @see #createPreviewPanel
		 * @see #paintCheckerboard
	    */
	JLabel previewCanvas;
		/**
		 * The text field that displays the relative transparency percent value
		 * of the gradient color.
		 * @see #createTransparencyControls
	     */
	private JTextField percentField;
		/**
		 * The transparency slider used to select how transparent the
		 * fill appears in the preview.
		 *
		 * @see #createSliderRow
	     */
	JSlider transparencySlider;
		/**
		 * The scroll pane that is used to hold the theme list box.
		 * @see #createThemeListPanel
		 */
	JScrollPane themeScroll;
		/**
		 * The solid fill constant used to indicate solid fill in the card layouts.
		 * @see #createCenterCards
		 * @see #createFillPanel
		 * @see #updateFillMode
	     */
	private static final String SOLID_FILL = "solid";
		/**
		 * The gradient fill constant used to indicate gradient in the card layouts.
		 * @see #createCenterCards
		 * @see #updateFillMode
	     */
	private static final String GRADIENT_FILL = "gradient";
		/**
		 * The solid fill style radio button.
		 * @see #createFillStyleControls
	     */
	private JRadioButton solidRadio;
		/**
		 * The gradient fill style radio button.
		 * @see #createFillStyleControls
	     */
	private JRadioButton gradientRadio;
		/**
		 * The fill mode card panel used to display the fill style controls.
		 * @see #createFillPanel
	     */
	private JPanel fillCards;
		/**
		 * The card layout used to swap out the different fill mode controls.
		 * @see #createFillPanel
	     */
	private CardLayout fillCardLayout;
		/**
		 * Button group used to group the gradient style buttons.
		 * @see #createStyleButtons
	     */
	private ButtonGroup styleGroup;

	/**
	 * Creates a gradient settings panel.
	 * @param dialog the holder of the gradient settings.
	 * @param source The source that is used to populate the
	 * theme list box with themes.
	 * @see NamedColorSource
	 */
	public GradientSettingsPanel(ColorDialog dialog, NamedColorSource source) {
		super();
		this.themeSource = source;
		// Themes are loaded before buildLayout because createThemeListPanel builds the list model
		// from this.themes.
		themes = this.themeSource.getEntries();

		// Creates every control, but selects no fill radio button, style or theme; setSettings
		// establishes a complete state.
		buildLayout(dialog);
	}

	/**
	 * Used to construct the gradient panel layout.
	 * @param dialog the holder of the current gradient panel
	 * color information.
	 * @see #createMainPanel
	 */
	private void buildLayout(ColorDialog dialog) {
		setLayout(new BorderLayout());

		add(BorderLayout.CENTER, createMainPanel(dialog));
	}

	/**
	 * Used to setup the main panel containing the other
	 * gradient panels and control pieces.
	 * @param dialog the holder of the current gradient panel
	 * color information.
	 * @see #createTopPanel
	 * @see #createCenterCards
	 */
	private Component createMainPanel(ColorDialog dialog) {
		JPanel main = new JPanel();
		main.setLayout(new BorderLayout());

		main.add(BorderLayout.NORTH, createTopPanel(dialog));
		main.add(BorderLayout.SOUTH, createCenterCards(dialog));

		return main;
	}

	/**
	 * Used to setup the gradient card panel used to switch
	 * between the different gradient pages such as the solid fill,
	 * and the gradient color options.
	 * @param dialog the holder of the current gradient panel color.
	 * @see #createSolidPage
	 * @see #createGradientPage
	 */
	private Component createCenterCards(ColorDialog dialog) {
		cardLayout = new CardLayout();
			gradientCards = new JPanel();
			gradientCards.setLayout(cardLayout);

				// These names must match the ones used in createFillPanel, because updateFillMode
				// switches both layouts with one name.
				gradientCards.add(SOLID_FILL, createSolidPage(dialog));
				gradientCards.add(GRADIENT_FILL, createGradientPage());

		return gradientCards;
	}

	/**
	 * Used to setup the solid fill page of the gradient panel.
	 * @param dialog the holder of the current gradient color information.
	 * @see #createColorWheelPanel
	 * @see #createHueSliderPanel
	 */
	private Component createSolidPage(ColorDialog dialog) {
		JPanel solidPage = new JPanel();
		solidPage.setLayout(new BorderLayout());

			solidPage.add(BorderLayout.CENTER, createColorWheelPanel());
			solidPage.add(BorderLayout.EAST, createHueSliderPanel(dialog));

		return solidPage;
	}

	/**
	 * Used to setup the color list of the
	 * solid fill page.
	 * @see #createSolidPage
	 */
	private Component createColorWheelPanel() {
		this.colorWheel = new ColorListPanel();
			colorWheel.addColorListener(new ColorSelectionRelay(this));

		return colorWheel;
	}

	/**
	 * Used to setup the swatch panel used for color
	 * selection on the solid fill page of the gradient panel.
	 * @param dialog the holder of the color used by the gradient panel.
	 * @see #createSolidPage
	 */
	private Component createHueSliderPanel(ColorDialog dialog) {
		hueSlider = new ColorSwatchPanel(dialog);
		hueSlider.addColorListener(new ColorEditRelay(this));

		return hueSlider;
	}

	/**
	 * Used to setup the gradient panel's gradient page
	 * for gradient color selection.
	 * @see #createThemesPanel
	 * @see #createStylePanel
	 */
	private Component createGradientPage() {
		JPanel gradientPage = new JPanel();
		gradientPage.setLayout(new BorderLayout());

			gradientPage.add(BorderLayout.CENTER, createThemesPanel());
			gradientPage.add(BorderLayout.EAST, createStylePanel());

		return gradientPage;
	}

	/**
	 * Used to find a theme in the themes list which
	 * matches up with the passed in colors.
	 * @param colorA the first color to search with.
	 * @param colorB the second color to search with.
	 * @return the theme with the matching colors, null
	 * otherwise.
	 * @see #isColorPairUnused()
	 */
	private NamedColorEntry findTheme(Color colorA, Color colorB) {
		NamedColorEntry theme = null;

		// If either color is null, no theme matches, so isColorPairUnused reports an unset pair as
		// unused.
		if(colorA == null || colorB == null) { return theme; }

		NamedColorEntry currTheme;
		int themeLen = this.themes == null ? 0 : this.themes.length;
		// Returns the first theme whose two colors both match. Color.equals compares alpha as
		// well, so a theme matches only with the same alpha. A null themes array counts as empty.
		for(int i=0; theme == null && i<themeLen; i++) {
			currTheme = this.themes[i];
			if(colorA.equals(currTheme.getPrimaryColor()) &&
				colorB.equals(currTheme.getSecondaryColor())) {
				theme = currTheme;
			}
		}

		return theme;
	}

	/**
	 * Used to determine whether or not the colors are
	 * not already part of the themes list box.
	 * @return whether no theme matches the current gradient colors.
	 */
	final boolean isColorPairUnused() {
		boolean isUnused = true;

		if(this.findTheme(gradientColor1Button.getColor(), gradientColor2Button.getColor()) != null) {
			isUnused = false;
		}

		return isUnused;
	}

	/**
	 * Used to determine whether or not a
	 * theme is selected.
	 * @return whether or not a theme is selected.
	 */
	final boolean hasThemeSelected() {
		return this.themeList.getSelectedValue() != null;
	}

	/**
	 * Used to setup the themes panel and the theme
	 * controls used to control the users color theme
	 * selection.
	 * @see #createThemeButtons()
	 * @see #createThemeListPanel()
	 */
	private Component createThemesPanel() {
		themePanel = new EnableGroupPanel(this);
		themePanel.setLayout(new BorderLayout());

		themePanel.add(BorderLayout.CENTER, createThemeListPanel());
		themePanel.add(BorderLayout.EAST, createThemeButtons());

		themesBorder = new TitledBorder(TranslationManager.getInstance().translate("Gradient Color Themes"));
		themePanel.setBorder(themesBorder);

		// The width of 10 is only a floor, since the gradient page's center region stretches the
		// panel; the height of 195 sets the page height.
		themePanel.setPreferredSize(new Dimension(10, 195));

		return themePanel;
	}

	/**
	 * Used to create the add, remove and rename buttons
	 * of the theme list.
	 * @see #createAddButtonPanel
	 * @see #createRemoveButtonPanel
	 * @see #createRenameButtonPanel
	 */
	private Component createThemeButtons() {
		JPanel buttons = new JPanel();
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));

				buttons.add(createAddButtonPanel());
				buttons.add(createRemoveButtonPanel());
				buttons.add(createRenameButtonPanel());

		buttons.setPreferredSize(new Dimension(125,10));

		return buttons;
	}

	/**
	 * The add button panel used to hold the add button with a margin.
	 * @see #createRemoveButtonPanel()
	 * @see #createRenameButtonPanel()
	 */
	private Component createAddButtonPanel() {
		JPanel margin = new JPanel();
		margin.setBorder(BorderFactory.createEmptyBorder(0,4,8,4));
		margin.setMaximumSize(new Dimension(2000, 40));

			addButton = new JButton(new StringBuffer(TranslationManager.getInstance().translate("Add to Themes")).append("...").toString());
			addButton.setMnemonic('a');
			addButton.addActionListener(new PrimaryCommandListener(this));
			margin.setLayout(new BorderLayout());

				margin.add(BorderLayout.CENTER, addButton);

		return margin;
	}

	/**
	 * The rename button panel used to hold the rename button with a margin.
	 * @see #createRemoveButtonPanel()
	 */
	private Component createRenameButtonPanel() {
		JPanel margin = new JPanel();
		margin.setBorder(BorderFactory.createEmptyBorder(0,4,8,4));
		margin.setMaximumSize(new Dimension(2000, 40));

			renameButton = new JButton(new StringBuffer(TranslationManager.getInstance().translate("Rename")).append("...").toString());
			renameButton.setMnemonic('e');
			renameButton.addActionListener(new SecondaryCommandListener(this));

			margin.setLayout(new BorderLayout());

				margin.add(BorderLayout.CENTER, renameButton);

		return margin;
	}

	/**
	 * Renames the selected theme, asking again until the name is valid
	 * or the user cancels.
	 */
	final void renameSelectedTheme() {
		// A theme must be selected; with no selection, getName below throws a
		// NullPointerException. The rename and remove buttons follow the selection through
		// onThemeSelectionChanged.
		NamedColorEntry selectedTheme = (NamedColorEntry)this.themeList.getSelectedValue();

		String label = new StringBuffer(TranslationManager.getInstance().translate("Please enter theme name")).append(": ").toString();

		String themeName = Dialogs.showInputDialog(SwingUtilities.getRoot(this), label, selectedTheme.getName());
		String errorMsg = validateRename(selectedTheme, themeName);

		// Keeps asking, showing the last error and the last entry, until the name is accepted or
		// the dialog is cancelled.
		while(errorMsg != null) {
			themeName = Dialogs.showInputDialog(SwingUtilities.getRoot(this), errorMsg, themeName);

			errorMsg = validateRename(selectedTheme, themeName);
		}

		if(themeName != null) {
			selectedTheme.setName(themeName);
				// The source is renamed by the entry's value. The list holds this same entry
				// object, whose name was just set, so a repaint is enough to show it.
				this.themeSource.renameEntry(selectedTheme.getValue(), themeName);
				this.themeList.repaint();
		}
	}

	/**
	 * The remove button panel used to hold the remove button with a margin.
	 * @see #createAddButtonPanel()
	 */
	private Component createRemoveButtonPanel() {
		JPanel margin = new JPanel();
		margin.setBorder(BorderFactory.createEmptyBorder(0,4,8,4));
		margin.setMaximumSize(new Dimension(2000, 40));

			removeButton = new JButton(TranslationManager.getInstance().translate("Remove"));
			removeButton.setMnemonic('m');
			removeButton.addActionListener(new TertiaryCommandListener(this));
			margin.setLayout(new BorderLayout());

				margin.add(BorderLayout.CENTER, removeButton);

		return margin;
	}

	/**
	 * Adds a new theme based on the gradient panel's current color selection.
	 */
	final void addNewTheme() {
		String label = new StringBuffer(TranslationManager.getInstance().translate("Please enter theme name")).append(": ").toString();

		String themeName = Dialogs.showInputDialog(SwingUtilities.getRoot(this), label);
		String errorMsg = validateNewName(themeName);

		while(errorMsg != null) {
			themeName = Dialogs.showInputDialog(SwingUtilities.getRoot(this), errorMsg, themeName);

			errorMsg =  validateNewName(themeName);
		}

		if(themeName != null) {
			NamedColorEntry newTheme =
				this.themeSource.addEntry(gradientColor1Button.getColor(),
						gradientColor2Button.getColor(), themeName);

			// Reloaded before selecting, because the list looks the new entry up in its model,
			// which holds the entries from the last reload.
			this.reloadThemes();

			this.themeList.setSelectedValue(newTheme, true);
		}
	}

	/**
	 * Used to validate the rename of an existing theme.
	 * @param existingTheme the theme being modified.
	 * @param themeName the new name being assigned to the theme.
	 * @return the message to ask again with, or null if the name is accepted.
	 */
	private String validateRename(NamedColorEntry existingTheme, String themeName) {
		String result = null;

		if(themeName != null) {
			// Null means the dialog was cancelled and is accepted, which ends the ask-again loop
			// in the caller. A name that is blank after trimming asks again. The checks use the
			// trimmed name, while the caller stores the name as typed.
			themeName = themeName.trim();

			if(themeName.length() == 0) {
				result = new StringBuffer(TranslationManager.getInstance().translate("Please enter theme name")).append(": ").toString();
			} else {
				NamedColorEntry matchingTheme = this.findThemeByName(themeName);

				// The identity comparison lets a theme keep its own name, while any other theme
				// with that name causes a re-prompt.
				if(matchingTheme != null && matchingTheme != existingTheme) {
					result = new StringBuffer("The theme \"").append(themeName).
						append("\" already exists.\nPlease enter another name: ").toString();
				}
			}
		}

		return result;
	}

	/**
	 * Finds and returns the theme matching a specific theme name.
	 * @param themeName the name to compare for.
	 * @return the theme matching the name, otherwise null if not found.
	 */
	private NamedColorEntry findThemeByName(String themeName) {
		NamedColorEntry matchingTheme = null;

		if(themeName != null) {
			int len = this.themes == null ? 0 : this.themes.length;
			NamedColorEntry currTheme;
			for(int i=0; matchingTheme == null && i<len; i++) {
				currTheme = this.themes[i];
				// Exact, case-sensitive comparison with the stored name; the first match wins.
				if(themeName.equals(currTheme.getName())) {
					matchingTheme = currTheme;
					// Already exists in the theme list.
				}
			}
		}

		return matchingTheme;
	}

	/**
	 * Used to validate that the theme name can be
	 * assigned to a theme.
	 * @param themeName the theme name to check.
	 * @return the message to ask again with, or null if the name is accepted.
	 */
	private String validateNewName(String themeName) {
		String result = null;

		if(themeName != null) {
			themeName = themeName.trim();

			if(themeName.length() == 0) {
				result = new StringBuffer(TranslationManager.getInstance().translate("Please enter theme name")).append(": ").toString();
			} else {
				NamedColorEntry matchingTheme = this.findThemeByName(themeName);

				if(matchingTheme != null) {
					result = new StringBuffer("The theme \"").append(themeName).
						append("\" already exists.\nPlease enter another name: ").toString();
				}
			}
		}

		return result;
	}

	/**
	 * Removes the selected theme if the user confirms it.
	 */
	final void removeSelectedTheme() {
		// As with rename, a selected theme is required, or getName below throws a
		// NullPointerException.
		NamedColorEntry selectedTheme = (NamedColorEntry)this.themeList.getSelectedValue();

		StringBuffer confirmMsg = new StringBuffer();
			TranslationManager translator = TranslationManager.getInstance();

		confirmMsg.append(translator.translate("Remove"));
		confirmMsg.append(" \"");
		confirmMsg.append(selectedTheme.getName());
		confirmMsg.append("\"?");

		int result = Dialogs.showConfirmDialog(SwingUtilities.getRoot(this),
													confirmMsg.toString(), translator.translate("Confirm Remove Theme"),
													0);

		// Only a result of 0 removes the entry; any other result leaves the themes unchanged.
		if(result == 0) {
			this.themeSource.removeEntry(selectedTheme.getValue());
				this.reloadThemes();
			// The removed entry is no longer in the reloaded model, so its selection is cleared.
			this.themeList.clearSelection();
		}
	}

	/**
	 * Reloads the themes from the theme source into the theme list box's model.
	 * @see #addNewTheme
	 * @see #removeSelectedTheme
	 */
	private void reloadThemes() {
		// The field is refreshed along with the model because findTheme and findThemeByName search
		// this array, not the list.
		this.themes = themeSource.getEntries();

		((SwatchListModel)this.themeList.getModel()).setItems(this.themes);

		// Re-lays out the list so it reflects the replaced items.
		this.themeList.updateUI();
	}

	/**
	 * Used to display the theme list box.
	 * @see #createThemesPanel()
	 */
	private Component createThemeListPanel() {
		JPanel listPanel = new JPanel();

		SwatchListModel model = new SwatchListModel(this.themes);
		this.themeList= new JList(model);

		this.themeList.addMouseListener(new DoubleClickListener(this));
		this.themeList.addKeyListener(new DeleteKeyListener(this));
		this.themeList.setCellRenderer(new GradientListCellRenderer());

		// With single selection, getSelectedValue is the one chosen theme, which the rename,
		// remove and selection handlers depend on.
		themeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			this.themeList.addListSelectionListener(new SelectionChangeListener(this));
			// A fixed height saves measuring each gradient cell separately.
			this.themeList.setFixedCellHeight(30);

		themeScroll = new JScrollPane(themeList);

		listPanel.setLayout(new BorderLayout());
			listPanel.add(BorderLayout.CENTER, themeScroll);

		return listPanel;
	}

	/**
	 * Used to update the gradient colors with the currently selected theme
	 * and enable the remove and rename buttons when a theme is selected.
	 */
	final void onThemeSelectionChanged() {
		// When nothing is selected, the gradient colors are left as they are and only the remove
		// and rename buttons are disabled.
		NamedColorEntry selectedTheme = (NamedColorEntry)themeList.getSelectedValue();
		if(selectedTheme != null) {
			gradientColor1Button.setColor(selectedTheme.getPrimaryColor());
			gradientColor2Button.setColor(selectedTheme.getSecondaryColor());
		}

		boolean hasSelectedTheme = selectedTheme != null;

		removeButton.setEnabled(hasSelectedTheme);
		renameButton.setEnabled(hasSelectedTheme);
	}

	/**
	 * Used to setup the fill panel used to control all of the options
	 * for the gradient panel.
	 * @param dialog the holder of the fill selection.
	 * @see #createSolidFillPage
	 * @see #createGradientControls
	 */
	private Component createFillPanel(ColorDialog dialog) {
		fillCardLayout = new CardLayout();
			fillCards = new JPanel();
			fillCards.setLayout(fillCardLayout);

				fillCards.add(SOLID_FILL, createSolidFillPage(dialog));
				fillCards.add(GRADIENT_FILL, createGradientControls(dialog));

		return fillCards;
	}

	/**
	 * Sets up the solid fill card of the fill panel.
	 * @param dialog the holder of the current fill style.
	 * @see #createFillPanel
	 * @see #createSolidControls
	 */
	private Component createSolidFillPage(ColorDialog dialog) {
		JPanel solidPage = new JPanel();
		solidPage.setLayout(new BorderLayout());

			solidPage.add(BorderLayout.CENTER, createSolidControls(dialog));

		return solidPage;
	}

	/**
	 * Used to create the solid fill controls used to configure
	 * the user's solid fill color selection.
	 * @param dialog the holder of the current fill color.
	 * @see #createSolidColorRow
	 */
	private Component createSolidControls(ColorDialog dialog) {
		JPanel solidControls = new JPanel();
		solidControls.setLayout(new BoxLayout(solidControls, BoxLayout.Y_AXIS));

			solidControls.add(createSolidColorRow(dialog));

		return solidControls;
	}

	/**
	 * Creates the solid color controls used to configure
	 * the user's solid fill color selection.
	 * @param dialog the holder of the current fill color.
	 * @see #createSolidControls
	 * @see #createSolidColorField
	 */
	private Component createSolidColorRow(ColorDialog dialog) {
		JPanel row = new JPanel();
		row.setLayout(new BorderLayout());

			row.add(BorderLayout.WEST, createSolidColorField(dialog));

		row.setBorder(BorderFactory.createEmptyBorder(2,0,2,0));
		row.setMaximumSize(new Dimension(2000, 26));

		return row;
	}

	/**
	 * Sets up the solid color selection field which
	 * allows the user to pick a solid fill color.
	 * @param dialog the holder of the current fill.
	 * @see #createSolidColorRow
	 */
	private Component createSolidColorField(ColorDialog dialog) {
		JPanel field = new JPanel();
		field.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

				JLabel label = new JLabel(new StringBuffer(TranslationManager.getInstance().translate("Color")).append(": ").toString(), SwingConstants.LEFT);
				label.setPreferredSize(new Dimension(100, 20));
				label.setDisplayedMnemonic('l');

				solidColorButton = new ColorButton(dialog);
				solidColorButton.setParentComponent(this);
				solidColorButton.setButtonVisible(false);
				solidColorButton.addPropertyChangeListener(new TertiaryPropertyListener(this));
				solidColorButton.setPreferredSize(new Dimension(150, 20));

		field.add(label);
			field.add(solidColorButton);

		return field;
	}

	/**
	 * Creates the gradient controls for setting the
	 * gradient fill properties.
	 * @param dialog the holder of the current gradient color.
	 * @see #createColor1Row
	 * @see #createColor2Row
	 */
	private Component createGradientControls(ColorDialog dialog) {
		JPanel gradientControls = new JPanel();
		gradientControls.setLayout(new BoxLayout(gradientControls, BoxLayout.Y_AXIS));

			gradientControls.add(createColor1Row(dialog));
			gradientControls.add(createColor2Row(dialog));

		return gradientControls;
	}

	/**
	 * Used to setup the row used to pick the first gradient color when
	 * configuring the gradient controls.
	 * @param dialog the holder of the current gradient fill.
	 * @see #createGradientControls
	 * @see #createColor1Field
	 */
	private Component createColor1Row(ColorDialog dialog) {
		JPanel colorRow = new JPanel();
		colorRow.setLayout(new BorderLayout());
		colorRow.setMaximumSize(new Dimension(2000,26));
		colorRow.setBorder(BorderFactory.createEmptyBorder(2,0,2,0));

			colorRow.add(BorderLayout.WEST, createColor1Field(dialog));

		return colorRow;
	}

	/**
	 * Used to setup the row used to pick the second gradient color when
	 * configuring the gradient controls.
	 * @param dialog the holder of the current gradient fill.
	 * @see #createGradientControls
	 * @see #createColor2Field
	 */
	private Component createColor2Row(ColorDialog dialog) {
		JPanel colorRow = new JPanel();
		colorRow.setLayout(new BorderLayout());
		colorRow.setMaximumSize(new Dimension(2000, 26));
		colorRow.setBorder(BorderFactory.createEmptyBorder(2,0,2,0));

			colorRow.add(BorderLayout.WEST,createColor2Field(dialog));

		return colorRow;
	}

	/**
	 * Used to setup the gradient button used to allow the user to choose
	 * the first gradient color.
	 * @param dialog the holder of the current gradient fill.
	 * @see #createColor1Row
	 * @see #onColor1Changed
	 */
	private Component createColor1Field(ColorDialog dialog) {
		JPanel field = new JPanel();
		field.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

			JLabel label = new JLabel(
										new StringBuffer(TranslationManager.getInstance().translate("Color 1")).append(": ").toString(),
										SwingConstants.LEFT);
				label.setDisplayedMnemonic('1');
				label.setPreferredSize(new Dimension(100, 20));

			gradientColor1Button = new ColorButton(dialog);
				gradientColor1Button.setParentComponent(this);
				gradientColor1Button.addPropertyChangeListener(new PrimaryPropertyListener(this));
				gradientColor1Button.setPreferredSize(new Dimension(150, 20));

			field.add(label);
				field.add(gradientColor1Button);

			label.setLabelFor(gradientColor1Button);

		return field;
	}

	/**
	 * Used to setup the gradient button used to allow the user to choose
	 * the second gradient color.
	 * @param dialog the holder of the current gradient fill.
	 * @see #createColor2Row
	 * @see #onColor2Changed(java.beans.PropertyChangeEvent)
	 */
	private Component createColor2Field(ColorDialog dialog) {
		JPanel field = new JPanel();
		field.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

			JLabel label = new JLabel(
											new StringBuffer(TranslationManager.getInstance().translate("Color 2")).append(": ").toString(),
											SwingConstants.LEFT);
			label.setDisplayedMnemonic('2');
				label.setPreferredSize(new Dimension(100, 20));

			gradientColor2Button = new ColorButton(dialog);
				gradientColor2Button.setParentComponent(this);
				gradientColor2Button.addPropertyChangeListener(new SecondaryPropertyListener(this));
				gradientColor2Button.setPreferredSize(new Dimension(150, 20));

			label.setLabelFor(gradientColor2Button);

		field.add(label);
			field.add(gradientColor2Button);

		return field;
	}

	/**
	 * Triggered when the second gradient color changes.  Updates the style
	 * buttons and the preview and selects the matching theme, if any.
	 * @param e the color change event.
	 * @see #createColor2Field
	 */
	void onColor2Changed(PropertyChangeEvent e) {
		// Only "color" property changes are handled; other property changes from the button are
		// ignored.
		if("color".equals(e.getPropertyName())) {
			PatternToggleButton.setSecondColor(gradientColor2Button.getColor());
			stylePanel.repaint();
			previewCanvas.repaint();

			// A pair that matches a saved theme selects it in the list, and any other pair clears
			// the selection. Add stays enabled only for a pair not yet saved.
			NamedColorEntry theme = this.findTheme(gradientColor1Button.getColor(), gradientColor2Button.getColor());
			if(theme != null) {
				this.themeList.setSelectedValue(theme, true);
			} else {
				this.themeList.clearSelection();
			}

			this.addButton.setEnabled(theme == null);
		}
	}

	/**
	 * Triggered when the first gradient color changes.  Updates the style
	 * buttons and the preview and selects the matching theme, if any.
	 * @param e the color change event.
	 * @see #createColor1Field
	 */
	void onColor1Changed(PropertyChangeEvent e) {
		if("color".equals(e.getPropertyName())) {
			PatternToggleButton.setFirstColor(gradientColor1Button.getColor());
			previewCanvas.repaint();
			stylePanel.repaint();

			// Same rule as onColor2Changed: select the matching theme, otherwise clear the
			// selection, and enable Add only for an unsaved pair.
			NamedColorEntry theme = this.findTheme(gradientColor1Button.getColor(), gradientColor2Button.getColor());
			if(theme != null) {
				this.themeList.setSelectedValue(theme, true);
			} else {
				this.themeList.clearSelection();
			}

			this.addButton.setEnabled(theme == null);
		}
	}

	/**
	 * Creates the style buttons and the style panel holding them.
	 * @see #createStyleButtons
	 * @see #createGradientPage
	 */
	private Component createStylePanel() {
		stylePanel = new SwatchGroupPanel(this);
			styleBorder = new TitledBorder(TranslationManager.getInstance().translate("Gradient Style"));
			stylePanel.setBorder(styleBorder);
			stylePanel.setLayout(new BorderLayout());
			stylePanel.add(BorderLayout.NORTH, createStyleButtons());
			stylePanel.setPreferredSize(new Dimension(200, 10));

		return stylePanel;
	}

	/**
	 * Creates one toggle button for each of the gradient
	 * patterns 1 to 16 in a 4x4 grid.
	 * @see #createStylePanel
	 */
	private Component createStyleButtons() {
		JPanel buttons = new JPanel();
		buttons.setBorder(
				BorderFactory.createEmptyBorder(0, 10, 0, 10));
		buttons.setPreferredSize(new Dimension(10, 160));
		buttons.setLayout(new GridLayout(4,4,4,4));

			// Pattern numbers 1 to 16 in order, laid out four by four. Index i of styleButtons
			// holds pattern i+1, which setSettings relies on.
			int[] styles = new int[] {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16};
				int len = styles.length;

			styleButtons = new PatternToggleButton[len];

			// The group allows at most one selected style. clearSelection on it returns to the
			// state where selectedStyleIndex gives -1.
			styleGroup = new ButtonGroup();

			ItemListener stateManager = new ItemStateRefreshListener(this);

			for(int i=0; i<len; i++){
				buttons.add(createStyleButton(i, styleGroup, styles[i], stateManager));
			}

		return buttons;
	}

	/**
	 * Used to create a pattern toggle button for the specified gradient
	 * pattern.
	 * @param index the index to use to store the button.
	 * @param group the button group to add the new button to.
	 * @param pattern the pattern that the button represents.
	 * @param stateManager the item listener used to manage the state for the button.
	 * @see #createStyleButtons
	 */
	private Component createStyleButton(int index, ButtonGroup group, int pattern, ItemListener stateManager) {
		PatternToggleButton styleButton = new PatternToggleButton(pattern);
			styleButtons[index] = styleButton;
			styleButton.addItemListener(stateManager);

		group.add(styleButton);

		return styleButton;
	}

	/**
	 * Used to create the preview panel which shows a preview
	 * of the gradient controls as the user changes their settings.
	 * @see #paintPreview
	 */
	private Component createPreviewPanel() {
		JPanel previewMargin = new JPanel();
			previewMargin.setBorder(BorderFactory.createTitledBorder(TranslationManager.getInstance().translate("Preview")));
			previewMargin.setPreferredSize(new Dimension(200, 150));
			previewMargin.setLayout(new FlowLayout(FlowLayout.CENTER));

			previewCanvas = new OverlayLabel(this);
				previewCanvas.setPreferredSize(new Dimension(160,105));

		previewMargin.add(previewCanvas);

		return previewMargin;
	}

	/**
	 * Paints the preview
	 * @param g the graphics device to paint the preview with.
	 */
	void paintPreview(Graphics g) {
		int w = previewCanvas.getWidth();
		int h = previewCanvas.getHeight();
			paintCheckerboard(g);

		int swatchWidth = w-40, swatchHeight = h-40;
		int px = (w - swatchWidth)/2, py = (h - swatchHeight)/2;
			g.setColor(Color.black);
			// Drawn after paintCheckerboard so the outline stays on top of the fill. The fill runs
			// from px+1 to px+swatchWidth-1 and so reaches the outline's right and bottom lines.
			g.drawRect(px, py, swatchWidth-1, swatchHeight-1);
		g.drawRect(0, 0, w-1, h-1);
	}

	/**
	 * Paints the checkerboard background which is used to depict
	 * transparency, then the solid or gradient fill swatch over it.
	 * @param g the graphics device to use to paint the checkerboard
	 * background.
	 */
	private void paintCheckerboard(Graphics g) {
		int trans = transparencySlider.getValue();
		int w = previewCanvas.getWidth();
		int h = previewCanvas.getHeight();
			int boardX = 0, boardY= 0;
		int cellWidth = 16, cellHeight = 16;
		Color[] colors = new Color[] { Color.WHITE, DEFAULT_BACKGROUND };

		int index = 0;
		int row = 0;
		// Cells step 16 pixels but are filled 15 by 15, leaving a one pixel gap. A row ends only
		// once boardX passes w, and the board only once boardY passes h, so the last cells may
		// overhang and the edges are always covered. At a width of 160, cells start at x = 0, 16,
		// ..., 160.
		while(boardY <= h) {
			g.setColor(colors[index]);
			g.fillRect(boardX, boardY, cellWidth-1, cellHeight-1);

			boardX += cellWidth;
			if(boardX > w) {
				boardX = 0;
				boardY += cellHeight;
				row ++;

				index = row % 2;
				// The continue skips the toggle below, so each row starts with colors[row % 2].
				// Row 0 starts white and row 1 starts with DEFAULT_BACKGROUND, which offsets
				// alternate rows into a checkerboard.
				continue;
			}

				if(index == 0) { index = 1; }
				else { index = 0; }
		}

		int alpha = alphaForTransparency(trans);

		// The swatch is inset 20 pixels on each side and must match paintPreview. At the canvas's
		// preferred 160 by 105, it is 120 by 65 at (20, 20).
		int swatchWidth = w-40, swatchHeight = h-40;
		int px = (w - swatchWidth)/2, py = (h - swatchHeight)/2;

		if(solidRadio.isSelected()) {
			Color fill = solidColorButton.getColor();
				// Only the RGB of the chosen color is used; the slider's alpha replaces the
				// color's own alpha.
				g.setColor(new Color(fill.getRed(), fill.getGreen(), fill.getBlue(), alpha));
			g.fillRect(px+1, py+1, swatchWidth-1, swatchHeight-1);
		} else if(gradientRadio.isSelected()) {
				Graphics2D g2 = (Graphics2D)g;

				Color color1 = gradientColor1Button.getColor();
			Color startColor = new Color(color1.getRed(), color1.getGreen(), color1.getBlue(), alpha);

				Color color2 = gradientColor2Button.getColor();
			Color endColor = new Color(color2.getRed(), color2.getGreen(), color2.getBlue(), alpha);

				Rectangle r = new Rectangle(px+1, py+1, swatchWidth-1, swatchHeight-1);

				// selectedStyleIndex returns -1 when no style is selected, and createGradientPaint
				// then returns null.
				GradientPaint paint = createGradientPaint(selectedStyleIndex(), r, startColor, endColor);

			g2.setPaint(paint);
				g2.fill(r);
		}
	}

	/**
	 * Creates the cyclic gradient paint for a gradient pattern (1 to 16)
	 * within the given bounds.
	 * @return the gradient paint, or null if an argument is null or the
	 * pattern is unknown.
	 */
	static GradientPaint createGradientPaint(int pattern,
			Rectangle bounds,
			Color startColor,
			Color endColor) {

		GradientPaint paint = null;

		// Any null argument gives null, as does a pattern outside 1 to 16, which leaves both
		// points unset.
		if(bounds == null || startColor == null || endColor == null) { return paint; }

		Point2D.Double startPoint = null;
		Point2D.Double endPoint = null;
		// Each odd pattern and the next even one use the same two points with start and end
		// swapped. 1/2 run between bottom-center and top-center, and 3/4 between the center and
		// top-center. 5/6 run between the right-middle and left-middle, and 7/8 between the center
		// and left-middle. 9/10 run between the bottom-right and top-left, 11/12 between the
		// center and top-left, 13/14 between the bottom-left and top-right, and 15/16 between the
		// center and bottom-left. For bounds (21, 21, 119, 64), pattern 3 runs from (80.5, 53) to
		// (80.5, 21).
		if(1 == pattern) {
			double x0 = bounds.getX()+(bounds.getWidth()/2.0);
				double y0 = bounds.getY()+bounds.getHeight();
			double x1 = x0;
				double y1 = bounds.getY();

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(2 == pattern) {
			double x0 = bounds.getX()+(bounds.getWidth()/2.0);
				double y0 = bounds.getY();
			double x1 = x0;
				double y1 = bounds.getY()+bounds.getHeight();

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(3 == pattern) {
			double x0 = bounds.getX()+(bounds.getWidth()/2.0);
			double y0 = bounds.getY()+(bounds.getHeight()/2.0);
					double x1 = x0;
				double y1 = bounds.getY();

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(4 == pattern) {
			double x0 = bounds.getX()+(bounds.getWidth()/2.0);
			double y0 = bounds.getY();
			double x1 = x0;
			double y1 = bounds.getY()+(bounds.getHeight()/2.0);

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
			} else if(5 == pattern) {
			double x0 = bounds.getX()+bounds.getWidth();
			double y0 = bounds.getY()+(bounds.getHeight()/2.0);
			double x1 = bounds.getX();
			double y1 = y0;

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(6 == pattern) {
			double x0 = bounds.getX();
				double y0 = bounds.getY()+(bounds.getHeight()/2.0);
			double x1 = bounds.getX()+bounds.getWidth();
				double y1 = y0;

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
			} else if(7 == pattern) {
			double x0 = bounds.getX()+(bounds.getWidth()/2.0);
			double y0 = bounds.getY()+(bounds.getHeight()/2.0);
			double x1 = bounds.getX();
			double y1 = y0;

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
			} else if(8 == pattern) {
			double x0 = bounds.getX();
				double y0 = bounds.getY()+(bounds.getHeight()/2.0);
			double x1 = bounds.getX()+(bounds.getWidth()/2.0);
				double y1 = bounds.getY()+(bounds.getHeight()/2.0);

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(9 == pattern) {
			double x0 = bounds.getX()+bounds.getWidth();
				double y0 = bounds.getY()+bounds.getHeight();
			double x1 = bounds.getX();
				double y1 = bounds.getY();

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(10 == pattern) {
			double x0 = bounds.getX();
				double y0 = bounds.getY();
			double x1 = bounds.getX()+bounds.getWidth();
				double y1 = bounds.getY()+bounds.getHeight();

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(11 == pattern) {
			double x0 = bounds.getX()+(bounds.getWidth()/2.0);
				double y0 = bounds.getY()+(bounds.getHeight()/2.0);
			double x1 = bounds.getX();
				double y1 = bounds.getY();

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(12 == pattern) {
			double x0 = bounds.getX();
				double y0 = bounds.getY();
			double x1 = bounds.getX()+(bounds.getWidth()/2.0);
				double y1 = bounds.getY()+(bounds.getHeight()/2.0);

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(13 == pattern) {
			double x0 = bounds.getX();
				double y0 = bounds.getY()+bounds.getHeight();
			double x1 = bounds.getX()+bounds.getWidth();
				double y1 = bounds.getY();

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(14 == pattern) {
			double x0 = bounds.getX()+bounds.getWidth();
				double y0 = bounds.getY();
			double x1 = bounds.getX();
				double y1 = bounds.getY()+bounds.getHeight();

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(15 == pattern) {
			double x0 = bounds.getX()+(bounds.getWidth()/2.0);
				double y0 = bounds.getY()+(bounds.getHeight()/2.0);
			double x1 = bounds.getX();
				double y1 = bounds.getY()+bounds.getHeight();

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		} else if(16 == pattern) {
			double x0 = bounds.getX();
				double y0 = bounds.getY()+bounds.getHeight();
			double x1 = bounds.getX()+(bounds.getWidth()/2.0);
				double y1 = bounds.getY()+(bounds.getHeight()/2.0);

			startPoint = new Point2D.Double(x0, y0);
				endPoint = new Point2D.Double(x1, y1);
		}

		if(startPoint != null && endPoint != null) {
			// The paint is cyclic, so on either side of the start point the colors run from
			// startColor to endColor and back again. For the patterns that start at the center (3,
			// 7, 11, 15), both sides mirror. With pattern 3 the middle row is startColor and both
			// the top and bottom edges reach endColor. For the patterns that end at the center (4,
			// 8, 12, 16), the far edge returns to startColor. For patterns whose points span the
			// whole bounds, the cycling falls outside the rectangle.
			paint = new GradientPaint(startPoint, startColor, endPoint, endColor, true);
		}

		return paint;
	}

	/**
	 * Used to convert the transparency slider value into an alpha value.
	 * @param slideTransparency The transparency value of the slider.
	 * @return the alpha value that the transparency represents.
	 */
	static int alphaForTransparency(int slideTransparency) {
		int alpha;
		// A slider value of 0 maps straight to 255, so full opacity never depends on rounding 100
		// * 2.55. Other values scale linearly: 20 gives round(80 * 2.55) = 204, and 100 gives 0.
		// Inputs outside 0 to 100 give an alpha outside 0 to 255, which the Color constructors in
		// paintCheckerboard reject with an IllegalArgumentException.
		if(slideTransparency == 0){ alpha = 255; }
		else { alpha = (int)Math.round((100 - slideTransparency)* 2.55); }

		return alpha;
	}

	/**
	 * Used to create the top panel holding the preview and the
	 * left column of controls.
	 * @param dialog the holder of the gradient panel.
	 * @see #createPreviewPanel()
	 * @see #createLeftColumn
	 */
	private Component createTopPanel(ColorDialog dialog) {
		JPanel panel = new JPanel();
			panel.setLayout(new BorderLayout());

			panel.add(BorderLayout.EAST, createPreviewPanel());
			panel.add(BorderLayout.CENTER, createLeftColumn(dialog));

		return panel;
	}

	/**
	 * Used to create the left column of the gradient panel.
	 * @param dialog the holder of the gradient panel.
	 * @see #createTopControls
	 * @see #createFillPanel
	 */
	private Component createLeftColumn(ColorDialog dialog) {
		JPanel leftColumn = new JPanel();
		leftColumn.setLayout(new BorderLayout());

		leftColumn.add(BorderLayout.NORTH, createTopControls());
		leftColumn.add(BorderLayout.CENTER, createFillPanel(dialog));

		return leftColumn;
	}

	/**
	 * Generates the fill style controls and the transparency controls.
	 * @see #createTransparencyRow
	 * @see #createFillStyleRow
	 */
	private Component createTopControls() {
		JPanel topControls = new JPanel();
			topControls.setPreferredSize(new Dimension(10,60));
			topControls.setLayout(new BoxLayout(topControls, BoxLayout.Y_AXIS));

			topControls.add(createFillStyleRow());
			topControls.add(createTransparencyRow());

		return topControls;
	}

	/**
	 * Setup the transparency row used to set up the fill
	 * transparency controls.
	 */
	private Component createTransparencyRow() {
		JPanel transRow = new JPanel();
			transRow.setLayout(new BorderLayout());

			transRow.add(BorderLayout.WEST, createTransparencyControls());

			transRow.setPreferredSize(new Dimension(2000, 30));
			transRow.setBorder(BorderFactory.createEmptyBorder(2,0,2,0));

		return transRow;
	}

	/**
	 * Used to build the slider row used to adjust the transparency
	 * of the fill.
	 */
	private Component createSliderRow() {

		ImageIcon icon = ResourceLoader.getSharedInstance().loadCachedResourceIcon("images/goFirst.gif");
			goFirstButton = new StatefulButton(icon);
			goFirstButton.addActionListener(new ResetValueAction(this));

		icon = ResourceLoader.getSharedInstance().loadCachedResourceIcon("images/goLast.gif");
			goLastButton = new StatefulButton(icon);
			goLastButton.addActionListener(new MaxValueAction(this));

			// The slider range is 0 to 100 and starts at 0, fully opaque. This is the range
			// alphaForTransparency expects.
			transparencySlider = new JSlider(0, 100, 0);
			transparencySlider.addChangeListener(new ChangeRefreshListener(this));

		transparencySlider.setMajorTickSpacing(10);
			transparencySlider.setPaintTicks(true);

			JPanel sliderRow = new JPanel();
			sliderRow.setLayout(new BorderLayout());

				sliderRow.add(BorderLayout.WEST, goFirstButton);
				sliderRow.add(BorderLayout.CENTER, transparencySlider);
				sliderRow.add(BorderLayout.EAST, goLastButton);

			goFirstButton.setToolTipText(TranslationManager.getInstance().translate("Opaque"));
			goLastButton.setToolTipText("Transparent");

		return sliderRow;
	}

	/**
	 * Generates the transparency label, slider and percent field.
	 * @see #createTopControls
	 * @see #createSliderRow
	 */
	private Component createTransparencyControls() {
		JPanel transRow = new JPanel();
		transRow.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		JLabel transLabel = new JLabel(new StringBuffer(TranslationManager.getInstance().translate("Transparency")).append(": ").toString(), SwingConstants.LEFT);
			transLabel.setVerticalAlignment(SwingConstants.CENTER);
			transLabel.setPreferredSize(new Dimension(100, 20));
			transLabel.setDisplayedMnemonic('t');

			percentField = new JTextField();
		percentField.setHorizontalAlignment(JTextField.RIGHT);
			percentField.addKeyListener(new KeyPressHandler(this));
			percentField.setPreferredSize(new Dimension(30, 20));
			percentField.addFocusListener(new FocusLostCommitter(this));

		percentField.addActionListener(new CommitActionListener(this));

			JLabel percentLabel = new JLabel("%", JLabel.CENTER);

		transRow.add(transLabel);
			transRow.add(createSliderRow());
			transRow.add(Box.createHorizontalStrut(4));
			transRow.add(percentField);
			transRow.add(Box.createHorizontalStrut(4));
			transRow.add(percentLabel);

		transLabel.setLabelFor(transparencySlider);

		return transRow;
	}

	/**
	 * Handles up and down key presses on the transparency percent field.
	 * @param e triggered by a key pressed event.
	 * @see #createTransparencyControls()
	 */
	void onTransparencyKey(KeyEvent e) {
		int keyVal = e.getKeyCode();

		// Up steps only from 0 to 99 and down only from 1 to 100, so the result stays within the
		// slider's range. The text is parsed as a double and truncated: "42.7" steps up to 43.
		// Text that does not parse is ignored.
		if(keyVal == KeyEvent.VK_UP) {
			String currText = percentField.getText().trim();
			if(currText.length() > 0) {
				try {
					double val = Double.parseDouble(currText);
						int intVal = (int)val;
					if(intVal >= 0 && intVal < 100) {
						intVal+=1;
							transparencySlider.setValue(intVal);
					}
				} catch(Throwable thr) {}
			}
		} else if(keyVal == KeyEvent.VK_DOWN) {
			String currText = percentField.getText().trim();
			if(currText.length() > 0) {
				try {
					double val = Double.parseDouble(currText);
						int intVal = (int)val;
					if(intVal > 0 && intVal <= 100) {
						intVal-=1;
							transparencySlider.setValue(intVal);
					}
				} catch(Throwable thr) {}
			}
		}
	}

	/**
	 * Applies the percent field's value to the transparency slider, or
	 * restores the field from the slider if the value is invalid.
	 */
	final void applyTransparencyText() {
		boolean success = false;

		String currText = percentField.getText().trim();
		if(currText.length() > 0) {
			try {
				double val = Double.parseDouble(currText);
					int intVal = (int)val;

				// Accepts 0 to 100 after truncation, so "12.9" sets 12. "150", "abc" and an empty
				// field all fall through to the restore below.
				if(intVal >= 0 && intVal <= 100) {
							transparencySlider.setValue(intVal);
					success = true;
				}
			} catch(Throwable thr) {}
		}

		if(!success) {
			// Puts the slider's current value back into the field, so the field never keeps a
			// value the slider did not take.
			percentField.setText(String.valueOf(transparencySlider.getValue()));
		}
	}

	/**
	 * Used to build and generate the fill style row used to
	 * adjust the fill style of the gradient panel.
	 *
	 * @see #createFillStyleControls
	 */
	private Component createFillStyleRow() {
		JPanel fillRow = new JPanel();
		fillRow.setLayout(new BorderLayout());

		fillRow.setMaximumSize(new Dimension(2000, 26));
		fillRow.setBorder(BorderFactory.createEmptyBorder(2,0,2,0));

			fillRow.add(BorderLayout.WEST, createFillStyleControls());

		return fillRow;
	}

	/**
	 * Used to create the fill style controls used to select between
	 * gradient and solid color fill options.
	 * @see #createFillStyleRow
	 */
	private Component createFillStyleControls() {
		JPanel fillRow = new JPanel();
			fillRow.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			TranslationManager translator = TranslationManager.getInstance();

		JLabel fillLabel = new JLabel(new StringBuffer(translator.translate("Fill style")).append(": ").toString(), SwingConstants.LEFT);
			fillLabel.setPreferredSize(new Dimension(100, 20));

			ButtonGroup fillStyleGroup = new ButtonGroup();

				solidRadio = new JRadioButton(translator.translate("Solid"));
				solidRadio.setMnemonic('s');

			fillStyleGroup.add(solidRadio);

				ItemChangeListener stateListener = new ItemChangeListener(this);
			solidRadio.addItemListener(stateListener);

				gradientRadio = new JRadioButton(translator.translate("Gradient"));
				gradientRadio.setMnemonic('g');
				fillStyleGroup.add(gradientRadio);
			gradientRadio.addItemListener(stateListener);

			fillRow.add(fillLabel);
				fillRow.add(solidRadio);
			fillRow.add(gradientRadio);

		return fillRow;
	}

	/**
	 * Used to update the fill mode of the panel when the fill mode
	 * radio button values are changed: shows the matching cards and
	 * enables the gradient controls only for gradient fill.
	 * @see #createCenterCards
	 * @see #createFillPanel
	 */
	final void updateFillMode() {
		String fillC = null;

		if(solidRadio.isSelected()) {
			fillC = SOLID_FILL;
		} else if(gradientRadio.isSelected()) {
			fillC = GRADIENT_FILL;
		}

		// Both card layouts are shown under the same name, so each must register cards under both
		// SOLID_FILL and GRADIENT_FILL.
		fillCardLayout.show(fillCards, fillC);
			cardLayout.show(gradientCards, fillC);

		boolean selectedGradient = gradientRadio.isSelected();

		if(solidRadio.isSelected()) {
				this.solidColorButton.setColor(this.solidColorButton.getColor());
		}

		// The style and theme panels are enabled only while gradient fill is chosen.
		stylePanel.setEnabled(selectedGradient);
			themePanel.setEnabled(selectedGradient);

		previewCanvas.repaint();
	}

	/**
	 * Used to invert a specified color and return the new color.
	 * @param color the color to get the inverted value of.
	 * @return the inverted color.
	 * @see #setSettings(PaintSpec)
	 */
	private Color invertColor(Color color) {
		Color inverted = null;

		if(color != null) {
			int r = 255-color.getRed();
				int g = 255-color.getGreen();
				int b = 255-color.getBlue();

			// The alpha is kept and only RGB is inverted: (200, 100, 0) becomes (55, 155, 255),
			// and white becomes black.
			inverted = new Color(r, g, b, color.getAlpha());
		}

		return inverted;
	}

	/**
	 * Repaints the gradient preview overlay.
	 */
	final void repaintPreview() {
		previewCanvas.repaint();
	}

	/**
	 * Sets the percentage value, enables the go first and
	 * go last buttons and repaints the preview.
	 * @see #createSliderRow
	 */
	final void syncTransparencyControls() {
		int val = transparencySlider.getValue();

		percentField.setText(String.valueOf(val));

		// Each go button is disabled at the end it moves to: go first at 0 (opaque) and go last at
		// 100 (fully transparent).
		goFirstButton.setEnabled(val != 0);
			goLastButton.setEnabled(val != 100);
			previewCanvas.repaint();
	}

	/**
	 * Triggered when the solid color changes; repaints the preview.
	 * @param e the color change event.
	 */
	void onSolidColorChanged(PropertyChangeEvent e) {
		if("color".equals(e.getPropertyName())) {
			previewCanvas.repaint();
		}
	}

	/**
	 * Fires a property change to the panel's listeners; declared here so
	 * that the color relays of this package can fire it.
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		super.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Used to get the gradient pattern constant for the
	 * pattern which is currently selected or -1 if none is selected.
	 *
	 * @return The pattern constant of the gradient pattern
	 * direction, or -1 if none is selected.
	 */
	private int selectedStyleIndex() {
		// Returns the pattern number (1 to 16) of the selected button, not its array index.
		int style = -1;

		int len = styleButtons.length;
		for(int i=0; style == -1 && i<len; i++) {
			PatternToggleButton patternButton = styleButtons[i];
				if(patternButton.isSelected()) {
				style = patternButton.getPattern();
			}
		}

		return style;
	}

	/**
	 * Used to get the settings associated with the gradient panel
	 * which can be used to re-configure the gradient panel
	 * @return the settings configured by this gradient panel.
	 * @see #setSettings(PaintSpec)
	 */
	public PaintSpec getSettings() {
		// Mode 1 is solid, 2 is gradient, and 0 means no radio button is selected. The constructor
		// selects none, so until setSettings runs or the user picks one, the result has mode 0 and
		// a null primary color.
		int mode = 0;
		Color primaryColor = null;

		if(solidRadio.isSelected()) {
			mode = 1;
				primaryColor = solidColorButton.getColor();
		} else if(gradientRadio.isSelected()) {
			mode = 2;
				primaryColor = gradientColor1Button.getColor();
		}

		// The second color always comes from the gradient button, even in solid mode, so a solid
		// setting carries its second color through setSettings and back.
		return new PaintSpec(mode, primaryColor, gradientColor2Button.getColor(),
				transparencySlider.getValue(), selectedStyleIndex());
	}

	/**
	 * Used to set up the GradientPanel with the specified settings.
	 * @see #getSettings
	 */
	public void setSettings(PaintSpec settings) {

		// Type 2 loads as gradient. Any other type loads as solid, including the 0 that
		// getSettings returns when neither radio button is selected.
		if(settings.getType() == 2) {
			gradientRadio.setSelected(true);

				Color color1 = settings.getPrimary();
				if(color1 == null) { color1 = Color.white; }
				gradientColor1Button.setColor(color1);

				Color color2 = settings.getSecondary();
					// With no second color, the gradient falls back to the inverse of the first so
					// the two ends differ.
					if(color2 == null) { color2 = invertColor(color1); }
				gradientColor2Button.setColor(color2);
		} else {
			solidRadio.setSelected(true);

				Color color1 = settings.getPrimary();
				if(color1 == null) { color1 = Color.white; }

			Color color2 = settings.getSecondary();
				if(color2 == null) { color2 = invertColor(color1); }

			// In solid mode the gradient buttons are loaded too, with color 1 taking the solid
			// color. Switching to gradient then starts from that color, and the second color
			// survives for getSettings.
			gradientColor2Button.setColor(color2);

				solidColorButton.setColor(color1);
				gradientColor1Button.setColor(color1);

				hueSlider.setSelectedColor(color1);
				colorWheel.setSelectedColor(color1);
		}

		int transparency = settings.getParamA();
			transparencySlider.setValue(transparency);

		// Runs after the radio button and colors are set, so the visible cards, the enabled panels
		// and the preview follow the loaded mode.
		this.updateFillMode();
			// Called directly so the percent field and the go buttons match the slider even when
			// setValue left the value unchanged. In that case JSlider fires no change event.
			this.syncTransparencyControls();

		// The style buttons take their colors from these static setters shared by all sixteen
		// buttons. They are set here from the final button colors so the previews match the loaded
		// settings whatever events fired above.
		PatternToggleButton.setFirstColor(gradientColor1Button.getColor());
			PatternToggleButton.setSecondColor(gradientColor2Button.getColor());

		// Pattern numbers 1 to 16 sit at indexes 0 to 15 of styleButtons (see createStyleButtons),
		// hence the minus one. A value of 0 or below clears the group, including the -1 that
		// getSettings writes when no style is selected. A value above 16 throws an
		// ArrayIndexOutOfBoundsException.
		int patternCode = settings.getParamB()-1;

		if(patternCode >= 0) {
			styleButtons[patternCode].setSelected(true);
		} else {
			styleGroup.clearSelection();
		}

		// Brings the remove and rename buttons in line with the current list selection. If a theme
		// is selected, its colors are written back into the gradient buttons.
		this.onThemeSelectionChanged();
	}
}
