/*
 * Builds a file chooser panel that runs inside a modal AppDialog and returns RESULT_APPROVE or
 * RESULT_CANCEL. The constructor builds a compact GridBag layout when FileDisplayUtils reports
 * Aqua and a BorderLayout layout otherwise; either one gets a favorites split pane only when a
 * ChooserHost model is given. The current directory, the selected file or files, the filter and
 * the multi-selection flag sit in fields whose setters fire property-change events, which
 * listeners and button-state updaters react to. A show*Dialog call sets the dialog type and the
 * button texts, then showDialog blocks until approveSelection or cancelSelection stores
 * returnValue and closes the dialog. The recent-folder list and the split divider position are
 * static, so every instance shares them.
 */
package app.filechooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

import sun.awt.shell.ShellFolder;

import app.dialog3.AppDialog;
import app.dialog3.DialogPanel2;
import app.i18n.TranslationManager;
import app.ui2.ComponentWidthAligner;
import app.ui2.FileDisplayUtils;
import app.ui3.LookAndFeels;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.ScaleManager;

/**
 * File chooser panel that is shown inside an {@link AppDialog}, optionally with a favorites tree on the left.
 *
 * @see FileFilter
 */
public class FileChooser extends DialogPanel2 {
   /**
    * The no-argument constructor uses these static defaults. A null model means no favorites tree
    * is built, because both layout methods create the split pane only when the model is non-null.
    */
   private static ChooserHost defaultModel = null;
   private static DirectoryProvider defaultRenderer = null;

   /** Instruction to display only files. */
   public static final int SELECTION_FILES_ONLY = 0;

   /** Instruction to display only directories. */
   public static final int SELECTION_DIRECTORIES_ONLY = 1;

   /** Instruction to display both files and directories. */
   public static final int SELECTION_FILES_AND_DIRECTORIES = 2;

   /** Instruction to display an "Open File" dialog. */
   public static final int DIALOG_OPEN = 0;

   /** Instruction to display a "Save File" dialog. */
   public static final int DIALOG_SAVE = 1;

   /**
    * Instruction to display a dialog with a custom approve button.
    */
   public static final int DIALOG_CUSTOM = 2;

   /** Return value if approve (yes, ok) is chosen. */
   public static final int RESULT_APPROVE = 0;

   /** Return value if cancel is chosen. */
   public static final int RESULT_CANCEL = 1;

   /** Return value if an error occurred. */
   public static final int RESULT_ERROR = -1;

   /**
    * ID of a property that is fired when the current directory changes.
    */
   public static final String DIRECTORY_CHANGED_PROPERTY = "directoryChanged";

   /**
    * ID of a property that is fired when the selected file changes.
    */
   public static final String SELECTED_FILE_PROPERTY = "SelectedFileChangedProperty";

   /**
    * ID of a property that is fired when the selected files change.
    */
   public static final String SELECTED_FILES_PROPERTY = "SelectedFilesChangedProperty";

   /**
    * ID of a property that is fired when the list of choosable file filters changes.
    */
   public static final String CHOOSABLE_FILTER_PROPERTY = "ChoosableFileFilterChangedProperty";

   /**
    * ID of a property that is fired when the current file filter changes.
    */
   public static final String FILE_FILTER_PROPERTY = "fileFilterChanged";

   /**
    * ID of a property that must be fired when the multi-selection property changes.
    */
   public static final String MULTI_SELECTION_PROPERTY = "MultiSelectionEnabledChangedProperty";

   /**
    * Static, so files approved in any chooser instance go into one shared list, which
    * getRecentFiles and setRecentFiles expose.
    */
   private static RecentFolders recentFiles = new RecentFolders(10);
   private FileSystemView fileSystemView = FileSystemView.getFileSystemView();
   /**
    * Null until the first setCurrentDirectory call; showDialog fills it with the file system
    * view's default directory if it is still null when the dialog opens.
    */
   File currentDirectory;
   private File selectedFile;
   private File[] selectedFiles;
   /**
    * True only while goBack or goForward runs setCurrentDirectory. A DIRECTORY_CHANGED_PROPERTY
    * listener runs synchronously inside that call, so it sees the flag set during history moves
    * and cleared during any other directory change.
    */
   boolean navigating;
   /**
    * Both lists work as stacks whose last element is the most recent entry: goBack pops from
    * backHistory and pushes the current directory onto forwardHistory, and goForward does the
    * reverse.
    */
   List<File> backHistory = new ArrayList<File>();
   List<File> forwardHistory = new ArrayList<File>();
   private int selectionMode = SELECTION_FILES_ONLY;
   private FileFilter fileFilter = null;
   /**
    * Insertion-ordered and kept free of duplicates by the contains check in
    * addChoosableFileFilter; getChoosableFileFilters copies it into a new array on each call.
    */
   private Vector<FileFilter> choosableFilters = new Vector<FileFilter>(3);
   /**
    * Created in the constructor after the layout is built and before setAcceptAllEnabled(true),
    * which needs it.
    */
   private UrlHidingFileFilter acceptAllFilter;
   private boolean acceptAllEnabled;
   private boolean multiSelectionEnabled;
   /**
    * Only showSaveDialog and showOpenDialog overwrite this value. approveSelection reads it to
    * choose between the existence check used for open dialogs and the parent and overwrite checks
    * used for save dialogs.
    */
   private int dialogType2 = DIALOG_CUSTOM;
   /**
    * showDialog resets this to RESULT_CANCEL before blocking; only setResultApproved changes it to
    * RESULT_APPROVE, so closing the dialog by any other path returns cancel.
    */
   private int returnValue = RESULT_CANCEL;
   /**
    * In multi-selection mode approveSelection applies this to the selection and drops any files it
    * rejects before approving.
    */
   private java.io.FileFilter fileAcceptor = new ChooserFileFilter(this);
   private GlobFileFilter globFilter;
   /**
    * setCurrentDirectory clears this flag on every real directory change; approveSelection only
    * clears the stored selection when the flag is false.
    */
   private boolean adjusting;

   private JComponent accessory;
   private JComponent bottomAccessory;
   private JPanel eastPanel;
   private JPanel southPanel;
   private JPanel lookInPanel;
   private JPanel shortcutPanel;

   JButton approveButton;
   private JButton cancelButton3;

   FileBrowserPanel fileList;

   private JLabel lookInLabel;
   DriveComboBox lookInCombo;

   JToolBar toolBar;
   private JButton menuButton;
   private JLabel fileNameLabel;
   private JLabel fileTypeLabel;
   FileNameCombo fileNameCombo;
   private JComboBox fileTypeCombo;
   private PlacesBar placesCombo;
   JButton forwardButton;
   ComponentAdapter resizeListener;

   private boolean allowAllFiles = true;
   JButton backButton;
   JButton upButton;
   FavoritesPanel treePanel;
   /**
    * -1 means no divider position has been saved yet. When approve or cancel closes the dialog
    * with a split pane, the pane's position is stored here, and split panes built later by any
    * instance start from it.
    */
   private static int savedDividerLocation = -1;
   private JSplitPane splitPane;
   /**
    * Built by the constructor once both layouts have created their components, so the array holds
    * the live combos, buttons, toolbar, optional tree table and file list.
    */
   Component[] focusOrder;
   /**
    * A default checker is installed; setOverwritePolicy(null) makes save dialogs skip the replace
    * confirmation.
    */
   private OverwriteChecker overwritePolicy = new OverwriteChecker();
   JButton newFolderButton;
   private PlaceProvider placeProvider;

   public FileChooser() {
      this(defaultModel, defaultRenderer);
   }

   /**
    * Both layout branches assign fileNameCombo, fileTypeCombo, approveButton, cancelButton3,
    * lookInCombo, toolBar and fileList, and the focus order below reads them, so the layout must
    * be built first. treePanel is set only when lModel is non-null, which decides which of the two
    * focus orders is used.
    */
   public FileChooser(ChooserHost lModel, DirectoryProvider lRenderer) {
      if (FileDisplayUtils.isAqua()) {
         initCompactLayout(lModel, lRenderer);
      } else {
         initLayout(lModel, lRenderer);
      }

      if (treePanel != null) {
         focusOrder = new Component[]{fileNameCombo, fileTypeCombo, approveButton, cancelButton3, lookInCombo, toolBar, treePanel.getTable(),
               fileList};
      } else {
         focusOrder = new Component[]{fileNameCombo, fileTypeCombo, approveButton, cancelButton3, lookInCombo, toolBar, fileList};
      }

      acceptAllFilter = new UrlHidingFileFilter(this);

      // The property listener is registered before setAcceptAllEnabled runs below, so it receives
      // the filter events fired when the accept-all filter becomes the initial current filter.
      addPropertyListeners();

      // The panel size is at least 563 wide and at least getDefaultHeight() tall, with 20 added to
      // the preferred height. A preferred size of 600x380 gives 600 by max(418, 400) = 418, and
      // 500x450 gives 563 by 470.
      Dimension d = getPreferredSize();
      int lWidth = Math.max(563, d.width);
      int lHeight = Math.max(getDefaultHeight(), d.height + 20);
      setPanelSize(lWidth, lHeight);

      // setAcceptAllEnabled(true) removes and then re-adds acceptAllFilter, which through
      // addChoosableFileFilter also makes it the current filter.
      setAcceptAllEnabled(true);
   }

   public void setFocusOrder(Component[] lFocusOrder) {
      focusOrder = lFocusOrder;
   }

   public Component[] getFocusOrder() {
      return focusOrder;
   }

   /**
    * Subclasses can override this to change the minimum height the constructor applies.
    */
   protected int getDefaultHeight() {
      return 418;
   }

   /**
    * Only constructors that run after this call are affected; existing choosers keep the model
    * they were built with.
    */
   public static void setDefaultModel(ChooserHost lModel) {
      defaultModel = lModel;
   }

   public static ChooserHost getDefaultModel() {
      return defaultModel;
   }

   public static DirectoryProvider getDefaultRenderer() {
      return defaultRenderer;
   }

   public static void setDefaultRenderer(DirectoryProvider lRenderer) {
      defaultRenderer = lRenderer;
   }

