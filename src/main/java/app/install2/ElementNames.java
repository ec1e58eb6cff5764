/*
 * Element names of the XML in i4jparams.conf and files.log that InstallerConfig and
 * UninstallLogCleaner look up. The names from launchers to string trace the path from the launcher
 * list and from an application down to a screen bean's banner image property.
 */
package app.install2;

class ElementNames {
    public static final String CONFIG = "config";
    public static final String GENERAL = "general";
    /**
     * Still read whenever compilerVariables is absent, both when detecting the product and when
     * updating the file.
     */
    @Deprecated
    public static final String VARIABLES = "variables"; // legacy element name
    public static final String COMPILER_VARIABLES = "compilerVariables";
    public static final String VARIABLE = "variable";
    /**
     * Child element of the createdFiles and createdDirs groups in files.log.
     */
    public static final String ENTRY = "entry";

    // i4jparams.conf
    public static final String LAUNCHERS = "launchers";
    public static final String LAUNCHER = "launcher";
    public static final String APPLICATIONS = "applications";
    public static final String APPLICATION = "application";
    public static final String SCREENS = "screens";
    public static final String SCREEN = "screen";
    public static final String JAVA = "java";
    public static final String OBJECT = "object";
    public static final String VOID = "void";
    public static final String STRING = "string";

    private ElementNames() {
    }
}
