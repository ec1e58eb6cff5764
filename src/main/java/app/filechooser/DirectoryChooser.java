/*
 * Builds and runs a modal folder chooser: a split pane holds a favorites panel on the left and, on
 * the right, a folder tree with name and path fields and the buttons. onSelectionChanged brings
 * the OK and new-folder buttons, the two text fields and the favorites panel in line with the tree
 * selection. showCustomDialog preselects currentDirectory, shows this panel in an AppDialog and
 * returns APPROVE_OPTION or CANCEL_OPTION once showModal returns. onApprove and onCancel fill the
 * result fields and close the dialog. The last dialog size and divider position live in static
 * fields, so later choosers reopen with them.
 */
package app.filechooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.TreePath;

import sun.awt.shell.ShellFolder;

import app.dialog3.AppDialog;
import app.dialog3.DialogPanel2;
import app.i18n.TranslationManager;
import app.ui2.ComponentWidthAligner;
import app.util.Log;
import app.util.ScaleManager;

public class DirectoryChooser extends DialogPanel2 {
    /**
     * Used by the constructors that take no model and settings, and read at construction time, so
     * set these before creating a chooser.
     */
    private static ChooserHost defaultModel = null;
    private static DirectoryProvider defaultSettings = null;
    public static final int APPROVE_OPTION = 0;
    public static final int CANCEL_OPTION = 1;
    public static final int ERROR_OPTION = -1;
    /**
     * Returned by showCustomDialog; reset to CANCEL_OPTION before each showing and switched to
     * APPROVE_OPTION only by onApprove.
     */
    private int result2 = CANCEL_OPTION;
    /**
     * Every constructor overwrites this with its home argument, so the constructors without one
     * leave it null until setCurrentDirectory is called.
     */
    private File currentDirectory = FileSystemView.getFileSystemView().getDefaultDirectory();
    /**
     * Results of the last showing: set by onApprove and cleared by onCancel; selectedFiles stays
     * null unless multi-selection is enabled.
     */
    private File selectedFile;
    private File[] selectedFiles;
    private boolean multiSelection = false;
    private JComponent accessory;
    private JPanel accessoryPanel;
    private JLabel titleLabel;
    FileTree tree;
    private JTextField folderNameField;
    JTextField pathField;
    private JButton newFolderButton;
    private JButton okButton4;
    /**
     * Static, so shared by all choosers: each constructor applies it, and showCustomDialog stores
     * the dialog's final size into it.
     */
    private static Dimension preferredSize = new Dimension(500, 400);
    FavoritesPanel fileList;
    private JSplitPane splitPane;
    private JButton cancelButton4;
    /**
     * Divider position shared across choosers; -1 means none has been saved yet, so buildLayout
     * leaves the split pane's own default.
     */
    private static int dividerLocation = -1;
    /**
     * Components in traversal order, built by buildLayout and replaceable through setFocusOrder.
     */
    Component[] focusOrder;
    private Component spacer;

    private Component buttonPanel;

    public static void setDefaultModel(ChooserHost model) {
        defaultModel = model;
    }

    public static void setDefaultSettings(DirectoryProvider settings) {
        defaultSettings = settings;
    }

    private void installFocusPolicy(Container component) {
        component.setFocusTraversalPolicy(new FocusPolicyImpl(this));
    }

    /**
     * This constructor and the next take the model and settings from the static defaults as they
     * are at call time.
     */
    public DirectoryChooser() {
        this(null, defaultModel, defaultSettings);
    }

    public DirectoryChooser(File home) {
        this(home, defaultModel, defaultSettings);
    }

    public DirectoryChooser(ChooserHost model, DirectoryProvider settings) {
        this(null, model, settings);
    }

    /**
     * Order matters: buildLayout creates the tree, text fields and buttons that updateButtons and
     * addListeners use, and the listeners come last, so changes made while building reach none of
     * these handlers.
     */
    public DirectoryChooser(File home, ChooserHost model, DirectoryProvider settings) {
        currentDirectory = home;
        selectedFile = null;
        selectedFiles = null;
        buildLayout(model, settings);
        updateButtons();
        addListeners();
        setPanelSize(preferredSize);
    }

