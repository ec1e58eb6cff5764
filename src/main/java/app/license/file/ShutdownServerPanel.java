/*
 * A wizard page that stops a running floating license server before its settings are edited.
 * onShow looks for the platform's shutdown program under bin. If none exists, it switches the page
 * to an error state with Next disabled. Otherwise it checks the local server and, when none
 * answers, moves the wizard on by itself through ShutdownServerTask. Pressing Next runs the
 * shutdown program from the install directory. title, desc and nextEnabled stay mutable so onShow
 * can replace the page's text and state.
 */
package app.license.file;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.util.Log;
import app.util.SystemUtil;
import app.installer3.InstallationServices;
import app.license.LicenseServerCheck;
import app.installer.wizard.WizardPage;
import p.swingui.SwingHelper;

public class ShutdownServerPanel extends WizardPage {
    private final Component panel;
    private final JTextArea messageArea;
    private String title;
    private String desc;
    private boolean nextEnabled;

    public ShutdownServerPanel() {
        JTextArea area = SwingHelper.newTextArea();
        area.setText("It is detected that Floating License Server is running. To shutdown the Floating License " +
            "Server and continue configuring the setting, please click \"Next\". Or click \"Cancel\" if you do not " +
            "want to shutdown the Floating License Server now.");

        messageArea = area;
        panel = area;
        title = "Shutdown Floating License Server";
        desc = "Shutdown Floating License Server before configuring the setting.";
        nextEnabled = true;
    }

    @Override
    public Component buildComponent() {
        return panel;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return desc;
    }

    public boolean isSkippable() {
        return false;
    }

    @Override
    public void onShow() {
        super.onShow();

        String shutdownPath = findShutdownScript();
        if (shutdownPath == null) {
            // Turns the page into an error notice. Next is disabled, and the description adds the
            // canonical install directory when it can be resolved; a lookup failure just leaves it
            // out.
            messageArea.setText("No Floating License Server is installed on current directory, program will exit.");
            nextEnabled = false;
            title = "No Floating License Server";
            desc = "No Floating License Server is installed on current directory.";
            try {
                desc += " (\"" + InstallationServices.getInstance().getInstallDirectory().getCanonicalPath() + "\")";

            } catch (Exception ex) {
            }
            getWizard().start();
            getWizard().stop();

        } else {
            boolean serverStarted = false;

            // The info file path is relative to the working directory, not the install directory.
            // Without the file, or without a version line in it, the server counts as not started.
            if (new File("bin", ".vpFloatingLicenseServerInfo").exists()) {
                String code = LicenseServerCheck.readVersionLine(new File("bin", ".vpFloatingLicenseServerInfo"));
                if (code != null)
                    serverStarted = LicenseServerCheck.isServerAvailable("127.0.0.1", code, SwingUtilities.getRoot(buildComponent()));
            }

            // When no running server is detected there is nothing to shut down, so the page queues
            // a request to move to the next page. invokeLater runs it after onShow returns.
            if (!serverStarted)
                SwingUtilities.invokeLater(new ShutdownServerTask(this));
        }
    }

    @Override
    public boolean canMoveNext() {
        // Runs the shutdown program with the install directory as both base path and working
        // directory. An IOException is only logged, and moving on is still decided by the base
        // page.
        String shutdownPath = findShutdownScript();
        try {
            SystemUtil.runArgsInDir(
                new String[]{new File(InstallationServices.getInstance().getInstallDirectory(),
                    shutdownPath).getAbsolutePath()},
                null, InstallationServices.getInstance().getInstallDirectory());

        } catch (IOException ex) {
            Log.exception(ex);
        }

        return super.canMoveNext();
    }

    /**
     * Chooses the program path by platform: an .exe on Windows, a plain executable on Unix, and
     * otherwise the Java launcher inside an .app bundle. Returns null when that path does not
     * exist relative to the working directory.
     */
    private String findShutdownScript() {
        String result;

        if (SystemUtil.isWindows())
            result = "bin" + File.separator + "ShutdownFloatingLicenseServer" + ".exe";

        else if (SystemUtil.isUnix())
            result = "bin" + File.separator + "ShutdownFloatingLicenseServer";

        else
            result = "bin" + File.separator + "ShutdownFloatingLicenseServer" + ".app" +
                File.separator + "Contents" +
                File.separator + "MacOS" +
                File.separator + "JavaApplicationStub";

        if (result == null || !new File(result).exists()) {
            return null;
        }

        return result;
    }

    /**
     * False only after onShow finds no shutdown program.
     */
    @Override
    public boolean isNextEnabled() {
        return nextEnabled;
    }
}
