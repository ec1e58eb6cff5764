/*
 * Installer page for setting up the Teamwork Server: it extends the port page with a repository
 * header, a license key step and checks for a server that is already running.
 * createHeaderComponent builds the repository, backup and import choosers and wires this package's
 * listeners, which set backupRequired and importRequired as the repository path changes. isLocked
 * fills default repository and backup paths on its first call. validateSettings checks the fields
 * and asks the user to confirm converting old projects, and onApply copies the chosen paths into
 * the installer's TeamworkServerConfig. The chooser fields are assigned only by
 * createHeaderComponent, so the other methods rely on it having run first.
 */
package app.teamwork.setup;

import com.vp.platform.installer.teamwork.PortPropertiesHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.installer.finish.DirectoryChooserPanel;
import app.installer.finish.StyledCheckBox;
import app.installer3.InstallationServices;
import app.installer4.TeamworkServerConfig;
import app.license.ServerConnectionChecker;
import app.license.ServerConnectivity;
import app.license.file.LicenseFilePanel;
import app.product2.Product;
import p.swingui.SwingHelper;
import app.warning.WarningComponent;
import app.warning.WarningPanel;

public class TeamworkServerPage extends ServerPortPage
{
    /**
     * These three fields are assigned only at the end of createHeaderComponent. Every other method
     * reads them and would throw a NullPointerException if called before that.
     */
    private DirectoryChooserPanel repositoryField;
    private DirectoryChooserPanel backupField;
    private DirectoryChooserPanel importField;
    /**
     * Written by RepositoryPathListener. A populated existing repository directory sets
     * backupRequired and clears importRequired; any other path does the reverse. Both stay false
     * until the repository path first changes.
     */
    boolean backupRequired = false;
    boolean importRequired = false;
    /**
     * Makes isLocked resolve default paths only once, so later edits by the user are not
     * overwritten.
     */
    private boolean pathsResolved = false;

    public TeamworkServerPage()
    {
        super("Teamwork Server", true);
    }

    @Override
    protected LicenseFilePanel createPanel(Product product)
    {
        // The license panel is a LicenseKeyStep bound to the ".zvpl" extension; its status check
        // also accepts any such key already present in WEB-INF.
        return new LicenseKeyStep(product.getInstallRecord(), ".zvpl");
    }

