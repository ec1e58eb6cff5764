/*
 * Attribute names of an entry in files.log. UninstallLogCleaner switches to the upper-case legacy
 * forms when existing entries carry NAME, so that appended entries match the file.
 */
package app.install2;

class EntryAttributes {
    @Deprecated public static final String LEGACY_SHARED = "SHARED";
    @Deprecated public static final String LEGACY_UNINSTALL_MODE = "UNINSTALLMODE";
    @Deprecated public static final String LEGACY_NAME = "NAME";
    public static final String SHARED = "shared";
    public static final String UNINSTALL_MODE = "uninstallMode";
    public static final String NAME = "name";

    private EntryAttributes() {}
}
