/*
 * Holds global on/off switches as interface constants, which Java makes public, static and final;
 * other code reads them directly by name to gate a step.
 */
package app.feature;

import app.util.SystemUtil;

/**
 * Compile-time feature switches; some of them are turned off on macOS.
 */
public interface FeatureFlags {
    boolean telemetryPrompt = true;

    /**
     * Unlike the flags set from a literal, this one and the other two tied to
     * SystemUtil.isMacOsX() are not compile-time constants. They are computed once when the
     * interface is initialized, so on macOS they read false.
     */
    boolean downloadJvm = !SystemUtil.isMacOsX();

    boolean arm64Launcher = true;

    boolean asianFontPrompt = true;

    boolean archiMatePluginOption = false;

    boolean jvmInstallStep = !SystemUtil.isMacOsX();

    boolean registryCleanup = true;

    boolean registryUpdate = true;

    boolean databaseSetup = true;

    boolean java11Download = true;

    boolean vppFileAssociation = true;

    boolean vpptseFileAssociation = true;

    boolean uninstallerVpaFileAssociation = true;

    boolean updaterGatekeeperHandling = !SystemUtil.isMacOsX();

    boolean updaterVpaFileAssociation = true;

    boolean updaterJvmDownload = true;

    boolean updaterVppFileAssociation = true;

    boolean updaterVpptseFileAssociation = true;

    boolean temurinJvmDownload = true;

    boolean saveDatabasePassword = true;

    boolean userUninstallerRegistryCleanup = true;

    boolean installLogCleanup = true;

    boolean eclipseSupported = true;

    boolean eclipseSupportForced = false;

    boolean eclipseIntegrationEnabled = true;
}