    private void addListeners() {
        tree.addTreeSelectionListener(new TreeSelectionHandler(this));
        tree.getModel().addTreeModelListener(new TreeModelHandler(this));
        pathField.addFocusListener(new FocusSelectAllListener(this));
        folderNameField.getDocument().addDocumentListener(new DocumentChangeListener(this));
    }

    /**
     * Buttons and text are updated at once, but while the tree is not yet initialized the
     * favorites update is handed to a RefreshRunnable posted to run later on the event dispatch
     * thread.
     */
    final void onSelectionChanged() {
        updateButtons();
        updateSelectionText();
        if (tree.isInitialized()) {
            applySelectionToList();
        } else {
            SwingUtilities.invokeLater(new RefreshRunnable(this));
        }
    }

    /**
     * With a single selection (or none), that file is selected in the favorites panel and offered
     * to updateAddEnabled as a one-element array or null. With a multiple selection, the list
     * selection is cleared and all selected files are passed.
     */
    final void applySelectionToList() {
        if (fileList != null) {
            if (!tree.hasMultipleSelection()) {
                File newFile = tree.getSelectedFile();
                fileList.selectFile(newFile);
                if (newFile == null) {
                    fileList.updateAddEnabled((File[])null, true);
                } else {
                    fileList.updateAddEnabled(new File[] { newFile}, true);
                }
            } else {
                fileList.selectFile((File)null);
                File[] newFiles = tree.getSelectedFiles();
                fileList.updateAddEnabled(newFiles, true);
            }
        }
    }

    /**
     * With one selection the name is the system display name and the path is the absolute path,
     * or, for a non-file-system item, the target of its shell link. With several selected in
     * multi-selection mode the name lists quoted display names and the path stays empty.
     */
    protected void updateSelectionText() {
        String nameText = "";
        String pathText = "";
        FileSystemView fsv = FileSystemView.getFileSystemView();
        if (!isMultiSelectionEnabled() || !tree.hasMultipleSelection()) {
            File file = tree.getSelectedFile();
            if (file != null) {
                nameText = fsv.getSystemDisplayName(file);
                if (fsv.isFileSystem(file)) {
                    pathText = file.getAbsolutePath();
                } else {
                    // not a file system folder: show the target of a shell link, if any
                    if (System.getProperties().getProperty("java.runtime.version").compareTo("1.6") >= 0) {
                        try {
                            ShellFolder sf = ShellFolder.getShellFolder(file);
                            ShellFolder linkLocation = sf.getLinkLocation();
                            if (linkLocation != null) {
                                pathText = linkLocation.getAbsoluteFile().getAbsolutePath();
                            }
                        } catch (FileNotFoundException e) {
                            Log.logException(e);
                        }
                    }
                }
            }
        } else {
            File[] selectedFiles = tree.getSelectedFiles();
            if (selectedFiles != null && selectedFiles.length > 0) {
                // Example: folders A and B give the text "A", "B", with the comma and space added
                // only before entries after the first.
                for (int i = 0, n = selectedFiles.length; i < n; i++) {
                    File selectedFile = selectedFiles[i];
                        if (i == 0) {
                            nameText += "\"" + fsv.getSystemDisplayName(selectedFile) + "\"";
                        } else {
                            nameText += ", \"" + fsv.getSystemDisplayName(selectedFile) + "\"";
                        }
                }
            }
        }
        folderNameField.setText(nameText);
        pathField.setText(pathText);
        pathField.setToolTipText(pathText);
    }

    /**
     * New Folder needs a selected tree path, while OK depends on getSelectedFiles through
     * updateOkButton.
     */
    protected void updateButtons() {
        TreePath path = tree.getSelectionPath();
        boolean enabled = (path != null);
        newFolderButton.setEnabled(enabled);
        updateOkButton();
    }

    /**
     * OK is enabled only when getSelectedFiles yields at least one file; its null result for an
     * empty or unusable selection disables it.
     */
    final void updateOkButton() {
        File[] selectedFiles = getSelectedFiles();
        okButton4.setEnabled(selectedFiles != null && selectedFiles.length > 0);
    }

