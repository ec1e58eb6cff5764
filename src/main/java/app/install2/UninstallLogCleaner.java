/*
 * Merges the paths collected by CreatedPathTracker into files.log in the install4j directory.
 * updateFileLog reads the whole file as text and strips encoded line-feed and tab references if it
 * finds them. It then parses the text and lets addMissingEntries append an entry for each tracked
 * path not already named in the createdFiles or createdDirs group, using the attribute naming the
 * file already has. The file is rewritten only when something changed.
 */
package app.install2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.installer3.InstallationServices;
import app.util.Log;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class UninstallLogCleaner {

    /**
     * Adds the tracked files and directories that are missing from files.log, strips escaped
     * line breaks and tabs from it, and saves it if anything changed.
     */
    public static void updateFileLog(CreatedPathTracker tracker) {
        final CreatedPath[] dirs = tracker.getCreatedDirs();
        final CreatedPath[] files = tracker.getCreatedFiles();
        // Nothing is read or written when the tracker holds no paths, which is the case whenever
        // every path went to the installer service.
        if ((dirs != null && dirs.length != 0) || (files != null && files.length != 0)) {
            File logFile = new File(InstallationServices.getInstance().getInstall4jDirectory(), "files.log");
            // A missing files.log stays missing; no log is created.
            if (logFile.exists()) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                try {
                    // If reading fails, the error is logged and whatever bytes were already read
                    // are still parsed.
                    try {
                        InputStream input = new FileInputStream(logFile);
                        try {
                            byte[] buffer = new byte[1024];
                            for (int read = input.read(buffer); read > -1; read = input.read(buffer)) {
                                output.write(buffer, 0, read);
                            }
                        } finally {
                            input.close();
                        }
                    } finally {
                        output.close();
                    }
                } catch (Exception e) {
                    Log.info(e);
                }
                boolean changed = false;
                // Decodes with the platform default charset.
                String content = new String(output.toByteArray());
                // Cleanup runs only if a line-feed reference is directly followed by a tab
                // reference. Every line-feed and tab reference in the text is then removed,
                // including ones outside such a pair.
                if (content.indexOf("&#10;&#9;") > -1) {
                    content = content.replaceAll("&#10;", "").replaceAll("&#9;", "");
                    changed = true;
                }
                XmlDocumentLoader loader = new XmlDocumentLoader();
                XmlElement root = loader.openString(content, true).getRootElement();
                // non-short-circuit so that both groups are always updated
                if (changed | addMissingEntries(root, LogKeys.CREATED_FILES, files) | addMissingEntries(root, LogKeys.CREATED_DIRS, dirs)) {
                    InstallationServices.getInstance().writeSerializedContent(loader, logFile, true);
                }
            }
        }
    }

    /**
     * Returns true if at least one entry was appended. A missing group element means nothing is
     * added and false is returned.
     */
    private static boolean addMissingEntries(final XmlElement root, final String groupName, final CreatedPath[] paths) {
        boolean retVal = false;
        Map cleanedUpEntries = new HashMap();
        XmlElement childNode = root.getChild(groupName, 0);
        if (childNode != null) {
            boolean detectAttrNames = true;
            String sharedAttrName = EntryAttributes.SHARED;
            String uninstallModeAttrName = EntryAttributes.UNINSTALL_MODE;
            String nameAttrName = EntryAttributes.NAME;
            // files.log may use the legacy upper-case attribute names
            for (Iterator ei = childNode.childIterator(ElementNames.ENTRY); ei.hasNext();) {
                XmlElement entryElement = (XmlElement)ei.next();

                // detectAttrNames stays true, so detection runs for every entry. The last entry
                // with a recognized name attribute decides the names used for appended entries. An
                // entry with neither form keeps the previous choice, which starts as the
                // lower-case names.
                if (detectAttrNames) {
                    if (entryElement.hasAttribute2(EntryAttributes.NAME)) {
                        sharedAttrName = EntryAttributes.SHARED;
                        uninstallModeAttrName = EntryAttributes.UNINSTALL_MODE;
                        nameAttrName = EntryAttributes.NAME;
                        detectAttrNames = true;
                    } else if (entryElement.hasAttribute2(EntryAttributes.LEGACY_NAME)) {
                        sharedAttrName = EntryAttributes.LEGACY_SHARED;
                        uninstallModeAttrName = EntryAttributes.LEGACY_UNINSTALL_MODE;
                        nameAttrName = EntryAttributes.LEGACY_NAME;
                        detectAttrNames = true;
                    }
                }

                // Entries lacking the name attribute currently chosen are not indexed, so a
                // tracked path equal to their name is appended again.
                String transformedName = entryElement.getAttributeOrDefault(nameAttrName, null);
                if (transformedName != null) {
                    cleanedUpEntries.put(transformedName, entryElement);
                }
            }
            if (paths != null) {
                for (int i = 0; i < paths.length; i++) {
                    // Exact string match against the canonical or absolute path stored by
                    // CreatedPathTracker, whose paths are already unique within each group.
                    if (!cleanedUpEntries.containsKey(paths[i].path)) {
                        XmlElement newEntryNode = childNode.appendChild2(ElementNames.ENTRY);
                        // A new entry is marked not shared and takes the tracked depth as its
                        // uninstall mode and the path as its name; for example, depth 0 writes
                        // uninstall mode 0.
                        newEntryNode.setBooleanAttribute(sharedAttrName, false);
                        newEntryNode.setIntAttribute(uninstallModeAttrName, paths[i].depth);
                        newEntryNode.setAttribute2(nameAttrName, paths[i].path);
                        retVal = true;
                    }
                }
            }
        }
        return retVal;
    }
}
