/*
 * Wizard page that shuts down a running Teamwork Server before its settings are configured. On
 * show it switches the shared TeamworkServerConfig to mode 2 and looks for the shutdown program.
 * If none is found the page shows a message, disables Next and calls start then stop on the
 * wizard. If found but no server answers on the port stored in bin/.vpTeamworkServerInfo, it
 * advances by itself through ShutdownStepRunner. Pressing Next runs the shutdown program before
 * the normal navigation check.
 */
package app.teamwork.setup;

import java.awt.Component;
import java.io.File;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import p.swingui.SwingHelper;
import app.installer.wizard.WizardPage;
import app.license.ServerConnectionChecker;
import app.util.Log;
import app.util.SystemUtil;
import app.installer3.InstallationServices;
import app.installer4.TeamworkServerConfig;

public class ShutdownServerStep extends WizardPage {

    private final Component content;
    private final JTextArea textArea;
    /**
     * Returned by isNextEnabled; becomes false only when no shutdown program is found.
     */
    private boolean proceedAllowed;

    private String title;

    /**
     * Title and description change when onShow finds no server installed.
     */
    private String description;

    public ShutdownServerStep() {
        JTextArea area = SwingHelper.newTextArea();
        area.setText("It is detected that Teamwork Server is running. To shutdown the Teamwork Server and " +
                "continue configuring the setting, please click \"Next\". Or click \"Cancel\" if you do not want " +
                "to shutdown the Teamwork Server now.");
        this.textArea = area;
        this.content = area;
        title = "Shutdown Teamwork Server";
        description = "Shutdown Teamwork Server before configuring the setting.";
        proceedAllowed = true;
    }

    @Override
    public Component buildComponent() {
        return content;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public void onShow() {
        super.onShow();
        ((TeamworkServerConfig) InstallationServices.getInstance().getInstallerMode()).setMode(2);
        // The shutdown program is missing from both the working and install directories.
        if (getShutdownScriptPath() == null) {
            this.textArea.setText("No Teamwork Server is installed on current directory, program will exit.");
            this.proceedAllowed = false;
            this.title = "No Teamwork Server";
            this.description = "No Teamwork Server is installed on current directory.";
            try {
                // The install directory's canonical path is appended when it resolves; otherwise
                // the description stays without it.
                this.description += " (\"" + InstallationServices.getInstance().getInstallDirectory().getCanonicalPath() + "\")";
            } catch (Exception e) {
                // ignore
            }
            getWizard().start();
            getWizard().stop();
        } else {
            boolean serverRunning = false;
            // The port file is looked up relative to the working directory; a missing file or null
            // port counts as not running.
            if (new File("bin", ".vpTeamworkServerInfo").exists()) {
                String port = ServerConnectionChecker.readIntegerFile(new File("bin", ".vpTeamworkServerInfo"));
                if (port != null) {
                    serverRunning = ServerConnectionChecker.testConnection("127.0.0.1", port, SwingUtilities.getRoot(buildComponent()));
                }
            }
            // With no server answering, advancing is posted to the event queue so it happens after
            // onShow returns.
            if (!serverRunning) {
                SwingUtilities.invokeLater(new ShutdownStepRunner(this));
            }
        }
    }

    /**
     * Runs the shutdown program from the install directory on each call, then returns the
     * superclass result; a launch failure is only logged.
     */
    @Override
    public boolean canMoveNext() {
        String path = getShutdownScriptPath();
        try {
            SystemUtil.runArgsInDir(new String[] {new File(InstallationServices.getInstance().getInstallDirectory(),
                    path).getAbsolutePath()}, null, InstallationServices.getInstance().getInstallDirectory());
        } catch (Exception e) {
            Log.logError(e);
        }
        return super.canMoveNext();
    }

    /**
     * Returns the relative path of this system's shutdown program if it exists under the working
     * or install directory, else null; on Windows it is bin\ShutdownTeamworkServer.exe.
     */
    public static String getShutdownScriptPath() {
        String path;
        if (SystemUtil.isWindows()) {
            path = "bin" + File.separator + "ShutdownTeamworkServer.exe";
        } else if (SystemUtil.isUnix()) {
            path = "bin" + File.separator + "ShutdownTeamworkServer";
        } else {
            path = "bin" + File.separator + "ShutdownTeamworkServer" + ".app" + File.separator + "Contents" + File.separator +
                "MacOS" + File.separator + "JavaApplicationStub";
        }
        if (!(new File(path)).exists() && !(new File(InstallationServices.getInstance().getInstallDirectory(), path)).exists()) {
            return null;
        }
        return path;
    }

    @Override
    public boolean isNextEnabled() {
        return proceedAllowed;
    }
}