   /**
    * 自定义焦点逻辑
    *
    * @param lContainer 要应用的容器
    */
   private void installFocusPolicy(Container lContainer) {
      // The policy is given this chooser rather than a snapshot, so it can read the chooser's
      // current state.
      lContainer.setFocusTraversalPolicy(new ChooserFocusTraversalPolicy(this));
   }

   private void addPropertyListeners() {
      addPropertyChangeListener(new ChooserPropertyListener(this));
   }

   /**
    * Builds the standard layout: look-in bar on top, optional favorites tree split with the file list in the
    * center and the bottom accessory panel at the south.
    */
   private void initLayout(ChooserHost lModel, DirectoryProvider lRenderer) {
      Component topPanel = createTopPanel();
      JPanel centerPanel = new JPanel();
      centerPanel.setLayout(new BorderLayout());
      // The split pane exists only with a model. Its left side is the favorites tree and its right
      // side the file list panel, and it starts at the divider position saved by an earlier
      // approve or cancel.
      if (lModel != null) {
         splitPane = new JSplitPane();
         splitPane.setContinuousLayout(true);
         splitPane.setLeftComponent(createTreePanel(lModel, lRenderer));
         splitPane.setRightComponent(createMainPanel());
         splitPane.setBorder(null);
         if (savedDividerLocation != -1) {
            splitPane.setDividerLocation(savedDividerLocation);
         }
         centerPanel.add(splitPane, BorderLayout.CENTER);
      } else {
         centerPanel.add(createMainPanel(), BorderLayout.CENTER);
      }
      setLayout(new BorderLayout());
      add(topPanel, BorderLayout.NORTH);
      add(centerPanel, BorderLayout.CENTER);
      add(createSouthPanel(), BorderLayout.SOUTH);
   }

   /**
    * Assigning treePanel here is what later makes approve and cancel save the favorites, and what
    * makes the constructor add the tree table to the focus order.
    */
   private Component createTreePanel(ChooserHost lModel, DirectoryProvider lRenderer) {
      ChooserModelAdapter chooserModelAdapter = new ChooserModelAdapter(this);
      treePanel = new FavoritesPanel(chooserModelAdapter, lModel, lRenderer);
      return treePanel;
   }

