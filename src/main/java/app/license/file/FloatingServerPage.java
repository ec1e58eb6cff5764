/*
 * Wizard page with one checkbox that decides whether a floating license server is started when the
 * user moves past the page. Pressing Next first runs the path-based installer. If the box is
 * ticked, it then resolves a platform-specific launcher under the install directory and starts it
 * with that directory as the working directory. A launcher that is missing or fails to start is
 * only logged, and the page still hands the navigation decision to the base class.
 */
package app.license.file;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractButton;

import app.installer.finish.StyledCheckBox;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer4.PathBasedInstaller;
import app.util.Log;
import app.util.SystemUtil;

public class FloatingServerPage extends WizardPage {

    
    //---------------------------------------------------------
    
    private final Component component;
    private final AbstractButton checkBox;

    
    //---------------------------------------------------------
    
    public FloatingServerPage () {
        super();
        // The box starts ticked, so the server is launched by default unless the user clears it.
        checkBox = new StyledCheckBox("Start Floating License Server now");
        checkBox.setOpaque(false);
        checkBox.setSelected(true);
        component = checkBox;
    }
    
    
    //---------------------------------------------------------

    @Override
    public Component buildComponent () {
        return component;
    }

    public String getTitle () {
        return "Start Floating License Server";
    }

    public String getDescription () {
        return "Start Floating License Server after configured the setting.";
    }

    public boolean isSkippable () {
        return false;
    }
    
    @Override
    public void onShow () {
        super.onShow();
    }
    
    @Override
    public boolean canMoveNext () {
        
        // The cast means this page only works with a PathBasedInstaller mode; any other mode
        // throws ClassCastException here. Installation runs before the lookup below, so the
        // launcher has been written before its existence is checked.
        PathBasedInstaller installer = (PathBasedInstaller) InstallationServices.getInstance().getInstallerMode();
        installer.install();
        
        if ( checkBox.isSelected() ) {
            String execuatblePath = findServerExecutable(); 
            // The launcher path is relative, for example bin plus the separator plus
            // StartFloatingLicenseServer, and is resolved against the install directory both for
            // this check and for the launch.
            if ( execuatblePath != null && ( new File ( InstallationServices.getInstance().getInstallDirectory(), execuatblePath ).exists() ) ) {
                try {
                    SystemUtil.runArgsInDir(new String[]{new File ( InstallationServices.getInstance().getInstallDirectory(), execuatblePath).getAbsolutePath()}, null, InstallationServices.getInstance().getInstallDirectory() );
                }
                catch (IOException e) {
                    Log.logException( e );
                }
            }
            else {
                // This branch is also reached when findServerExecutable returned null, and the
                // logged message then ends in "null".
                Log.logMessage( "Executable File not found: " + execuatblePath );
            }
            
        }
        // The outcome of the launch does not affect navigation.
        return super.canMoveNext();
    }
    

    /**
     * Chooses the launcher for the OS: an .exe on Windows, a plain binary on Unix, and otherwise
     * the stub inside an .app bundle. Returns that path relative to the install directory, or null
     * when no file exists there.
     */
    private String findServerExecutable () {
        
        String path = null;
        
        if ( SystemUtil.isWindows() ) {
            path = "bin"+File.separator+"StartFloatingLicenseServer.exe";
        }
        else if ( SystemUtil.isUnix() ) {
            path = "bin"+File.separator+"StartFloatingLicenseServer";
        }
        else {
            path = "bin"+File.separator+"StartFloatingLicenseServer"+".app"+File.separator+"Contents"+File.separator+"MacOS"+File.separator+"JavaApplicationStub";
        }
        
        if ( path != null && new File (InstallationServices.getInstance().getInstallDirectory(), path).exists () ) {
            return path;
        }
        
        return null;
    }
    
}
