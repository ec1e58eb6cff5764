/*
 * Final wizard page of the Teamwork Server setup: a single "Start Teamwork Server now" checkbox,
 * ticked by default. Moving next calls install on the shared TeamworkServerConfig and, when the
 * box is ticked, setStopServerOnExit(true). Two static helpers locate the start program and admin
 * tool with the same per-system, two-directory lookup used for the shutdown program.
 */
package app.teamwork.setup;

import java.awt.Component;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

import app.installer.wizard.WizardPage;
import app.installer.finish.StyledCheckBox;
import app.installer4.TeamworkServerConfig;
import app.installer3.InstallationServices;
import app.util.SystemUtil;

public class StartServerStep extends WizardPage {

    private final Component component;
    /**
     * The same checkbox as component, kept as a button so canMoveNext can read its state.
     */
    private final AbstractButton checkBox;

    public StartServerStep() {
        JCheckBox cb = new StyledCheckBox("Start Teamwork Server now");
        cb.setOpaque(false);
        cb.setSelected(true);
        this.checkBox = cb;
        this.component = cb;
    }

    @Override
    public Component buildComponent() {
        return component;
    }

    @Override
    public String getTitle() {
        return "Start Teamwork Server";
    }

    @Override
    public String getDescription() {
        return "Start Teamwork Server after configured the setting.";
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * install runs on every call, before the checkbox is read; the installer mode must be a
     * TeamworkServerConfig or the cast throws.
     */
    @Override
    public boolean canMoveNext() {
        TeamworkServerConfig config = (TeamworkServerConfig) InstallationServices.getInstance().getInstallerMode();
        config.install();
        // An unticked box leaves the config's stop-on-exit setting unchanged.
        if (checkBox.isSelected()) {
            config.setStopServerOnExit(true);
        }
        return super.canMoveNext();
    }

    /**
     * Relative path of the start program if it exists under the working or install directory, else
     * null; on Unix it is bin/StartTeamworkServer.
     */
    public static String getStartScriptPath() {
        String path;
        if (SystemUtil.isWindows()) {
            path = "bin" + File.separator + "StartTeamworkServer.exe";
        } else if (SystemUtil.isUnix()) {
            path = "bin" + File.separator + "StartTeamworkServer";
        } else {
            path = "bin" + File.separator + "StartTeamworkServer" + ".app" + File.separator + "Contents" + File.separator +
                "MacOS" + File.separator + "JavaApplicationStub";
        }
        if (!(new File(path)).exists() && !(new File(InstallationServices.getInstance().getInstallDirectory(), path)).exists()) {
            return null;
        }
        return path;
    }

    /**
     * Same lookup for the admin tool; other systems get the Java stub inside
     * TeamworkServerAdmin.app.
     */
    public static String getAdminToolPath() {
        String path;
        if (SystemUtil.isWindows()) {
            path = "bin" + File.separator + "TeamworkServerAdmin.exe";
        } else if (SystemUtil.isUnix()) {
            path = "bin" + File.separator + "TeamworkServerAdmin";
        } else {
            path = "bin" + File.separator + "TeamworkServerAdmin" + ".app" + File.separator + "Contents" + File.separator +
                "MacOS" + File.separator + "JavaApplicationStub";
        }
        if (!(new File(path)).exists() && !(new File(InstallationServices.getInstance().getInstallDirectory(), path)).exists()) {
            return null;
        }
        return path;
    }
}