    @Override
    protected JComponent createHeaderComponent()
    {
        DirectoryChooserPanel vpdbFieldInfo = new DirectoryChooserPanel("Directory: ");
        // The repository and import choosers select directories only. The backup chooser keeps the
        // default files-only mode and uses BackupFileFilter, so it shows folders and zip files.
        vpdbFieldInfo.addBrowseListener(new DirectoryChooserAction(vpdbFieldInfo, JFileChooser.DIRECTORIES_ONLY));

        DirectoryChooserPanel backupFieldInfo = new DirectoryChooserPanel("Backup File: ");
        backupFieldInfo.addBrowseListener(new DirectoryChooserAction(backupFieldInfo, new BackupFileFilter(this)));

        DirectoryChooserPanel importFieldInfo = new DirectoryChooserPanel("Import Directory: ");
        importFieldInfo.addBrowseListener(new DirectoryChooserAction(importFieldInfo, JFileChooser.DIRECTORIES_ONLY));

        WarningComponent warningPanel = new WarningPanel();

        JTextArea descriptionField = SwingHelper.newTextArea();
        descriptionField.setText("Please select a directory as the Teamwork Server Repository which stores the configuration and data files of the Teamwork Server.");
        
        JTextArea messageArea = SwingHelper.newTextArea();

        JPanel repositoryBackupPanel = new JPanel(new BorderLayout());
        repositoryBackupPanel.setOpaque(false);
        JCheckBox repositoryBackupCheckBox = new StyledCheckBox("Backup Repository");
        repositoryBackupCheckBox.setOpaque(false);
        // Backup starts checked with its field enabled and import starts unchecked with its field
        // disabled, the same state the two checkbox listeners would produce for those selections.
        repositoryBackupCheckBox.setSelected(true);
        backupFieldInfo.setEnabled(true);
        repositoryBackupCheckBox.addItemListener(new BackupCheckListener(this, backupFieldInfo));
        repositoryBackupPanel.add(repositoryBackupCheckBox,BorderLayout.NORTH);
        repositoryBackupPanel.add(backupFieldInfo.getComponent(),BorderLayout.CENTER);

        JPanel repositoryImportPanel = new JPanel(new BorderLayout());
        repositoryImportPanel.setOpaque(false);
        JComponent importWarnComponent = new JPanel(new BorderLayout());
        importWarnComponent.setOpaque(false);
        JCheckBox repositoryImportCheckBox = new StyledCheckBox("Import Existing Repository");
        repositoryImportCheckBox.setOpaque(false);
        repositoryImportCheckBox.setSelected(false);
        importFieldInfo.setEnabled(false);
        repositoryImportCheckBox.addItemListener(new ImportCheckListener(this, importFieldInfo));
        importWarnComponent.add(repositoryImportCheckBox,BorderLayout.WEST);
        // The warning panel sits beside the import checkbox; ImportPathListener fills it and
        // toggles its visibility.
        importWarnComponent.add(warningPanel.getComponent(),BorderLayout.EAST);
        repositoryImportPanel.add(importWarnComponent,BorderLayout.NORTH);
        repositoryImportPanel.add(importFieldInfo.getComponent(),BorderLayout.CENTER);

        // Edits to the import path refresh that warning. Edits to the repository path swap the
        // backup and import panels and set the two required flags on this page.
        importFieldInfo.addDocumentListener(new ImportPathListener(this, importFieldInfo,warningPanel));
        vpdbFieldInfo.addDocumentListener(new RepositoryPathListener(this, vpdbFieldInfo,messageArea,repositoryBackupPanel,repositoryImportPanel));

        JComponent header = SwingHelper.newBannerLabel("Teamwork Server Repository");

        JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content,BoxLayout.Y_AXIS));
        content.setOpaque(false);
        content.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        content.add(descriptionField);
        content.add(vpdbFieldInfo.getComponent());
        content.add(messageArea);
        content.add(repositoryBackupPanel);
        content.add(repositoryImportPanel);

        messageArea.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
        vpdbFieldInfo.getComponent().setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
        backupFieldInfo.getComponent().setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        importFieldInfo.getComponent().setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

        // The message area and both option panels start hidden; RepositoryPathListener reveals the
        // right ones on the first change to the repository path.
        messageArea.setVisible(false);
        repositoryBackupPanel.setVisible(false);
        repositoryImportPanel.setVisible(false);

        JComponent panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.add(header, BorderLayout.NORTH);
        panel.add(content, BorderLayout.CENTER);

        // Stored last, so the fields become non-null only after the whole header has been built.
        this.repositoryField = vpdbFieldInfo;
        this.backupField = backupFieldInfo;
        this.importField = importFieldInfo;

        return panel;
    }

    @Override
    protected void onApply() {
        // The base page applies its own settings, such as the ports, before the repository paths
        // are written.
        super.onApply();

        TeamworkServerConfig teamworkConfig = (TeamworkServerConfig) InstallationServices.getInstance().getInstallerMode();

        // Both optional paths are cleared first, so a backup or restore path from an earlier apply
        // does not survive a change of mode or an unchecked option.
        teamworkConfig.setBackupPath(null);
        teamworkConfig.setRestorePath(null);

        teamworkConfig.setRepositoryPath(repositoryField.getPath());

        // A path is passed on only when the repository listener selected that mode and the field's
        // input is enabled.
        if (backupRequired && backupField.getInputComponent().isEnabled()) {
            teamworkConfig.setBackupPath(backupField.getPath());
        }
        if (importRequired && importField.getInputComponent().isEnabled()) {
            teamworkConfig.setRestorePath(importField.getPath());
        }
    }
    @Override
    protected boolean validateSettings(String[] messages)
    {
        // Returns false with messages[0] set for a blocking error, or false with no message when
        // the user declines a conversion dialog. True means every check passed. An empty
        // repository path is rejected before anything else.
        String vpdbPath = repositoryField.getPath();
        if (vpdbPath == null || vpdbPath.length() == 0) {
            messages[0] = "Repository Directory cannot be empty.";
            return false;
        }
        File vpdb = new File(vpdbPath);
        // Only an existing repository is scanned for old-structure projects; a new path skips the
        // confirmation entirely.
        if (vpdb.exists()){
            String[] modifyList = findUnconvertedProjects(vpdb);
            int unconvertedCount = modifyList == null? 0 : modifyList.length;
            if (unconvertedCount > 0) {
                JTextArea linesArea = SwingHelper.newTextArea();
                linesArea.setFocusable(true);
                linesArea.setOpaque(true);

                // Ten characters per project name is only a starting capacity; the buffer grows as
                // needed.
                StringBuffer buffer = new StringBuffer(unconvertedCount * 10);
                for (int i = 0; i < unconvertedCount; i++) {
                    buffer.append(modifyList[i]);
                    buffer.append("\n");
                }

                linesArea.setText(buffer.toString());
                JLabel label = new JLabel();
                label.setText("<html><head></head><body>For working with Teamwork Server. The following project(s) in the importing repository will be converted to new structure.<br>After the project convertion, it is impossible to commit the old project(s) again.<br>Please ensure if any clients checked out and modified the project(s) and confirm the clients have committed the projects (if necessary).<br><br>Are you sure all projects are committed?<br><br>Project(s) in old structure:</body></html>");

                JPanel panel = new JPanel(new BorderLayout());
                panel.setOpaque(false);
                panel.add(label, BorderLayout.NORTH);
                panel.add(new JScrollPane(linesArea), BorderLayout.CENTER);
                panel.setPreferredSize(new Dimension(400, 250));

                // JOptionPane's YES_OPTION and OK_OPTION share the value 0, so only Yes continues;
                // No or closing the dialog stops validation.
                int answer = JOptionPane.showConfirmDialog(SwingUtilities.getRoot(this.getPageComponent()),
                        panel, "Confirm all projects committed",
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (answer != JOptionPane.OK_OPTION) {
                    return false;
                }
            }
        }

        // The backup file path must be non-empty only in backup mode with its field enabled. The
        // file itself need not exist yet.
        if (backupRequired && backupField.getInputComponent().isEnabled()) {
            String backupPath = backupField.getPath();
            if (backupPath == null || backupPath.length() == 0) {
                messages[0] = "Backup Repository File cannot be empty.";
                return false;
            }
        }

        if (importRequired && importField.getInputComponent().isEnabled()) {
            String importDirPath = importField.getPath();
            boolean importDirValid = (importDirPath != null && importDirPath.length() != 0);
            if (importDirValid) {
                File importDir = new File(importDirPath);
                // An import directory must exist, be a directory and contain
                // config/teamworkServer.xml. This is the same test that drives
                // ImportPathListener's warning.
                if (!importDir.exists() || !importDir.isDirectory() || !isValidRepository(importDir)) {
                    importDirValid = false;
                }
            }

            if (importDirValid == false) {
                messages[0] = "The directory for importing should be a valid repository directory.";
                return false;
            }
            else {
                // The import repository gets the same conversion confirmation as the target
                // repository. This dialog is parented to the page component itself.
                String[] importDirModifyList = findUnconvertedProjects(new File(importDirPath));
                int importDirUnconvertedCount = importDirModifyList == null? 0 : importDirModifyList.length;
                if (importDirUnconvertedCount > 0) {
                    JTextArea linesArea = SwingHelper.newTextArea();
                    linesArea.setFocusable(true);
                    linesArea.setOpaque(true);

                    StringBuffer buffer = new StringBuffer(importDirUnconvertedCount * 10);
                    for (int i = 0; i < importDirUnconvertedCount; i++) {
                        buffer.append(importDirModifyList[i]);
                        buffer.append("\n");
                    }

                    linesArea.setText(buffer.toString());
                    JLabel label = new JLabel();
                    label.setText("<html><head></head><body>For working with Teamwork Server. The following project(s) in the importing repository will be converted to new structure.<br>After the project convertion, it is impossible to commit the old project(s) again.<br>Please ensure if any clients checked out and modified the project(s) and confirm the clients have committed the projects (if necessary).<br><br>Are you sure all projects are committed?<br><br>Project(s) in old structure:</body></html>");

                    JPanel panel = new JPanel(new BorderLayout());
                    panel.setOpaque(false);
                    panel.add(label, BorderLayout.NORTH);
                    panel.add(new JScrollPane(linesArea), BorderLayout.CENTER);
                    panel.setPreferredSize(new Dimension(400, 250));

                    int answer = JOptionPane.showConfirmDialog(this.getPageComponent(),
                            panel, "Confirm all projects committed",
                            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                    if (answer != JOptionPane.OK_OPTION) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    protected boolean isLocked()
    {
        // Always returns false. On the first call it also computes and fills the default
        // repository and backup paths.
        if (pathsResolved == false) {
            File installDir = InstallationServices.getInstance().getInstallDirectory();
            File webapps = new File(installDir, "jetty");
            webapps = new File(webapps, "webapps");
            File teamwork = new File(webapps, "vpteamwork");
            File webinf = new File(teamwork, "WEB-INF");
            // Starting default: the install directory's "repository" folder if it exists,
            // otherwise WEB-INF/repository under the bundled web application, whether or not that
            // exists.
            File defaultRepo = new File(installDir, "repository");
            if (!defaultRepo.exists()) {
                defaultRepo = new File(webinf, "repository");
            }

            boolean usePropertiesRepo = false;
            File prop = new File(webinf, "VPTeamwork.properties");
            // A "repository" entry in VPTeamwork.properties replaces the default when it names an
            // existing directory. Any read error is swallowed and keeps the earlier default.
            if (prop.exists()) {
                try {
                    InputStream in = new FileInputStream(prop);
                    try {
                        Properties properties = new Properties();
                        properties.load(in);
                        String propertiesRepo = properties.getProperty("repository");
                        if (propertiesRepo != null) {
                            File p = new File(propertiesRepo);
                            if (p.exists() && p.isDirectory()) {
                                defaultRepo = p;
                                usePropertiesRepo = true;
                            }
                        }
                    }
                    finally {
                        in.close();
                    }
                }
                catch(Exception e) {
                }
            }

            // Consulted only when the properties file gave no usable path. The first line of
            // repository.config replaces the default if it is an existing directory; errors are
            // swallowed.
            if (usePropertiesRepo == false) {
                File repoConfig = new File(installDir, "repository.config");
                if (repoConfig.exists()) {
                    try {
                        FileInputStream in = new FileInputStream(repoConfig);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        try {
                            String repoDir = reader.readLine();
                            if (repoDir != null) {
                                File p = new File(repoDir);
                                if (p.exists() && p.isDirectory()) {
                                    defaultRepo = p;
                                }
                            }
                        }
                        finally {
                            reader.close();
                        }
                    }
                    catch(Exception e) {
                    }
                }
            }

            // The canonical form resolves "." and ".." segments and links; if that throws, the
            // absolute path is used instead.
            try {
                repositoryField.setPath(defaultRepo.getCanonicalPath());
            }
            catch(IOException e) {
                repositoryField.setPath(defaultRepo.getAbsolutePath());
            }

            // Set before the backup name is derived; a failure below cannot cause a second
            // resolution attempt.
            this.pathsResolved = true;
            // The backup name is the repository path plus "_backup.zip", then "_backup2.zip",
            // "_backup3.zip" and so on until a name is free. For example, /data/repo with
            // /data/repo_backup.zip present gives /data/repo_backup2.zip.
            String path = repositoryField.getPath() + "_backup";
            int count = 2;
            File backupFile = new File(path + ".zip");
            while (backupFile.exists()) {
                backupFile = new File(path + (count++) + ".zip");
            }

            try {
                backupField.setPath(backupFile.getCanonicalPath());
            }
            catch (IOException e) {
                backupField.setPath(backupFile.getAbsolutePath());
            }
        }

        return false;
    }

    @Override
    protected boolean validateLicense(String portNumber, String[] messages)
    {
        boolean hasError = false;

        // Every check targets the local loopback address. Each step runs only if the previous one
        // found nothing, and the first problem fills messages[0].
        String ip = "127.0.0.1";

        //1. test running server
        hasError = ServerConnectionChecker.testConnection(ip, portNumber, SwingUtilities.getRoot(this.getPageComponent()));
        // Step one: a true result from testConnection on the entered port is reported as a
        // Teamwork Server that is already running.
        if (hasError)
        {
            messages[0] = "It is detected that Teamwork Server is running. Please shutdown the Teamwork Server before proceeding";
        } else
        {
            //2. test in use port
            hasError = ServerConnectivity.isServerReachable(ip, portNumber, SwingUtilities.getRoot(this.getPageComponent()));
            // Step two: if anything else answers on the port, it is reported as taken by another
            // application.
            if (hasError)
            {
                messages[0] = "The port \"" + portNumber + "\" is used by another application. "
                        + "Please specify another port.";
            } else
            {
                // Step three: bin/.vpTeamworkServerInfo holds a port number. If it can be read and
                // a server answers on it, that also counts as a running Teamwork Server.
                File file = new File(new File(InstallationServices.getInstance().getInstallDirectory(), "bin"), ".vpTeamworkServerInfo");
                if (file.exists())
                {
                    String teamworkServerPort = ServerConnectionChecker.readIntegerFile(file);
                    if (teamworkServerPort != null)
                    {
                        hasError = ServerConnectionChecker.testConnection(ip, teamworkServerPort, SwingUtilities.getRoot(this.getPageComponent()));
                        if (hasError)
                        {
                            messages[0] = "It is detected that Teamwork Server is running. Please shutdown the Teamwork Server before proceeding";
                        }
                    }
                }
            }
        }

        // Returns true only when none of the three checks reported a problem.
        return !hasError;
    }

    /**
     * Looks under repositoryPath/Projects and returns the names of project folders whose preferred
     * .vpp file cannot be read as a zip. It returns null when there are none. Each folder is
     * checked independently, and a missing Projects directory yields null.
     */
    private String[] findUnconvertedProjects(File repositoryPath)
    {
        Collection list = new ArrayList();
        Comparator comp = new ProjectFileComparator(this);

        File projectsDir = new File(repositoryPath, "Projects");
        // listFiles returns null when Projects is missing or is not a directory; the count then
        // becomes 0.
        File[] dirs = projectsDir.listFiles();
        int dirCount = dirs == null ? 0 : dirs.length;
        for (int i = 0; i < dirCount; i++) {
            File dir = dirs[i];
            String[] projectDirs = dir.list();
            if (projectDirs != null && projectDirs.length > 0) {
                // Natural string order; only the entry that sorts last is inspected in each
                // project folder.
                Arrays.sort(projectDirs);

                File projectDir = new File(dir, projectDirs[projectDirs.length - 1]);
                String[] projects = projectDir.list();
                if (projects != null && projects.length > 0) {
                    // ProjectFileComparator puts the preferred .vpp name at index 0.
                    Arrays.sort(projects, comp);

                    String firstProject = projects[0];
                    // If even the first name is not a .vpp file, the folder has no .vpp and is not
                    // reported.
                    if(firstProject.endsWith(".vpp")) {
                        try {
                            ZipInputStream in = new ZipInputStream(new FileInputStream(new File(projectDir, firstProject)));
                            try {
                                // For a file that is not a readable zip, including one with no
                                // entries, getNextEntry either throws or returns null and getName
                                // then throws. Both end in the catch below.
                                ZipEntry entry = in.getNextEntry();
                                entry.getName();
                                in.closeEntry();
                            }finally {
                                in.close();
                            }
                        }
                        catch (Throwable e) {
                            list.add(dir.getName());
                        }
                    }
                }
            }
        }

        // Returns null rather than an empty array; both callers treat null as a count of zero.
        if (list.size() > 0) {
            String[] modifyList = new String[list.size()];
            list.toArray(modifyList);
            return modifyList;
        }
        else {
            return null;
        }
    }

    /**
     * A directory counts as a repository when config/teamworkServer.xml exists; the file's
     * contents are not read. Package-private so ImportPathListener can call it.
     */
    final boolean isValidRepository(File directory) {
        File configDir = new File(directory, "config");
        if (configDir.exists()) {
            File repositoryConfigFile = new File(configDir, "teamworkServer.xml");
            if (repositoryConfigFile.exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected String getDefaultPort()
    {
        String port = "1999";
        // The literal is kept when there is no installer instance or service. Otherwise startPort
        // is loaded from the port properties under the install directory.
        if(InstallationServices.getInstance() != null && InstallationServices.getInstance().getInstallerService() != null){
            PortPropertiesHandler.PortData portPropHandler = PortPropertiesHandler.load(InstallationServices.getInstance().getInstallDirectory());
            port = portPropHandler.startPort;
        }
        return port;
    }

    @Override
    protected String getPortLabel()
    {
        return "Start Port:";
    }

    @Override
    protected boolean hasSecondPort()
    {
        // Makes the base page show a second port field, labelled and defaulted by the two methods
        // below.
        return true;
    }

    @Override
    protected String getSecondPortDefault()
    {
        String stopPort = "8079";
        // Same fallback rule as getDefaultPort, but it takes stopPort from the loaded port
        // properties.
        if(InstallationServices.getInstance() != null && InstallationServices.getInstance().getInstallerService() != null){
            PortPropertiesHandler.PortData portPropHandler = PortPropertiesHandler.load(InstallationServices.getInstance().getInstallDirectory());
            stopPort = portPropHandler.stopPort;
        }

        return stopPort; 
    }

    @Override
    protected String getSecondPortLabel()
    {
        return "Stop Port:";
    }
}
