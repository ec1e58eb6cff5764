/*
 * Watches install4j file events and turns installed launcher files into shortcut tasks. On the
 * first after-install event it maps the expected shortcut file name of each keyed hook of the
 * current edition to that hook. Each installed file is then looked up by name, or for a .desktop
 * file by its entry name, and a matching hook yields a ShortcutInfo that is added to the installer
 * mode's tasks once per shortcut key. InstallationServices must have its mode set before files are
 * installed.
 */
package app.installer3;

import com.install4j.api.events.EventType;
import com.install4j.api.events.InstallerEvent;
import com.install4j.api.events.InstallerEventListener;
import com.install4j.api.events.InstallerFileEvent;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.install2.InstallerConfig;
import app.install2.Shortcuts;
import app.product.InstallerHook;
import app.product.ShortcutContainer;
import app.shortcut.ShortcutInfo;
import app.util.Log;
import app.util.SystemUtil;

public class ShortcutEventListener implements InstallerEventListener {

    /**
     * Keys already queued, so a key matched by several installed files produces one task.
     */
    private Collection<String> processedShortcuts = new HashSet<String>();

    /**
     * Null until the first event; it is filled once, and stays empty on platforms other than
     * Windows and Unix.
     */
    private Map<String, InstallerHook> shortcutsByFileName;
    /**
     * Appended to the hook's file base name to form the target: .exe on Windows, empty on Unix,
     * null otherwise.
     */
    private String shortcutSuffix;

    private void loadShortcuts() {
        if (shortcutsByFileName != null) {
            return;
        }
        shortcutsByFileName = new HashMap<String, InstallerHook>();
        if (SystemUtil.isWindows() || SystemUtil.isUnix()) {
            String start, end;
            if (SystemUtil.isWindows()) {
                start = ".lnk";
                end = ".exe";
            } else {
                start = ".desktop";
                end = "";
            }
            shortcutSuffix = end;

            char modeCode = InstallationServices.getInstance().getModeCode();
            ShortcutContainer shortcuts = InstallerConfig.resolveEdition(modeCode);
            // Hooks without a shortcut key are skipped; when two hooks give the same file name,
            // only the later one is kept.
            for (InstallerHook shortcutInfo : shortcuts.getShortcuts()) {
                if (shortcutInfo.getShortcutKey() != null) {
                    String baseName = ShortcutInfo.toBaseName(shortcutInfo.getName());
                    String outputFile = baseName + start;
                    shortcutsByFileName.put(outputFile, shortcutInfo);
                }
            }
        } else {
            shortcutSuffix = null;
        }
    }

    public void installerEvent(InstallerEvent event) {
        if (EventType.AFTER_INSTALL_FILE.equals(event.getType()) && event instanceof InstallerFileEvent) {
            try {
                loadShortcuts();
                File toFile = ((InstallerFileEvent) event).getDestinationFile();
                String name = toFile.getName();

                InstallerHook shortcutInfo = shortcutsByFileName.get(name);
                // A .desktop file whose name does not match is looked up again by the name
                // recorded inside it.
                if (shortcutInfo == null && name.endsWith(".desktop")) {
                    String nameFromValue = Shortcuts.readDesktopEntryName(toFile);
                    if (nameFromValue != null) {
                        shortcutInfo = shortcutsByFileName.get(nameFromValue + ".desktop");
                    }
                }
                if (shortcutInfo != null) {
                    String shareCode = "";
                    // On Unix the install location adds a share code to the key. For example, key
                    // K installed under /usr/local/share/applications becomes K|local-share, while
                    // a file outside the three folders keeps the bare key.
                    if (SystemUtil.isUnix()) {
                        // Desktop entry locations: system-wide, local and per user
                        String[] directories = new String[]{
                            "/usr/share/applications",
                            "/usr/local/share/applications",
                            System.getProperty("user.home") + "/.local/share/applications"};
                        String[] codes = new String[]{"|all-share", "|local-share", "|user-share"};
                        for (int i = 0; i < directories.length; i++) {
                            if (toFile.getPath().startsWith(directories[i])) {
                                shareCode = codes[i];
                                break;
                            }
                        }
                    }
                    String shortcutKey = shortcutInfo.getShortcutKey() + shareCode;
                    ShortcutInfo shortcutCopy = new ShortcutInfo(
                            shortcutKey,
                            shortcutInfo.getName(), shortcutInfo.getFileBaseName() + shortcutSuffix);

                    if (!processedShortcuts.contains(shortcutKey)) {
                        processedShortcuts.add(shortcutKey);
                        shortcutCopy.setFromFile(toFile);
                        InstallationServices.getInstance().getInstallerMode().addTask(shortcutCopy);
                    }
                }
            } catch (Throwable ex) {
                // Any error, including a missing installer mode, is logged so the install itself
                // goes on.
                Log.c(ex);
            }
        }
    }

}