    /**
     * Puts the title on top, the favorites panel and the tree side inside the split pane, and the
     * accessory panel along the bottom. The saved divider location is applied only after the
     * components are in place. The focus order includes the favorites table only when a favorites
     * panel exists.
     */
    private void buildLayout(ChooserHost model, DirectoryProvider settings) {
        setLayout(new BorderLayout(0, 0));
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout(ScaleManager.getInstance().scaleInt(10), ScaleManager.getInstance().scaleInt(10)));
        contentPanel.add(createTitleLabel(), BorderLayout.NORTH);
        splitPane = new JSplitPane();
        splitPane.setBorder(null);
        splitPane.setContinuousLayout(true);
        JPanel treePanel = new JPanel();
        treePanel.setLayout(new BorderLayout(0, ScaleManager.getInstance().scaleInt(10)));
        treePanel.add(createTreePane(), BorderLayout.CENTER);
        treePanel.add(createFolderPanel(), BorderLayout.SOUTH);
        if (splitPane != null) {
            treePanel.setBorder(ScaleManager.getInstance().emptyBorder(0, 5, 0, 0));
            splitPane.setLeftComponent(createFileListPanel(model, settings));
            splitPane.setRightComponent(treePanel);
            contentPanel.add(splitPane, BorderLayout.CENTER);
        } else {
            contentPanel.add(treePanel, BorderLayout.CENTER);
        }
        add(contentPanel, BorderLayout.CENTER);
        add(createAccessoryPanel(), BorderLayout.SOUTH);
        if (splitPane != null && dividerLocation != -1) {
            splitPane.setDividerLocation(dividerLocation);
        }
        if (fileList != null) {
            focusOrder = new Component[] {tree, folderNameField, okButton4, cancelButton4, fileList.getTable()};
        } else {
            focusOrder = new Component[] {tree, folderNameField, okButton4, cancelButton4};
        }
    }

    public void setFocusOrder(Component[] components) {
        focusOrder = components;
    }

    public Component[] getFocusOrder() {
        return focusOrder;
    }

    /**
     * The favorites panel gets a DirectoryAccessor built on this chooser; fileList is set here and
     * later used for selection syncing and for saving favorites.
     */
    private Component createFileListPanel(ChooserHost model, DirectoryProvider settings) {
        DirectoryAccessor fileSource = new DirectoryAccessor(this);
        fileList = new FavoritesPanel(fileSource, model, settings);
        return fileList;
    }

    /**
     * Both labels get the same scaled width of 60, so the name and path fields start at the same
     * offset. The path field is read-only and is written only by updateSelectionText.
     */
    private Component createFolderPanel() {
        String nameLabelText = TranslationManager.getInstance().translate("Folder:");
        FolderNameField nameTextField = new FolderNameField();
        JLabel nameLabel = new JLabel(nameLabelText, SwingConstants.LEFT);
        nameLabel.setPreferredSize(new Dimension(ScaleManager.getInstance().scaleInt(60), nameLabel.getPreferredSize().height));
        JPanel namePanel = new JPanel();
        namePanel.setLayout(new BorderLayout());
        namePanel.add(nameLabel, BorderLayout.WEST);
        namePanel.add(nameTextField, BorderLayout.CENTER);
        folderNameField = nameTextField;

        String pathLabelText = TranslationManager.getInstance().translate("Path:");
        JLabel pathJLabel = new JLabel(pathLabelText);
        JTextField pathTextField = new JTextField();
        pathTextField.setEditable(false);
        pathJLabel.setPreferredSize(new Dimension(ScaleManager.getInstance().scaleInt(60), pathJLabel.getPreferredSize().height));
        JPanel pathPanel = new JPanel();
        pathPanel.setLayout(new BorderLayout());
        pathPanel.add(pathJLabel, BorderLayout.WEST);
        pathPanel.add(pathTextField, BorderLayout.CENTER);
        pathField = pathTextField;

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(namePanel);
        panel.add(Box.createVerticalStrut(ScaleManager.getInstance().scaleInt(10)));
        panel.add(pathPanel);
        // Kept in fields so that getSpacer and getButtonPanel can expose them.
        spacer = Box.createVerticalStrut(ScaleManager.getInstance().scaleInt(10));
        panel.add(spacer);
        buttonPanel = createButtonBar();
        panel.add(buttonPanel);
        return panel;
    }

    private Component createButtonBar() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        panel.add(createNewFolderPanel(), BorderLayout.WEST);
        panel.add(createOkCancelPanel(), BorderLayout.EAST);
        return panel;
    }

    private Component createNewFolderPanel() {
        String text = TranslationManager.getInstance().translate("Make New Folder");
        JButton newFolderButton = new JButton(text);
        newFolderButton.addActionListener(new NewFolderButtonListener(this));
        newFolderButton.setMnemonic('M');
        this.newFolderButton = newFolderButton;
        JPanel panel = new JPanel();
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        layout.setHgap(0);
        panel.setLayout(layout);
        panel.add(newFolderButton);
        return panel;
    }

    /**
     * OK and Cancel are passed to the inherited setOkButton and setCancelButton, and are also kept
     * locally for enabling and for the focus order. One ComponentWidthAligner with a scaled target
     * width of 75 covers both.
     */
    private Component createOkCancelPanel() {
        TranslationManager tm = TranslationManager.getInstance();
        JButton okButton = new JButton(tm.translate("OK"));
        okButton.setMnemonic('O');
        okButton.addActionListener(new ApproveButtonListener(this));
        setOkButton(okButton);
        this.okButton4 = okButton;
        JButton cancelButton = new JButton(tm.translate("Cancel"));
        cancelButton.setMnemonic('C');
        cancelButton.addActionListener(new CancelButtonListener(this));
        setCancelButton(cancelButton);
        this.cancelButton4 = cancelButton;
        ComponentWidthAligner aligner = new ComponentWidthAligner();
        aligner.addComponent(okButton);
        aligner.addComponent(cancelButton);
        aligner.setTargetWidth(ScaleManager.getInstance().scaleInt(75));
        JPanel panel = new JPanel();
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setHgap(0);
        panel.setLayout(layout);
        panel.add(okButton);
        panel.add(Box.createHorizontalStrut(ScaleManager.getInstance().scaleInt(5)));
        panel.add(cancelButton);
        return panel;
    }

    private Component createTreePane() {
        tree = new FileTree(multiSelection, this);
        JScrollPane treePane = new JScrollPane(tree);
        return treePane;
    }

    private Component createTitleLabel() {
        titleLabel = new JLabel("", SwingConstants.LEFT);
        return titleLabel;
    }

    /**
     * Starts empty; setAccessory puts at most one component in it.
     */
    private Component createAccessoryPanel() {
        accessoryPanel = new JPanel(new BorderLayout());
        return accessoryPanel;
    }

    /**
     * Whatever was there is removed first, so passing null just clears the panel.
     */
    public void setAccessory(JComponent _newAccessory) {
        accessoryPanel.removeAll();
        accessory = _newAccessory;
        if (accessory != null) {
            accessoryPanel.add(accessory);
        }
    }

    public int showDialog(Component parent) {
        return showSelectionDialog(parent, true);
    }

    /**
     * A caption from getDialogTitle wins; when it is null, the translated caption depends on
     * whether multi-selection is on.
     */
    public int showSelectionDialog(Component parent, boolean showFileList) {
        TranslationManager tm = TranslationManager.getInstance();
        String caption = getDialogTitle();
        if (caption == null) {
            String key;
            if (!isMultiSelectionEnabled()) {
                key = "Select Directory";
            } else {
                key = "Select Directories";
            }
            caption = tm.translate(key);
        }
        String title = tm.translate("Select the directory to use.");
        int optionType = 4;
        return showCustomDialog(parent, showFileList, optionType, caption, title);
    }

    /**
     * The tree is preselected quietly with currentDirectory before the dialog is built. result2 is
     * reset so that a dialog closed other than through onApprove reports CANCEL_OPTION. The
     * dialog's size is stored for the next chooser once showModal returns.
     */
    public int showCustomDialog(Component parent, boolean showFileList, int optionType, String caption, String title) {
        tree.selectFileQuietly(currentDirectory);
        AppDialog dialog  = AppDialog.createDialog(parent, showFileList, optionType);
        dialog.setPanel(this);
        attachView(dialog);
        dialog.setTitle2(caption);
        setTitle(title);
        result2 = CANCEL_OPTION;
        dialog.showModal();
        preferredSize = dialog.getSize2();
        return result2;
    }

    /**
     * Decides what OK would return, in priority order. An absolute path typed in the folder field,
     * for example /tmp, wins outright; relative text such as tmp falls through to the tree
     * selection. Returns null when nothing usable is found.
     */
    private File[] getSelectedFiles() {
        FileSystemView fileSystemView = FileSystemView.getFileSystemView();
        String text = folderNameField.getText();
        if (text != null) {
            File file = fileSystemView.createFileObject(text);
            if (file.isAbsolute()) { // editable text field
                return new File[] {file};
            }
        }
        if (!isMultiSelectionEnabled()) {
            File selected = tree.getSelectedFile();
            // When the runtime version string sorts at or before "1.5", only file-system items are
            // accepted. Otherwise a non-file-system item is replaced by its shell link target.
            if (System.getProperties().getProperty("java.runtime.version").compareTo("1.5") <= 0) {
                if (selected != null && fileSystemView.isFileSystem(selected)) {
                    return new File[] {selected};
                }
            } else {
                if (selected != null) {
                    if (!fileSystemView.isFileSystem(selected)) {
                        // Any failure leaves selected null, so the method returns null; this
                        // includes a null link location, which makes getAbsoluteFile throw.
                        try {
                            ShellFolder sf = ShellFolder.getShellFolder(selected);
                            ShellFolder linkLocation = sf.getLinkLocation();
                            selected = linkLocation.getAbsoluteFile();
                        } catch (Exception e) {
                            selected = null;
                        }
                    }
                    if (selected != null) {
                        return new File[] {selected};
                    }
                }
            }
        } else {
            // Only non-null file-system entries are kept. Example: three selected items including
            // one virtual folder give a two-element array, and if none are left the result is
            // null.
            File[] selectedFiles = tree.getSelectedFiles();
            int length = (selectedFiles == null) ? 0 : selectedFiles.length;
            if (length > 0) {
                ArrayList list = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    File file = selectedFiles[i];
                    if (file != null && fileSystemView.isFileSystem(file)) {
                        list.add(file);
                    }
                }
                if (list.size() > 0) {
                    return (File[])list.toArray(new File[list.size()]);
                }
            }
        }
        return null;
    }

    public JLabel getTitleLabel() {
        return titleLabel;
    }

    public Component getSpacer() {
        return spacer;
    }

    public Component getButtonPanel() {
        return buttonPanel;
    }

    public JButton getNewFolderButton() {
        return newFolderButton;
    }

    public File getSelectedFile() {
        return selectedFile;
    }

    public File[] getSelectedFileList() {
        return selectedFiles;
    }

    public String getTitle() {
        return titleLabel.getText();
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public File getCurrentDirectory() {
        return currentDirectory;
    }

    public void setCurrentDirectory(File currentDirectory) {
        this.currentDirectory = currentDirectory;
    }

    final void createFolder() {
        tree.createFolder();
    }

    /**
     * Any tree edit in progress is ended before the selection is read. Index 0 is read without a
     * check, so this expects the non-empty result that updateOkButton requires before enabling OK.
     */
    final void onApprove() {
        result2 = APPROVE_OPTION;
        if (tree.isEditing()) {
            tree.stopEditing();
        }
        File[] selectedFileList = getSelectedFiles();
        this.selectedFile = selectedFileList[0];
        // Only multi-selection mode keeps the whole array; in single mode getSelectedFileList
        // returns null.
        if (isMultiSelectionEnabled()) {
            this.selectedFiles = selectedFileList;
        } else {
            this.selectedFiles = null;
        }
        // Approve and cancel both save the divider position and the favorites before closing, so
        // these are kept whichever way the dialog ends.
        if (splitPane != null) {
            dividerLocation = splitPane.getDividerLocation();
        }
        if (fileList != null) {
            fileList.saveFavorites();
        }
        closeNow();
    }

    final void onCancel() {
        result2 = CANCEL_OPTION;
        this.selectedFile = null;
        this.selectedFiles = null;
        if (splitPane != null) {
            dividerLocation = splitPane.getDividerLocation();
        }
        if (fileList != null) {
            fileList.saveFavorites();
        }
        closeNow();
    }

    public boolean isMultiSelectionEnabled() {
        return multiSelection;
    }

    public void setMultiSelectionEnabled(boolean value) {
        multiSelection = value;
        tree.setSingleSelection(multiSelection);
    }

    /**
     * Adds the file to the favorites panel when one exists; otherwise it has no effect.
     */
    protected void selectFile(File file) {
        if (fileList != null) {
            fileList.addFavorite(file);
        }
    }

    public boolean hasFileList() {
        return fileList != null;
    }

    public boolean isFileListSorted() {
        if (fileList != null) {
            return fileList.isAddEnabled();
        }
        return false;
    }

}
