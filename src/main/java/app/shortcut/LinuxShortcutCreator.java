/*
 * Places application shortcuts on Linux by copying .desktop files, or symlinking any other file,
 * from the install directory into an applications directory. createShortcuts passes each entry to
 * createShortcut, which picks the directory from the entry's category and finds a free file name.
 * It then creates the file, registers it with the installer's cleaner and stores its path back
 * into the ShortcutInfo. A stored file name marks an entry as done, so repeated calls skip it.
 */
package app.shortcut;

import java.io.File;

import app.install2.LauncherSetup;
import app.installer3.InstallationServices;
import app.update2.FileUtils;
import app.util.Log;

public class LinuxShortcutCreator {
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static LinuxShortcutCreator instance = new LinuxShortcutCreator();
    
    public static LinuxShortcutCreator getInstance(){
        return instance;
    }
    
    private LinuxShortcutCreator(){
        
    }    
    
    public void createShortcuts(ShortcutInfo[] shortcuts, File localDesktopFileDirectory){
        // A null array counts as empty, so nothing is created.
        int count = shortcuts==null? 0 : shortcuts.length;
          
        for(int i=0;i<count;i++){
            ShortcutInfo s = shortcuts[i];
            createShortcut(s, localDesktopFileDirectory);
        }          
    }  
    
    
    private void createShortcut(ShortcutInfo shortcut, File localDesktopFileDirectory){
        // A file name is set only by setFromFile after a shortcut has been created, so an entry is
        // never created twice.
        if(shortcut.getFileName()!=null){
            // shortcuts are already created
            return;
        }

        Log.debug("create linux shortcut: " + shortcut.getShortcutKey() + ", " + shortcut.getCategory());
        
        // A null or unrecognised category leaves dir2 null, so the caller's directory is used
        // below. A recognised category whose directory is not writable skips the shortcut entirely
        // instead of falling back.
        File dir2 = null;
        if(shortcut.getCategory()!=null){
            if("|all-share".equals(shortcut.getCategory())){
                dir2 = new File("/usr/share/applications");
                if(!dir2.canWrite()){
                    return;
                }
            }else if("|local-share".equals(shortcut.getCategory())){
                dir2 = new File("/usr/local/share/applications");
                if(!dir2.canWrite()){
                    return;
                }
            }else if("|user-share".equals(shortcut.getCategory())){
                dir2 = new File(System.getProperty("user.home") + "/.local/share/applications");
                if(!dir2.canWrite()){
                    return;
                }
            }
        }
        
        {
            if(dir2==null){
                dir2 = localDesktopFileDirectory;
            }
            // The source path is resolved against the install directory. A missing source only
            // logs and leaves the entry unmarked, so a later call tries again.
            File f = new File(InstallationServices.getInstance().getInstallDirectory(), shortcut.getSourcePath());
            Log.debug(">>> create Linux shortcut. source: " + f.exists() + ", " + f + ", " + shortcut.getShortcutKey() + ", " + dir2);

            if(f.exists()){
                int i = 2; 
                String baseName = ShortcutInfo.toBaseName(shortcut.getDisplayName());
                String displayName = baseName;
                String postfix = "";
                if(f.getName().endsWith(".desktop")){
                    postfix = ".desktop";
                }
                // find a name that is not taken yet
                while(new File(dir2, displayName + postfix).exists()){
                    // Numbering starts at 2: if "Editor.desktop" exists, the next tries are
                    // "Editor (2).desktop" and then "Editor (3).desktop". Sources without the
                    // .desktop suffix get a target name with no extension.
                    displayName = baseName + " (" + i++ + ")";
                }

                File target = new File(dir2, displayName + postfix);

                Log.debug("create linux shortcut: " + f + " -> " + target);

                if(f.getName().endsWith(".desktop")){
                        FileUtils.copyFile(f, target);
                        
                        if(target.exists()){
                            // chmod runs as a separate process and its completion is not awaited;
                            // a failure to launch it is only logged.
                            String[] cmd = {"chmod", "u+x", target.getAbsolutePath()};
                            try{
                                Runtime.getRuntime().exec(cmd);
                            }catch(Exception ex){
                                Log.logException(ex);
                            }
                        }
                }else{
                    // create symbolic link
                    LauncherSetup.createSymlink(f, target);
                }
                // Tracking the path hands this new file to the installer's cleaner.
                InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(target);
                
                shortcut.setFromFile(target);
            }else{
                Log.debug("create linux shortcut, but source not found: " + f.getAbsolutePath() + ", " + shortcut.getDisplayName());
            }
        }
    }        
}
