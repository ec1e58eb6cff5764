package app.preconfig;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.installer.finish.BorderedPanel;
import app.installer3.InstallationServices;
import app.setup.SetupStep;
import p.swingui.SwingHelper;
import app.util.Log;

/**
 * PreConfigPanel
 * 
 * Pre-Configuration File
 */
@Deprecated
public class PreConfigPanel implements SetupStep {
    /** the BorderedPanel holding our controls */
    final Component panel;

    /** The protocol we're reading files with */
    final JComboBox protocolBox;

    /** The field where we provide the name of the file to read with */
    final JTextField fileField;

    /** The button we use to trigger a file chooser for finding our file */
    private final JButton browseButton;

    /** The label that says 'http://' */
    private final JLabel urlPrefixLabel;

    /** The field holding the URL */
    private final JTextField urlField;

    /** The possible values for the combobox */
    private static final String TYPE_NONE = "None";

    /** The possible values for the combobox */
    private static final String TYPE_FILE = "File";

    /** The possible values for the combobox */
    private static final String TYPE_HTTP = "HTTP";

    /**
     * Build the PreConfigPanel
     */
    public PreConfigPanel() {
        // The help task reads this.panel when it runs, and that field is only assigned further
        // down, so help must not be triggered during construction.
        JComponent p = new BorderedPanel("Pre-Configuration File", new HelpDialogTask(this));
        // our control input components
        final JLabel protocolLabel = new JLabel("Protocol: ");
        final JComboBox protocolBox = new JComboBox(new String[] { TYPE_NONE, TYPE_FILE, TYPE_HTTP });
        final JLabel fileLabel = new JLabel("File: ");
        final JTextField fileField = new JTextField();
        final JButton fileBrowse = new JButton("...");
        SwingHelper.fitButtonSize(fileBrowse, fileField);
        final JLabel httpLabel = new JLabel("HTTP: ");
        final JLabel urlPrefixLabel = new JLabel("http://");
        final JTextField urlField = new JTextField();
        final JButton downloadBtn = new JButton("Download Template");
        // will hold the contents and give us control over rows / columns etc
        GridBagLayout layout = new GridBagLayout();
        // One constraints object is reused for every component. GridBagLayout stores a copy on
        // each setConstraints call, so each field change below applies only to the calls that
        // follow it.
        GridBagConstraints constraints = new GridBagConstraints();
        p.setLayout(layout);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets.bottom = 2;
        layout.setConstraints(protocolLabel, constraints);
        layout.setConstraints(fileLabel, constraints);
        layout.setConstraints(httpLabel, constraints);
        layout.setConstraints(urlPrefixLabel, constraints);
        // REMAINDER ends a row, so the protocol box closes row one and the browse button closes
        // the file row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(protocolBox, constraints);
        layout.setConstraints(fileBrowse, constraints);
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // The file field spans two cells so the browse button lands in the last column. The URL
        // row fills the same columns with the prefix label plus a field that runs to the end.
        constraints.gridwidth = 2;
        layout.setConstraints(fileField, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(urlField, constraints);
        // The download button sits alone on the last row, unstretched and pushed to the right
        // edge.
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.EAST;
        layout.setConstraints(downloadBtn, constraints);
        // add everything to the panel
        p.add(protocolLabel);
        p.add(protocolBox);
        p.add(fileLabel);
        p.add(fileField);
        p.add(fileBrowse);
        p.add(httpLabel);
        p.add(urlPrefixLabel);
        p.add(urlField);
        p.add(downloadBtn);
        // fill our instance fields
        this.panel = p;
        this.protocolBox = protocolBox;
        this.fileField = fileField;
        this.browseButton = fileBrowse;
        this.urlPrefixLabel = urlPrefixLabel;
        this.urlField = urlField;

        // attach our listeners and set default states
        protocolBox.addItemListener(new ProtocolChangeListener(this));
        fileBrowse.addActionListener(new OpenFileListener(this));
        downloadBtn.addActionListener(new SaveFileListener(this));
        // A new combo box already selects its first item, None. The setSelectedItem call below
        // therefore fires no item event, so the disabled state has to be set here explicitly.
        setFileControlsEnabled(false);
        setUrlControlsEnabled(false);

        // set the combobox defaults
        protocolBox.setSelectedItem(TYPE_NONE);

        // check if pre-configuration exists
        File tmpDir = InstallationServices.getInstance().getInstallerService().getTempDirectory();
        if (tmpDir != null) {
            File preDownloadDataFile = new File(tmpDir, "VPInstallationPreConfig.xml");
            if (preDownloadDataFile.exists()) {
                // The item listener is already attached, so this selection also enables the file
                // controls.
                protocolBox.setSelectedItem(TYPE_FILE);
                try {
                    // The canonical path is preferred. If resolving it throws, the absolute path
                    // is used instead.
                    fileField.setText(preDownloadDataFile.getCanonicalPath());
                } catch (Exception ignored) {
                    fileField.setText(preDownloadDataFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Called when the state of our file controls need to change
     */
    void setFileControlsEnabled(boolean enabled) {
        this.fileField.setEnabled(enabled);
        this.browseButton.setEnabled(enabled);
    }

    /**
     * Called when the state of our url controls need to change
     */
    void setUrlControlsEnabled(boolean enabled) {
        this.urlField.setEnabled(enabled);
        this.urlPrefixLabel.setEnabled(enabled);
    }

    /**
     * @see app.setup.SetupStep#isVisible()
     */
    public boolean isVisible() {
        return true;
    }

    /**
     * Gets the Component on which this SetupStep is displaying
     * 
     * @return the Compoment that appears when this SetupStep is navigated to; it should fill all the area allotted to
     *         it
     */
    public Component getComponent() {
        return this.panel;
    }

    /**
     * Loads state - does nothing at present
     */
    public void load() {
    }

    /**
     * Unloads state - does nothing at present
     */
    public void unload() {
    }

    /**
     * Validates the options that the user has set, returning a true or false depending on whether they're valid.
     * 
     * @param message
     *            to hold some form of message about why the component was invalid.
     * @param focus
     *            to hold a Component that the user can focus on to edit the data that was invalid
     * @return true if valid, false if not
     */
    public boolean validate(String[] message, Component[] focus) {
        // None always passes. The caller must supply message with at least two slots and focus
        // with at least one.
        String type = (String) this.protocolBox.getSelectedItem();
        if (TYPE_FILE.equals(type)) {
            ValidationResult result;
            String filePath = this.fileField.getText();
            if (filePath != null && filePath.length() > 0) {
                File file = new File(filePath);
                result = validateFile(file);
            } else {
                result = new ValidationResult(false, "Please specify the Pre-Configuration File");
            }
            if (!result.valid) {
                message[0] = "Invalid Pre-Configuration File";
                message[1] = result.message;
                focus[0] = this.fileField;
                return false;
            }
        } else if (TYPE_HTTP.equals(type)) {
            ValidationResult result;
            String filePath = this.urlField.getText();
            if (filePath != null && filePath.length() > 0) {
                if (!filePath.startsWith("http://")) {
                    filePath = "http://" + filePath;
                }
                try {
                    URL url = new URL(filePath);
                    // The whole stream is parsed only to validate it. apply opens the URL again
                    // rather than reusing this read.
                    InputStream urlStream = url.openConnection().getInputStream();
                    try {
                        result = validateStream(urlStream);
                    } finally {
                        urlStream.close();
                    }
                } catch (Exception ex) {
                    // A malformed URL, a connection error or a read error all become the message
                    // text through toString.
                    result = new ValidationResult(false, ex.toString());
                }
            } else {
                result = new ValidationResult(false, "Please specify the URL of Pre-Configuration File");
            }
            if (!result.valid) {
                message[0] = "Invalid Pre-Configuration File";
                message[1] = result.message;
                focus[0] = this.urlField;
                return false;
            }
        }
        return true;
    }

    /**
     * If this object would like to apply whatever changes have been made
     */
    public void apply() {
        // servers stays null for None and whenever loading fails. In that case no listener is
        // added and nothing is written. apply never throws: errors are only logged.
        LicenseServerEndpoint[] servers = null;
        try {
            String type = (String) this.protocolBox.getSelectedItem();
            if (TYPE_FILE.equals(type)) {
                String filePath = this.fileField.getText();
                File file = new File(filePath);
                servers = loadServersFromFile(file);
            } else if (TYPE_HTTP.equals(type)) {
                String filePath = this.urlField.getText();
                // This mirrors the prefix rule in validate, so both steps read the same address.
                if (!filePath.startsWith("http://")) {
                    filePath = "http://" + filePath;
                }
                URL url = new URL(filePath);
                InputStream urlStream = url.openConnection().getInputStream();
                try {
                    servers = loadServersFromStream(urlStream);
                } finally {
                    urlStream.close();
                }
            }
        } catch (Exception ex) {
            Log.error(ex);
        }

        // write servers
        if (servers != null) {
            // Writing is deferred to the end of installation through the listener.
            InstallationServices.getInstance().getInstallerMode().addListener(new LicenseConfigApplier(servers));
        }
    }

    // ##################################################################
    // ##################### Open/Save Files ############################
    // ##################################################################
    private static JFileChooser openChooser;

    /**
     * Both choosers are static and created lazily, so every panel instance shares them and the
     * last directory visited is kept. Each chooser's filter is built with the instance that first
     * opened it.
     */
    private static JFileChooser saveChooser;

    /**
     * Lets the user pick a file to load
     * 
     * @param path
     *            initial path to show in the open window
     * @return the absolute file name that they picked on
     */
    protected final String chooseOpenFile(String path) {
        JFileChooser chooser = openChooser;
        if (chooser == null) {
            chooser = new JFileChooser();
            chooser.setFileFilter(new OpenFileFilter(this));
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            openChooser = chooser;
        }

        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                // Given a file rather than a directory, JFileChooser opens in that file's parent
                // directory.
                chooser.setCurrentDirectory(file);
            }
        }

        // A path is returned only on approval with a selected file. Otherwise the result is null.
        int value = chooser.showOpenDialog(getComponent());
        if (value == JFileChooser.APPROVE_OPTION) {
            File f = chooser.getSelectedFile();
            if (f != null) {
                return f.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Chooses a file name
     * 
     * @return an absolute file name
     */
    protected final String chooseSaveFile() {
        JFileChooser chooser = saveChooser;
        if (chooser == null) {
            chooser = new JFileChooser();
            chooser.setFileFilter(new OpenFileFilter(this));
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            saveChooser = chooser;
        }

        // Unlike the open chooser, this one is not seeded with a starting path.
        int value = chooser.showSaveDialog(getComponent());
        if (value == JFileChooser.APPROVE_OPTION) {
            File f = chooser.getSelectedFile();
            if (f != null) {
                return f.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * A missing file gives "File not found." Read and parse errors are logged and turned into the
     * message.
     */
    private ValidationResult validateFile(File file) {
        try {
            if (file.exists()) {
                InputStream fis = new FileInputStream(file);
                try {
                    return validateStream(fis);
                } finally {
                    fis.close();
                }
            } else {
                return new ValidationResult(false, "File not found.");
            }
        } catch (Exception ex) {
            Log.error(ex);
            return new ValidationResult(false, ex.toString());
        }
    }

    private ValidationResult validateStream(InputStream stream) {
        return PreConfigXml.parseValidation(stream);
    }

    /**
     * Returns null when the file is missing or unreadable, which apply treats as nothing to write.
     */
    private LicenseServerEndpoint[] loadServersFromFile(File file) {
        try {
            if (file.exists()) {
                InputStream fis = new FileInputStream(file);
                try {
                    return loadServersFromStream(fis);
                } finally {
                    fis.close();
                }
            }
        } catch (Exception ex) {
            Log.error(ex);
        }
        return null;
    }

    private LicenseServerEndpoint[] loadServersFromStream(InputStream stream) {
        return PreConfigXml.parseServers(stream);
    }
}