   /**
    * fileList is created here in the standard layout and in createSplitContent in the compact one.
    * The EAST slot holds eastPanel, which setAccessory fills later.
    */
   private Component createMainPanel() {
      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());
      mainPanel.setBorder(createBorder(0, 5, 0, 0));
      fileList = new FileBrowserPanel(this);
      mainPanel.add(fileList, BorderLayout.CENTER);
      mainPanel.add(createFileNamePanel(), BorderLayout.SOUTH);
      mainPanel.add(createRightPanel(), BorderLayout.EAST);
      return mainPanel;
   }

   /**
    * Creates an empty border scaled to the current screen scale.
    */
   static Border createBorder(int top, int left, int bottom, int right) {
      return ScaleManager.getInstance().emptyBorder(top, left, bottom, right);
   }

   private Component createRightPanel() {
      eastPanel = new JPanel(new BorderLayout());
      return eastPanel;
   }

   /**
    * Builds a two-row grid. Row 0 holds the name label, the name combo and the approve button; row
    * 1 holds the type label, the type combo and the cancel button. Only column 1 has a non-zero
    * weightx, so the combos take all the extra width.
    */
   private Component createFileNamePanel() {
      FileNameCombo cb = createFileNameCombo();
      fileNameCombo = cb;

      String labelFont = TranslationManager.getInstance().translate("File Name:");
      JLabel fileNameLbl = new JLabel(labelFont);

      // UIManager.getInt returns 0 when the key is missing, which is why 0 selects the fallback
      // mnemonic.
      int fileNameLabelMnemonic = UIManager.getInt("FileChooser.fileNameLabelMnemonic");
      if (fileNameLabelMnemonic != 0) {
         fileNameLbl.setDisplayedMnemonic(fileNameLabelMnemonic);
      } else {
         fileNameLbl.setDisplayedMnemonic('N');
      }
      fileNameLbl.setLabelFor(cb);
      fileNameLabel = fileNameLbl;

      JButton approveBtn = createApproveButton();

      JComboBox ft = createFileTypeCombo();
      fileTypeCombo = ft;

      String filesOfTypeFont = TranslationManager.getInstance().translate("Files of Type:");
      JLabel filesOfType = new JLabel();
      filesOfType.setText(filesOfTypeFont);

      int filesOfTypeLabelMnemonic = UIManager.getInt("FileChooser.filesOfTypeLabelMnemonic");
      if (filesOfTypeLabelMnemonic != 0) {
         filesOfType.setDisplayedMnemonic(filesOfTypeLabelMnemonic);
      } else {
         filesOfType.setDisplayedMnemonic('T');
      }
      filesOfType.setLabelFor(ft);
      fileTypeLabel = filesOfType;


      JButton cancelBtn = createCancelButton();

      // Both buttons get the wider of the two preferred widths, so the two columns line up; for
      // example, approve at 75 and cancel at 82 both become 82 wide.
      int buttonWidth = Math.max(approveBtn.getPreferredSize().width, cancelBtn.getPreferredSize().width);
      setPreferredWidth(approveBtn, buttonWidth);
      setPreferredWidth(cancelBtn, buttonWidth);

      JPanel newPanel = new JPanel();
      newPanel.setLayout(new GridBagLayout());
      newPanel.add(fileNameLbl, adaptConstraints(new GridBagConstraints(0, 0, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 4, 0, 15), 0, 0)));
      newPanel.add(cb, adaptConstraints(new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(10, 15, 0, 15),
            0, 0)));
      newPanel.add(wrapButton(approveBtn), adaptConstraints(new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(10, 15, 0, 0), 0, 0)));
      newPanel.add(filesOfType, adaptConstraints(new GridBagConstraints(0, 1, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 4, 0, 15), 0, 0)));
      newPanel.add(ft, adaptConstraints(new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(5, 15, 0, 15),
            0, 0)));
      newPanel.add(wrapButton(cancelBtn), adaptConstraints(new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(5, 15, 0, 0), 0, 0)));

      // This must run after the labels are added to newPanel, because adjustLabelWidths calls
      // getParent().doLayout() on the file name label, and the label has no parent before that.
      adjustLabelWidths();

      return newPanel;
   }

   private static GridBagConstraints adaptConstraints(GridBagConstraints constraints) {
      return ScaleManager.getInstance().scaleConstraints(constraints);
   }

   /**
    * Clearing the preferred sizes first lets each label report its natural width for its current
    * text, which matters when showSaveDialog changes a label's text. The common width is the
    * largest of the scaled 70 and the two natural widths; at scale 1, natural widths of 64 and 88
    * give 88 for both labels.
    */
   private void adjustLabelWidths() {
      int labelWidth = scaleValue(70);
      fileNameLabel.setPreferredSize(null);
      fileTypeLabel.setPreferredSize(null);
      labelWidth = Math.max(Math.max(labelWidth, fileNameLabel.getPreferredSize().width), fileTypeLabel.getPreferredSize().width);
      setPreferredWidth(fileNameLabel, labelWidth);
      setPreferredWidth(fileTypeLabel, labelWidth);
      fileNameLabel.getParent().doLayout();
   }

   private static int scaleValue(int lWidth) {
      return ScaleManager.getInstance().scaleInt(lWidth);
   }

   /**
    * Only the width changes; the component's current preferred height is kept.
    */
   private void setPreferredWidth(JComponent component, int width) {
      component.setPreferredSize(new Dimension(width, component.getPreferredSize().height));
   }

   /**
    * The mnemonic is 0 when the look and feel gives none; showDialog then derives it from the
    * button text through setMnemonicFromText.
    */
   private JButton createCancelButton() {
      String cancelButtonText = TranslationManager.getInstance().translate("Cancel");
      int cancelButtonMnemonic = UIManager.getInt("FileChooser.cancelButtonMnemonic");
      JButton cancelButton2 = new JButton(cancelButtonText);
      cancelButton2.setToolTipText(cancelButtonText);
      cancelButton2.setMnemonic(cancelButtonMnemonic);
      cancelButton2.addActionListener(new CancelActionListener(this));
      setCancelButton(cancelButton2);
      cancelButton3 = cancelButton2;
      return cancelButton2;
   }

   /**
    * The local variable hides the field, hence the explicit this.approveButton. showDialog
    * overwrites this text, tooltip and mnemonic through setApproveText, setApproveTooltip and
    * setApproveMnemonic before the dialog appears.
    */
   private JButton createApproveButton() {
      JButton approveButton = new JButton("Approve");
      approveButton.setToolTipText("Approve");
      approveButton.setMnemonic('A');
      approveButton.addActionListener(new ApproveActionListener(this));
      setOkButton(approveButton);
      this.approveButton = approveButton;
      return approveButton;
   }

   /**
    * The button sits in the CENTER of a ButtonSizedPanel, so the button's parent becomes this
    * wrapper and not the grid panel.
    */
   private JPanel wrapButton(JButton button) {
      JPanel panel = new ButtonSizedPanel(this, button);
      panel.setLayout(new BorderLayout());
      panel.add(button, BorderLayout.CENTER);
      return panel;
   }

   /**
    * The tiny scaled preferred and minimum size leaves the width to the grid cell that holds the
    * combo; the compact layout later overrides it in createFileTypePanel.
    */
   private JComboBox createFileTypeCombo() {
      JComboBox comboBox = new FileTypeComboBox(this);
      comboBox.setPreferredSize(scaleSize(new Dimension(10, 10)));
      comboBox.setMinimumSize(scaleSize(new Dimension(10, 10)));
      return comboBox;
   }

   private FileNameCombo createFileNameCombo() {
      FileNameCombo comboBox = new FileNameCombo(this);
      comboBox.setPreferredSize(scaleSize(new Dimension(10, 10)));
      comboBox.setMinimumSize(scaleSize(new Dimension(10, 10)));
      return comboBox;
   }

   private static Dimension scaleSize(Dimension d) {
      return ScaleManager.getInstance().scaleDimension(d);
   }

   /**
    * Both the provider and its entry array may be null; in either case the panel stays empty.
    * Otherwise a places bar and a scaled 5-pixel gap are added, right-aligned.
    */
   private Component createPlacesPanel() {
      JPanel top = new JPanel();
      top.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

      ShortcutProvider provider = ShortcutProviderFactory.createProvider();
      if (provider != null) {
         ShortcutEntry[] entries = provider.getEntries();
         if (entries != null) {
            top.add(placesCombo = new PlacesBar(this, entries));
            top.add(Box.createHorizontalStrut(scaleValue(5)));
         }
      }
      shortcutPanel = top;
      return top;
   }

   /**
    * Creates the 'look in' filechooser panel.
    */
   protected Component createTopPanel() {
      // Puts the label to the WEST, the look-in combo in the CENTER and the navigation toolbar to
      // the EAST, with a scaled 10-pixel strut below the row.
      JComponent cb = createLookInCombo();

      String fileNameLbl = TranslationManager.getInstance().translate("Look In:");
      JLabel lbl = new JLabel(fileNameLbl, SwingConstants.RIGHT);

      int labelMnemonic = UIManager.getInt("FileChooser.lookInLabelMnemonic");
      if (labelMnemonic != 0) {
         lbl.setDisplayedMnemonic(labelMnemonic);
      } else {
         lbl.setDisplayedMnemonic('i');
      }
      lbl.setLabelFor(cb);
      lookInLabel = lbl;

      JPanel topPanelInside = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      topPanelInside.add(lbl);
      lookInPanel = topPanelInside;

      JPanel funcBtnsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      funcBtnsPanel.add(Box.createHorizontalStrut(scaleValue(15)));
      // If building the toolbar throws, the error is logged and the top panel is built without it;
      // the toolBar field then keeps whatever value it had.
      try {
         funcBtnsPanel.add(createNavigationBar());
      } catch (Exception e) {
         Log.error("Exception , not create Function Btns Panel ");
         Log.error(e);
      }
      funcBtnsPanel.add(Box.createHorizontalStrut(scaleValue(85)));

      JPanel topPanel = new JPanel();
      topPanel.setLayout(new BorderLayout());
      topPanel.add(topPanelInside, BorderLayout.WEST);
      topPanel.add(cb, BorderLayout.CENTER);
      topPanel.add(funcBtnsPanel, BorderLayout.EAST);
      JPanel newPanel = new JPanel();
      newPanel.setLayout(new BorderLayout());
      newPanel.add(topPanel, BorderLayout.CENTER);
      newPanel.add(Box.createVerticalStrut(scaleValue(10)), BorderLayout.SOUTH);

      return newPanel;
   }

   /**
    * Creates the look in combo box component.
    */
   private JComponent createLookInCombo() {
      DriveComboBox Box = new DriveComboBox(this);
      return lookInCombo = Box;
   }

   /**
    * Creates the navigation panel.
    */
   private Component createNavigationBar() {
      // The icon set is chosen by precedence: the Aqua class name first, then the Vista-or-later
      // check, then the Windows look and feel, then the fallback set. The Vista check does not
      // test the look and feel, so on such systems it wins over the last two branches.
      String tmpLFSName = UIManager.getLookAndFeel().getClass().getName();

      boolean values = tmpLFSName.equals("apple.laf.AquaLookAndFeel");
      boolean isWindowsLaf = LookAndFeels.isWindowsLookAndFeel();
      boolean isWin7 = FileChooserUtils.isWindowsVistaOrLater();

      Icon upIcon = null;
      Icon backIcon = null;
      Icon forwardIcon = null;
      Icon newFolderIcon = null;
      Icon listIcon = null;
      Icon detailsIcon = null;

      // Any exception while loading icons is logged, and icons not yet assigned stay null, so
      // those buttons show no icon.
      try {
         if (values) {
            upIcon = loadIcon("uiwidgetIcons/Mac_FileChooserUp.png");
            backIcon = loadIcon("uiwidgetIcons/Mac_FileChooserBack.png");
            forwardIcon = loadIcon("uiwidgetIcons/Mac_FileChooserForward.png");
            newFolderIcon = loadIcon("uiwidgetIcons/Mac_FileChooserNewFolder.png");
            listIcon = loadIcon("uiwidgetIcons/Mac_FileChooserList.png");
            detailsIcon = loadIcon("uiwidgetIcons/Mac_FileChooserDetails.png");
         } else if (isWin7) {
            upIcon = loadIcon("uiwidgetIcons/Win7UpFolderIcon.png");
            backIcon = loadIcon("uiwidgetIcons/Win7BackArrowIcon.png");
            forwardIcon = null;
            newFolderIcon = loadIcon("uiwidgetIcons/Win7NewFolderIcon.png");
            listIcon = loadIcon("uiwidgetIcons/Win7ListIcon.png");
            detailsIcon = loadIcon("uiwidgetIcons/Win7DetailsIcon.png");
         } else if (isWindowsLaf) {

            upIcon = UIManager.getIcon("FileChooser.upFolderIcon");
            backIcon = loadIcon("uiwidgetIcons/icon_back_win.gif");
            forwardIcon = null;
            newFolderIcon = UIManager.getIcon("FileChooser.newFolderIcon");

            listIcon = UIManager.getIcon("FileChooser.listViewIcon");
            detailsIcon = UIManager.getIcon("FileChooser.detailsViewIcon");

         } else {

            upIcon = UIManager.getIcon("FileChooser.upFolderIcon");
            backIcon = loadIcon("uiwidgetIcons/JavaMetalBack.png");
            forwardIcon = null;
            newFolderIcon = UIManager.getIcon("FileChooser.newFolderIcon");
            listIcon = UIManager.getIcon("FileChooser.listViewIcon");
            detailsIcon = UIManager.getIcon("FileChooser.detailsViewIcon");

         }
      } catch (Exception e) {
         Log.error(e);
      }

      String upFolderToolTipText = TranslationManager.getInstance().translate("Up One Level");
      String backFolderToolTipText = TranslationManager.getInstance().translate("Go to Last Folder Visited");
      String forwardFolderToolTipText = TranslationManager.getInstance().translate("Go to Next Folder Visited");
      String newFolderToolTipText = TranslationManager.getInstance().translate("Create New Folder");
      String listViewButtontoolTip = TranslationManager.getInstance().translate("List");
      String detailsViewButtontoolTip = TranslationManager.getInstance().translate("Details");
      JButton upFolderButton = createButton();
      upFolderButton.setToolTipText(upFolderToolTipText);
      upFolderButton.setIcon(upIcon);
      upFolderButton.addActionListener(new UpDirectoryListener(this));
      JButton backFolderButton = createButton();
      backFolderButton.setToolTipText(backFolderToolTipText);
      backFolderButton.setIcon(backIcon);
      backFolderButton.addActionListener(new BackActionListener(this));
      // Back starts disabled because a fresh chooser has no history.
      backFolderButton.setEnabled(false);
      JButton forwardFolderButton = null;
      // Only the Aqua branch builds a forward button; in every other case forwardButton is null,
      // and the toolbar and the focus listeners below check for that.
      if (values) {
         forwardFolderButton = createButton();
         forwardFolderButton.setToolTipText(forwardFolderToolTipText);
         forwardFolderButton.setIcon(forwardIcon);
         forwardFolderButton.addActionListener(new ForwardListener(this));
         forwardFolderButton.setEnabled(false);
         this.forwardButton = forwardFolderButton;
      } else {
         forwardFolderButton = null;
         this.forwardButton = null;
      }
      // This local variable hides the newFolderButton field, so in this layout the field stays
      // unset and getNewFolderButton returns null.
      JButton newFolderButton = createButton();
      newFolderButton.setToolTipText(newFolderToolTipText);
      newFolderButton.setIcon(newFolderIcon);
      newFolderButton.addActionListener(new CreateFolderListener(this));

      // The ButtonGroup makes the list and details toggles mutually exclusive; list view is
      // selected at start.
      ButtonGroup radioButtons = new ButtonGroup();

      String accessibleName = TranslationManager.getInstance().translate("List");
      JToggleButton listViewButton = createToggleButton();
      listViewButton.setToolTipText(listViewButtontoolTip);
      listViewButton.getAccessibleContext().setAccessibleName(accessibleName);
      listViewButton.setIcon(listIcon);
      listViewButton.addActionListener(new ListViewListener(this));
      radioButtons.add(listViewButton);
      listViewButton.setSelected(true);

      accessibleName = TranslationManager.getInstance().translate("Details");
      JToggleButton detailsViewButton = createToggleButton();
      detailsViewButton.setToolTipText(detailsViewButtontoolTip);
      detailsViewButton.getAccessibleContext().setAccessibleName(accessibleName);
      detailsViewButton.setIcon(detailsIcon);
      detailsViewButton.addActionListener(new DetailsViewListener(this));
      radioButtons.add(detailsViewButton);

      // The updater is given the up, back and new-folder buttons and is registered only for
      // DIRECTORY_CHANGED_PROPERTY, so their enabled states follow directory changes.
      addPropertyChangeListener(DIRECTORY_CHANGED_PROPERTY, new ButtonStateUpdater(this, upFolderButton, backFolderButton, newFolderButton));

      JToolBar newToolBar = new JToolBar();
      newToolBar.setBorder(BorderFactory.createEmptyBorder());
      newToolBar.setFloatable(false);
      // Setting the "JToolBar.isRollover" client property asks the look and feel for
      // rollover-style buttons; the toolbar is also fixed in place and has no border.
      newToolBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
      newToolBar.add(backFolderButton);
      if (forwardFolderButton != null) {
         newToolBar.add(forwardFolderButton);
      }
      newToolBar.add(upFolderButton);
      newToolBar.add(newFolderButton);
      newToolBar.add(listViewButton);
      newToolBar.add(detailsViewButton);
      toolBar = newToolBar;

      // 增加焦点移动监听
      RolloverFocusListener tListener = new RolloverFocusListener();
      backFolderButton.addFocusListener(tListener);
      if (forwardFolderButton != null) {
         forwardFolderButton.addFocusListener(tListener);
      }
      upFolderButton.addFocusListener(tListener);
      newFolderButton.addFocusListener(tListener);
      listViewButton.addFocusListener(tListener);
      detailsViewButton.addFocusListener(tListener);

      newToolBar.addFocusListener(new ButtonFocusListener(this));

      return newToolBar;
   }

   /**
    * 装载缓存图标
    */
   private static Icon loadIcon(final String fileName) {
      return ResourceLoader.getInstance().loadCachedResourceIcon(fileName);
   }

   /**
    * 创建统一样式的切换按钮
    */
   protected static JToggleButton createToggleButton() {
      return (JToggleButton) styleButton(new JToggleButton());
   }

   protected static JButton createButton() {
      return (JButton) styleButton(new JButton());
   }

   /**
    * 统一设置一些属性
    */
   protected static AbstractButton styleButton(final AbstractButton button) {
      // Every toolbar button goes through here. Non-Aqua buttons get scaled zero margins; Aqua
      // buttons get a fixed scaled 24x24 preferred size. Focus painting is turned off in both
      // cases.
      final AbstractButton btn = button;
      btn.setAlignmentX(0);
      btn.setAlignmentY(0.5f);

      if (!FileDisplayUtils.isAqua()) {
         btn.setMargin(ScaleManager.getInstance().scaleInsets(new Insets(0, 0, 0, 0)));
         btn.setFocusPainted(false);
      } else {
         btn.setPreferredSize(scaleSize(new Dimension(24, 24)));
         btn.setFocusPainted(false);
      }

      return btn;
   }

   /**
    * The compact layout stacks five full-width rows: file name, navigation plus file list, file
    * type, the south accessory panel, and the new-folder row with the approve and cancel buttons.
    * A gridwidth of 0 is GridBagConstraints.REMAINDER, so each row spans all columns. The look-in
    * combo is fixed at a scaled width of 250 while keeping its natural height d.height, which the
    * file type panel reuses.
    */
   private void initCompactLayout(ChooserHost model, DirectoryProvider render) {
      JComponent cb = createLookInCombo();
      Dimension d = cb.getPreferredSize();
      cb.setPreferredSize(scaleSize(new Dimension(250, d.height)));
      cb.setMinimumSize(scaleSize(new Dimension(250, d.height)));

      setBorder(createBorder(1, 0, 0, 0));
      setLayout(new GridBagLayout());
      add(createSimpleFileNamePanel(), adaptConstraints(new GridBagConstraints(0, 0, 0, 1, 1, 0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(22, 0, 0, 0), 0, 0)));
      add(createSplitContent(cb, model, render), adaptConstraints(new GridBagConstraints(0, 1, 0, 1, 1, 1, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(1, 10, 1, 10),
            0, 0)));
      add(createFileTypePanel(d), adaptConstraints(new GridBagConstraints(0, 2, 0, 1, 1, 0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(1, 10, 1, 10), 0, 0)));

      add(createSouthPanel(), adaptConstraints(new GridBagConstraints(0, 3, 0, 1, 1, 0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(1, 10, 10, 10), 0, 0)));
      add(createNewFolderPanel(), adaptConstraints(new GridBagConstraints(0, 4, 0, 1, 1, 0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL,
            new Insets(1, 10, 10, 10), 0, 0)));
   }

   /**
    * Places the navigation bar in grid row 1 and the content in row 2. The content is either a
    * split pane with the favorites tree or just the file list with its east accessory panel,
    * depending on whether a model was given.
    */
   private JPanel createSplitContent(JComponent cb, ChooserHost model, DirectoryProvider render) {
      JPanel sp = new JPanel();
      sp.setLayout(new GridBagLayout());
      sp.add(createNavigationPanel(cb), adaptConstraints(new GridBagConstraints(0, 1, 0, 1, 1, 0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(7, 0, 7, 0),
            0, 0)));
      JPanel mainPanel2 = new JPanel();
      fileList = new FileBrowserPanel(this);
      mainPanel2.setLayout(new GridBagLayout());
      mainPanel2.add(fileList, adaptConstraints(new GridBagConstraints(1, 2, 1, 1, 1, 1, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0)));
      mainPanel2.add(createRightPanel(), adaptConstraints(new GridBagConstraints(2, 2, 1, 1, 0, 1, GridBagConstraints.CENTER,
            GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0,
            0)));

      if (model != null) {
         splitPane = new JSplitPane();
         splitPane.setLeftComponent(createTreePanel(model, render));
         splitPane.setRightComponent(mainPanel2);
         splitPane.setContinuousLayout(true);
         splitPane.setBorder(null);
         if (savedDividerLocation != -1) {
            splitPane.setDividerLocation(savedDividerLocation);
         }
         sp.add(splitPane, adaptConstraints(new GridBagConstraints(0, 2, 0, 1, 1, 1, GridBagConstraints.CENTER,
               GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0)));
      } else {
         sp.add(mainPanel2, adaptConstraints(new GridBagConstraints(0, 2, 0, 1, 1, 1, GridBagConstraints.CENTER,
               GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0)));
      }

      return sp;
   }

   /**
    * Only the compact layout assigns the newFolderButton field. ButtonStateListener is registered
    * for directory changes, and the approve and cancel buttons are created here instead of in a
    * file name panel.
    */
   private JPanel createNewFolderPanel() {
      // create New Folder button
      JPanel folderPanel = new JPanel();
      folderPanel.setLayout(new GridBagLayout());

      newFolderButton = new JButton();
      newFolderButton.setText(TranslationManager.getInstance().translate("New Folder"));
      newFolderButton.setToolTipText(TranslationManager.getInstance().translate("New Folder"));
      newFolderButton.addActionListener(new CreateFolderActionListener(this));
      addPropertyChangeListener(DIRECTORY_CHANGED_PROPERTY, new ButtonStateListener(this));

      JButton approve = createApproveButton();
      JButton cancel = createCancelButton();

      folderPanel.add(newFolderButton, adaptConstraints(new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0)));
      folderPanel.add(wrapButton(cancel), adaptConstraints(new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 4), 0, 0)));
      folderPanel.add(wrapButton(approve), adaptConstraints(new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
            GridBagConstraints.NONE, new Insets(0, 4, 0, 15), 0, 0)));

      // The new folder, approve and cancel buttons are all registered with a single
      // ComponentWidthAligner.
      ComponentWidthAligner folderAligner = new ComponentWidthAligner();
      folderAligner.addComponent(newFolderButton);
      folderAligner.addComponent(approve);
      folderAligner.addComponent(cancel);

      return folderPanel;
   }

   /**
    * Returns null for the standard layout, which keeps its new-folder button in a local variable.
    */
   public JButton getNewFolderButton() {
      return newFolderButton;
   }

   /**
    * The type combo gets a fixed width of 218 and the look-in combo's height. Its mnemonic is read
    * from UIManager with no fallback, so it stays 0 when the key is absent.
    */
   private JPanel createFileTypePanel(Dimension d) {
      JPanel typePanel = new JPanel();
      typePanel.setLayout(new GridBagLayout());

      fileTypeCombo = createFileTypeCombo();
      fileTypeCombo.setOpaque(false);
      fileTypeCombo.setPreferredSize(new Dimension(218, d.height));
      fileTypeCombo.setMinimumSize(new Dimension(218, d.height));
      fileTypeLabel = new JLabel();
      fileTypeLabel.setText(TranslationManager.getInstance().translate("Files of Type:"));
      fileTypeLabel.setDisplayedMnemonic(UIManager.getInt("FileChooser.filesOfTypeLabelMnemonic"));
      fileTypeLabel.setLabelFor(fileTypeCombo);

      Border paddedLine = null;
      // Loads the Aqua group border by reflection, so the code needs no compile-time dependency on
      // it. Any failure, including a missing class, falls back to an EtchedBorder.
      try {
         Class<?> borderClass = Class.forName("apple.laf.AquaGroupBorder");
         paddedLine = (Border) borderClass.newInstance();
      } catch (Exception ex) {
         paddedLine = new EtchedBorder();
      }

      typePanel.setBorder(new CompoundBorder(paddedLine, createBorder(8, 5, 8, 5)));
      typePanel.add(fileTypeLabel, adaptConstraints(new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.EAST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0)));
      typePanel.add(fileTypeCombo, adaptConstraints(new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0)));
      return typePanel;
   }

   /**
    * Unlike createNavigationBar, this always uses the Mac icon set and always builds a forward
    * button, and it is the only code that assigns the upButton and backButton fields. Back and
    * forward start disabled.
    */
   private JPanel createNavigationPanel(JComponent cb) {
      JPanel navPanel = new JPanel();

      String upFolderToolTipText = TranslationManager.getInstance().translate("Up One Level");
      String backFolderToolTipText = TranslationManager.getInstance().translate("Go to Last Folder Visited");
      String forwardFolderToolTipText = TranslationManager.getInstance().translate("Go to Next Folder Visited");
      String listViewButtontoolTip = TranslationManager.getInstance().translate("List");
      String detailsViewButtontoolTip = TranslationManager.getInstance().translate("Details");
      upButton = createButton();
      upButton.setToolTipText(upFolderToolTipText);
      upButton.setIcon(ResourceLoader.getInstance().loadCachedResourceIcon("uiwidgetIcons/Mac_FileChooserUp.png"));
      upButton.addActionListener(new ParentDirListener(this));
      backButton = createButton();
      backButton.setToolTipText(backFolderToolTipText);
      backButton.setIcon(ResourceLoader.getInstance().loadCachedResourceIcon("uiwidgetIcons/Mac_FileChooserBack.png"));
      backButton.addActionListener(new BackListener(this));
      backButton.setEnabled(false);
      JButton forwardFolderButton = createButton();
      forwardFolderButton.setToolTipText(forwardFolderToolTipText);
      forwardFolderButton.setIcon(ResourceLoader.getInstance().loadCachedResourceIcon("uiwidgetIcons/Mac_FileChooserForward.png"));
      forwardFolderButton.addActionListener(new ForwardActionListener(this));
      forwardFolderButton.setEnabled(false);
      this.forwardButton = forwardFolderButton;

      ButtonGroup radioButtons = new ButtonGroup();

      String accessibleName = TranslationManager.getInstance().translate("List");
      JToggleButton listViewButton = createToggleButton();
      listViewButton.setToolTipText(listViewButtontoolTip);
      listViewButton.getAccessibleContext().setAccessibleName(accessibleName);
      listViewButton.setIcon(ResourceLoader.getInstance().loadCachedResourceIcon("uiwidgetIcons/Mac_FileChooserList.png"));
      listViewButton.addActionListener(new ListViewActionListener(this));
      radioButtons.add(listViewButton);
      listViewButton.setSelected(true);

      accessibleName = TranslationManager.getInstance().translate("Details");
      JToggleButton detailsViewButton = createToggleButton();
      detailsViewButton.setToolTipText(detailsViewButtontoolTip);
      detailsViewButton.getAccessibleContext().setAccessibleName(accessibleName);
      detailsViewButton.setIcon(ResourceLoader.getInstance().loadCachedResourceIcon("uiwidgetIcons/Mac_FileChooserDetails.png"));
      detailsViewButton.addActionListener(new DetailsViewActionListener(this));
      radioButtons.add(detailsViewButton);

      toolBar = new JToolBar();
      toolBar.setFloatable(false);
      // 首先加入返回按钮
      toolBar.add(backButton);
      // 再加入前进按钮
      toolBar.add(forwardFolderButton);
      // 再加入上升按钮
      toolBar.add(upButton);

      toolBar.add(Box.createHorizontalStrut(8));
      toolBar.add(listViewButton);
      toolBar.add(detailsViewButton);
      // 增加焦点移动监听
      toolBar.addFocusListener(new ButtonFocusListener2(this));

      navPanel.setLayout(new GridBagLayout());
      navPanel.add(toolBar, adaptConstraints(new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0)));
      navPanel.add(cb, adaptConstraints(new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0)));
      // A strut as wide as the toolbar fills the third column, mirroring the toolbar's width on
      // the right of the look-in combo.
      navPanel.add(Box.createHorizontalStrut(toolBar.getPreferredSize().width),
            adaptConstraints(new GridBagConstraints(2, 0, 1, 1, 1, 0, GridBagConstraints.WEST,
                  GridBagConstraints.NONE,
                  new Insets(0, 0, 0, 0), 0, 0)));
      return navPanel;
   }

   /**
    * The preferred size is cleared first so getPreferredSize reports the combo's natural height
    * instead of the tiny size set in createFileNameCombo; the width is then fixed at 250.
    */
   protected JPanel createSimpleFileNamePanel() {
      FileNameCombo cb = createFileNameCombo();
      fileNameCombo = cb;
      cb.setOpaque(false);
      cb.setPreferredSize(null);
      Dimension d = cb.getPreferredSize();
      cb.setPreferredSize(new Dimension(250, d.height));
      cb.setMinimumSize(new Dimension(250, d.height));

      // The key listener goes on the editor component, because keystrokes typed into an editable
      // combo reach that component and not the combo itself.
      cb.getEditor().getEditorComponent().addKeyListener(new FileNameKeyListener(this));
      fileNameLabel = new JLabel(TranslationManager.getInstance().translate("File Name:"));
      fileNameLabel.setLabelFor(cb);
      fileNameLabel.setDisplayedMnemonic('N');

      JPanel fileNamePanel = new SeparatorPanel(this);
      fileNamePanel.setLayout(new GridBagLayout());
      fileNamePanel.add(
            fileNameLabel,
            adaptConstraints(new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 10, 3),
                  0, 4)));
      fileNamePanel.add(fileNameCombo, adaptConstraints((new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST,
            GridBagConstraints.VERTICAL, new Insets(0, 3, 15, 0), 0, 0))));
      return fileNamePanel;
   }

   /**
    * Enables the approve button only if the current selection matches the selection mode and the
    * current file filter.
    */
   protected void updateApproveEnabled() {
      // Starts enabled and clears the flag on the first failure. In FILES_ONLY mode a directory,
      // or a file the current filter rejects, fails. In FILES_AND_DIRECTORIES mode directories
      // always pass and files go through the filter. In DIRECTORIES_ONLY mode any non-directory
      // fails. A null filter accepts every file. For example, with a *.txt filter in FILES_ONLY
      // mode, selecting a folder disables the button.
      boolean approveEnabled = true;
      boolean multipleFiles = isMultiSelectionEnabled();
      int selectionMode = getSelectionMode();
      if (multipleFiles) {
         File[] files = getSelectedFiles();
         // A null array disables the button, while an empty array skips the loop and leaves it
         // enabled.
         if (files == null) {
            approveEnabled = false;
         } else {
            for (int i = 0; i < files.length; i++) {
               if (files[i] == null) {
                  approveEnabled = false;
               } else if (selectionMode == SELECTION_FILES_ONLY) {
                  FileFilter filter = getFileFilter();

                  if (filter == null) {
                     // all files, anything ok at this point
                  } else if (files[i].isDirectory() || !filter.accept(files[i])) {
                     approveEnabled = false;
                  }
               } else if (selectionMode == SELECTION_FILES_AND_DIRECTORIES) {
                  if (!files[i].isDirectory()) {
                     FileFilter filter = getFileFilter();
                     if (filter != null && !filter.accept(files[i])) {
                        approveEnabled = false;
                     }
                  }
               } else if (selectionMode == SELECTION_DIRECTORIES_ONLY) {
                  if (!files[i].isDirectory()) {
                     approveEnabled = false;
                  }
               }
               if (!approveEnabled) {
                  break;
               }
            }
         }
      } else {
         File file = getSelectedFile();
         if ((file != null) && (selectionMode == SELECTION_FILES_ONLY)) {
            FileFilter filter = getFileFilter();

            if (filter == null) {
               // all files, anything ok at this point
            } else if (file.isDirectory() || !filter.accept(file)) {
               approveEnabled = false;
            }
         } else if ((file != null) && (selectionMode == SELECTION_FILES_AND_DIRECTORIES)) {
            if (!file.isDirectory()) {
               FileFilter filter = getFileFilter();
               if (filter != null && !filter.accept(file)) {
                  approveEnabled = false;
               }
            }
         } else if ((file != null) && (selectionMode == SELECTION_DIRECTORIES_ONLY)) {
            approveEnabled = file.isDirectory();
         } else if (file == null) {
            approveEnabled = false;
         }
      }
      approveButton.setEnabled(approveEnabled);
   }

   /**
    * Pops up a "Save File" file chooser with a default approve button.
    *
    * @param parent the parent component of the dialog, can be <code>null</code>
    * @return {@link #RESULT_APPROVE} or {@link #RESULT_CANCEL}
    * @see #showDialog
    */
   public int showSaveDialog(Component parent) {
      return showSaveDialog(parent, null);
   }

   /**
    * Pops up a "Save File" file chooser with the specified approve button text, or the default one if
    * the text is <code>null</code>.
    *
    * @param parent the parent component of the dialog, can be <code>null</code>
    * @return {@link #RESULT_APPROVE} or {@link #RESULT_CANCEL}
    * @see #showDialog
    */
   public int showSaveDialog(Component parent, String approveButtonText) {
      // Non-Aqua layouts relabel the type label and the look-in label and recompute the label
      // widths, since the new text can be wider. The Aqua layout relabels the file name label
      // instead.
      dialogType2 = DIALOG_SAVE;
      if (getDialogType2() == DIALOG_SAVE) {
         // 简单布局时把 Save in 的提示语去掉
         if (!FileDisplayUtils.isAqua()) {
            fileTypeLabel.setText(TranslationManager.getInstance().translate("Save as type:"));
            fileTypeLabel.setDisplayedMnemonic('t');
            adjustLabelWidths();
            String lSaveIn = TranslationManager.getInstance().translate("Save In:");
            lookInLabel.setText(lSaveIn);
         } else {
            fileNameLabel.setText(TranslationManager.getInstance().translate("Save As:"));
         }
      }
      String title;
      String approveText;
      int approveMnemonic;
      if (approveButtonText == null) {
         approveText = TranslationManager.getInstance().translate("Save");
         title = TranslationManager.getInstance().translate("Save selected file");
         approveMnemonic = UIManager.getInt("FileChooser.saveButtonMnemonic");
      } else {
         approveText = approveButtonText;
         title = approveButtonText;
         // A non-null custom text must not be empty, because its first character, converted by
         // toUpperAscii, becomes the mnemonic.
         approveMnemonic = FileChooserUtils.toUpperAscii(approveButtonText.charAt(0));
      }
      // The local title string is passed as the approve tooltip, while the window title falls back
      // to a translated "Save" when no dialog title is set.
      return showDialog(parent, true, 4, getDialogTitle() == null ? TranslationManager.getInstance().translate("Save")
            : getDialogTitle(), approveText, title, approveMnemonic);
   }

   /**
    * Pops up an "Open File" file chooser with a default approve button.
    *
    * @param parent the parent component of the dialog, can be <code>null</code>
    * @return {@link #RESULT_APPROVE} or {@link #RESULT_CANCEL}
    * @see #showDialog
    */
   public int showOpenDialog(Component parent) {
      return showOpenDialog(parent, null);
   }

   /**
    * Pops up an "Open File" file chooser with the specified approve button text, or the default one if
    * the text is <code>null</code>.
    *
    * @param parent the parent component of the dialog, can be <code>null</code>
    * @return {@link #RESULT_APPROVE} or {@link #RESULT_CANCEL}
    * @see #showDialog
    */
   public int showOpenDialog(Component parent, String approveButtonText) {
      // Unlike showSaveDialog, this changes no labels.
      dialogType2 = DIALOG_OPEN;
      String title;
      String approveText;
      int approveMnemonic;
      if (approveButtonText == null) {
         approveText = TranslationManager.getInstance().translate("Open");
         title = TranslationManager.getInstance().translate("Open selected file");
         approveMnemonic = UIManager.getInt("FileChooser.openButtonMnemonic");
      } else {
         approveText = approveButtonText;
         title = approveButtonText;
         approveMnemonic = FileChooserUtils.toUpperAscii(approveButtonText.charAt(0));
      }

      // Same call shape as the save variant: approveAction 4, a translated "Open" window title
      // unless one is set, and the local title used as the button tooltip.
      return showDialog(parent, true, 4,
            getDialogTitle() == null ? TranslationManager.getInstance().translate("Open") : getDialogTitle(), approveText, title, approveMnemonic);
   }

   /**
    * Pops a custom file chooser dialog with a custom approve button. A <code>null</code> or blank text
    * falls back to "Open".
    *
    * @param parent            the parent component of the dialog; can be <code>null</code>
    * @param approveButtonText the text of the approve button
    * @return {@link #RESULT_APPROVE} or {@link #RESULT_CANCEL}
    */
   public int showCustomDialog(Component parent, String approveButtonText) {
      // Null or whitespace-only text becomes "Open". When no dialog title is set, the window title
      // falls back to the button text itself.
      if (approveButtonText == null || approveButtonText.trim().equals("")) {
         approveButtonText = "Open";
      }
      String approveText = approveButtonText;
      String approveTooltip = approveButtonText;
      int approveMnemonic = FileChooserUtils.toUpperAscii(approveButtonText.charAt(0));

      return showDialog(parent, true, 4, getDialogTitle() == null ? approveButtonText : getDialogTitle(), approveText,
            approveTooltip, approveMnemonic);
   }

   public int showDialog(Component parent, boolean handleFocus, int approveAction, String title, String approveButtonText, String approveTooltip,
                         int approveMnemonic) {
      // The order matters: the panel is attached and its texts are set first, a missing current
      // directory falls back to the view's default, empty mnemonics are filled in, the stored
      // selection is pushed into the list, sizes are fixed, and only then does the call block.
      AppDialog dialog = AppDialog.createDialog(parent, handleFocus, approveAction);

      dialog.setPanel(this);
      setApproveText(approveButtonText);
      setApproveTooltip(approveTooltip);
      setApproveMnemonic(approveMnemonic);
      setDialogTitle(title);

      attachView(dialog);

      // 默认目录
      if (currentDirectory == null) {
         setCurrentDirectory((File) null);
      }

      setMnemonicFromText(approveButton);
      setMnemonicFromText(cancelButton3);

      syncSelectionToList();
      applyMinimumSizes();
      // The ComponentShownListener is added only when a file is preselected, and it receives the
      // dialog.
      if (getSelectedFile() != null) {
         resizeListener = new ComponentShownListener(this, dialog);
         dialog.addComponentListener(resizeListener);
      }
      // The value is reset on every showing, so a chooser reused after an approval starts from
      // cancel again.
      returnValue = RESULT_CANCEL;

      // blocks until the dialog is closed
      dialog.showModal();
      return returnValue;
   }

   /**
    * In multi mode, a non-empty stored array is selected in the list and set again; otherwise the
    * single selected file, possibly null, is selected.
    */
   private void syncSelectionToList() {
      if (isMultiSelectionEnabled()) {
         File[] files = getSelectedFiles();
         if (files != null && files.length > 0) {
            fileList.selectFiles(files);
            setSelectedFiles(files);
            return;
         }
      }
      fileList.selectFile(getSelectedFile());
   }

   /**
    * Only fills in a missing mnemonic, and only when the text is longer than one character; for
    * example, "Cancel" with no look-and-feel mnemonic gets 'C'.
    */
   private void setMnemonicFromText(JButton button) {
      if (button != null && button.getMnemonic() == 0) {
         String text = button.getText();
         if (text != null && text.length() > 1) {
            button.setMnemonic(text.charAt(0));
         }
      }
   }

   /**
    * Set some of the component's minimum and preferred sizes so the components will look and
    * behave correctly when there is not enough space to layout the filechooser normally.
    */
   private void applyMinimumSizes() {
      // Applies to non-Aqua layouts only: both combos shrink to a 10-pixel width while keeping
      // their heights, and both buttons get a minimum size equal to their preferred size, so they
      // keep it when the grid is squeezed.
      if (!FileDisplayUtils.isAqua()) {
         fileNameCombo.setMinimumSize(new Dimension(10, fileNameCombo.getMinimumSize().height));
         fileTypeCombo.setMinimumSize(new Dimension(10, fileTypeCombo.getMinimumSize().height));

         fileNameCombo.setPreferredSize(new Dimension(10, fileNameCombo.getPreferredSize().height));
         fileTypeCombo.setPreferredSize(new Dimension(10, fileTypeCombo.getPreferredSize().height));

         approveButton.setMinimumSize(approveButton.getPreferredSize());
         cancelButton3.setMinimumSize(cancelButton3.getPreferredSize());
      }
   }

   /**
    * Approves the current selection; selected directories are entered only if they cannot be selected.
    */
   final void approveSelectionAction() {
      approveSelection(false);
   }

   private void setResultApproved() {
      returnValue = RESULT_APPROVE;
      closeNow();
   }

   protected void approveSelection(boolean treatAsDirectories) {
      // When not adjusting and the name field has text, both stored selections are cleared through
      // the public setters, which fire SELECTED_FILES_PROPERTY and SELECTED_FILE_PROPERTY; the
      // checks below read the selection again after those events.
      if (!isAdjusting() && !fileNameCombo.isEmpty()) {
         setSelectedFiles((File[]) null);
         setSelectedFile((File) null);
      }

      if (isMultiSelectionEnabled()) {
         File[] selectedFiles = getSelectedFiles();
         if (selectedFiles == null) {
            return;
         }
         int nbOfSelectedFile = selectedFiles.length;
         if (nbOfSelectedFile <= 0) {
            return;
         }
         // The selection is entered as a folder, not returned, only when every selected file is a
         // directory and either directories cannot be selected or treatAsDirectories is set. With
         // three folders selected in FILES_ONLY mode, the chooser moves into the third; with one
         // folder, index 0 is also the last one.
         boolean onlyDirSelected = !canSelectDirectories() || treatAsDirectories;
         onlyDirSelected = onlyDirSelected && FileChooserUtils.allDirectories(selectedFiles);

         if (onlyDirSelected) {
            File dir = null;
            if (nbOfSelectedFile == 1) {
               dir = selectedFiles[0];
            } else {
               dir = selectedFiles[nbOfSelectedFile - 1];
            }
            setCurrentDirectory(dir);
         } else {
            // Open dialogs refuse any selection that contains a missing file: the first one found
            // is reported and the dialog stays open.
            if (getDialogType2() == DIALOG_OPEN) {
               for (int i = 0; i < nbOfSelectedFile; i++) {
                  File file = selectedFiles[i];
                  if (!file.exists()) {
                     FileDialogs.showFileNotFound(SwingUtilities.getRoot(this), file.getAbsolutePath());
                     return;
                  }
               }
            }

            // fileAcceptor may drop entries; the stored selection is replaced only when the count
            // changes, for example from 4 files down to 3.
            int nonTraversableCount = selectedFiles.length;
            selectedFiles = FileChooserUtils.filterFiles(selectedFiles, fileAcceptor);
            if (nonTraversableCount != selectedFiles.length) {
               setSelectedFiles(selectedFiles);
            }

            // Closes only when at least one file survives the filter. Before closing it records
            // the files as recent, saves the divider position and saves the favorites.
            if (selectedFiles != null && selectedFiles.length > 0) {
               recentFiles.addAll(selectedFiles);
               if (splitPane != null) {
                  savedDividerLocation = splitPane.getDividerLocation();
               }
               if (treePanel != null) {
                  treePanel.saveFavorites();
               }
               setResultApproved();
            }
         }
      } else {
         File lSelectedFile = getSelectedFile();
         if (lSelectedFile == null) {
            return;
         }
         // A directory in single mode is entered instead of returned when treatAsDirectories is
         // set or directories cannot be selected; the dialog stays open.
         if (lSelectedFile.isDirectory() && (treatAsDirectories || !canSelectDirectories())) {
            setCurrentDirectory(lSelectedFile);
         } else {

            if (getDialogType2() == DIALOG_OPEN) {
               if (!lSelectedFile.exists()) {
                  FileDialogs.showFileNotFound(SwingUtilities.getRoot(this), lSelectedFile.getAbsolutePath());
                  return;
               }
            } else if (getDialogType2() == DIALOG_SAVE) {
               // Save dialogs require a canonical parent folder. Any exception, including the null
               // dereference when the file has no parent, is logged and keeps the dialog open.
               try {
                  lSelectedFile.getParentFile().getCanonicalFile();
               } catch (Exception e) {
                  Log.error("parent cannot get Canonical File"//
                        + " , assume cannot save"//
                        + " , lSelectedFile : " + lSelectedFile//
                        + " , parent : " + lSelectedFile.getParent()//
                  );
                  return;
               }

               // A non-null checker can veto replacing the file, which keeps the dialog open.
               OverwriteChecker overwritePolicy = getOverwritePolicy();
               if (overwritePolicy != null) {
                  boolean allowed = overwritePolicy.allowReplace(SwingUtilities.getRoot(this), lSelectedFile, getDialogTitle());
                  if (!allowed) {
                     return;
                  }
               }
            }

            // In DIRECTORIES_ONLY mode a regular file is refused without any message.
            if (!canSelectFiles()) {
               if (lSelectedFile.isFile()) {
                  return;
               }
            }
            // Clears the multi-selection field directly, so no SELECTED_FILES_PROPERTY event fires
            // for it.
            selectedFiles = null;
            recentFiles.add(lSelectedFile);
            if (splitPane != null) {
               savedDividerLocation = splitPane.getDividerLocation();
            }
            if (treePanel != null) {
               treePanel.saveFavorites();
            }
            setResultApproved();
         }
      }
   }

   /**
    * Saves the divider and favorites just as approval does, then clears both selections with
    * events before closing with RESULT_CANCEL.
    */
   protected void cancelSelection() {
      if (splitPane != null) {
         savedDividerLocation = splitPane.getDividerLocation();
      }
      if (treePanel != null) {
         treePanel.saveFavorites();
      }
      setSelectedFile((File) null);
      setSelectedFiles((File[]) null);
      returnValue = RESULT_CANCEL;
      closeNow();
   }

   protected void changeToParentDirectory() {
      // At a root the view returns no parent and nothing happens.
      File parent = getParentDirectory2(getCurrentDirectory());
      if (parent != null) {
         setCurrentDirectory(parent);
      }
   }

   protected void createFolder() {
      fileList.createFolder();
   }

   protected void goHome() {
      setCurrentDirectory(getFileSystemView().getHomeDirectory());
   }

   /**
    * Example: with backHistory [A, B] and current directory C, the chooser moves to B, backHistory
    * becomes [A] and forwardHistory gains C.
    */
   protected void goBack() {
      int size = backHistory.size();
      if (size <= 0) {
         return;
      }

      File back = backHistory.get(size - 1);
      backHistory.remove(size - 1);
      forwardHistory.add(getCurrentDirectory());
      navigating = true;
      setCurrentDirectory(back);
      navigating = false;
   }

   /**
    * The mirror of goBack: pops the last forward entry and pushes the current directory onto
    * backHistory before moving, with navigating set around the move.
    */
   protected void goForward() {
      int size = forwardHistory.size();
      if (size <= 0) {
         return;
      }

      File back = forwardHistory.get(size - 1);
      forwardHistory.remove(size - 1);
      backHistory.add(getCurrentDirectory());
      navigating = true;
      setCurrentDirectory(back);
      navigating = false;
   }

   protected void showViewMenu() {
      ViewTypeMenu menu = new ViewTypeMenu(fileList);
      // The popup opens below menuButton, at its bottom edge.
      menu.show(menuButton, 0, menuButton.getHeight());
   }

   protected File getParentDirectory2(File dir) {
      File current = dir;
      if (current != null) {
         return getFileSystemView().getParentDirectory(current);
      }
      return null;
   }

   /**
    * Filters in stages: the visible files (respecting the hidden-files setting), then traversable
    * ones, then the current filter when one is set, then directories only in DIRECTORIES_ONLY
    * mode. A null directory yields null, not an empty array.
    */
   protected File[] listFiles(File directory) {
      if (directory == null) {
         return null;
      }
      File of[] = FileChooserUtils.getVisibleFiles(fileSystemView, directory, FileChooserUtils.isHiddenFilesHidden());
      of = FileChooserUtils.filterFiles(of, new TraversableFileFilter(this));

      FileFilter tmpFileFilter = getFileFilter();
      if (tmpFileFilter != null) {
         of = FileChooserUtils.filterFiles(of, tmpFileFilter);
      }

      if (getSelectionMode() == SELECTION_DIRECTORIES_ONLY) {
         of = FileChooserUtils.filterFiles(of, new DirectoryFileFilter(this));
      }
      return of;
   }

   /**
    * Sets the current directory. Passing in <code>null</code> or a missing directory sets the file chooser
    * to the default directory of the file system view. Shell links are resolved, trailing ".." segments are
    * resolved to the parent, and a non-traversable directory is replaced by its nearest traversable parent.
    *
    * @param dir2 the current directory to point to
    */
   public void setCurrentDirectory(final File dir2) {
      // A null or missing directory is replaced by the view's default directory. A shell link is
      // then replaced by its target; any exception during link resolution is logged and the
      // unresolved directory is kept.
      File dir = dir2;
      if (dir == null || !dir.exists()) {
         dir = fileSystemView.getDefaultDirectory();
      }
      try {
         if (dir != null) {
            ShellFolder shellDir = ShellFolder.getShellFolder(dir);
            if (shellDir.isLink()) {
               ShellFolder sf = shellDir.getLinkLocation();
               if (sf != null) {
                  File realFile = sf.getAbsoluteFile();
                  if (realFile != null) {
                     dir = realFile;
                  }
               }
            }
         }
      } catch (Exception e) {
         Log.error(e);
      }

      // Check for going up one level
      String filename = dir.getAbsolutePath();
      // Each trailing ".." climbs one level. For /a/b/.., the ".." is stripped to give /a/b/, its
      // parent /a becomes both dir and filename, and the loop ends. If the view returns no parent,
      // the loop stops with dir unchanged.
      while (filename != null && filename.endsWith("..")) {
         File file = new File(filename.substring(0, filename.length() - 2));
         File parentDir = fileSystemView.getParentDirectory(file);
         if (parentDir != null) {
            filename = parentDir.getAbsolutePath();
            dir = parentDir;
         } else {
            filename = null;
         }
      }

      // Does the new directory equal our current directory?
      if (dir.equals(currentDirectory)) {
         return;
      }

      File oldDirectory = currentDirectory;

      // Check traversability
      File prevDirectory = null;
      // Climbs until the view reports the directory as traversable, stopping if the parent
      // returned is the same object as the directory it came from.
      while (!fileSystemView.isTraversable(dir) && (prevDirectory != dir)) {
         prevDirectory = dir;
         dir = fileSystemView.getParentDirectory(dir);
      }

      currentDirectory = dir;
      // Adjusting is cleared before the event fires, so listeners already see the flag false.
      setAdjusting(false);
      firePropertyChange(DIRECTORY_CHANGED_PROPERTY, oldDirectory, currentDirectory);
   }

   /**
    * Returns the current directory.
    *
    * @return the current directory
    * @see #setCurrentDirectory
    */
   public File getCurrentDirectory() {
      return currentDirectory;
   }

   /**
    * Returns the selected file.
    *
    * @return the selected file
    * @see #setSelectedFile
    */
   public File getSelectedFile() {
      return selectedFile;
   }

   /**
    * Returns the selected files, or <code>null</code> if none were set.
    *
    * @return an array of <code>File</code> objects containing the selected files
    */
   public File[] getSelectedFiles() {
      return selectedFiles;
   }

   /**
    * Sets the list of selected files if the <code>JFileChooser</code> supports multi-selection.
    */
   public void setSelectedFiles(File[] selectedFiles) {
      setSelectedFilesInternal(selectedFiles, true);
   }

   protected void setSelectedFilesInternal(File[] selectedFiles, boolean force) {
      // Setting the same array again does nothing. Otherwise the first element becomes the single
      // selected file, or null for a null or empty array. The SELECTED_FILE_PROPERTY event
      // therefore fires before SELECTED_FILES_PROPERTY.
      if (FileChooserUtils.arraysIdentical(this.selectedFiles, selectedFiles)) {
         return;
      }

      File[] oldValue = this.selectedFiles;
      this.selectedFiles = selectedFiles;

      if (this.selectedFiles != null && (this.selectedFiles.length > 0)) {
         setSelectedFileInternal(this.selectedFiles[0], force);
      } else {
         setSelectedFileInternal(null, force);
      }

      firePropertyChange(SELECTED_FILES_PROPERTY, oldValue, this.selectedFiles);
   }

   /**
    * Sets the selected file and changes the current folder to the file's parent folder.
    *
    * @param file the selected file
    * @see #getSelectedFile
    */
   public void setSelectedFile(File file) {
      setSelectedFileInternal(file, true);
   }

   protected void setSelectedFileInternal(File file, boolean force) {
      // Compares references, not equals, so an equal but distinct File object still counts as a
      // change.
      if (selectedFile == file) {
         return;
      }
      File oldValue = selectedFile;
      if (file != null) {

         // With force set, the current directory follows the file's parent; a null or missing
         // parent sends it to the default directory.
         if (force) {
            setCurrentDirectory(file.getParentFile());
         }

         // The list is told to select the file unless multi-selection is on with a stored array of
         // zero or one element; for example, single mode or a three-file selection calls
         // ensureSelected.
         if (!isMultiSelectionEnabled() || selectedFiles == null || selectedFiles.length > 1) {
            fileList.ensureSelected(file);
         }
      }
      selectedFile = file;
      firePropertyChange(SELECTED_FILE_PROPERTY, oldValue, selectedFile);
   }

   public void refreshFileList() {
      fileList.ensureSelectionVisible();
   }

   /**
    * Returns whether the selection is currently being adjusted.
    *
    * @return <code>true</code> if adjusting <code>false</code> otherwise
    */
   protected boolean isAdjusting() {
      return adjusting;
   }

   protected void setAdjusting(boolean b) {
      adjusting = b;
   }

   /**
    * Returns the file name label.
    *
    * @return JLabel the file name label
    */
   public JLabel getFileNameLabel() {
      return fileNameLabel;
   }

   /**
    * Returns the file type label.
    *
    * @return JLabel the file type label
    */
   public JLabel getFileTypeLabel() {
      return fileTypeLabel;
   }

   /**
    * Returns the Mnemonic for the Approve Button.
    *
    * @return int keycode for the approve Mnemonic
    * @see #setApproveMnemonic
    */
   public int getApproveMnemonic() {
      return approveButton.getMnemonic();
   }

   /**
    * Sets the keyboard Mnemonic for the Approve Button.
    *
    * @param mnemonic an int specifying the KeyCode to display
    * @see #getApproveMnemonic
    */
   public void setApproveMnemonic(int mnemonic) {
      approveButton.setMnemonic(mnemonic);
   }

   /**
    * Returns the approve button text.
    *
    * @see #setApproveText
    */
   public String getApproveText() {
      return approveButton.getText();
   }

   /**
    * Sets the approve button text.
    *
    * @param approveText the String used for the approve button
    * @see #getApproveText
    */
   public void setApproveText(String approveText) {
      approveButton.setText(approveText);
   }

   /**
    * Returns the approve button tooltip text.
    *
    * @return the tooltip text used for the approve button
    */
   public String getApproveTooltip() {
      return approveButton.getToolTipText();
   }

   /**
    * Sets the approve button tooltip text.
    *
    * @param approveTooltip the tooltip text used for the approve button
    * @see #getApproveTooltip
    */
   public void setApproveTooltip(String approveTooltip) {
      approveButton.setToolTipText(approveTooltip);
   }

   /**
    * Returns the filesystem-view.
    *
    * @return the filesystem view
    */
   public FileSystemView getFileSystemView() {
      return fileSystemView;
   }

   public int getSelectionMode() {
      return selectionMode;
   }

   public void setSelectionMode(int mode) {
      selectionMode = mode;
   }

   public boolean isMultiSelectionEnabled() {
      return multiSelectionEnabled;
   }

   /**
    * Setting the same value again fires nothing.
    */
   public void setMultiSelectionEnabled(boolean b) {
      if (multiSelectionEnabled == b) {
         return;
      }
      boolean oldValue = multiSelectionEnabled;
      multiSelectionEnabled = b;
      firePropertyChange(MULTI_SELECTION_PROPERTY, oldValue, multiSelectionEnabled);
   }

   public boolean canSelectFiles() {
      return (selectionMode == SELECTION_FILES_ONLY) || (selectionMode == SELECTION_FILES_AND_DIRECTORIES);
   }

   public boolean canSelectDirectories() {
      return (selectionMode == SELECTION_DIRECTORIES_ONLY) || (selectionMode == SELECTION_FILES_AND_DIRECTORIES);
   }

   /**
    * Returns whether the AcceptAll FileFilter is available to the user.
    *
    * @return true if the AcceptAll FileFilter is a visible choice in the choosable filter list.
    * @see #setAcceptAllEnabled
    */
   public boolean isAcceptAllEnabled() {
      return acceptAllEnabled;
   }

   /**
    * Sets whether the AcceptAll FileFilter is used as an available choice in the choosable filter
    * list. If true, it is also made the current filter.
    *
    * @see #isAcceptAllEnabled
    */
   public void setAcceptAllEnabled(boolean b) {
      // Removing before adding keeps the filter list free of duplicates and puts the accept-all
      // filter last. Re-adding also makes it current. Disabling it while it is current leaves the
      // current filter null.
      acceptAllEnabled = b;
      removeChoosableFileFilter(acceptAllFilter);
      if (acceptAllEnabled) {
         addChoosableFileFilter(acceptAllFilter);
      }
   }

   public boolean isAllowAllFiles() {
      return allowAllFiles;
   }

   public void setAllowAllFiles(boolean value) {
      allowAllFiles = value;

      // The same flag goes to the accept-all filter's setShowUrlFiles and the glob filter's
      // setHideUrlFiles; setGlobPattern applies it again when it creates the glob filter.
      acceptAllFilter.setShowUrlFiles(allowAllFiles);

      if (globFilter != null) {
         globFilter.setHideUrlFiles(allowAllFiles);
      }
   }

   /**
    * Sets the current file filter. The file filter is used by the file chooser to filter out files
    * from the user's view.
    *
    * @param filter - the new current file filter to use
    * @see #getFileFilter
    */
   public void setFileFilter(FileFilter filter) {
      setFileFilterInternal(filter, true);
   }

   private void setFileFilterInternal(FileFilter filter, boolean force) {
      FileFilter oldValue = this.fileFilter;
      this.fileFilter = filter;
      // With force set, a filter missing from the list is added. addChoosableFileFilter then calls
      // setFileFilter with the same filter, whose inner event has old and new values equal, which
      // PropertyChangeSupport does not deliver, so listeners see one FILE_FILTER_PROPERTY change.
      if (force && this.fileFilter != null && !choosableFilters.contains(fileFilter)) {
         addChoosableFileFilter(fileFilter);
      }
      firePropertyChange(FILE_FILTER_PROPERTY, oldValue, this.fileFilter);
   }

   /**
    * Returns the currently selected file filter.
    *
    * @return the current file filter
    * @see #setFileFilter
    * @see javax.swing.filechooser.FileFilter
    */
   public FileFilter getFileFilter() {
      return fileFilter;
   }

   /**
    * Adds a filter to the list of user choosable file filters and makes it the current filter.
    *
    * @param filter the filter to add to the choosable file filter list
    * @see #removeChoosableFileFilter
    * @see #getChoosableFileFilters
    */
   public void addChoosableFileFilter(FileFilter filter) {
      Vector<FileFilter> tmpVector = choosableFilters;

      // The list and its event change only for a new non-null filter, but setFileFilter always
      // runs. Adding a filter already present still makes it current, and passing null clears the
      // current filter.
      if (filter != null && !tmpVector.contains(filter)) {
         FileFilter[] oldValue = getChoosableFileFilters();
         tmpVector.add(filter);
         firePropertyChange(CHOOSABLE_FILTER_PROPERTY, oldValue, getChoosableFileFilters());
      }
      setFileFilter(filter);
   }

   /**
    * Removes a filter from the list of user choosable file filters.
    *
    * @return true if the file filter was removed
    * @see #addChoosableFileFilter
    * @see #getChoosableFileFilters
    */
   public boolean removeChoosableFileFilter(FileFilter f) {
      Vector<FileFilter> tmpVector = choosableFilters;
      if (tmpVector.contains(f)) {
         // A current filter that is removed is cleared first, so getFileFilter never returns a
         // filter that is missing from the list.
         if (getFileFilter() == f) {
            setFileFilter(null);
         }
         FileFilter[] oldValue = getChoosableFileFilters();
         tmpVector.removeElement(f);
         firePropertyChange(CHOOSABLE_FILTER_PROPERTY, oldValue, getChoosableFileFilters());
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns an array of filters that are choosable by the user.
    *
    * @return array of filters choosable by the user
    * @see #addChoosableFileFilter
    * @see #removeChoosableFileFilter
    */
   public FileFilter[] getChoosableFileFilters() {
      Vector<FileFilter> tmpVector = choosableFilters;
      // Returns a new array on each call, so the old and new values of a list event are distinct
      // snapshots.
      FileFilter[] filter = new FileFilter[tmpVector.size()];
      tmpVector.copyInto(filter);
      return filter;
   }

   public static Vector getRecentFiles() {
      return recentFiles.getEntries();
   }

   public static void setRecentFiles(Vector vector) {
      recentFiles.setEntries(vector);
   }

   java.io.FileFilter getFileAcceptor() {
      return fileAcceptor;
   }

   /**
    * Uses {@code globFilter} with the given glob pattern as the current filter and refreshes the file
    * list. An invalid pattern leaves the current filter unchanged.
    */
   public void setGlobPattern(String globPattern) {

      // The glob filter is created on first use. The current filter is assigned directly, so no
      // FILE_FILTER_PROPERTY event fires and the glob filter is not added to the choosable list.
      if (globFilter == null) {
         globFilter = new GlobFileFilter();
         globFilter.setHideUrlFiles(allowAllFiles);
      }

      try {
         globFilter.setGlob(globPattern);
         this.fileFilter = globFilter;

         // 刷新下
         fileList.refresh();
      } catch (PatternSyntaxException pse) {
         // invalid pattern, keep the current filter
      }
   }

   public GlobFileFilter getGlobFilter() {
      return globFilter;
   }

   public FileFilter getAcceptAllFilter() {
      return acceptAllFilter;
   }

   public int getDialogType2() {
      return dialogType2;
   }

   public JComponent getAccessory() {
      return accessory;
   }

   public void setAccessory(JComponent newAccessory) {
      // The east panel is emptied first, so at most one accessory is shown; passing null just
      // removes the current one.
      eastPanel.removeAll();
      accessory = newAccessory;
      if (accessory != null) {
         eastPanel.add(accessory);
      }
   }

   private Component createSouthPanel() {
      southPanel = new JPanel(new BorderLayout());
      return southPanel;
   }

   public void setBottomAccessory(JComponent newAccessory) {
      // Works like setAccessory, for the south panel.
      southPanel.removeAll();
      bottomAccessory = newAccessory;
      if (bottomAccessory != null) {
         southPanel.add(bottomAccessory);
      }
   }

   protected void selectInTree(File file) {
      if (treePanel != null) {
         // With no favorites tree this is a no-op; otherwise the file is added to the tree as a
         // favorite.
         treePanel.addFavorite(file);
      }
   }

   public boolean hasTreePanel() {
      return treePanel != null;
   }

   public boolean isTreeVisible() {
      if (treePanel != null) {
         // Reports whether the tree allows adding, and false when there is no tree.
         return treePanel.isAddEnabled();
      }
      return false;
   }

   public void setOverwritePolicy(OverwriteChecker policy) {
      this.overwritePolicy = policy;
   }

   private OverwriteChecker getOverwritePolicy() {
      return overwritePolicy;
   }

   public void hideBottomButtons() {
      hideComponent(approveButton);
      hideComponent(cancelButton3);
   }

   private void hideComponent(Component component) {
      // replace with a strut of same size as button
      Container parent = component.getParent();
      if (parent != null) {
         LayoutManager layout = parent.getLayout();
         // In a GridBagLayout parent a vertical strut with the hidden component's constraints
         // keeps the row height; other layouts only hide the component.
         if (layout instanceof GridBagLayout) {
            parent.add(Box.createVerticalStrut(component.getPreferredSize().height), ((GridBagLayout) layout).getConstraints(component));
         }
      }
      component.setVisible(false);
   }

   public void focusFileName() {
      // Focus goes to the editor component when there is one, because that is where typing
      // happens; otherwise to the combo itself.
      if (fileNameCombo != null) {
         boolean completed = false;
         ComboBoxEditor editor = fileNameCombo.getEditor();
         if (editor != null) {
            Component component = editor.getEditorComponent();
            if (component != null) {
               component.requestFocus();
               completed = true;
            }
         }
         if (!completed) {
            fileNameCombo.requestFocus();
         }
      }
   }

   public void setPlaceProvider(PlaceProvider placeProvider) {
      this.placeProvider = placeProvider;
   }

   @Override
   protected void beforeClose() {
      super.beforeClose();
      // Saves the panel bounds through the provider before the dialog closes, so the next
      // beforeShow can restore them.
      if (placeProvider != null) {
         placeProvider.saveBounds(getPanelBounds());
      }
   }

   @Override
   public void beforeShow() {
      super.beforeShow();
      // Dialog type 1 is set and the bounds are restored only when the provider returns stored
      // bounds, which are scaled to the current screen scale first.
      if (placeProvider != null) {
         Rectangle bounds = placeProvider.loadBounds();
         if (bounds != null) {
            setDialogType(1);
            setPanelBounds(ScaleManager.getInstance().scaleRectangle(bounds));
         }
      }
   }

}
